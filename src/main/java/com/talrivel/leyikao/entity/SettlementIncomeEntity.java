/*
 * Holds the settlement bill just made, its id and its balance amount as a string, under the usual
 * success and message. Fields keep Java defaults unless set reflectively.
 */
package com.talrivel.leyikao.entity;

/** agent/settlement/confirmSettlement: the settlement bill just made. */
public class SettlementIncomeEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        /**
         * A string, so it must be parsed before arithmetic.
         */
        private String balancePrice;

        public int getId() {
            return id;
        }

        public String getBalancePrice() {
            return balancePrice;
        }
    }
}
