/*
 * Drives a paged list of live courses and the subject list used to filter it. getLiveCourseList
 * signs the filter and page parameters and requests one page from LiveListNewActModel. It then
 * picks the view state from the returned page number and whether that page is empty.
 * getVocationData loads subjects from SubjectModel on its own. Both results reach the view through
 * subscriptions registered with addSubscription, and neither method reads state the other sets.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.LiveListNewActContract;
import com.talrivel.leyikao.entity.VocationNewEntity;
import com.talrivel.leyikao.model.LiveListNewActModel;
import com.talrivel.leyikao.model.SubjectModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;

import java.util.TreeMap;

/**
 * Loads pages of live courses filtered by subject, title and order type, and the subjects to filter by.
 */
public class LiveListNewActPresenter extends BasePresenter<LiveListNewActContract.View> implements LiveListNewActContract.Presenter {

    private LiveListNewActModel model;
    private SubjectModel subjectModel;
    private Context mContext;

    public LiveListNewActPresenter(Context mContext) {
        this.mContext = mContext;
        model = new LiveListNewActModel();
        subjectModel = new SubjectModel();
    }

    /**
     * Numeric arguments are turned into strings for signing but reach the model in their own
     * types. subjectId and title are put in exactly as given.
     */
    @Override
    public void getLiveCourseList(String subjectId, String title, int orderType, int currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds", subjectId);
        ParameterUtils.putParams("courseName", title);
        ParameterUtils.putParams("orderType", orderType + "");
        ParameterUtils.putParams("currentPage", currentPage + "");

        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        model.getLiveCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), currentPage,
                subjectId, title, orderType);
        addSubscription(
                model.getLiveCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), currentPage,
                        subjectId, title, orderType)
                        .subscribe(entity -> {
                            // A successful response whose entity is null is treated as a failure
                            // and shown with its message.
                            if (entity.isSuccess() && entity.getEntity() != null) {
                                // On page 1 the result is either the empty screen or content. A
                                // later page that comes back empty keeps the content view and only
                                // shows a message. Example: currentPage 3 returning zero items
                                // calls showDataError with the no-more text and then
                                // showContentView, with no empty view.
                                if (entity.getEntity().getPageNum() == 1) {
                                    if (entity.getEntity().getList().isEmpty()) {
                                        mView.showEmptyView("没有相应的课程,请稍后再来");
                                    } else {
                                        mView.showContentView();
                                        mView.showDataSuccess(entity);
                                    }
                                } else {
                                    if (entity.getEntity().getList().isEmpty()) {
                                        mView.showDataError("没有更多课程");
                                        mView.showContentView();
                                    } else {
                                        mView.showContentView();
                                        mView.showDataSuccess(entity);
                                    }
                                }

                            } else {
                                mView.showDataError(entity.getMessage());
                            }

                        }, e -> {
                            Log.e("qqqqqqqqq", "获取直播课程列表异常" + e.getMessage());
                            // Transport errors show the retry view rather than a message, unlike
                            // the server-failure branch above.
                            mView.showRetryView();

                        })
        );
    }

    /** The subject list the course list's subject popup uses, handed on as VocationNewEntity. */
    @Override
    public void getVocationData() {
        // The subject list is wrapped in VocationNewEntity before it is passed on. Errors are only
        // logged, so the view gets no callback when this request throws.
        addSubscription(subjectModel.getSubjectList().subscribe(bean -> {
            if (bean.isSuccess() && bean.getEntity() != null) {
                mView.showVocationData(new VocationNewEntity(bean.getEntity()));
            } else {
                mView.showDataError(bean.getMessage());
            }
        }, e -> Log.e("qqqqqqqqq", "获取直播课程科目异常" + e.getMessage())));
    }
}
