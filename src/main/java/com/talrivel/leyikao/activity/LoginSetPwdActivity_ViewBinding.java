/*
 * Connects LoginSetPwdActivity to its layout. The constructor looks up each required view, stores
 * it in the activity's field, and gives the clickable ones a debounced listener that forwards to
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners,
 * clear the activity's fields and drop the target. A binding is used only once, because a second
 * unbind throws.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

/** Binds the views of LoginSetPwdActivity (its @BindView fields and @OnClick method). */
public class LoginSetPwdActivity_ViewBinding<T extends LoginSetPwdActivity> implements Unbinder {
    protected T target;

    private View viewBack;
    private View viewPhoneCode;
    private View viewEmailCode;
    private View viewBtn;
    private View viewGotoLogin;

    @UiThread
    public LoginSetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each description string names the field and method, so a missing view gives a readable
        // error. findRequiredView throws rather than returning null.
        View view;
        view = Utils.findRequiredView(source, R.id.change_user_title_back, "field 'changeUserTitleBack' and method 'onViewClicked'");
        target.changeUserTitleBack = Utils.castView(view, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
        viewBack = click(view, target);
        target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
        target.changePhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_edt, "field 'changePhoneNumEdt'", EditText.class);
        target.changePhoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_verification_edt, "field 'changePhoneVerificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication' and method 'onViewClicked'");
        target.changePhoneNumGetVerfication = Utils.castView(view, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication'", TextView.class);
        viewPhoneCode = click(view, target);
        target.changePhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_layout, "field 'changePhoneNumLayout'", LinearLayout.class);
        target.changeEmailEdt = Utils.findRequiredViewAsType(source, R.id.change_email_edt, "field 'changeEmailEdt'", EditText.class);
        target.changeEmailVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_email_verification_edt, "field 'changeEmailVerificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_email_getVerfication, "field 'changeEmailGetVerfication' and method 'onViewClicked'");
        target.changeEmailGetVerfication = Utils.castView(view, R.id.change_email_getVerfication, "field 'changeEmailGetVerfication'", TextView.class);
        viewEmailCode = click(view, target);
        target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.change_userInfo_btn, "field 'changeUserInfoBtn' and method 'onViewClicked'");
        target.changeUserInfoBtn = Utils.castView(view, R.id.change_userInfo_btn, "field 'changeUserInfoBtn'", TextView.class);
        viewBtn = click(view, target);
        // goto_login has no field in the activity and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.goto_login, "method 'onViewClicked'");
        viewGotoLogin = click(view, target);
    }

    /**
     * Returns the same view so the constructor can keep it for unbind. DebouncingOnClickListener
     * drops clicks that arrive right after one it has just handled, so a double tap reaches
     * onViewClicked only once.
     */
    private static View click(View view, final LoginSetPwdActivity target) {
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return view;
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target also serves as the bound flag. It is nulled at the end of unbind, so a repeated
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.changeUserTitleBack = null;
        target.changeUserTitleTv = null;
        target.changePhoneNumEdt = null;
        target.changePhoneVerificationEdt = null;
        target.changePhoneNumGetVerfication = null;
        target.changePhoneNumLayout = null;
        target.changeEmailEdt = null;
        target.changeEmailVerificationEdt = null;
        target.changeEmailGetVerfication = null;
        target.changeEmailLayout = null;
        target.changeUserInfoBtn = null;

        // Each listener holds the activity, so it is removed before the view references are
        // dropped. Otherwise a view that outlives the binding would keep the activity reachable.
        for (View v : new View[]{viewBack, viewPhoneCode, viewEmailCode, viewBtn, viewGotoLogin}) {
            v.setOnClickListener(null);
        }
        viewBack = viewPhoneCode = viewEmailCode = viewBtn = viewGotoLogin = null;

        this.target = null;
    }
}
