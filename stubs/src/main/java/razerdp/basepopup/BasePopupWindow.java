// Stand-in for BasePopupWindow 1.x (razerdp.basepopup; not served by any registry here): builds the popup view in the constructor and shows it in an android.widget.PopupWindow.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * Builds the popup view through the subclass hooks during construction, shows it in a full-screen
 * PopupWindow, and sends that window's own dismiss calls back through the outer dismiss so the
 * listener's onBeforeDismiss can veto them. In this stub, an exit animation returned by a subclass
 * override of initExitAnimation is discarded and the window closes at once, unlike the library,
 * which plays that animation on the anim view before closing.
 */
public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    private final Context mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final Proxy mPopupWindow;
    private final Animation mShowAnimation;
    private OnDismissListener mOnDismissListener;

    /** Order as in the library: popup view, anim view, window, dismiss view, animations. */
    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new Proxy(mPopupView);
        mPopupWindow.setOnDismissListener(this);
        setDismissWhenTouchOuside(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
            if (mAnimaView != null && mAnimaView != dismissView) mAnimaView.setOnClickListener(v -> { });
        }
        mShowAnimation = initShowAnimation();
        initExitAnimation();
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    public abstract View getClickToDismissView();

    /** The window closes at once; no exit animation is played. */
    protected Animation initExitAnimation() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View createPopupById(int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    protected Animation getDefaultScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    public void setBackPressEnable(boolean backPressEnable) {
        mPopupWindow.setBackgroundDrawable(backPressEnable ? new ColorDrawable() : null);
    }

    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOuside) {
        mPopupWindow.setFocusable(dismissWhenTouchOuside);
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOuside);
        mPopupWindow.setBackgroundDrawable(dismissWhenTouchOuside ? new ColorDrawable() : null);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        View root = mContext instanceof Activity ? ((Activity) mContext).findViewById(android.R.id.content) : null;
        if (root == null) return;
        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        startShowAnimation();
    }

    public void showPopupWindow(View anchorView) {
        mPopupWindow.showAsDropDown(anchorView, 0, 0);
        startShowAnimation();
    }

    private void startShowAnimation() {
        if (mShowAnimation != null && mAnimaView != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    /** Asks the listener's onBeforeDismiss first; false keeps the popup open. */
    public void dismiss() {
        if (!isShowing()) return;
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) return;
        mPopupWindow.superDismiss();
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
    }

    private class Proxy extends PopupWindow {
        Proxy(View contentView) {
            super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public void dismiss() {
            BasePopupWindow.this.dismiss();
        }

        void superDismiss() {
            super.dismiss();
        }
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
