/*
 * Receives the VIP config result, or notice that fetching it failed.
 */
package com.sina.lottery.gai.update.handle;

import com.sina.lottery.gai.vip.entity.VipConfigBean;

public interface VipConfigCallback {
    void vipConfig(VipConfigBean vipConfig);

    void vipConfigFailed();
}
