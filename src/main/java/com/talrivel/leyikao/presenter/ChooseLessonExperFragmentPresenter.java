/*
 * Loads one page of the lecturer list for the lesson-choosing screen and turns the reply into a
 * view state. getExperListData builds the request parameters in the shared ParameterUtils store
 * and signs them. It subscribes to the model's Observable through addSubscription. It then picks
 * the content, empty, end-of-list or error state from the page number and whether the returned
 * list is empty. Failures are split by connectivity at the time of the error: offline shows the
 * network-error view, and online shows the retry view.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.ChooseLessonExperFragmentContract;
import com.talrivel.leyikao.entity.ExperListEntity;
import com.talrivel.leyikao.model.ChooseLessonExperFragmentModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ChooseLessonExperFragmentPresenter extends BasePresenter<ChooseLessonExperFragmentContract.View>
        implements ChooseLessonExperFragmentContract.Presenter {

    private final Context mContext;
    private final ChooseLessonExperFragmentModel chooseLessonExperFragmentModel;
    private final String userId;

    public ChooseLessonExperFragmentPresenter(Context mContext) {
        this.mContext = mContext;
        chooseLessonExperFragmentModel = new ChooseLessonExperFragmentModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getExperListData(String pageNo) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", pageNo);
        // pageNo must parse as a decimal int. A value such as "abc" throws NumberFormatException
        // here, before any request is made. The parsed page is captured by the success callback
        // below.
        int page = Integer.parseInt(pageNo);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        chooseLessonExperFragmentModel.getExperListData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), pageNo);
        // The sign and the timestamp are both read from paramsMap, so every parameter has to be
        // put before this call.
        addSubscription(chooseLessonExperFragmentModel.getExperListData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), pageNo).subscribe(
                new Consumer<ExperListEntity>() {
                    @Override
                    public void accept(ExperListEntity entity) throws Exception {
                        // A reply counts as usable only with both the success flag and a non-null
                        // entity. Anything else goes to showDataError with the server message.
                        if (entity.isSuccess() && entity.getEntity() !=null) {
                            mView.showContentView();
                            // On page 1 an empty or null list means there is nothing to show, so
                            // the empty view is used. On a later page, for example page 3 after
                            // two full pages, an empty list only ends the load via applyResult and
                            // keeps the rows already shown.
                            if (page == 1) {
                                if (entity.getEntity().getList()==null ||entity.getEntity().getList().isEmpty()){
                                    mView.showEmptyView("没有相应的讲师数据,请稍后再来");
                                }else {
                                    mView.showDataSuccess(entity);
                                }

                            } else {
                                if (entity.getEntity().getList()==null ||entity.getEntity().getList().isEmpty()){
                                    mView.applyResult();
                                }else {
                                    mView.showDataSuccess(entity);
                                }
                            }
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("zqerror", "获取选课---讲师列表异常:" + e.getMessage());
                        // Connectivity is checked when the error arrives, not when the request was
                        // made.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showNetErrorView();
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }
}
