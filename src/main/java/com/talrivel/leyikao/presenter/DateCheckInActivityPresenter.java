/*
 * Drives a daily check-in screen: checking in, and loading the check-in record, the total days
 * checked in and one month's check-in data. Every method follows the same order: a network check
 * that shows a message and returns, a fresh read of the user id from preferences, a reset and
 * refill of the ParameterUtils map, signing, then a subscription registered with addSubscription.
 * A successful check-in also increments three static counters in DynamicKeyCons, so other code
 * reading those fields sees the change without another request. Most failures only log and restore
 * the content view.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.cacheprovider.DynamicKeyCons;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.DateCheckInActivityContract;
import com.talrivel.leyikao.entity.DataCheckSignInEntity;
import com.talrivel.leyikao.entity.DateCheckIChectEntity;
import com.talrivel.leyikao.entity.DateCheckSaveSingInEntity;
import com.talrivel.leyikao.entity.DateCheckTotalEntity;
import com.talrivel.leyikao.model.DateCheckInActivityModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class DateCheckInActivityPresenter extends BasePresenter<DateCheckInActivityContract.View> implements DateCheckInActivityContract.Presenter {

    private final Context mContext;
    private final DateCheckInActivityModel dateCheckInActivityModel;

    public DateCheckInActivityPresenter(Context context) {
        this.mContext = context;
        dateCheckInActivityModel = new DateCheckInActivityModel();
    }

    @Override
    public void checkIn() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        // Read on every call with USERDEFAULTID as the fallback, so a change to the stored id
        // applies to the next request.
        final int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        addSubscription(dateCheckInActivityModel.checkIn(Address.AUTHORIZATION_CODE, sign, paramsMap.get(Constant.TIME_STAMP), String.valueOf(userId)).subscribe(new Consumer<DateCheckSaveSingInEntity>() {
            @Override
            public void accept(DateCheckSaveSingInEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    // The shared counters are raised before signIn runs, so the view already sees
                    // the new values. For example, a CHECKINTOTALDAY of 5 becomes 6. Each
                    // successful call raises them again.
                    DynamicKeyCons.CHECKINDATA += 1;
                    DynamicKeyCons.CHECKINTOTALDAY += 1;
                    DynamicKeyCons.IS_CHECK_IN += 1;
                    mView.signIn(entity);
                    mView.showContentView();
                } else {
                    // A rejected check-in shows no message and only returns the screen to its
                    // content.
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "签到异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * Sends the same request as checkIn, but is not part of the contract. When the reply is
     * unsuccessful it leaves the view untouched, with no showContentView call.
     */
    public void checkIn2() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        final int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        addSubscription(dateCheckInActivityModel.checkIn(Address.AUTHORIZATION_CODE, sign, paramsMap.get(Constant.TIME_STAMP), String.valueOf(userId)).subscribe(new Consumer<DateCheckSaveSingInEntity>() {
            @Override
            public void accept(DateCheckSaveSingInEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    DynamicKeyCons.CHECKINDATA += 1;
                    DynamicKeyCons.CHECKINTOTALDAY += 1;
                    DynamicKeyCons.IS_CHECK_IN += 1;
                    mView.signIn(entity);
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "签到异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }


    @Override
    public void getDataRecord() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        final int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        addSubscription(dateCheckInActivityModel.getDataRecord(Address.AUTHORIZATION_CODE, sign, paramsMap.get(Constant.TIME_STAMP), String.valueOf(userId)).subscribe(new Consumer<DateCheckIChectEntity>() {
            @Override
            public void accept(DateCheckIChectEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    mView.getDataRecordSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
                // Runs after either branch, so the content view returns whether the record loaded
                // or the server refused.
                mView.showContentView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "签到记录异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void getDataAccumulative() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        final int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        addSubscription(dateCheckInActivityModel.getDataAccumulative(Address.AUTHORIZATION_CODE, sign, paramsMap.get(Constant.TIME_STAMP), String.valueOf(userId)).subscribe(new Consumer<DateCheckTotalEntity>() {
            @Override
            public void accept(DateCheckTotalEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    mView.getAccumulativeSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
                // As in getDataRecord, the content view is restored after both success and a
                // server refusal.
                mView.showContentView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "累计签到总天数异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void getDataSignIn(String yearStr, String month) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        final int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // String.valueOf turns a null year or month into the text "null" in the signed map. The
        // model call receives the raw arguments.
        ParameterUtils.putParams("year", String.valueOf(yearStr));
        ParameterUtils.putParams("month", String.valueOf(month));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        addSubscription(dateCheckInActivityModel.getDataSignIn(Address.AUTHORIZATION_CODE, sign, paramsMap.get(Constant.TIME_STAMP), String.valueOf(userId), yearStr, month).subscribe(new Consumer<DataCheckSignInEntity>() {
            @Override
            public void accept(DataCheckSignInEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    mView.getSignInSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
                // The content view is restored after the month's data is shown or its error
                // message is reported.
                mView.showContentView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取页面展示的数据(当天是否签到)异常:" + throwable.getMessage());
                // A stream error here is only logged, and the screen goes back to its content
                // without a message.
                mView.showContentView();
            }
        }));
    }
}
