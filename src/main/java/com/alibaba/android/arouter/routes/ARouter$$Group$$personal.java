/*
 * Registers the nine activity routes of the "personal" group in ARouter's table under their
 * declared paths. The stored path is that path in lower case and the group is "personal". None of
 * them declares typed arguments, so the map is null in every entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.gai.personal.ui.AccountDetailActivity;
import com.sina.lottery.gai.personal.ui.ClosingAccountActivity;
import com.sina.lottery.gai.personal.ui.ClosingAccountNeedToKnowActivity;
import com.sina.lottery.gai.personal.ui.ExpenseRecyclerActivity;
import com.sina.lottery.gai.personal.ui.LotteryPushSwitchActivity;
import com.sina.lottery.gai.personal.ui.MyFollowActivity;
import com.sina.lottery.gai.personal.ui.MyOrderActivity;
import com.sina.lottery.gai.personal.ui.PackageOrderListActivity;
import com.sina.lottery.gai.personal.ui.SettingActivity;

import java.util.Map;

/**
 * The personal group's routes, as the ARouter compiler writes them from their @Route annotations
 * (build/routes.py).
 */
public class ARouter$$Group$$personal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces an earlier entry with the same key, so if a path were declared twice in a
    // group, only the later class would be kept.
    atlas.put("/personal/accountDetail", RouteMeta.build(RouteType.ACTIVITY, AccountDetailActivity.class, "/personal/accountdetail", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/closingAccountNeedToKnow", RouteMeta.build(RouteType.ACTIVITY, ClosingAccountNeedToKnowActivity.class, "/personal/closingaccountneedtoknow", "personal", null, -1, Integer.MIN_VALUE));
    // The path and class name differ here: /personal/closingAccountVerifyPhone opens
    // ClosingAccountActivity, while the notice step has its own route above. When tracing a link,
    // search by path, not by class name.
    atlas.put("/personal/closingAccountVerifyPhone", RouteMeta.build(RouteType.ACTIVITY, ClosingAccountActivity.class, "/personal/closingaccountverifyphone", "personal", null, -1, Integer.MIN_VALUE));
    // Likewise /personal/expenseRecord opens ExpenseRecyclerActivity.
    atlas.put("/personal/expenseRecord", RouteMeta.build(RouteType.ACTIVITY, ExpenseRecyclerActivity.class, "/personal/expenserecord", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/lotteryPushSwitch", RouteMeta.build(RouteType.ACTIVITY, LotteryPushSwitchActivity.class, "/personal/lotterypushswitch", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/myFollow", RouteMeta.build(RouteType.ACTIVITY, MyFollowActivity.class, "/personal/myfollow", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/myOrder", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/personal/myorder", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/packageOrderList", RouteMeta.build(RouteType.ACTIVITY, PackageOrderListActivity.class, "/personal/packageorderlist", "personal", null, -1, Integer.MIN_VALUE));
    atlas.put("/personal/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/personal/setting", "personal", null, -1, Integer.MIN_VALUE));
  }
}
