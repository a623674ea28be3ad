/*
 * Maps each route group name to the class holding that group's table. ARouter loads a group's
 * class from here when one of its paths is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of this app and the table of each (build/routes.py).
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each name is the first path segment of its routes, as with "/app/webView" under "app".
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("lottoTool", ARouter$$Group$$lottoTool.class);
    routes.put("lottoVip", ARouter$$Group$$lottoVip.class);
    routes.put("match", ARouter$$Group$$match.class);
    routes.put("member", ARouter$$Group$$member.class);
    routes.put("personal", ARouter$$Group$$personal.class);
    routes.put("profit", ARouter$$Group$$profit.class);
    routes.put("qt", ARouter$$Group$$qt.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
