/*
 * Drives the class detail screen: the class details, the class's paged topic list, joining the
 * class, and a course's details. Each method checks connectivity first and rebuilds the shared
 * ParameterUtils store with its own fields. It then signs them and subscribes to a model
 * Observable through addSubscription. The user id read at construction goes into the detail, join
 * and course requests. getClassDetails ends the view's refresh with applyResult on every path.
 * getClassTopicList also sets the public isMore flag from the page count. addClass chooses its
 * failure message from the classesType argument and the returned status.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.ClassDetailsContract;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassDetailEntity;
import com.talrivel.leyikao.entity.ClassTopicListEntity;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.model.ClassDetailsModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassDetailsPresenter extends BasePresenter<ClassDetailsContract.View>
        implements ClassDetailsContract.Presenter {


    /**
     * Stays false until a successful topic-list reply arrives. It is then true when the pages
     * exceed the requested page; for example, 5 pages after page 1 gives true, and 1 page after
     * page 1 gives false.
     */
    public boolean isMore;
    private Context mContext;
    private ClassDetailsModel model;
    private String userId;

    public ClassDetailsPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ClassDetailsModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getClassDetails(String classId) {
        // Offline: shows the network-error view and ends the refresh, without sending a request.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            mView.applyResult();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getClassDetails(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap
                .get(Constant.TIME_STAMP), userId, classId).subscribe(new Consumer<ClassDetailEntity>() {
            @Override
            public void accept(ClassDetailEntity classDetailEntity) throws Exception {
                // Both branches end with applyResult. A failed reply additionally switches to the
                // retry view and shows the server message.
                if (classDetailEntity.isSuccess()) {
                    mView.showDataSuccess(classDetailEntity);
                    mView.showContentView();
                    mView.applyResult();
                } else {
                    mView.showRetryView();
                    mView.showDataError(classDetailEntity.getMessage());
                    mView.applyResult();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // A request error shows the retry view and ends the refresh, with no message
                // beyond the log.
                mView.showRetryView();
                mView.applyResult();
                Log.e("zqerror", "获取班级详情异常:" + e.getMessage());
            }
        }));

    }

    @Override
    public void getClassTopicList(String classId, final int pageNum) {
        // Offline while paging topics only restores the content view and ends the load. No message
        // is shown, and details already on screen stay visible.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.applyResult();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", classId);
        ParameterUtils.putParams("currentPage", String.valueOf(pageNum));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getClassTopicList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), classId, pageNum).subscribe(new Consumer<ClassTopicListEntity>() {
            @Override
            public void accept(ClassTopicListEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    // After isSuccess, getEntity() is used without a null check. A successful
                    // reply must therefore carry an entity, while its list may be null.
                    if (entity.getEntity().getPages() > pageNum) {
                        isMore = true;
                    } else {
                        isMore = false;
                    }
                    // On page 1 a missing or empty list calls onEmpty and still shows the content
                    // view. On a later page it only ends the load, so earlier topics stay.
                    if (pageNum == 1) {
                        if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                            mView.onEmpty();
                            mView.showContentView();
                        } else {
                            mView.showContentView();
                            mView.onTopicListResult(entity);
                        }
                    } else {
                        if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                            mView.applyResult();
                        } else {
                            mView.showContentView();
                            mView.onTopicListResult(entity);
                        }
                    }

                } else {
                    // A failed reply shows the server message only. It calls neither applyResult
                    // nor any view-state change.
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // A request error restores content and ends the load; the cause is only logged.
                mView.showContentView();
                mView.applyResult();
                Log.e("zqerror", "获取班级详情话题列表异常:" + e.getMessage());
            }
        }));

    }

    @Override
    public void addClass(String classId,final int classesType) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get
                (Constant.TIME_STAMP), userId, classId).subscribe(new Consumer<AddClassEntity>() {
            @Override
            public void accept(AddClassEntity entity) throws Exception {
                // Content is restored first, so it happens on both success and failure.
                mView.showContentView();
                if (entity.isSuccess()) {
                    mView.onAddClassSuccess(entity);
                } else {
                    // For classesType 1, a failed join reads entity.getEntity().getStatus(), so
                    // the reply must include an entity. Status 1 shows the server message through
                    // the view, and any other status shows a fixed toast text. For every other
                    // class type, the server message is toasted directly.
                    if (classesType ==1){
                        if (entity.getEntity().getStatus() == 1){
                            mView.showDataError(entity.getMessage());
                        }else {
                            ToastUtil.showShort("该班级已停班 ");
                        }
                    } else {
                        ToastUtil.showShort(entity.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mView.showContentView();
                // A request error only restores content and logs; the user sees no message.
                Log.e("zqerror", "加入班级异常:" + e.getMessage());
            }
        }));
    }

    @Override
    public void getCourseInfo(String courseId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The model's stream emits CourseDetailEntity.DetailEntity directly, and that object
        // carries the success flag and message checked below.
        addSubscription(model.getCourseDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get
                (Constant.TIME_STAMP), userId, courseId).subscribe(new Consumer<CourseDetailEntity.DetailEntity>() {
            @Override
            public void accept(CourseDetailEntity.DetailEntity entity) throws Exception {
                // The view returns to content before the result is routed. A failed reply shows
                // the server message.
                mView.showContentView();
                if (entity.isSuccess()) {
                    mView.onCourseInfoSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mView.showContentView();
                Log.e("zqerror", "获取课程详情的方法异常:" + e.getMessage());
            }
        }));
    }
}
