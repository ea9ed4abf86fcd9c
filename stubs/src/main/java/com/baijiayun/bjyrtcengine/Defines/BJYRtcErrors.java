// Stand-in for the BJY RTC engine (not served by any registry here): plain stand-in of an outside service; engine errors reported to the observer.
package com.baijiayun.bjyrtcengine.Defines;

public enum BJYRtcErrors {
    NOT_FOUND_TOKEN(1, "缺少token或用户号"), NULL_OBJECTS(2, "引擎对象为空"), INVALID_PARAMS(3, "参数无效"), DYNAMIC_ERROR(0, "");

    private int errCode, serverErrCode;
    private String errDescription;

    BJYRtcErrors(int errCode, String errDescription) {
        this.errCode = errCode;
        this.errDescription = errDescription;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrDescription(String errDescription) {
        this.errDescription = errDescription;
    }

    public String getErrDescription() {
        return errDescription;
    }

    public void setServerErrCode(int serverErrCode) {
        this.serverErrCode = serverErrCode;
    }
}
