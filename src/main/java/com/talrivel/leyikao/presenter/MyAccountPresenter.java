/*
 * Loads pages of the user's balance records and exposes, through the public isLoad flag, whether
 * more pages exist. requestMyAccountData shows the loading view and asks MyAccountModel for one
 * page. On a response it restores content, updates isLoad from the total page count, and then
 * shows the empty, data or retry view. The user id is read from preferences once at construction
 * and stays fixed for this presenter's life.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.contract.MyAccountContract;
import com.talrivel.leyikao.entity.MyAccountDataEntity;
import com.talrivel.leyikao.model.MyAccountModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

public class MyAccountPresenter extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {
    private final Context mContext;
    private final MyAccountModel myAccountModel;
    private final String userId;
    /**
     * Written only in the success branch of the response handler, and false until the first
     * successful response.
     */
    public boolean isLoad;

    public MyAccountPresenter(Context context) {
        this.mContext = context;
        myAccountModel = new MyAccountModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void requestMyAccountData(String currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        // The loading view is shown only after the network check passes. Both the response and
        // error paths restore content before showing their result.
        mView.showLoadingView();
        addSubscription(
                myAccountModel.requestMyAccountData(userId, currentPage)
                        .subscribe(new Consumer<MyAccountDataEntity>() {
                            @Override
                            public void accept(MyAccountDataEntity myAccountDataEntity) throws Exception {
                                mView.showContentView();
                                int sizeList = myAccountDataEntity.getMyAccountListEntity().getEntity().getList().size();
                                int current = myAccountDataEntity.getCurrentPage();
                                if (myAccountDataEntity.getMyAccountListEntity().isSuccess()) {
                                    // Example: with 5 pages and current page 5, pages > current is
                                    // false, so isLoad becomes false. At current page 4 it would
                                    // be true.
                                    if (myAccountDataEntity.getMyAccountListEntity().getEntity().getPages() > current) {
                                        isLoad = true;
                                    } else {
                                        //设置不允许加载
                                        isLoad = false;
                                    }
                                    // Only an empty first page counts as having no records. An
                                    // empty later page still goes to showDataSuccess.
                                    if (current == 1 && sizeList == 0) {
                                        mView.applyResult();
                                        mView.showEmptyView("暂无余额变动记录");
                                    } else {
                                        mView.showDataSuccess(myAccountDataEntity);
                                    }
                                } else {
                                    // A failure response shows the retry view and leaves isLoad
                                    // unchanged, because the flag is only set in the success
                                    // branch.
                                    mView.showRetryView();
                                    mView.applyResult();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            //获取我的账户异常
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("zqerror", "获取我的账户异常:" + throwable.getMessage());
                                mView.showContentView();
                                mView.showRetryView();
                            }
                        })
        );
    }
}
