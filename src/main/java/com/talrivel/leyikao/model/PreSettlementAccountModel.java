/*
 * Forwards one signed request for the accounts bound to agentId, running it on the io scheduler
 * and delivering on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.CheckAgentAccountEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The promoter's bound withdrawal accounts. */
public class PreSettlementAccountModel {

    /**
     * Keyed by agentId rather than userId, so the caller must already know the agent's id.
     */
    public Observable<CheckAgentAccountEntity> queryAgentUserAccount(String privateKey, String sign, String timestamps, String agentId) {
        return RetrofitUtil.getDemoApi().queryAgentUserAccount(privateKey, sign, timestamps, agentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
