/*
 * Holds a context and an ExamMainModel for the main mock-exam screen. getExamData has an empty
 * body, so calling it sends no request and changes nothing on the view.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.exam.contract.ExamMainContract;
import com.talrivel.leyikao.exam.model.ExamMainModel;

/**
 * 模拟考试主模块的逻辑控制
 */

public class ExamMainPresenter extends BasePresenter<ExamMainContract.View> implements
        ExamMainContract.Presenter {

    private final Context mContext;
    private final ExamMainModel examMainModel;
    private String userId;

    public ExamMainPresenter(Context context) {
        mContext = context;
        examMainModel = new ExamMainModel();
    }

    @Override
    public void getExamData() {
    }
}
