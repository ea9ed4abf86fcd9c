/*
 * Fetches one knowledge-point set for the current user from ExamPointsModel and passes the bean,
 * or an error message, to the attached view.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.exam.contract.ExamPointsContract;
import com.talrivel.leyikao.exam.entity.ExamPointsBean;
import com.talrivel.leyikao.exam.model.ExamPointsModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

public class ExamPointsPresenter extends BasePresenter<ExamPointsContract.View> implements ExamPointsContract.Presenter {
    private Context mContext;
    private ExamPointsModel model;

    public ExamPointsPresenter(Context context) {
        mContext = context;
        model = new ExamPointsModel();
    }

    @Override
    public void selectLoreset(String loresetId) {
        // The user id is read on every call instead of being cached, so a changed stored id is
        // used at once; the default applies when none is stored.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY,
                Constant.USERDEFAULTID));
        addSubscription(model.selectLoreset(userId, loresetId).subscribe(new Consumer<ExamPointsBean>() {
            @Override
            public void accept(ExamPointsBean entity) throws Exception {
                if (entity.isSuccess()) {
                    mView.showDataSuccess(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any transport failure shows the same fixed "failed to get data" message; the
                // throwable's own text is not shown.
                mView.showDataError("获取数据失败");
            }
        }));
    }
}
