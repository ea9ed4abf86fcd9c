// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; audio output routes.
package com.baijiayun.bjyrtcsdk.AppRTC;

public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, EARPIECE }
}
