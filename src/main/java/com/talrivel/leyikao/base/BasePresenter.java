/*
 * Keeps the attached view and collects the disposables of running requests; detachView disposes
 * every collected request and drops the view.
 */
package com.talrivel.leyikao.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Holds the view and the running requests; detachView disposes them. */
public class BasePresenter<V> {
    protected V mView;
    private CompositeDisposable compositeDisposable;

    public void attachView(V view, Context context) {
        this.mView = view;
    }

    public void detachView() {
        if (compositeDisposable != null) {
            // clear, unlike dispose, leaves the container usable, so addSubscription still works
            // after a later attach.
            compositeDisposable.clear();
        }
        mView = null;
    }

    protected void addSubscription(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
