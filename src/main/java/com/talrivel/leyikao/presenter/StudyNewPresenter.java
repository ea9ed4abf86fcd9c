/*
 * Feeds the study home screen from six independent loads: live and course lists, announcements and
 * majors, free live sessions, banners, the last play record and the user's subjects. Each load
 * registers its own subscription, so they can be called in any order and their callbacks arrive
 * separately. A successful response goes to its own show method on mView, and a false isSuccess or
 * a thrown error becomes showDataError. All loads except getUserSubjectData check connectivity,
 * rebuild the class-level ParameterUtils map, sign it and send the sign with the map's timestamp.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.StudyNewContract;
import com.talrivel.leyikao.entity.ChooseBannerEntity;
import com.talrivel.leyikao.entity.LastPlayHistoryEntity;
import com.talrivel.leyikao.entity.StudyNewEntity;
import com.talrivel.leyikao.entity.StudyNewFreeLiveEntity;
import com.talrivel.leyikao.entity.StudyNewMajorEntity;
import com.talrivel.leyikao.entity.UserSubjectBean;
import com.talrivel.leyikao.model.HomeModel;
import com.talrivel.leyikao.model.StudyNewModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class StudyNewPresenter extends BasePresenter<StudyNewContract.View> implements StudyNewContract.Presenter{

    /**
     * Overwritten from PreferencesUtils by each user-scoped load just before use, so it holds the
     * id read by the latest call; String.valueOf on the stored int means it is never null.
     */
    private String userId;
    /**
     * Two models back the screen: banner and user-subject calls go through homeModel, every other
     * load through studyNewModel.
     */
    private StudyNewModel studyNewModel;
    private Context context;
    private HomeModel homeModel;
    public StudyNewPresenter(Context context) {
        this.context = context;
        this.studyNewModel=new StudyNewModel();
        this.homeModel = new HomeModel();
    }

    /**
     * 直播、课程列表
     */
    @Override
    public void getLiveCourseListData() {
        // Offline: show the network-error view and send nothing.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            mView.showNetErrorView();
            return;
        }

        // Reset before noParams so keys left by another load on the shared ParameterUtils cannot
        // enter this sign.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getLiveCourseLive(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP)
        ).subscribe(new Consumer<StudyNewEntity>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull StudyNewEntity commonEntity) {
                // The content view is shown only after the list has been delivered, and only on
                // success; a failed response is left to showDataError alone.
                if (commonEntity.isSuccess()){
                    mView.showLiveCourseListSuccess(commonEntity);
                    mView.showContentView();
                }else{
                    mView.showDataError(commonEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) {
                // Thrown errors only log and report here; they do not call showContentView, unlike
                // the error handlers in SettlementIntervalPresenter.
                Log.e("zqerror", "获取直播、课程列表的接口异常1:" + throwable.getMessage());
                mView.showDataError("获取直播、课程列表的接口异常" + throwable.getMessage());
            }
        }));
    }

    /**
     * 公告、专业
     */
    @Override
    public void getMajorList() {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Announcements and majors use the same field-less signing as the live list: reset,
        // noParams, then sign and send the timestamp.
        addSubscription(studyNewModel.getMajorList(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP)
        ).subscribe(new Consumer<StudyNewMajorEntity>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull StudyNewMajorEntity studyNewMajorEntity) throws Exception {
                if (studyNewMajorEntity.isSuccess()){
                    // Same success order as the live list: deliver the data, then restore the
                    // content view.
                    mView.showMajorListSuccess(studyNewMajorEntity);
                    mView.showContentView();
                }else{
                    mView.showDataError(studyNewMajorEntity.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) {
                mView .showDataError("获取公告、专业数据异常"+throwable.getMessage());
                Log.e("zqerror", "获取公告、专业数据异常" + throwable.getMessage());
            }
        }));
    }

    /**
     * 免费直播
     */
    @Override
    public void getFreeLive() {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            mView.showNetErrorView();
            return;
        }
        // The user id is read fresh and put as the only signed field, and the same string is sent
        // as the request argument, so the signed value and the sent value match.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getFreeLive(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId
        ).subscribe(new Consumer<StudyNewFreeLiveEntity>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull StudyNewFreeLiveEntity studyNewFreeLiveEntity) throws Exception {
                if (studyNewFreeLiveEntity.isSuccess()){
                    // Free live data is handed over before the content view is shown, matching the
                    // other loads.
                    mView.showFreeLiveSuccess(studyNewFreeLiveEntity);
                    mView.showContentView();
                }else{
                    mView.showDataError(studyNewFreeLiveEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                Log.e("zqerror", "获取免费直播的接口异常2:" + throwable.getMessage());
                mView .showDataError("获取免费直播的接口异常"+throwable.getMessage());
            }
        }));
    }

    /**
     * Banner
     */
    @Override
    public void getBanner() {
        // Offline handling differs here: an error message plus the content view instead of the
        // network-error view.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            mView.showDataError("网络错误,请检查网络!");
            mView.showContentView();
            return;
        }
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // The banner request is signed with no fields of its own, even though userId was refreshed
        // just above.
        ParameterUtils.noParams();
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(homeModel.getBanner(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP)
        ).subscribe(new Consumer<ChooseBannerEntity>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull ChooseBannerEntity chooseBannerEntity) {
                // A successful response here does not call showContentView; in this class every
                // other success path does.
                if (chooseBannerEntity.isSuccess()){
                    mView.showBannerSuccess(chooseBannerEntity);
                }else{
                    mView.showDataError(chooseBannerEntity.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) {
                Log.e("zqerror", "banner异常:" + throwable.getMessage());
                mView.showDataError("banner数据异常" + throwable.getMessage());
            }
        }));
    }

    /**
     * 最后一次播放历史
     */
    @Override
    public void getPlayHistory() {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            mView.showNetErrorView();
            return;
        }
        // Same user-scoped signing as getFreeLive: userId is the only signed field and is also
        // sent as the argument.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getLastHistory(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId
        ).subscribe(new Consumer<LastPlayHistoryEntity>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull LastPlayHistoryEntity lastPlayHistoryEntity) throws Exception {
                if (lastPlayHistoryEntity.isSuccess()){
                    // The last play record is shown before the content view, in the same order as
                    // the other loads.
                    mView.showHistorySuccess(lastPlayHistoryEntity);
                    mView.showContentView();
                }else{
                    mView.showDataError(lastPlayHistoryEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                Log.e("zqerror", "获取最后播放记录异常:4" + throwable.getMessage());
                mView.showDataError("获取最后播放记录异常"+throwable.getMessage());
            }
        }));
    }

    @Override
    public void getUserSubjectData() {
        // Unlike the other loads, this one has no network check and sends no sign or timestamp;
        // only userId is passed. A failure is logged and reported to the view as an error
        // message.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        addSubscription(homeModel.getUserSubjectData(userId).subscribe(new Consumer<UserSubjectBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull UserSubjectBean userSubjectBean) {
                // On success the subjects are shown and the content view restored; a failed
                // response only reports the server message.
                if (userSubjectBean.isSuccess()){
                    mView.showUserSubject(userSubjectBean);
                    mView.showContentView();
                }else{
                    mView.showDataError(userSubjectBean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                Log.e("zqerror", "获取用户科目异常:" + throwable.getMessage());
                mView.showDataError("获取用户科目异常" + throwable.getMessage());
            }
        }));
    }
}
