package com.talrivel.leyikao.base;

/** What every screen shows for a request: loading, content, empty, network error, retry, data, error. */
public interface BaseViewI<T> {
    void showLoadingView();

    void showContentView();

    void showEmptyView(String msg);

    void showNetErrorView();

    void showRetryView();

    void showDataSuccess(T data);

    void showDataError(String msg);

    void applyResult();
}
