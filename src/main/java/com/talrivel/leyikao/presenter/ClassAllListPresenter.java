/*
 * Fetches the paged class list, optionally filtered by a keyword, and lets the user join a class.
 * getClassAllList checks connectivity and signs the parameters. It passes the remote Observable,
 * together with the page and the stored user id, into model.getLocalClassAllList, and it is that
 * result which gets subscribed. The success callback sets the public isLoadMore flag and chooses
 * the data, end-of-list, empty or retry state. addClass signs userId and classId and reports
 * either success or the server message. Both methods reset the shared ParameterUtils store first,
 * so each call's parameters replace those of the previous call.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.ClassAllListContract;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassAllEntity;
import com.talrivel.leyikao.model.ClassAllListModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassAllListPresenter extends BasePresenter<ClassAllListContract.View>
        implements ClassAllListContract.Presenter {

    /**
     * True when the last reply's page count exceeds the page just requested. For example, 4 pages
     * after requesting page 2 gives true, and 2 pages after page 2 gives false. A null entity also
     * gives false.
     */
    public boolean isLoadMore;
    private Context mContext;
    private ClassAllListModel model;

    public ClassAllListPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ClassAllListModel();
    }

    @Override
    public void getClassAllList(String keyword, final int pageNum) {
        // Offline: shows a message, returns the view to content and makes no request or
        // subscription.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("没有网络连接!请检查网络");
            mView.showContentView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // className is added only for a non-empty keyword. A null or empty keyword therefore
        // requests the unfiltered list and leaves that field out of the sign.
        if (!TextUtils.isEmpty(keyword))
            ParameterUtils.putParams("className", keyword);
        ParameterUtils.putParams("currentPage", String.valueOf(pageNum));
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<ClassAllEntity> classAllList = model.getClassAllList(Address.AUTHORIZATION_CODE, ParameterUtils
                .getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), keyword, pageNum);
        // The remote Observable is not subscribed directly. model.getLocalClassAllList receives it
        // along with the page number and user id, and its returned stream is what addSubscription
        // tracks.
        addSubscription(model.getLocalClassAllList(classAllList, String.valueOf(pageNum), userId).subscribe(
                new Consumer<ClassAllEntity>() {
                    @Override
                    public void accept(ClassAllEntity entity) throws Exception {
                        if (entity.getEntity() != null && entity.getEntity().getPages() > pageNum) {
                            isLoadMore = true;
                        } else {
                            isLoadMore = false;
                        }
                        // A non-empty list on any page is delivered and the content view is shown.
                        if (entity.isSuccess() && entity.getEntity() != null && (entity.getEntity().getList() != null
                                && entity.getEntity().getList().size() != 0)) {
                            mView.showDataSuccess(entity);
                            mView.showContentView();
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList()
                                == null || entity.getEntity().getList().size() == 0) && pageNum != 1) {
                            mView.applyResult();
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList()
                                == null || entity.getEntity().getList().size() == 0) && pageNum == 1) {
                            mView.showEmptyView("还没有任何班级呢");
                        } else {
                            mView.showRetryView();
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // If the device is offline when the error arrives, only the no-network
                        // message is shown. Otherwise the error is logged, a generic data-error
                        // message is shown and the view returns to content.
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            mView.showDataError("没有网络连接!请检查网络");
                            return;
                        }
                        Log.e("zqerror", "获取全部班级列表异常:" + e.getMessage());
                        mView.showDataError("网络数据异常");
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void addClass(String classId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络,请重试");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get
                (Constant.TIME_STAMP), userId, classId).subscribe(new Consumer<AddClassEntity>() {
            @Override
            public void accept(AddClassEntity entity) throws Exception {
                // A failed join shows the server message. The view state is left unchanged in that
                // case.
                if (entity.isSuccess()) {
                    mView.onAddClassSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // A request error resets the view to content and is only logged, so the user gets
                // no message.
                mView.showContentView();
                Log.e("zqerror", "加入班级异常:" + e.getMessage());
            }
        }));
    }
}
