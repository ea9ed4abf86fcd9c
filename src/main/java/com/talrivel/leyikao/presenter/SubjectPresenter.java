/*
 * Reads the subject list and saves a user's subject, major and class choice through SubjectModel.
 * Unlike the other presenters, none of its calls check connectivity or sign parameters; arguments
 * go straight to the model. Each subscription is registered with addSubscription. A successful
 * response goes to the view and a false isSuccess reports the server message. Thrown errors are
 * reported with a fixed text instead of the throwable's message and are not logged.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.contract.SubjectContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.SubjectBean;
import com.talrivel.leyikao.model.SubjectModel;

import io.reactivex.functions.Consumer;

public class SubjectPresenter extends BasePresenter<SubjectContract.View> implements SubjectContract.Presenter {

    /**
     * Created in the constructor; every call in this class goes through it.
     */
    private SubjectModel model;
    private Context mContext;

    public SubjectPresenter(Context mContext) {
        this.mContext = mContext;
        model = new SubjectModel();
    }

    @Override
    public void getSubjectList() {
        addSubscription(model.getSubjectList().subscribe(new Consumer<SubjectBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull SubjectBean bean) {
                // The whole bean goes to showDataSuccess; its list contents are not checked here.
                if (bean.isSuccess()){
                    mView.showDataSuccess(bean);
                }else{
                    mView.showDataError(bean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) {
                // The throwable's message is dropped, so the view gets the same text for every
                // thrown failure of this load.
                mView.showDataError("获取数据失败");
            }
        }));
    }

    @Override
    public void savePerfectSubject(String userId, String subjectId, String majorId, String classId) {
        // Both save methods pass the four ids through in the same order and report success through
        // showResult; they differ only in the model method called.
        addSubscription(model.savePerfectSubject(userId, subjectId, majorId, classId).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull PublicEntity entity) {
                if (entity.isSuccess()) {
                    mView.showResult(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) {
                mView.showDataError("保存失败");
            }
        }));
    }

    @Override
    public void saveUserSubject(String userId, String subjectId, String majorId, String classId) {
        // Handled exactly like savePerfectSubject, so the view cannot tell the two saves apart by
        // their callbacks.
        addSubscription(model.saveUserSubject(userId, subjectId, majorId, classId).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull PublicEntity entity) {
                if (entity.isSuccess()) {
                    mView.showResult(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) {
                // Same fixed failure text as the other save; the throwable is neither shown nor
                // logged.
                mView.showDataError("保存失败");
            }
        }));
    }

}
