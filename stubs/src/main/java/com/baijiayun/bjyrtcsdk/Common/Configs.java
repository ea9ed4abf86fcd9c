// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; session states.
package com.baijiayun.bjyrtcsdk.Common;

public class Configs {
    public enum SFUSessionState { NEW, CONNECTING, JOINED, DISPOSED }
}
