// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; thrown when a session cannot start connecting.
package com.baijiayun.bjyrtcsdk.Exceptions;

public class SessionConnectException extends Exception {
    public SessionConnectException(String message) {
        super(message);
    }
}
