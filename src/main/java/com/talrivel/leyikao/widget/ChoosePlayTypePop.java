/*
 * Asks whether an item should play as video or audio and passes the item's stored details back
 * with that choice. The caller stores the details first with setData. A video or audio tap
 * forwards them to the listener with isVideo replaced by the chosen button, then dismisses; cancel
 * just dismisses.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

public class ChoosePlayTypePop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnChoosePlayClickListener onChoosePlayClickListener;
    private boolean isCatalog;
    private boolean isVideo;
    private int index;
    private String catalogName;
    private String downloadId;
    private String videoCode;
    private String imageUrl;

    public ChoosePlayTypePop(Context context) {
        super(context);
        // Back press can close it but a touch outside cannot, and getClickToDismissView returns
        // null, so touching around the card does not close it.
        setBackPressEnable(true);
        setDismissWhenTouchOuside(false);
        bindEvent();
    }

    private void bindEvent() {
        // If groupView is not yet inflated when the constructor calls this, no button is wired.
        if (groupView != null) {
            groupView.findViewById(R.id.change_play_video).setOnClickListener(this);
            groupView.findViewById(R.id.change_play_audio).setOnClickListener(this);
            groupView.findViewById(R.id.change_play_cancel).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_choose_type_exit, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.change_play_pop_card_view);
    }

    /**
     * Values are held until the next call; if it is never called, the forwarded fields are false,
     * 0 and null. The isVideo given here is replaced on tap.
     */
    public void setData(boolean isCatalog, boolean isVideo, int index, String catalogName,String dowloadId, String videoCode,String imageUrl) {
        this.isCatalog = isCatalog;
        this.isVideo = isVideo;
        this.index = index;
        this.catalogName = catalogName;
        this.downloadId=dowloadId;
        this.videoCode = videoCode;
        this.imageUrl=imageUrl;
    }

    public interface OnChoosePlayClickListener {
        void onChoosePlayClick(boolean isCatalog, boolean isVideo, int index, String catalogName, String dowloadId, String videoCode, String imageUrl);
    }

    public void setOnChoosePlayClickListener(OnChoosePlayClickListener onChoosePlayClickListener) {
        this.onChoosePlayClickListener = onChoosePlayClickListener;
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so it must be set before video or audio is
        // tapped. Example: setData(true, true, 2, ...) followed by an audio tap forwards isVideo
        // false and leaves the other values unchanged.
        switch (v.getId()) {
            case R.id.change_play_video:
                onChoosePlayClickListener.onChoosePlayClick(isCatalog, true, index, catalogName,downloadId, videoCode,imageUrl);
                this.dismiss();
                break;
            case R.id.change_play_audio:
                onChoosePlayClickListener.onChoosePlayClick(isCatalog, false, index, catalogName, downloadId,videoCode,imageUrl);
                this.dismiss();
                break;
            case R.id.change_play_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
