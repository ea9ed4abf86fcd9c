/*
 * Maps the balance answer: the success flag and message, and the balance inside EntityBean.
 */
package com.talrivel.leyikao.entity;

/** account/myAccount: the user's balance. */
public class MyAccountEntity {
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
        /**
         * A double; format it for display, and read 0.0 as possibly meaning the field was absent.
         */
        private double balance;

        public double getBalance() {
            return balance;
        }
    }
}
