package com.talrivel.leyikao.presenter;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.contract.ClassContract;

/** Presenter type of the older class page; that page fills its list itself and requests nothing. */
public class ClassPresenter extends BasePresenter<ClassContract.View> {
}
