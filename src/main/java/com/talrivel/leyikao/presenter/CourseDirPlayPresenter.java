/*
 * Builds the player's course catalogue and fetches what a chosen section needs to play.
 * getCourseDirectory asks for the course first, and a package expands into its member courses. One
 * signed catalogue request is built per course, and the answers are joined in course order into a
 * single DirectoryEntity of entries. checkPlay requests the play information for a section, and
 * getVideoPlayCode requests a play code for a given palySign. Each request resets and refills
 * ParameterUtils' shared parameter set, signs the resulting TreeMap and reads its timestamp, so
 * one request's steps must not interleave with another's.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.CourseDirPlayContract;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.model.CourseDirPlayModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Player screen: builds the catalogue (one entry per course, several for a package), then checks
 * and loads the material of the chosen section.
 */
public class CourseDirPlayPresenter extends BasePresenter<CourseDirPlayContract.View> implements CourseDirPlayContract.Presenter {
    private final Context mContext;
    private final CourseDirPlayModel model = new CourseDirPlayModel();

    public CourseDirPlayPresenter(Context context) {
        this.mContext = context;
    }

    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getCourseDirectory(final String courseId, final String buyCourseId) {
        // Read once and reused by every catalogue request built in the flatMap.
        final String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getPackageCourseLit(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, userId)
                .flatMap(courseEntity -> {
                    // A failed answer or a missing entity throws, which ends the stream in the
                    // error handler below.
                    if (!courseEntity.isSuccess() || courseEntity.getEntity() == null) {
                        throw new Exception(courseEntity.getMessage());
                    }
                    // A package lists its courses; any other course is its own single entry.
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> courses = new ArrayList<>();
                    if (Constant.PACKAGE.equals(courseEntity.getEntity().getCourseTypeKey())) {
                        // Each package item wraps its course; the wrapped course, not the item,
                        // becomes the entry.
                        for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean item : courseEntity.getEntity().getPackageCourseList()) {
                            courses.add(item.getCourse());
                        }
                    } else {
                        courses.add(courseEntity.getEntity());
                    }
                    List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> requests = new ArrayList<>();
                    for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course : courses) {
                        String id = String.valueOf(course.getId());
                        // Reset inside the loop because ParameterUtils holds one shared set; each
                        // course's request is signed with its own courseId when it is built,
                        // before any request is subscribed.
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("courseId", id);
                        ParameterUtils.putParams("buyCourseId", buyCourseId);
                        ParameterUtils.putParams("userId", userId);
                        TreeMap<String, String> map = ParameterUtils.getParamsMap();
                        requests.add(model.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), id, buyCourseId, userId));
                    }
                    // concat keeps the catalogues in the order of the courses.
                    return Observable.concat(requests).toList().toObservable().map(catalogs -> {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean> entries = new ArrayList<>();
                        // Index i of catalogs matches index i of courses because concat subscribes
                        // to the requests one after another and toList keeps emission order; for
                        // example, a package of three courses yields catalogs 0 to 2 for courses 0
                        // to 2.
                        for (int i = 0; i < courses.size(); i++) {
                            if (!catalogs.get(i).isSuccess()) {
                                // One failed catalogue fails the whole directory, and none of the
                                // entries are kept.
                                throw new Exception(catalogs.get(i).getMessage());
                            }
                            // The course object is filled in place with its catalogue before it is
                            // wrapped as an entry.
                            courses.get(i).setCatalogList(catalogs.get(i).getEntity());
                            CourseDetailEntity.DirectoryEntity.EntityBean entry = new CourseDetailEntity.DirectoryEntity.EntityBean();
                            entry.setId(courses.get(i).getId());
                            entry.setCourse(courses.get(i));
                            entries.add(entry);
                        }
                        CourseDetailEntity.DirectoryEntity directory = new CourseDetailEntity.DirectoryEntity();
                        directory.setSuccess(true);
                        directory.setEntity(entries);
                        return directory;
                    });
                })
                .subscribe(directory -> mView.showCourseDirData(directory.getEntity().isEmpty() ? null : directory), throwable -> {
                    mView.showCourseDirData(null);
                    // Errors thrown above carry the server message, which may be null; in that
                    // case a fixed text is shown.
                    mView.showDataError(throwable.getMessage() == null ? "获取课程目录异常" : throwable.getMessage());
                }));
    }

    @Override
    public void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        // prevCatalogId is signed and sent along with the section being opened.
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getVideoPlaySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, buyCourseId, prevCatalogId)
                .subscribe(entity -> {
                    // Only a successful answer with an entity goes to checkPlaySuccess; any other
                    // answer shows the message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.checkPlaySuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取播放信息异常:" + throwable.getMessage())));
    }

    @Override
    public void getVideoPlayCode(String palySign) {
        ParameterUtils.resetParams();
        // palySign is the only field signed and sent.
        ParameterUtils.putParams("palySign", palySign);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), palySign)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.onPlayCodeSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取课程播放码异常:" + throwable.getMessage())));
    }
}
