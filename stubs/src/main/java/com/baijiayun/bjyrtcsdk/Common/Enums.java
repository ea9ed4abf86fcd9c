// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; session types (ordinal = the adapter's session index).
package com.baijiayun.bjyrtcsdk.Common;

public class Enums {
    public enum BJYSessionType { BJY_SESSION_CAMERA_MASTER, BJY_SESSION_CAMERA_BACKUP, BJY_SESSION_SCREEN_MASTER, BJY_SESSION_SCREEN_BACKUP, BJY_SESSION_FILE_STREAM }
}
