package com.talrivel.leyikao.entity;

/** Posted when a third-party first login is completed, so LoginActivity retries the binding. */
public class ThirdLoginEvent {
    private final String type;

    public ThirdLoginEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
