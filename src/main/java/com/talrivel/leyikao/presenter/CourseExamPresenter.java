/*
 * Loads the exercise for one course catalog entry and submits the user's answers to it, passing
 * the results to the view. Each method checks the network first and, if there is none, shows the
 * network error view without sending a request. Otherwise it rebuilds the shared ParameterUtils
 * map, signs it and subscribes to the matching CourseExamModel call. The subscription is
 * registered through addSubscription.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.CourseExamContract;
import com.talrivel.leyikao.model.CourseExamModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

public class CourseExamPresenter extends BasePresenter<CourseExamContract.View> implements CourseExamContract.Presenter {

    private final Context mContext;
    private final CourseExamModel courseExamModel;
    /**
     * Read from preferences once, in the constructor, so this presenter keeps the id that was
     * stored when it was created.
     */
    private final String userId;

    public CourseExamPresenter(Context context) {
        this.mContext = context;
        courseExamModel = new CourseExamModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getCourseExam(String courseId, String catalogType, String catalogId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // ParameterUtils keeps its parameters between calls, so resetting first keeps an earlier
        // request's entries out of this map and its signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        // The timestamp sent is read back from the signed map, so it is the same value the
        // signature covers.
        addSubscription(courseExamModel.getCourseExam(Address.AUTHORIZATION_CODE, sign, paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, userId).subscribe(com -> {
            if (com.isSuccess()) {
                if (com.getEntity() != null) {
                    mView.showDataSuccess(com);
                    mView.showContentView();
                } else {
                    mView.showCommentEmptyView();
                }
            } else {
                mView.showDataError(com.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            Log.e("zqerror", "获取课程随堂目录异常:" + throwable.getMessage());
            // Any stream error is shown as a network error, even when a network is present.
            mView.showNetErrorView();
        }));
    }

    @Override
    public void saveCourseExam(String courseId, String catalogId, String answerJson) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        addSubscription(courseExamModel.saveCourseExam(Address.AUTHORIZATION_CODE, sign, paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, userId, answerJson).subscribe(com -> {
            if (com.isSuccess()) {
                // On success only the finish callback runs; showContentView is not called on this
                // path.
                mView.showExamFinishData(com);
            } else {
                mView.showDataError(com.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            Log.e("zqerror", "随堂练习交卷异常:" + throwable.getMessage());
            // Unlike getCourseExam, a failed submit shows the message text and the normal content
            // instead of the network error view.
            mView.showDataError("随堂练习交卷异常:" + throwable.getMessage());
            mView.showContentView();
        }));
    }
}
