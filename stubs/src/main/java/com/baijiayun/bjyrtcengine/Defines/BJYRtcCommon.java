// Stand-in for the BJY RTC engine (not served by any registry here): plain stand-in of an outside service; codecs and preview states.
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcCommon {
    public enum CodecSupported { H264, VP8, VP9 }

    public enum BJYStateCode { BJY_PREVIEW_AFTER_SWITCH, BJY_PREVIEW_ACCEPTED }
}
