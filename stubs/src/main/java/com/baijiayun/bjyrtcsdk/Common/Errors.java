// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; an error reported by a session or stream.
package com.baijiayun.bjyrtcsdk.Common;

public class Errors {
    public int num;
    public String message;
    public int remoteNum;

    public Errors(int num, String message, int remoteNum) {
        this.num = num;
        this.message = message;
        this.remoteNum = remoteNum;
    }
}
