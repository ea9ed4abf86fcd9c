/*
 * Backs a course list screen: it fetches course pages with optional filters, loads the subject
 * categories, searches and pages through classes, and lets the user join a class. Each request
 * resets and refills the shared ParameterUtils map, signs it, then subscribes through
 * addSubscription. Page number decides how an empty result is shown: an empty first page shows an
 * empty view, while an empty later page only calls applyResult. Only addClass checks the network
 * before sending. The list methods check it afterwards, in their error handlers, to choose between
 * the network error view and the retry view.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.CourseListContract;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassAllEntity;
import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.entity.SubjectBean;
import com.talrivel.leyikao.model.ClassAllListModel;
import com.talrivel.leyikao.model.CourseListModel;
import com.talrivel.leyikao.model.SubjectModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CourseListPresenter extends BasePresenter<CourseListContract.View> implements CourseListContract.Presenter {
    /**
     * Built once in the constructor from the stored user id, then used by the class search and
     * join requests.
     */
    private String userId;
    private CourseListModel courseListModel = new CourseListModel();
    private SubjectModel subjectModel = new SubjectModel();
    private ClassAllListModel classAllListModel = new ClassAllListModel();
    private Context mContext;

    public CourseListPresenter(Context context) {
        this.mContext = context;
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getCourseListData(String currentPage, String orderType, String courseName, String subjectId, String periodId, String courseTypeKey) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        // A non-numeric currentPage throws NumberFormatException here, before any request is made.
        final int page = Integer.parseInt(currentPage);
        // Null filters are left out of the signed map, but the model still receives all six
        // arguments. Note the renamed keys: subjectId is signed as "subjectIds" and periodId as
        // "year".
        if (orderType != null) {
            ParameterUtils.putParams("orderType", orderType);
        }
        if (courseName != null) {
            ParameterUtils.putParams("courseName", courseName);
        }
        if (subjectId != null) {
            ParameterUtils.putParams("subjectIds", subjectId);
        }
        if (periodId != null) {
            ParameterUtils.putParams("year", periodId);
        }
        if (courseTypeKey != null) {
            ParameterUtils.putParams("courseTypeKey", courseTypeKey);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        addSubscription(courseListModel.getCourseListData(Address.AUTHORIZATION_CODE, sign, paramsMap.get(Constant.TIME_STAMP),
                currentPage, orderType, courseName, subjectId, periodId, courseTypeKey).subscribe
                (new Consumer<CourseListEntity>() {
                    @Override
                    public void accept(CourseListEntity com) throws Exception {
                        // A reply must be successful and carry an entity. Otherwise the server
                        // message goes to showDataError.
                        if (com.isSuccess() && com.getEntity() != null) {
                            mView.showContentView();
                            // Page 1 with an empty or null list shows the empty view. A later page
                            // with nothing, for example page 3 returning an empty list, only calls
                            // applyResult and leaves the already shown items in place.
                            if (page == 1) {
                                if (com.getEntity().getList() != null && !com.getEntity().getList().isEmpty()) {
                                    mView.showDataSuccess(com);
                                } else {
                                    mView.showEmptyView("没有相应的课程,请稍后再来");
                                }
                            } else {
                                if (com.getEntity().getList() != null && !com.getEntity().getList().isEmpty()) {
                                    mView.showDataSuccess(com);
                                } else {
                                    mView.applyResult();
                                }
                            }
                        } else {
                            mView.showDataError(com.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取课程列表---课程数据异常:" + throwable.getMessage());
                        // The network is checked only after a failure, to choose between the
                        // network error view and the retry view.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showNetErrorView();
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }

    @Override
    public void getVocationData() {
        // No parameters and no signature are built for the subject list call.
        addSubscription(subjectModel.getSubjectList().subscribe(new Consumer<SubjectBean>() {
            @Override
            public void accept(SubjectBean bean) throws Exception {
                if (bean.isSuccess()) {
                    mView.showVocationData(bean);
                } else {
                    mView.showDataError(bean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取课程列表---分类数据异常:" + throwable.getMessage());
                // With a network present, the failure is only logged and the screen returns to its
                // normal content.
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                } else {
                    mView.showContentView();
                }
            }
        }));
    }

    @Override
    public void getClassAllList(String className, final int currentPage) {
        ParameterUtils.resetParams();
        // TextUtils.isEmpty is true for both null and "", so a blank search sends no className
        // key.
        if (!TextUtils.isEmpty(className)) {
            ParameterUtils.putParams("className", className);
        }
        // This request pages with the key "page.currentPage", not the "currentPage" key used by
        // the course list.
        ParameterUtils.putParams("page.currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        // The remote observable is handed to getLocalClassAllList with the page and user id, and
        // that method's result is what gets subscribed.
        Observable<ClassAllEntity> classAll = classAllListModel.getClassAllList(Address.AUTHORIZATION_CODE, sign, paramsMap.get(Constant.TIME_STAMP), className, currentPage);
        addSubscription(classAllListModel.getLocalClassAllList(classAll, String.valueOf(currentPage), userId).subscribe(new Consumer<ClassAllEntity>() {
            @Override
            public void accept(ClassAllEntity com) throws Exception {
                // The four branches run in order. A non-empty list shows data. A successful empty
                // result on a later page only finishes loading, for example currentPage 2. The
                // same result on page 1 also shows the empty view. Any unsuccessful reply shows
                // the message without calling applyResult.
                if (com.isSuccess() && com.getEntity() != null && com.getEntity().getList() != null && com.getEntity().getList().size() != 0) {
                    mView.showClassListData(com);
                    mView.showContentView();
                    mView.applyResult();
                } else if (com.isSuccess() && (com.getEntity() == null || com.getEntity().getList() == null || com.getEntity().getList().size() == 0) && currentPage != 1) {
                    mView.applyResult();
                } else if (com.isSuccess() && (com.getEntity() == null || com.getEntity().getList() == null || com.getEntity().getList().size() == 0) && currentPage == 1) {
                    mView.showEmptyView("没有找到对应的班级");
                    mView.applyResult();
                } else {
                    mView.showDataError(com.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Both error paths end with applyResult, so a pending load is finished whichever
                // view is shown.
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    mView.showNetErrorView();
                    mView.applyResult();
                } else {
                    Log.e("zqerror", "获取查找班级列表异常:" + throwable.getMessage());
                    mView.showRetryView();
                    mView.applyResult();
                }

            }
        }));

    }

    @Override
    public void addClass(String classId) {
        // Unlike the list requests, joining checks the network before sending and reports its
        // absence as a message.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        addSubscription(classAllListModel.addClass(Address.AUTHORIZATION_CODE, sign, paramsMap.get(Constant.TIME_STAMP), userId, classId).subscribe(new Consumer<AddClassEntity>() {
            @Override
            public void accept(AddClassEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    mView.onAddClassSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed join only restores the content view and logs the error. The user gets
                // no message.
                mView.showContentView();
                Log.e("zqerror", "加入班级异常:" + throwable.getMessage());
            }
        }));
    }
}
