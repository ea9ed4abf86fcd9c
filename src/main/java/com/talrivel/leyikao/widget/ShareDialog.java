package com.talrivel.leyikao.widget;

/**
 * The topic screen's share sheet: the same four ShareSDK platforms as BottomDialog; its third
 * slot (type SCREENSHOT) makes the long picture through the OnShareClickListener.
 */
public class ShareDialog extends BottomDialog {

    public ShareDialog(String shareUrl, String title, String info, String shareImageUrl) {
        super(shareUrl, title, info, shareImageUrl);
    }
}
