/*
 * Submits a feedback text with a contact. It rejects a missing network or empty content with a
 * message, signs userId, contact and content through ParameterUtils, and sends them through
 * SysFeedBackModel. The reply or error is passed to the view.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.SysFeedBackContract;
import com.talrivel.leyikao.model.SysFeedBackModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/** Sends the user's feedback and contact. */
public class SysFeedBackPresenter extends BasePresenter<SysFeedBackContract.View> implements SysFeedBackContract.Presenter {
    private final Context mContext;
    private final SysFeedBackModel model = new SysFeedBackModel();

    public SysFeedBackPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void putSysFeedback(String content, String contact) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so either stops here; content made only
        // of spaces passes.
        if (TextUtils.isEmpty(content)) {
            mView.showDataError("请输入反馈内容");
            return;
        }
        // Read on each call, so it follows the user stored at that moment.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The form values are signed under the server's names: the contact as feedBackEmail and
        // the content as context.
        ParameterUtils.putParams("feedBackEmail", contact);
        ParameterUtils.putParams("context", content);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The model's legacy-named slots carry: contentStatus = key, builderIds = sign, platformName = timestamp.
        addSubscription(model.putSysFeedback(userId, Address.AUTHORIZATION_CODE, contact, content,
                ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP)).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("提交异常:" + throwable.getMessage())));
    }
}
