/*
 * Fills ARouter's provider table, which maps the full name of a service interface to the RouteMeta
 * of the class that serves it. A caller asking by interface type gets PayOrderDialogBiz,
 * OpenService or UserService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.sina.lottery.common.frame.OpenService;
import com.sina.lottery.gai.pay.service.PayOrderDialogBiz;
import com.sina.lottery.user.base.UserService;

import java.util.Map;

/**
 * The services (providers) of this app by the name of the interface they are found by
 * (build/routes.py).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Unlike the group tables, the stored path here keeps the declared capitals,
    // "/app/PAY_DIALOG_SERVICE", and equals the key used in ARouter$$Group$$app.
    providers.put("com.sina.lottery.base.router.service.IPayDialogBizService", RouteMeta.build(RouteType.PROVIDER, PayOrderDialogBiz.class, "/app/PAY_DIALOG_SERVICE", "app", null, -1, Integer.MIN_VALUE));
    providers.put("com.sina.lottery.common.frame.IOpenService", RouteMeta.build(RouteType.PROVIDER, OpenService.class, "/app/openService", "app", null, -1, Integer.MIN_VALUE));
    providers.put("com.sina.lottery.base.router.service.IUserService", RouteMeta.build(RouteType.PROVIDER, UserService.class, "/user/userService", "user", null, -1, Integer.MIN_VALUE));
  }
}
