/*
 * The query is keyed by the promoter's agentId string. The View adds nothing to its base typed on
 * CheckAgentAccountEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.CheckAgentAccountEntity;

/** 提现申请: the promoter's bound withdrawal accounts. */
public interface PreSettlementAccountContract {

    interface Presenter {
        void queryAgentUserAccount(String agentId);
    }

    interface View extends BaseViewI<CheckAgentAccountEntity> {
    }
}
