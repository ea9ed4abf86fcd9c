/*
 * Final step of password reset, whose one button finishes the hosting activity.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.entity.PublicEntity;

/** 找回密码 step 3: done; back to the login screen. */
public class ForgetPwdFragmentThree extends BaseFragment<BasePresenter, PublicEntity> {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_three;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rootView.findViewById(R.id.forget_to_login).setOnClickListener(v -> getActivity().finish());
    }
}
