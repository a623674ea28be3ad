/*
 * Registers seven activity routes under the lottoVip group. The router calls loadInto with its
 * route map, and each put links a mixed-case path such as /lottoVip/vipKeFu to a RouteMeta. That
 * RouteMeta holds the activity class, the lower-cased path and group, a null parameter-type map,
 * priority -1 and extras Integer.MIN_VALUE. The class keeps no state, so loading the group twice
 * rewrites the same seven entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.gai.vip.ui.lotto.LottoNumberDistributionActivity;
import com.sina.lottery.gai.vip.ui.lotto.LottoVipCenterActivity;
import com.sina.lottery.gai.vip.ui.lotto.LottoVipCouponListActivity;
import com.sina.lottery.gai.vip.ui.lotto.LottoVipFreeDocListActivity;
import com.sina.lottery.gai.vip.ui.lotto.LottoVipKeFuActivity;
import com.sina.lottery.gai.vip.ui.lotto.LottoVipPayActivity;
import com.sina.lottery.gai.vip.ui.lotto.QuestionAndAnswerActivity;

import java.util.Map;

public class ARouter$$Group$$lottoVip implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null argument is the parameter-type map, so none of these routes declares typed
    // parameters.
    atlas.put("/lottoVip/lottoVipCouponPackagePage", RouteMeta.build(RouteType.ACTIVITY, LottoVipCouponListActivity.class, "/lottovip/lottovipcouponpackagepage", "lottovip", null, -1, Integer.MIN_VALUE));
    atlas.put("/lottoVip/lottoVipFreeDocsPage", RouteMeta.build(RouteType.ACTIVITY, LottoVipFreeDocListActivity.class, "/lottovip/lottovipfreedocspage", "lottovip", null, -1, Integer.MIN_VALUE));
    atlas.put("/lottoVip/lottoVipHomePage", RouteMeta.build(RouteType.ACTIVITY, LottoVipCenterActivity.class, "/lottovip/lottoviphomepage", "lottovip", null, -1, Integer.MIN_VALUE));
    atlas.put("/lottoVip/lottoVipPurchasePage", RouteMeta.build(RouteType.ACTIVITY, LottoVipPayActivity.class, "/lottovip/lottovippurchasepage", "lottovip", null, -1, Integer.MIN_VALUE));
    // Path and class names differ here: /lottoVip/lottoVipXuanHaoPage opens
    // LottoNumberDistributionActivity, so searching for the path's words will not find the class.
    atlas.put("/lottoVip/lottoVipXuanHaoPage", RouteMeta.build(RouteType.ACTIVITY, LottoNumberDistributionActivity.class, "/lottovip/lottovipxuanhaopage", "lottovip", null, -1, Integer.MIN_VALUE));
    atlas.put("/lottoVip/questionAndAnswer", RouteMeta.build(RouteType.ACTIVITY, QuestionAndAnswerActivity.class, "/lottovip/questionandanswer", "lottovip", null, -1, Integer.MIN_VALUE));
    atlas.put("/lottoVip/vipKeFu", RouteMeta.build(RouteType.ACTIVITY, LottoVipKeFuActivity.class, "/lottovip/vipkefu", "lottovip", null, -1, Integer.MIN_VALUE));
  }
}
