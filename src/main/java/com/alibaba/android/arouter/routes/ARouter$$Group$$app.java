package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.common.frame.OpenService;
import com.sina.lottery.gai.news.ui.NewsListActivity;
import com.sina.lottery.gai.pay.service.PayOrderDialogBiz;
import com.sina.lottery.gai.update.ui.UpdateActivity;

import java.util.Map;

/**
 * The app group's routes, as the ARouter compiler writes them from their @Route annotations
 * (build/routes.py).
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/PAY_DIALOG_SERVICE", RouteMeta.build(RouteType.PROVIDER, PayOrderDialogBiz.class, "/app/pay_dialog_service", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/Update", RouteMeta.build(RouteType.ACTIVITY, UpdateActivity.class, "/app/update", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/newsList", RouteMeta.build(RouteType.ACTIVITY, NewsListActivity.class, "/app/newslist", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/openService", RouteMeta.build(RouteType.PROVIDER, OpenService.class, "/app/openservice", "app", null, -1, Integer.MIN_VALUE));
  }
}
