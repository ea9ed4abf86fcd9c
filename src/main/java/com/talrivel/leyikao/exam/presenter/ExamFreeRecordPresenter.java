/*
 * Starts a custom exam and loads the user's subject list for one screen, sending each outcome to
 * the attached view. The constructor reads the stored user id once, falling back to
 * Constant.USERDEFAULTID, and creates both models. startExamFreeCustom checks connectivity, fills
 * the shared ParameterUtils store, signs the resulting map and subscribes to the exam model.
 * getUserSubjectData re-reads the user id into the same field and asks the home model. Both
 * methods register their subscription through addSubscription and use mView from the callbacks, so
 * a view must be attached before either runs.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.UserSubjectBean;
import com.talrivel.leyikao.exam.contract.ExamFreeRecordContract;
import com.talrivel.leyikao.exam.model.ExamFreeRecordModel;
import com.talrivel.leyikao.model.HomeModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamFreeRecordPresenter extends BasePresenter<ExamFreeRecordContract.View> implements
        ExamFreeRecordContract.Presenter {

    private ExamFreeRecordModel examFreeRecordModel;
    private Context mContext;
    private String userId;
    private HomeModel homeModel;

    public ExamFreeRecordPresenter(Context mContext) {
        this.mContext = mContext;
        this.examFreeRecordModel = new ExamFreeRecordModel();
        // The id is stored as an int preference and kept here as a String, because every request
        // parameter is a String.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY,
                Constant.USERDEFAULTID));
        homeModel = new HomeModel();
    }

    @Override
    public void startExamFreeCustom(String custom) {
        // Connectivity is checked before the loading view is shown, so an offline call shows only
        // the network error view and never a spinner.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        // The parameter store is shared, so it is reset before this request's keys are added;
        // otherwise keys left from an earlier request would be signed as well.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("custom", custom);
        ParameterUtils.putParams("userId", userId);

        // The timestamp is read from the same map that is signed, so the signature and the
        // timestamp sent with it agree.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.startExamFreeCustom(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, custom)
                .subscribe(createCustomExamEntity -> {
                    // Both outcomes call showContentView first to leave the loading state, then
                    // show either the exam or the server's message.
                    if (createCustomExamEntity.isSuccess()) {
                        mView.showContentView();
                        mView.showExam(createCustomExamEntity);
                    } else {
                        mView.showContentView();
                        mView.showDataError(createCustomExamEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                }));

    }

    @Override
    public void getUserSubjectData() {
        // This overwrites the cached userId without a default value, so a later
        // startExamFreeCustom sends this id.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        addSubscription(homeModel.getUserSubjectData(userId)
                .subscribe(new Consumer<UserSubjectBean>() {
                    @Override
                    public void accept(UserSubjectBean userSubjectBean) throws Exception {
                        // showContentView runs only on success; a failure shows the error message
                        // and leaves the view's current state unchanged.
                        if (userSubjectBean.isSuccess()) {
                            mView.showUserSubject(userSubjectBean);
                            mView.showContentView();
                        } else {
                            mView.showDataError(userSubjectBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError(throwable.getMessage());
                    }
                }));
    }
}
