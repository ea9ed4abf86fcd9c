/*
 * Loads a paged history of live sessions and books a live session for the stored user, turning
 * replies into view states. Each method checks connectivity, rebuilds and signs the shared
 * ParameterUtils parameter set, calls HistoryLiveModel and registers the stream with
 * addSubscription. The reply consumers then drive mView. The user id is read once in the
 * constructor, so later preference changes are not seen by this instance.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.HistoryLiveListContract;
import com.talrivel.leyikao.entity.FreeLiveEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.model.HistoryLiveModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class HistoryLiveListPresenter extends BasePresenter<HistoryLiveListContract.View> implements HistoryLiveListContract.Presenter {

    public boolean isMore = true;
    private Context mContext;
    private HistoryLiveModel model;
    /**
     * Preference int converted to text once; both requests send it as the userId parameter.
     */
    private String userId;

    public HistoryLiveListPresenter(Context context) {
        this.mContext = context;
        model = new HistoryLiveModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    /**
     * Offline, the view gets the network error state and applyResult is still called, as on the
     * request error path, and no request is made.
     */
    @Override
    public void getHistoryList(String year, String date, String month, String currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            mView.applyResult();
            return;
        }
        // Reset comes first because ParameterUtils holds one shared parameter set; the five values
        // put next and the sign computed from them must not mix with entries left by another
        // request.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("year",String.valueOf(year));
        ParameterUtils.putParams("date",String.valueOf(date));
        ParameterUtils.putParams("month",String.valueOf(month));
        ParameterUtils.putParams("userId" ,String.valueOf(userId));
        ParameterUtils.putParams("currentPage" ,String.valueOf(currentPage));
        TreeMap<String ,String> params = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(params);
        // The timestamp passed beside the signature is read from the same map that was signed, so
        // both describe one parameter set.
        addSubscription(model.getHistoryLiveList( Address.AUTHORIZATION_CODE, sign, params.get(Constant.TIME_STAMP) ,year , date , month , userId,  currentPage).subscribe(new Consumer<FreeLiveEntity>() {
            @Override
            public void accept(FreeLiveEntity entity) throws Exception {
                if (entity.isSuccess() && entity.getEntity() != null){
                    // Page 1 is shown even when its list is empty; only later pages check for an
                    // empty or null list. For example pageNum 2 with an empty list calls
                    // applyResult and adds nothing, while pageNum 1 with an empty list still calls
                    // showDataSuccess.
                    if (entity.getEntity().getPageNum()==1){
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    }else {
                        if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()){//没有更多数据
                            mView.applyResult();
                        }else {
                            mView.showContentView();
                            mView.showDataSuccess(entity);
                        }
                    }
                }else {
                    // An unsuccessful reply or a null entity shows the retry view and the server
                    // message without calling applyResult.
                    mView.showRetryView();
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Unlike the unsuccessful-reply branch, a request error also calls applyResult
                // after the retry view, message and log line.
                mView.showRetryView();
                mView.showDataError("获取历史直播异常:" + throwable.getMessage());
                Log.e("zqerror", "获取历史直播异常:" + throwable.getMessage());
                mView.applyResult();
            }
        }));
    }

    /**
     * Books the live session given by openId; offline it only shows the network error view, with
     * no applyResult call.
     */
    @Override
    public void reservation(String openId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("openId",openId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String ,String> params = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(params);
        addSubscription(model.saveCourseOpenBespeak( Address.AUTHORIZATION_CODE, sign, params.get(Constant.TIME_STAMP) , openId, userId).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity courseStudyPlanEntity) throws Exception {
                // The content view is restored before either outcome, so a failed booking leaves
                // the list visible and only reports the message.
                mView.showContentView();
                if (courseStudyPlanEntity.isSuccess()){
                    mView.showReservationSuccess(courseStudyPlanEntity);
                }else {
                    mView.showDataError(courseStudyPlanEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A request error is logged and its message is passed to the view with the content view.
                Log.e("zqerror", "预约直播异常:" + throwable.getMessage());
                mView.showContentView();
                mView.showDataError("预约直播异常:" + throwable.getMessage());
            }
        }));
    }
}
