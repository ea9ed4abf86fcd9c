/*
 * Carries only a success flag and a message. The flag reads false unless set, so an absent flag
 * counts as failure.
 */
package com.talrivel.leyikao.entity;

/** Result of a payment check. */
public class PaySuccessEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
