/*
 * Registers the two routes of the "match" group in ARouter's table, a detail activity and a
 * homepage fragment, each keyed by its declared path and stored with the path in lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.match.MatchHomepageFragment;
import com.sina.lottery.match.ui.MatchDetailActivity;

import java.util.Map;

/**
 * The match group's routes, as the ARouter compiler writes them from their @Route annotations
 * (build/routes.py).
 */
public class ARouter$$Group$$match implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/match/matchDetail", RouteMeta.build(RouteType.ACTIVITY, MatchDetailActivity.class, "/match/matchdetail", "match", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route: navigating to it yields a MatchHomepageFragment instance for the caller to
    // place, not a started screen.
    atlas.put("/match/matchHomepage", RouteMeta.build(RouteType.FRAGMENT, MatchHomepageFragment.class, "/match/matchhomepage", "match", null, -1, Integer.MIN_VALUE));
  }
}
