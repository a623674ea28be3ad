package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.gai.shop.ui.PackListActivity;
import com.sina.lottery.gai.shop.ui.PackageDetailActivity;

import java.util.Map;

/**
 * The app group's routes, as the ARouter compiler writes them from their @Route annotations
 * (build/routes.py).
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/packageDetail", RouteMeta.build(RouteType.ACTIVITY, PackageDetailActivity.class, "/app/packagedetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/packageList", RouteMeta.build(RouteType.ACTIVITY, PackListActivity.class, "/app/packagelist", "app", null, -1, Integer.MIN_VALUE));
  }
}
