/*
 * Sends one rating for a course section. commentCourse reads the stored user id and puts it, with
 * the section ids and the four rating fields, into the shared ParameterUtils map. It signs that
 * map and posts the same values through CourseDetailModel. The view gets showDataSuccess with the
 * reply, showDataError with the server's message, or a prefixed message when the request itself
 * fails.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.FeedBackContract;
import com.talrivel.leyikao.model.CourseDetailModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/** Sends a section's rating and comment. */
public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    private final Context mContext;
    private final CourseDetailModel model = new CourseDetailModel();

    public FeedBackPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void commentCourse(String courseId, String catalogId, String quality, String teach, String comment, String feel) {
        // The stored int id is turned into text so it fits both the string parameter map and the
        // request.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("quality", quality);
        ParameterUtils.putParams("teach", teach);
        ParameterUtils.putParams("comment", comment);
        ParameterUtils.putParams("feel", feel);
        // The map is read only after every put, so the sign and the TIME_STAMP entry taken from it
        // cover exactly the fields sent below.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.commentCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, quality, teach, comment, feel)
                .subscribe(entity -> {
                    // A reply that arrives but reports failure is not treated as success; its
                    // server message goes to showDataError.
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("评价异常:" + throwable.getMessage())));
    }
}
