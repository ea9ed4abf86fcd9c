/*
 * The entity is a map from an account-type key to one EntityBean, which holds an id, the type
 * number, the account and the real name.
 */
package com.talrivel.leyikao.entity;

import java.util.Map;

/** agent/account/queryAgentUserAccount: the promoter's bound withdrawal accounts by type (null when none). */
public class CheckAgentAccountEntity {
    private boolean success;
    private String message;
    /**
     * The map is keyed by strings from the server, so a lookup must use the exact key text. A
     * missing key yields null from Map.get.
     */
    private Map<String, EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        /** 1 Alipay, 2 WeChat. */
        private int accountType;
        private String account;
        /**
         * The account holder's name, kept beside the account itself.
         */
        private String realName;

        public int getId() {
            return id;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getAccount() {
            return account;
        }

        public String getRealName() {
            return realName;
        }
    }
}
