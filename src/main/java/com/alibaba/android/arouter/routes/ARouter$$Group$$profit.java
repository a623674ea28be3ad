/*
 * Registers the three activity routes of the "profit" group in ARouter's table. Each is keyed by
 * its declared path, stored with the path in lower case and group "profit", and takes no typed
 * arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.gai.profit.ui.Profit2chuan1DetailActivity;
import com.sina.lottery.gai.profit.ui.ProfitDoubleDetailActivity;
import com.sina.lottery.gai.profit.ui.ProfitPackageDetailActivity;

import java.util.Map;

/**
 * The profit group's routes, as the ARouter compiler writes them from their @Route annotations
 * (build/routes.py).
 */
public class ARouter$$Group$$profit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key is "/profit/profit2chuan1Detail" with its capital, while the RouteMeta records
    // "/profit/profit2chuan1detail". A lookup in this map matches the key exactly, so callers must
    // use the capitals as declared.
    atlas.put("/profit/profit2chuan1Detail", RouteMeta.build(RouteType.ACTIVITY, Profit2chuan1DetailActivity.class, "/profit/profit2chuan1detail", "profit", null, -1, Integer.MIN_VALUE));
    atlas.put("/profit/profitDoubleDetail", RouteMeta.build(RouteType.ACTIVITY, ProfitDoubleDetailActivity.class, "/profit/profitdoubledetail", "profit", null, -1, Integer.MIN_VALUE));
    atlas.put("/profit/profitPackageDetail", RouteMeta.build(RouteType.ACTIVITY, ProfitPackageDetailActivity.class, "/profit/profitpackagedetail", "profit", null, -1, Integer.MIN_VALUE));
  }
}
