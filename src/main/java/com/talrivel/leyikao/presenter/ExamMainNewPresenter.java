/*
 * Loads the data for the exam home screen through two independent requests. Exam counts come from
 * ExamMainModel with signed parameters. The subjects bound to the user come from HomeModel, which
 * is given only the user id. Each result, success or error, is passed to the view. Neither request
 * checks the network first, and any thrown error is shown as a no-network message.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.ExamMainNewContract;
import com.talrivel.leyikao.entity.UserSubjectBean;
import com.talrivel.leyikao.exam.model.ExamMainModel;
import com.talrivel.leyikao.model.HomeModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamMainNewPresenter extends BasePresenter<ExamMainNewContract.View> implements ExamMainNewContract.Presenter {

    private Context context;
    private ExamMainModel examMainModel;
    /**
     * The user id is set again by each request method rather than in the constructor, so it
     * follows whatever id is in preferences when that method is called.
     */
    private String userId;
    private HomeModel homeModel;

    public ExamMainNewPresenter(Context context) {
        this.context = context;
        examMainModel = new ExamMainModel();
        homeModel = new HomeModel();
    }

    /**
     * 获取考试首页数据的实现方法
     *
     * @see ExamMainNewContract.Presenter#getExamData()
     */
    @Override
    public void getExamData() {
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        // The shared parameters are cleared before the user id is added, so fields from an earlier
        // request are not signed with this one.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(examMainModel.getExamData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId)
                .subscribe(myExamCountEntity -> {
                    if (myExamCountEntity.isSuccess()) {
                        // On success only the data callback runs. Unlike getUserSubjectData, this
                        // method does not call showContentView.
                        mView.onExamDataSuccess(myExamCountEntity);
                    } else {
                        mView.showDataError(myExamCountEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取考试首页数据异常:" + throwable.getMessage());
                    // Every failure is shown as the same no-network message whatever its cause.
                    // The real message appears only in the log.
                    mView.showDataError("没有网络连接,请检查网络!");
                }));
    }


    /**
     * 获用户绑定专业数据的实现方法
     *
     * @see ExamMainNewContract.Presenter#getUserSubjectData()
     */
    @Override
    public void getUserSubjectData() {
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        // No signed parameters are built for this call; the model is given only the user id.
        addSubscription(homeModel.getUserSubjectData(userId)
                .subscribe(new Consumer<UserSubjectBean>() {
                    @Override
                    public void accept(UserSubjectBean userSubjectBean) {
                        if (userSubjectBean.isSuccess()){
                            // On success the content view is shown after the subjects are set. On
                            // failure only the error is shown.
                            mView.showUserSubject(userSubjectBean);
                            mView.showContentView();
                        }else {
                            mView.showDataError(userSubjectBean.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取用户绑定专业数据异常:" + throwable.getMessage());
                        // As with the exam data, any thrown error is shown to the user as a
                        // network problem.
                        mView.showDataError("没有网络连接,请检查网络!");

                    }
                }));
    }
}
