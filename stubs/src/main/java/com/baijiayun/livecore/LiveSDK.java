// Stand-in for the live-class SDK (not served by any registry here): plain stand-in of an outside service; the SDK's global settings.
package com.baijiayun.livecore;

public class LiveSDK {
    /** Environment (domain) prefix the rooms are entered under; shown on the room screen. */
    public static String customEnvironmentPrefix;
}
