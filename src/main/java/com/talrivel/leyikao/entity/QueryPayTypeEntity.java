package com.talrivel.leyikao.entity;

import java.util.List;

/** order/pay/queryPayTypeList: the pay types on offer (ALIPAY, WEIXIN, ACCOUNT). */
public class QueryPayTypeEntity {
    private boolean success;
    private String message;
    private List<String> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getEntity() {
        return entity;
    }
}
