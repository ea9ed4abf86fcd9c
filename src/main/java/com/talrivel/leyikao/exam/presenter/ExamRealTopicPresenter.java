/*
 * Serves the past-papers screen: the category list, a paged paper list with optional filters,
 * starting a paper and a free enrollment order. The user id is cached at construction. The
 * category request goes through SubjectModel with no signing. The other three requests reset the
 * shared ParameterUtils store, fill it, sign the TreeMap and pass the timestamp and values to
 * ExamRealTopicModel, reporting to the attached view.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.contract.ExamRealTopicContract;
import com.talrivel.leyikao.exam.model.ExamRealTopicModel;
import com.talrivel.leyikao.model.SubjectModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 历年真题列表的逻辑控制
 */
public class ExamRealTopicPresenter extends BasePresenter<ExamRealTopicContract.View> implements
        ExamRealTopicContract.Presenter {

    private Context mContext;
    private ExamRealTopicModel examRealTopicModel;
    private String userId;
    private SubjectModel subjectModel;

    public ExamRealTopicPresenter(Context context) {
        mContext = context;
        examRealTopicModel = new ExamRealTopicModel();
        subjectModel = new SubjectModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY,
                Constant.USERDEFAULTID));
    }

    @Override
    public void getVocationData() {
        // This request takes no parameters and no signature; it only needs the subject model.
        addSubscription(subjectModel.getSubjectList().subscribe(subjectBean -> {
                    if (subjectBean.isSuccess()) {
                        mView.showVocationData(subjectBean);
                    } else {
                        mView.showDataError(subjectBean.getMessage());
                    }
                },
                throwable -> {
                    Log.e("zqerror", "获取真题列表---分类数据异常:" + throwable.getMessage());
                    // Offline failures get a fixed no-network message; other failures show the
                    // throwable's own message.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showDataError(throwable.getMessage());
                    }
                }));
    }


    @Override
    public void getExamListData(String currentPage, String order, String subjectIds, String
            year) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        // A non-numeric currentPage throws here, before any request, and the parsed value decides
        // how an empty list is shown.
        final int parseInt = Integer.parseInt(currentPage);
        // Null filters are left out of the signed map but are still passed to the model as null.
        // With only order given, the signed keys are currentPage, order and userId, plus the
        // timestamp read below.
        if (order != null) {
            ParameterUtils.putParams("order", order);
        }
        if (subjectIds != null) {
            ParameterUtils.putParams("subjectIds", subjectIds);
        }
        if (year != null) {
            ParameterUtils.putParams("year", year);
        }
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.getExamListData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                currentPage, order, subjectIds, year, userId)
                .subscribe(startTrueExamEntity -> {
                    // The branches are checked in order. A success with at least one paper shows
                    // the list; a success with an empty list on page "2" or later reports
                    // applyResult and keeps the content; an empty page "1" shows the
                    // not-yet-uploaded empty view; and a result where isSuccess is false shows the
                    // server's message.
                    if (startTrueExamEntity.isSuccess() && (startTrueExamEntity.getEntity() != null &&
                            startTrueExamEntity
                                    .getEntity().getList().size() != 0)) {
                        mView.showContentView();
                        mView.showDataSuccess(startTrueExamEntity);
                    } else if (startTrueExamEntity.isSuccess() && (startTrueExamEntity.getEntity() == null
                            || startTrueExamEntity
                            .getEntity().getList().size() == 0) && (parseInt != 1)) {
                        mView.applyResult();
                        mView.showContentView();
                    } else if (startTrueExamEntity.isSuccess() && (startTrueExamEntity.getEntity() == null
                            || startTrueExamEntity
                            .getEntity().getList().size() == 0) && (parseInt == 1)) {
                        mView.showEmptyView("真题尚未上传,请稍后");
                    } else {
                        mView.showDataError(startTrueExamEntity.getMessage());
                    }
                }, throwable -> {
                    // Here an offline failure switches to the network error view, not a message as
                    // in getVocationData.
                    Log.e("zqerror", "获取真题列表异常:" + throwable.getMessage());
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showDataError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void startTrueExam(String examId) {
        // No connectivity check or loading view comes first, so offline failures reach the error
        // handler as the throwable's message.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examId", examId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.startTrueExam(Address.AUTHORIZATION_CODE, ParameterUtils
                .getSign(params), params.get(Constant.TIME_STAMP), userId, examId)
                .subscribe(createCustomExamEntity -> {
                    if (createCustomExamEntity.isSuccess()) {
                        mView.showTrueExam(createCustomExamEntity);
                    } else {
                        mView.showDataError(createCustomExamEntity.getMessage());
                    }
                }, throwable -> mView.showDataError(throwable.getMessage())));

    }


    @Override
    public void createFreeOrder(String id, String payType, String shopData, String orderForm) {
        // The signed map holds userId, payType, shopData and orderForm, the same values passed to
        // the model in the same order.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils
                .getSign(params), params.get(Constant.TIME_STAMP), userId, payType, shopData, orderForm)
                .subscribe(createCustomExamEntity -> {
                    if (createCustomExamEntity.isSuccess()) {
                        // On success the view gets a fixed "enrolled successfully" text, not data
                        // from the response.
                        mView.freeJoinSuccess("报名成功！");
                    } else {
                        mView.showDataError(createCustomExamEntity.getMessage());
                    }
                }, throwable -> mView.showDataError(throwable.getMessage())));
    }

}
