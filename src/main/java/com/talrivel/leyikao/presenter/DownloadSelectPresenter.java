/*
 * Fetches the code needed to download a course video in two chained requests. The first request
 * gets a play sign for the user, course and catalog. A flatMap then uses that sign to request the
 * play code, which goes to the view. No request is made without a network connection. Both
 * requests build their signed parameters in the shared ParameterUtils state, each with its own
 * reset.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.widget.Toast;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.DownloadSelectContract;
import com.talrivel.leyikao.model.CourseDirPlayModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.ToastUtil;

import java.util.TreeMap;

/**
 * describe ：视频下载选择页面Present实现类
 */
public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View> implements DownloadSelectContract.Presenter {

    private final Context context;

    private CourseDirPlayModel courseDirPlayModel;

    private String userId;

    public DownloadSelectPresenter(Context context) {
        this.context = context;
        // The user id is stored in preferences as an int and read only here. It is turned into a
        // string because it is sent as a request parameter.
        this.userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        courseDirPlayModel = new CourseDirPlayModel();
    }

    /**
     * 获取课程下载播放码
     *
     * @see DownloadSelectContract.Presenter#getResDownloadCode(String, String, String, String)
     */
    @Override
    public void getResDownloadCode(final String courseId, final String catalogId, final String buyCourseId, final String prevCatalogId) {
        // When offline the view shows its network error page and nothing is subscribed.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            mView.showNetErrorView();
            return;
        }
        // ParameterUtils is used through static calls, so parameters left from any earlier request
        // must be cleared before this request's fields are added.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        // The sign and the timestamp are both read from this one map, so the request carries the
        // same timestamp that was signed.
        TreeMap<String, String> TreeMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlaySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(TreeMap),
                TreeMap.get(Constant.TIME_STAMP), courseId, catalogId, userId, buyCourseId, prevCatalogId)
                .flatMap(playSignEntity -> {
                    // A reply with no entity, or with no sign, cannot give a play code. A toast
                    // shows the server message, and the throw ends the chain in the error consumer
                    // below instead of making the second request.
                    if (playSignEntity.getEntity() == null) {
                        ToastUtil.show(playSignEntity.getMessage(), Toast.LENGTH_SHORT);
                        throw new Exception(playSignEntity.getMessage());
                    }
                    String palySign = playSignEntity.getEntity().getSign();
                    if (palySign == null) {
                        ToastUtil.show(playSignEntity.getMessage(), Toast.LENGTH_SHORT);
                        throw new Exception(playSignEntity.getMessage());
                    }
                    // The parameters are reset again so that the second signature covers only
                    // palySign and none of the first request's fields.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("palySign", palySign);
                    TreeMap<String, String> codeTreeMap = ParameterUtils.getParamsMap();
                    return courseDirPlayModel.getVideoPlayCode(Address.AUTHORIZATION_CODE,
                            ParameterUtils.getSign(codeTreeMap), codeTreeMap.get(Constant.TIME_STAMP), palySign);
                })
                .subscribe(playCodeInfoEntity -> {
                    // Only a successful reply reaches onCodeSuccess. An unsuccessful reply shows
                    // its message but leaves the content view as it is.
                    if (playCodeInfoEntity.isSuccess()) {
                        mView.onCodeSuccess(playCodeInfoEntity);
                    } else {
                        mView.showDataError(playCodeInfoEntity.getMessage());
                    }
                }, throwable -> {
                    // A failure in either request ends here. The content view is shown again after
                    // the error so the page does not stay in a loading state.
                    mView.showDataError("获取课程播放码异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }
}
