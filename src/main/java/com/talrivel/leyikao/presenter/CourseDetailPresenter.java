/*
 * Requests the course detail, pages of course comments, and free or member enrolment orders for
 * the course screen. Each request builds its signature through ParameterUtils' shared parameter
 * set. resetParams clears it, putParams adds each field, getParamsMap returns it as a TreeMap that
 * also holds the timestamp, and getSign signs that map. Because the set is shared, every call must
 * reset it before adding fields and read the map before another request reuses it. Failed answers
 * and stream errors become showDataError messages.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.CourseDetailContract;
import com.talrivel.leyikao.model.CourseDetailModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * Intro tab and comments tab of the course screen: course detail, comments by page, free and
 * member enrolment.
 */
public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {
    private final Context mContext;
    private final CourseDetailModel model = new CourseDetailModel();

    public CourseDetailPresenter(Context context) {
        this.mContext = context;
    }

    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getCourseDetail(String courseId) {
        // Without a network, the detail request shows the net-error view instead of a message, and
        // nothing is requested.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getCourseDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(entity -> {
                    // A successful answer with a null entity is treated as an error.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        mView.showCourseDetailData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取课程详情异常:" + throwable.getMessage())));
    }

    @Override
    public void getCourseComment(String courseId, String catalogId, final String currentPage) {
        // Unlike getCourseDetail, no network check is made before requesting comments.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // A null catalogId is left out, so the comments of the whole course are listed.
        if (catalogId != null) {
            ParameterUtils.putParams("catalogId", catalogId);
        }
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // catalogId is still passed to the model, as null when it was left out of the signature.
        addSubscription(model.getCourseComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                courseId, catalogId, currentPage)
                .subscribe(entity -> {
                    // For example, currentPage "3" with an empty list calls applyResult, while
                    // page "1" with an empty list still goes to showCourseFeedBackData, so the
                    // first page is shown even when empty.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // A later page that comes back empty ends the paging.
                        if (!"1".equals(currentPage) && (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty())) {
                            mView.applyResult();
                        } else {
                            mView.showCourseFeedBackData(entity);
                        }
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取课程评价异常:" + throwable.getMessage())));
    }

    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm, boolean isClass) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The order fields are signed and sent as given; the view gets showBuyFeeResult(true) only
        // for a successful answer.
        addSubscription(model.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId, payType, shopData, orderForm)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showBuyFeeResult(true);
                    } else {
                        // On failure the message is shown before showBuyFeeResult(false), and a
                        // stream error does the same with the enrolment-failure prefix.
                        mView.showDataError(entity.getMessage());
                        mView.showBuyFeeResult(false);
                    }
                }, throwable -> {
                    mView.showDataError("报名异常:" + throwable.getMessage());
                    mView.showBuyFeeResult(false);
                }));
    }
}
