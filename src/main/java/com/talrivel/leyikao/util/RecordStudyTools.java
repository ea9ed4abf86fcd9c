package com.talrivel.leyikao.util;

import android.util.Log;

import com.talrivel.leyikao.app.DemoApplication;
import com.talrivel.leyikao.constant.Address;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Fire-and-forget study records: page visits and played time of a section. */
public class RecordStudyTools {
    private static final String SOURCE = "APP";
    private static RecordStudyTools instance;

    public static synchronized RecordStudyTools getInstance() {
        if (instance == null) {
            instance = new RecordStudyTools();
        }
        return instance;
    }

    /** Counts a visit of the page named by key ("2" is the course screen). */
    public void savePageCount(String key) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("key", key);
        ParameterUtils.putParams("fromSource", SOURCE);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi().savePageCount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), key, SOURCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> { }, throwable -> Log.e("RecordStudyTools", "savePageCount: " + throwable.getMessage()));
    }

    /**
     * Records the seconds played of a section.
     *
     * @param buyCourseId the course opened (bought), e.g. a package
     * @param duration    seconds played
     * @param finish      Constant.FINISH_YES or Constant.FINISH_NO
     * @param courseId    the course the section belongs to
     */
    public void savePlayRecordFlow(String buyCourseId, String catalogId, String duration, String materialTypeKey, String finish, String courseId) {
        String userId = String.valueOf(PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("duration", duration);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("materialTypeKey", materialTypeKey);
        ParameterUtils.putParams("finish", finish);
        ParameterUtils.putParams("source", SOURCE);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi().savePlayRecordFlow(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                courseId, catalogId, duration, buyCourseId, materialTypeKey, finish, SOURCE, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> { }, throwable -> Log.e("RecordStudyTools", "savePlayRecordFlow: " + throwable.getMessage()));
    }
}
