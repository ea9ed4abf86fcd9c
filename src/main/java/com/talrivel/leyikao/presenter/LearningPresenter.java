/*
 * Fetches the stored user's study record and saves the user's chosen subjects, reporting each
 * outcome to the view. Both methods check connectivity, rebuild and sign the shared ParameterUtils
 * set, and pass the authorization code, signature and the map's timestamp with their arguments to
 * LearningModel. Each registers its stream with addSubscription. The user id is taken from
 * preferences once when the presenter is built.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.LearningContract;
import com.talrivel.leyikao.entity.LearningEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.model.LearningModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LearningPresenter extends BasePresenter<LearningContract.View> implements LearningContract.Presenter {

    private final Context mContext;
    private final LearningModel learningModel;
    /**
     * PreferencesUtils int converted to text; it is the only parameter of myAcademic and one of
     * two in userAddSubject.
     */
    private final String userId;

    public LearningPresenter(Context mContext) {
        this.mContext = mContext;
        learningModel = new LearningModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void myAcademic() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Reset before putting userId keeps entries from a previous request out of the signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(params);
        addSubscription(learningModel.myAcademic(Address.AUTHORIZATION_CODE
                , sign, params.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<LearningEntity>() {
                    @Override
                    public void accept(LearningEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.showDataSuccess(entity);
                        } else {
                            // A failed reply reports its message without switching views; only a
                            // request error goes to the retry view.
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "查询学业信息异常:" + throwable.getMessage());
                        mView.showRetryView();
                    }
                }));
    }

    /**
     * ids goes out under the key subjectIds and is passed through unchanged, both in the signed
     * map and to the model.
     */
    @Override
    public void userAddSubject(String ids) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("subjectIds", ids);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(params);
        // Argument order here is ids then userId, unlike the put order above; the TreeMap holding
        // the signed values keeps its keys sorted regardless of put order.
        addSubscription(learningModel.userAddSubject(Address.AUTHORIZATION_CODE
                , sign, params.get(Constant.TIME_STAMP), ids,userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.showSaveAddSuccessData(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A save error logs, shows the message and returns to the content view, so
                        // the screen stays usable instead of being replaced by the retry view.
                        Log.e("zqerror", "保存学业信息异常:" + throwable.getMessage());
                        mView.showDataError("保存学业信息异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
