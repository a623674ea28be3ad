/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

/** What every message handed to the push service carries. */
public class GTPushMessage implements Serializable {
    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
