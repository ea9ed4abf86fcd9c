/*
 * Pairs a balance answer with one page of balance history and the page number they were loaded
 * for, so both can be handed on as one immutable value.
 */
package com.talrivel.leyikao.entity;

/** The balance and one page of its history, fetched together for the page currentPage. */
public class MyAccountDataEntity {
    /**
     * Final and set only in the constructor, but nothing rejects a null answer, so each getter may
     * return null.
     */
    private final MyAccountEntity myAccountEntity;
    private final MyAccountListEntity myAccountListEntity;
    /**
     * Records which page the history belongs to, so a receiver can tell a first page from a later
     * one without separate state.
     */
    private final int currentPage;

    public MyAccountDataEntity(MyAccountEntity myAccountEntity, MyAccountListEntity myAccountListEntity, int currentPage) {
        this.myAccountEntity = myAccountEntity;
        this.myAccountListEntity = myAccountListEntity;
        this.currentPage = currentPage;
    }

    public MyAccountEntity getMyAccountEntity() {
        return myAccountEntity;
    }

    public MyAccountListEntity getMyAccountListEntity() {
        return myAccountListEntity;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
