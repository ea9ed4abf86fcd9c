/*
 * Fetches the catalog of one live course for a user and passes the outcome to the fragment's view.
 * getLiveCourseCatalog checks connectivity, fills ParameterUtils with userId and courseId, and
 * hands the signed request to the model. It registers the resulting subscription with
 * addSubscription from BasePresenter. Server-reported failures and thrown errors both end in
 * showDataError, so the view cannot tell them apart by which method is called.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.leyikao.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.leyikao.model.LiveDetailNewCatalogFrgModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LiveDetailNewCatalogFrgPresenter extends BasePresenter<LiveDetailNewCatalogFrgContract.View> implements LiveDetailNewCatalogFrgContract.Presenter {

    private LiveDetailNewCatalogFrgModel frgModel;
    /**
     * Used only for the connectivity check that runs before each request.
     */
    private Context mContext;

    public LiveDetailNewCatalogFrgPresenter(Context context) {
        this.mContext = context;
        frgModel = new LiveDetailNewCatalogFrgModel();
    }

    @Override
    public void getLiveCourseCatalog(int userId, int courseId) {
        // When NetWorkUtils.isNetworkConnected reports false, only the network error view is shown and
        // no request is made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Clearing first keeps parameters from an earlier request out of this one's sign. The map
        // below must be read after both puts, because the sign is computed from it.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId + "");
        ParameterUtils.putParams("courseId", courseId + "");

        // The sign and the time stamp are both taken from this one map, so they describe the same
        // parameter set sent with the call.
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                frgModel.getLiveDetailCatalogData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                        userId, courseId)
                        .subscribe(new Consumer<LiveCourseDetailCatalogEntity>() {
                            @Override
                            public void accept(LiveCourseDetailCatalogEntity entity) throws Exception {
                                // A response that arrives but reports failure is shown with the
                                // server's own message. A thrown error is shown instead with a
                                // fixed prefix plus the exception message.
                                if (entity.isSuccess()) {
                                    mView.showDataSuccess(entity);
                                } else {
                                    mView.showDataError(entity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // A failed request is logged and shown as a message.
                                Log.i("qqqqq", "获取直播详情目录错误" + throwable.getMessage());
                                mView.showDataError("获取直播详情目录错误" + throwable.getMessage());
                            }
                        })
        );

    }
}
