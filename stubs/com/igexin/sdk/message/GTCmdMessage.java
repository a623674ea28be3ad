/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves.
 */
package com.igexin.sdk.message;

/** The result of a command sent to the push server; the action says which command. */
public class GTCmdMessage extends GTPushMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
