/*
 * Loads the data for a teacher's detail page. Three independent requests fetch the teacher's
 * questions one page at a time, the teacher's basic info, and the teacher's course list. Each
 * method shows the same error when offline and builds its own signed parameters in the shared
 * ParameterUtils state. Each passes its result to the view. A successful reply always calls
 * showContentView before the data callback, and a failed or empty one shows the server message.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.ExpertDetailActivityContract;
import com.talrivel.leyikao.model.ExpertDetailActivityModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 老师的详情
 */
public class ExpertDetailActivityPresenter extends BasePresenter<ExpertDetailActivityContract.View> implements ExpertDetailActivityContract.Presenter{

    private final Context mContext;

    private final ExpertDetailActivityModel expertDetailActivityModel;
    /**
     * The user id is kept as the int read from preferences once. It is converted to a string
     * wherever it is signed or sent.
     */
    private final int userId;

    public ExpertDetailActivityPresenter(Context mContext) {
        this.mContext = mContext;
        expertDetailActivityModel = new ExpertDetailActivityModel();
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
    }

    /**
     * 请求老师的问题
     * @see ExpertDetailActivityContract.Presenter#getExperDetailData(String, String)
     */
    @Override
    public void getExperDetailData(final String teacherId, final String currentPage) {
        // Offline, the view gets an error message rather than a network page, and no request is
        // made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接,请检查网络");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(expertDetailActivityModel.getExperQuestionByTeacherId(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), teacherId, String.valueOf(userId)
                , currentPage).subscribe(entity -> {
            // The page number arrives as a string and is parsed only when the reply comes, to tell
            // the first page from later ones.
            int currentPage1 = Integer.parseInt(currentPage);
            // A reply that failed, or that has no entity, shows the server message and skips any
            // paging logic.
            if (!entity.isSuccess() || entity.getEntity() == null) {
                mView.showDataError(entity.getMessage());
            } else {
                mView.showContentView();
                // An empty list means different things on different pages. On page 1 the teacher
                // has no questions, so the empty state is shown. On a later page, for example page
                // 3, the view gets applyResult instead.
                if (currentPage1 == 1) {
                    if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                        mView.showExperAmmountEmpty();
                    }else {
                        mView.showDataSuccess(entity);
                    }
                } else {
                    if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                        mView.applyResult();
                    } else {
                        mView.showDataSuccess(entity);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The same failure is logged under two messages and shown once.
                mView.showDataError("获取讲师详情异常:" + throwable.getMessage());
                Log.e("zqerror", "获取讲师问题列表异常:" + throwable.getMessage());
                Log.e("zqerror", "获取讲师详情异常:" + throwable.getMessage());
            }
        }));

    }

    /**
     * 获取老师的基本信息
     * @see ExpertDetailActivityContract.Presenter#getExperInfoData(String)
     */
    @Override
    public void getExperInfoData(String teacherId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接,请检查网络");
            return;
        }
        ParameterUtils.resetParams();
        // Only teacherId is signed here; no user id is sent with this request.
        ParameterUtils.putParams("teacherId", teacherId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(expertDetailActivityModel.getTeacherInfoData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), teacherId)
                .subscribe(teacherInfoEntity -> {
                    // Info is shown only for a successful reply that has an entity. Otherwise the
                    // server message is shown.
                    if (!teacherInfoEntity.isSuccess() || teacherInfoEntity.getEntity() == null){
                        mView.showDataError(teacherInfoEntity.getMessage());
                    }else{
                        mView.showContentView();
                        mView.showTeacherInfoSuccess(teacherInfoEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取讲师详情数据异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取讲师详情数据异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取老师的课程列表
     * @see ExpertDetailActivityContract.Presenter#getTeacherCourseListData(String, String)
     */
    @Override
    public void getTeacherCourseListData(String teacherIds, String currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接,请检查网络");
            return;
        }
        ParameterUtils.resetParams();
        // isNotTypeKey is the fixed string "false". The same literal is passed both to the signed
        // map and to the request, so the signature matches what is sent.
        ParameterUtils.putParams("teacherIds", teacherIds);
        ParameterUtils.putParams("isNotTypeKey", "false");
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(expertDetailActivityModel.getCourseListData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), teacherIds, "false", currentPage)
                .subscribe(courseListEntity -> {
                    // Courses are shown only for a successful reply that has an entity. Unlike the
                    // question list, an empty course list gets no special handling here.
                    if (!courseListEntity.isSuccess() || courseListEntity.getEntity() == null){
                        mView.showDataError(courseListEntity.getMessage());
                    }else{
                        mView.showContentView();
                        mView.showTeacherCourseListSuccess(courseListEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取讲师课程列表数据异常:" + throwable.getMessage());
                        Log.e("zqerror", "获取讲师课程列表数据异常:" + throwable.getMessage());
                    }
                }));
    }


}
