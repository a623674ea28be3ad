package com.sina.lottery.common.oaid;

/**
 * Handed the device's advertising id (or its device id when there is none).
 */
public interface OaidCallback {
    void onOaidLoaded(String oaid);
}
