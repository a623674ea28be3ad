/*
 * Registers the routes of the "app" group. loadInto puts one RouteMeta per path into ARouter's
 * table, keyed by the path as declared. Each RouteMeta holds the route's kind (activity, fragment
 * or provider), its target class, the path in lower case, the group name, the types of any
 * arguments ARouter fills in, a priority of -1 and an extra of Integer.MIN_VALUE. ARouter calls
 * loadInto when it needs this group's routes, after finding the class through ARouter$$Root$$app.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.common.frame.OpenService;
import com.sina.lottery.gai.base.ui.WebViewActivity;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.news.ui.NewsListActivity;
import com.sina.lottery.gai.pay.service.PayOrderDialogBiz;
import com.sina.lottery.gai.pay.ui.PayDialogFragment;
import com.sina.lottery.gai.pay.ui.ProductOrderActivity;
import com.sina.lottery.gai.pay.ui.RechargeOrderActivity;
import com.sina.lottery.gai.pay.ui.SelectDiscountsActivity;
import com.sina.lottery.gai.search.ui.ExpertSearchActivity;
import com.sina.lottery.gai.shop.MarketDetailActivity;
import com.sina.lottery.gai.shop.ui.MarketActivity;
import com.sina.lottery.gai.shop.ui.PackListActivity;
import com.sina.lottery.gai.shop.ui.PackageDetailActivity;
import com.sina.lottery.gai.update.ui.UpdateActivity;

import java.util.Map;

/**
 * The app group's routes, as the ARouter compiler writes them from their @Route annotations
 * (build/routes.py).
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A PROVIDER route: ARouter hands out a PayOrderDialogBiz instance instead of starting a
    // screen. Its key keeps the capitals, but the stored path is all lower case,
    // "/app/pay_dialog_service". ARouter$$Providers$$app lists the same class under its interface
    // name.
    atlas.put("/app/PAY_DIALOG_SERVICE", RouteMeta.build(RouteType.PROVIDER, PayOrderDialogBiz.class, "/app/pay_dialog_service", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/Update", RouteMeta.build(RouteType.ACTIVITY, UpdateActivity.class, "/app/update", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/mainTab", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/maintab", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/market", RouteMeta.build(RouteType.ACTIVITY, MarketActivity.class, "/app/market", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/marketDetail", RouteMeta.build(RouteType.ACTIVITY, MarketDetailActivity.class, "/app/marketdetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/newsList", RouteMeta.build(RouteType.ACTIVITY, NewsListActivity.class, "/app/newslist", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/openService", RouteMeta.build(RouteType.PROVIDER, OpenService.class, "/app/openservice", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/packageDetail", RouteMeta.build(RouteType.ACTIVITY, PackageDetailActivity.class, "/app/packagedetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/packageList", RouteMeta.build(RouteType.ACTIVITY, PackListActivity.class, "/app/packagelist", "app", null, -1, Integer.MIN_VALUE));
    // The map lists the arguments ARouter fills in for this route, here pdtType and source, each
    // with type code 8; /app/rechargeOrder below declares the same pair. The map is an anonymous
    // HashMap subclass filled in its initializer.
    atlas.put("/app/productOrder", RouteMeta.build(RouteType.ACTIVITY, ProductOrderActivity.class, "/app/productorder", "app", new java.util.HashMap<String, Integer>(){{put("pdtType", 8); put("source", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/rechargeOrder", RouteMeta.build(RouteType.ACTIVITY, RechargeOrderActivity.class, "/app/rechargeorder", "app", new java.util.HashMap<String, Integer>(){{put("pdtType", 8); put("source", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, ExpertSearchActivity.class, "/app/search", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/selectDiscounts", RouteMeta.build(RouteType.ACTIVITY, SelectDiscountsActivity.class, "/app/selectdiscounts", "app", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route: navigating to it gives back a PayDialogFragment instance rather than
    // starting an activity.
    atlas.put("/app/showPayDialog", RouteMeta.build(RouteType.FRAGMENT, PayDialogFragment.class, "/app/showpaydialog", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/webView", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webview", "app", null, -1, Integer.MIN_VALUE));
  }
}
