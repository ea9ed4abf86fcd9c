/*
 * Builds one MyAccountDataEntity from two signed requests that are fired together with
 * Observable.zip and delivered through ParamSign.io.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.MyAccountDataEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;

/** The balance and a page of its history, requested together. */
public class MyAccountModel {

    public Observable<MyAccountDataEntity> requestMyAccountData(String userId, String currentPage) {
        ParamSign account = new ParamSign("userId", userId);
        // Each request gets its own sign, and both are computed before either call is built.
        ParamSign history = new ParamSign("userId", userId, "currentPage", currentPage);
        // zip emits once both answers arrive, with currentPage "3" parsed to 3. A non-numeric
        // page, or a failure in either request, ends in onError.
        return ParamSign.io(Observable.zip(
                RetrofitUtil.getDemoApi().myAccount(Address.AUTHORIZATION_CODE, account.sign, account.timestamp, userId),
                RetrofitUtil.getDemoApi().queryUserAccountHistories(Address.AUTHORIZATION_CODE, history.sign, history.timestamp, userId, currentPage),
                (a, h) -> new MyAccountDataEntity(a, h, Integer.parseInt(currentPage))));
    }
}
