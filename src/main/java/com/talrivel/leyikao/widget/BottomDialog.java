/*
 * Shows a bottom-anchored share sheet and, when a target is tapped, fills one Platform.ShareParams
 * from the title, link, text and image URL given to the constructor, then hands it to ShareSDK for
 * WeChat, WeChat Moments, QQ or QZone. Each of the four share targets first checks that its client
 * is installed and shows a toast otherwise, then closes the sheet. ShareSDK reports the outcome
 * through onComplete, onError or onCancel. Each of these posts a Message via UIHandler back to
 * handleMessage, where arg1 selects a success, failure or cancel toast. Depending on the show
 * type, the third tile is hidden, raises the invite callback, or is relabelled for a long
 * screenshot.
 */
package com.talrivel.leyikao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.util.ToastUtil;

import java.util.HashMap;

public class BottomDialog implements PlatformActionListener, Handler.Callback {

    /**
     * Built lazily by show and set back to null by dismissDialog, so a null value means the next
     * show rebuilds the whole sheet.
     */
    private Dialog dialog;
    //常规分享
    public static final int NORMAL = 0;
    //邀请卡分享
    public static final int INVITE_CARD = 1;
    //生成长图后分享
    public static final int SCREENSHOT = 2;

    /**
     * Compared against Message.arg1 in handleMessage; the callbacks write 1, 2 and 3 as literals,
     * so these values must stay in step with them.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;

    private String shareUrl;
    private String title;
    private String info;
    private String shareImageUrl;


    /**
     * Created fresh each time the sheet is built and shared by all four share handlers, each of
     * which overwrites the same fields before sharing.
     */
    private Platform.ShareParams sp;

    /**
     * Leaves all four share fields null, so a share from such an instance passes null title, link,
     * text and image.
     */
    public BottomDialog() {
    }

    /**
     * The stored values are read only when a target is tapped, not when the sheet is built.
     */
    public BottomDialog(String shareUrl, String title, String info, String shareImageUrl) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.info = info;
        this.shareImageUrl = shareImageUrl;
        Log.i("wtf", "shareUrl:" + shareUrl);
        Log.i("wtf", "title:" + title);
        Log.i("wtf", "info:" + info);
        Log.i("wtf", "shareImageUrl:" + shareImageUrl);
    }

    /**
     * Builds and wires the sheet only when none is held; otherwise the existing one is shown again
     * as is, and showType is ignored on that call.
     */
    public void show(final Context context, int showType) {
        if (dialog == null) {
            sp = new Platform.ShareParams();
            dialog = new Dialog(context, R.style.bottom_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null);
            TextView wechat = view.findViewById(R.id.wechat);
            TextView friendsZone = view.findViewById(R.id.friends_zone);
            TextView qq = view.findViewById(R.id.qq);
            TextView qZone = view.findViewById(R.id.q_zone);
            TextView inviteCard = view.findViewById(R.id.invite_card);
            // NORMAL hides the third tile with INVISIBLE rather than GONE, so it still takes up
            // its space; INVITE_CARD keeps the layout's own text and icon; any other value changes
            // nothing.
            switch (showType) {
                case NORMAL:
                    inviteCard.setVisibility(View.INVISIBLE);
                    break;
                case INVITE_CARD:
                    break;
                case SCREENSHOT:
                    inviteCard.setText("生成长图片");
                    Drawable drawable= ContextCompat.getDrawable(context, R.drawable.screen_shot);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without this the top icon would have empty
                    // bounds.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    inviteCard.setCompoundDrawables(null,drawable,null,null);
                    break;
            }
            // Bottom gravity, zero decor padding and MATCH_PARENT width with WRAP_CONTENT height
            // make the sheet span the screen width at the bottom edge.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);//底部展示
            dialogWindow.setWindowAnimations(R.style.dialogStyle);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
            dialog.setContentView(view);
            dialog.show();
            // Share results come back to this object as the PlatformActionListener; the sheet is
            // dismissed whether or not the client check passed.
            wechat.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                    wx.setPlatformActionListener(this);
                    wx.share(sp);
                } else {
                    ToastUtil.showShort("请安装微信客户端");
                }
                dismissDialog();
            });
            friendsZone.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(WechatMoments.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform circle = ShareSDK.getPlatform(WechatMoments.NAME);
                    circle.setPlatformActionListener(this);
                    circle.share(sp);
                } else {
                    ToastUtil.showShort("请安装微信客户端");
                }
                dismissDialog();
            });
            // QQ and QZone take the link through setTitleUrl, where the WeChat targets use setUrl.
            qq.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform qqShare = ShareSDK.getPlatform(QQ.NAME);
                    qqShare.setPlatformActionListener(this);
                    qqShare.share(sp);
                } else {
                    ToastUtil.showShort("请安装QQ客户端");
                }
                dismissDialog();
            });
            qZone.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(QZone.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform qZone2 = ShareSDK.getPlatform(QZone.NAME);
                    qZone2.setPlatformActionListener(this);
                    qZone2.share(sp);
                } else {
                    ToastUtil.showShort("请安装QQ客户端");
                }
                dismissDialog();
            });
            // Without a listener the tap does nothing and the sheet stays open; with one, the
            // callback runs before dismissal.
            inviteCard.setOnClickListener(v -> {
                if (onShareClickListener != null) {
                    onShareClickListener.onInviteClick();
                    dismissDialog();
                }
            });
        } else {
            dialog.show();
        }
    }

    /**
     * Clearing the field after dismiss makes the next show rebuild the view with its current
     * showType.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 处理操作结果
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log.i("qqqqqqq", "分享handleMessage: " + msg);
        // Only arg1 picks the toast: 1 from onComplete gives success, 2 from onError failure, 3
        // from onCancel cancelled; other values show nothing.
        switch (msg.arg1) {
            case MSG_TOAST:
                ToastUtil.showShort("分享成功");
                break;
            case MSG_ACTION_CCALLBACK:
                ToastUtil.showShort("分享失败");
                break;
            case MSG_CANCEL_NOTIFY:
                ToastUtil.showShort("分享取消");
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The toast is deferred to handleMessage through UIHandler; arg1 = 1 selects the success
        // text.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Logs the failure, then posts arg1 = 2, which handleMessage turns into the failure toast.
        Log.i("qqqqqqq", "onError: " + throwable.getMessage());
        Log.i("qqqqqqq", "onError: " + throwable.toString());
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // arg1 = 3 maps to the cancel toast in handleMessage.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    public interface OnShareClickListener {
        void onInviteClick();
    }

    /**
     * Optional; only the third tile's click reads it.
     */
    private OnShareClickListener onShareClickListener;

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }
}
