/*
 * Registers four activity routes under the member group, filling the router's map so that each
 * /member path resolves to its activity, with priority -1 and extras Integer.MIN_VALUE on every
 * entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.gai.vip.ui.ExpertArrowActivity;
import com.sina.lottery.gai.vip.ui.MyVipCenterActivity;
import com.sina.lottery.gai.vip.ui.OpenVipActivity;
import com.sina.lottery.gai.vip.ui.VipGuideActivity;

import java.util.Map;

public class ARouter$$Group$$member implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/member/guide", RouteMeta.build(RouteType.ACTIVITY, VipGuideActivity.class, "/member/guide", "member", null, -1, Integer.MIN_VALUE));
    // The key keeps camel case (memberCenter), while the stored path is lower case
    // (/member/membercenter).
    atlas.put("/member/memberCenter", RouteMeta.build(RouteType.ACTIVITY, MyVipCenterActivity.class, "/member/membercenter", "member", null, -1, Integer.MIN_VALUE));
    atlas.put("/member/memberRecharge", RouteMeta.build(RouteType.ACTIVITY, OpenVipActivity.class, "/member/memberrecharge", "member", null, -1, Integer.MIN_VALUE));
    // The windvaneList path opens ExpertArrowActivity; the key and the class name do not match.
    atlas.put("/member/windvaneList", RouteMeta.build(RouteType.ACTIVITY, ExpertArrowActivity.class, "/member/windvanelist", "member", null, -1, Integer.MIN_VALUE));
  }
}
