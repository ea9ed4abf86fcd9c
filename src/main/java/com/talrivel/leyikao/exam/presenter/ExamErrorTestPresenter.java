/*
 * Starts a practice paper made of the user's wrong questions. startErrorExam checks the network,
 * reads the stored user id, and builds and signs a parameter map through the static ParameterUtils
 * builder. It then hands the same values to ExamErrorTestModel, and the response moves the view
 * into the content, empty or retry state.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.contract.ExamErrorTestContract;
import com.talrivel.leyikao.exam.model.ExamErrorTestModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 错题练习的逻辑控制: asks the server for a paper of the user's wrong questions; a refusal (no wrong
 * questions) is shown as the empty view with the server's message.
 */
public class ExamErrorTestPresenter extends BasePresenter<ExamErrorTestContract.View> implements
        ExamErrorTestContract.Presenter {
    private final Context mContext;
    private final ExamErrorTestModel model;

    public ExamErrorTestPresenter(Context context) {
        mContext = context;
        model = new ExamErrorTestModel();
    }

    @Override
    public void startErrorExam(String mode, String subjectIds) {
        // With no connection only the network error view is shown and no request is made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The stored id is an int under USERIDKEY, falling back to USERDEFAULTID when absent, and
        // is sent as its decimal string.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        // The builder is reset, filled and then read, in that order; the signature is computed
        // from the map, and the timestamp sent with it is read from that same map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("mode", mode);
        // A null subjectIds is left out of the signed map, though it is still passed as null to
        // the model call.
        if (subjectIds != null) {
            ParameterUtils.putParams("subjectIds", subjectIds);
        }
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.startErrorExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), userId, mode, subjectIds)
                .subscribe(entity -> {
                    // A false success flag goes to the empty view with the server's message rather
                    // than to an error state; content is shown only on success.
                    if (entity.isSuccess()) {
                        mView.showContentView();
                        mView.showErrorExam(entity);
                    } else {
                        mView.showEmptyView(entity.getMessage());
                    }
                }, throwable -> {
                    // A thrown failure is logged and leaves the retry view.
                    Log.e("zqerror", "错题练习组卷异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }
}
