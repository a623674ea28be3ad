package com.sina.lottery.common.frame;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.sina.lottery.common.entity.BaseOpenEntity;

/** Opens what a server item (banner, nav button) points at; the provider at /app/openService. */
public interface IOpenService extends IProvider {
    void open(Context context, BaseOpenEntity entity);
}
