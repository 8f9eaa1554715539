/*
 * Carries one message string, set once in the constructor and read back through getMsg. There is
 * no setter.
 */
package com.pridelix.broadband.module.entities;

public class PushToMineEvent {

    public PushToMineEvent(String message) {
        msg = message;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }
}
