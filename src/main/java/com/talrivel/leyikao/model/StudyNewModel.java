/*
 * Wraps four read requests for the study home screen: series courses for a major, the major filter
 * list, free live courses and the last playback record. Each is a pass-through call on
 * RetrofitUtil.getDemoApi(). Each method returns the API's Observable with
 * subscribeOn(Schedulers.io()), so the request runs off the main thread. It adds
 * observeOn(AndroidSchedulers.mainThread()), so results and errors reach the subscriber on the UI
 * thread. The class holds no state.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.LastPlayHistoryEntity;
import com.talrivel.leyikao.entity.StudyNewEntity;
import com.talrivel.leyikao.entity.StudyNewFreeLiveEntity;
import com.talrivel.leyikao.entity.StudyNewMajorEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudyNewModel {
    /**
     * 获取最上面的系类课程
     */
    public Observable<StudyNewEntity> getLiveCourseLive(String sessionId, String userId, String majorId) {
        return RetrofitUtil.getDemoApi().getMainNewLiveCourseList(sessionId, userId, majorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 获取筛选的专业
     * **/
    public Observable<StudyNewMajorEntity> getMajorList(String sessionId, String userId, String pid) {
        return RetrofitUtil.getDemoApi().getMajorList(sessionId, userId, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     *  获取全部的免费直播课
     * */
    public Observable<StudyNewFreeLiveEntity> getFreeLive(String sessionId, String userId, String liveContentId, String categoryId) {
        return RetrofitUtil.getDemoApi().getFreeLive(sessionId, userId, liveContentId, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取最后一次播放记录
     */
    public Observable<LastPlayHistoryEntity> getLastHistory(String sessionId, String userId,String sign,String liveContentId) {
        // Arguments go through unchanged and in the same order. The sign value comes from the
        // caller and is not computed here.
        return RetrofitUtil.getDemoApi().getLastPlayHisTory(sessionId,userId,sign,liveContentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
