/*
 * Receives a fetched app config entity, or notice that the request failed.
 */
package com.sina.lottery.gai.update.handle;

import com.sina.lottery.gai.update.entity.AppConfigInfoEntity;

public interface AppConfigCallback {

    void appConfig(AppConfigInfoEntity m);

    void configFailed();
}
