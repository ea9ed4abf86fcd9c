/*
 * Loads a course's catalog directory and hands it to the view as one DirectoryEntity. A first
 * request gets the course listing. If its type key is "PACKAGE", one directory request is made for
 * each sub-course and the results are joined back in order. Any other course goes through
 * getCatalogList, which requests a single directory. Both paths number the catalogs with
 * workingData before showing them. Every request builds its signed parameters with the shared
 * ParameterUtils calls in the order reset, put, get.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.DownloadedNewContract;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.model.CourseDirPlayModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DownloadedNewPresenter extends BasePresenter<DownloadedNewContract.View> implements DownloadedNewContract.Presenter{

    private final Context mContext;

    private final CourseDirPlayModel courseDirPlayModel;
    private final String userId;

    public DownloadedNewPresenter(Context mContext) {
        this.mContext = mContext;
        courseDirPlayModel = new CourseDirPlayModel();
        // The user id is read from preferences once, here. Every request this instance makes sends
        // that same id.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 获取课程目录
     *
     * @see DownloadedNewContract.Presenter#getCourseDirectory(String,String)
     */
    @Override
    public void getCourseDirectory(final String courseId,final String courseTypeKey) {
        // When offline the network error page is shown and no request is made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getPackageCourseLit(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), courseId, userId)
                .subscribe(catalogEntity -> {
                    if (catalogEntity.isSuccess()) {
                        // A package course has no catalog of its own. Its directory is made from
                        // the directories of the sub-courses it lists.
                        if ("PACKAGE".equals(catalogEntity.getEntity().getCourseTypeKey())) {
                            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> packageCourseList = catalogEntity.getEntity().getPackageCourseList();
                            List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> list = new ArrayList<>();
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityList = new ArrayList<>();
                            // The requests list and entityList grow together, one entry each per
                            // sub-course. So index i in one matches index i in the other, which
                            // the merge below depends on.
                            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course : packageCourseList) {
                                String packageCourseId = String.valueOf(course.getCourse().getId());
                                // Each sub-course request needs its own signed parameter set. The
                                // shared parameters are reset on every pass, and that set is
                                // signed before the next pass changes it. buyCourseId is always
                                // the outer package id.
                                ParameterUtils.resetParams();
                                ParameterUtils.putParams("courseId", packageCourseId);
                                ParameterUtils.putParams("buyCourseId", courseId);
                                ParameterUtils.putParams("userId", userId);
                                TreeMap<String, String> treeMap1 = ParameterUtils.getParamsMap();
                                list.add(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap1)
                                        , treeMap1.get(Constant.TIME_STAMP), packageCourseId, courseId, userId));
                                CourseDetailEntity.DirectoryEntity.EntityBean entityBean = new CourseDetailEntity.DirectoryEntity.EntityBean();
                                entityBean.setId(course.getCourse().getId());
                                entityBean.setCourse(course.getCourse());
                                entityList.add(entityBean);
                            }
                            // concatEager subscribes to all directory requests at once but emits
                            // their replies in list order, so reply i still belongs to sub-course
                            // i. Unsuccessful replies are dropped, and toList gathers the rest
                            // into one list.
                            addSubscription(Observable.concatEager(list).filter(CourseDetailEntity.DirectoryNewCatalogEntity::isSuccess).toList().subscribe(zipOut -> {
                                // Any dropped reply makes the sizes differ, and the whole
                                // directory is then reported as failed rather than fitting
                                // catalogs to the wrong courses. For example, with 3 sub-courses
                                // and 1 failure the sizes are 2 and 3, so "获取目录失败" is shown. The
                                // sizes can both be zero only when the package lists no
                                // sub-courses, which shows the empty view.
                                if (zipOut != null && zipOut.size() == entityList.size()) {
                                    if (!zipOut.isEmpty()) {
                                        CourseDetailEntity.DirectoryEntity mDirectoryBean = new CourseDetailEntity.DirectoryEntity();
                                        mDirectoryBean.setSuccess(true);
                                        for (int i = 0; i < entityList.size(); i++) {
                                            // The entity of each directory reply is the catalog
                                            // list for the sub-course at the same index.
                                            entityList.get(i).getCourse().setCatalogList(zipOut.get(i).getEntity());
                                        }
                                        mDirectoryBean.setEntity(entityList);
                                        workingData(mDirectoryBean);
                                        mView.showDataSuccess(mDirectoryBean);
                                        mView.showContentView();
                                    } else {
                                        mView.showCommentEmptyView();
                                    }
                                } else {
                                    mView.showDataError("获取目录失败");
                                    mView.showContentView();
                                }
                            }, throwable -> {
                                mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                                mView.showContentView();
                            }));
                        }else{
                            // A non-package course passes its own entity in as the course bean,
                            // and its id is passed on as the buyCourseId.
                            getCatalogList(catalogEntity.getEntity(),courseId);
                        }
                    } else {
                        mView.showDataError(catalogEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }
    /**
     * 获取课程预览目录
     */
    private void getCatalogList(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean,final String buycourseId) {
        // The directory is requested for bean's own id, with the caller's id sent as buyCourseId.
        // For a single course the two ids are taken from the same listing entity.
        String courseId = String.valueOf(bean.getId());
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("buyCourseId", buycourseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), courseId, buycourseId, userId)
                .subscribe(catalogEntity -> {
                    if (catalogEntity.isSuccess()) {
                        // A successful reply with no entity means the course has no catalog, so
                        // the empty view is shown instead of data.
                        if (catalogEntity.getEntity() != null) {
                            CourseDetailEntity.DirectoryEntity mDirectoryBean = new CourseDetailEntity.DirectoryEntity();
                            mDirectoryBean.setSuccess(catalogEntity.isSuccess());
                            mDirectoryBean.setMessage(catalogEntity.getMessage());
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = new ArrayList<>();
                            // A single course is wrapped in a one-item list so the view gets the
                            // same shape as a package directory.
                            entityBeans.add(new CourseDetailEntity.DirectoryEntity.EntityBean());
                            entityBeans.get(0).setCourse(bean);
                            entityBeans.get(0).setId(bean.getId());
                            // The catalog list is set on the bean that was passed in, through the
                            // wrapper that holds it.
                            entityBeans.get(0).getCourse().setCatalogList(catalogEntity.getEntity());
                            mDirectoryBean.setEntity(entityBeans);
                            workingData(mDirectoryBean);
                            mView.showDataSuccess(mDirectoryBean);
                            mView.showContentView();
                        } else {
                            mView.showCommentEmptyView();
                        }
                    } else {
                        mView.showDataError(catalogEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    // The message is logged as well as shown to the user.
                    Log.e("zqerror", "获取课程详情目录异常:" + throwable.getMessage());
                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * 对数据的处理
     *
     * @param mDirectoryBean 目录数据
     */
    private void workingData(CourseDetailEntity.DirectoryEntity mDirectoryBean) {
        // Writes position indexes into the catalog tree in place. Each top-level catalog gets its
        // position in its course's list. Each sub-catalog gets its own position plus its parent's
        // position. For example, the third section of a course's second chapter gets catalogIndex
        // 2 and parentCatalogIndex 1. Numbering starts again at 0 for each course, and courses or
        // catalogs with null lists are skipped.
        if (mDirectoryBean.getEntity() != null) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean entityBean : mDirectoryBean.getEntity()) {
                if (entityBean.getCourse() != null && entityBean.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogListBeans = entityBean.getCourse().getCatalogList();
                    for (int i = 0; i < catalogListBeans.size(); i++) {
                        catalogListBeans.get(i).setCatalogIndex(i);
                        if (catalogListBeans.get(i).getSubCatalogList() != null) {
                            for (int j = 0; j < catalogListBeans.get(i).getSubCatalogList().size(); j++) {
                                catalogListBeans.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                catalogListBeans.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                            }
                        }
                    }
                }
            }

        }
    }
}
