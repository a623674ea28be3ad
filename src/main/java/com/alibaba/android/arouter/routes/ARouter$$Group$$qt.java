/*
 * Registers the nine routes of the "qt" group in ARouter's table: eight activities and one
 * fragment. Each is keyed by its declared path, with the lower-case path and group "qt" stored in
 * its RouteMeta, and none declares typed arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.gai.expert.ui.DocDetailActivity;
import com.sina.lottery.gai.expert.ui.DocListFragment;
import com.sina.lottery.gai.expert.ui.ExpertDetailActivity;
import com.sina.lottery.gai.expert.ui.ExpertDocListActivity;
import com.sina.lottery.gai.expert.ui.ExpertListActivity;
import com.sina.lottery.gai.expert.ui.ExpertMatchHomePageActivity;
import com.sina.lottery.gai.expert.ui.FreeDocListActivity;
import com.sina.lottery.gai.expert.ui.RankingListActivity;
import com.sina.lottery.gai.expert.ui.SportsLotteryIntelligentActivity;

import java.util.Map;

/**
 * The qt group's routes, as the ARouter compiler writes them from their @Route annotations
 * (build/routes.py).
 */
public class ARouter$$Group$$qt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path and class differ: /qt/AIHeroHome opens SportsLotteryIntelligentActivity.
    atlas.put("/qt/AIHeroHome", RouteMeta.build(RouteType.ACTIVITY, SportsLotteryIntelligentActivity.class, "/qt/aiherohome", "qt", null, -1, Integer.MIN_VALUE));
    atlas.put("/qt/docDetail", RouteMeta.build(RouteType.ACTIVITY, DocDetailActivity.class, "/qt/docdetail", "qt", null, -1, Integer.MIN_VALUE));
    atlas.put("/qt/expertDetail", RouteMeta.build(RouteType.ACTIVITY, ExpertDetailActivity.class, "/qt/expertdetail", "qt", null, -1, Integer.MIN_VALUE));
    atlas.put("/qt/expertDocList", RouteMeta.build(RouteType.ACTIVITY, ExpertDocListActivity.class, "/qt/expertdoclist", "qt", null, -1, Integer.MIN_VALUE));
    atlas.put("/qt/expertList", RouteMeta.build(RouteType.ACTIVITY, ExpertListActivity.class, "/qt/expertlist", "qt", null, -1, Integer.MIN_VALUE));
    // The only FRAGMENT route in this group: navigating to /qt/fragmentExpertDocList returns a
    // DocListFragment for the caller to embed.
    atlas.put("/qt/fragmentExpertDocList", RouteMeta.build(RouteType.FRAGMENT, DocListFragment.class, "/qt/fragmentexpertdoclist", "qt", null, -1, Integer.MIN_VALUE));
    atlas.put("/qt/freeDocList", RouteMeta.build(RouteType.ACTIVITY, FreeDocListActivity.class, "/qt/freedoclist", "qt", null, -1, Integer.MIN_VALUE));
    // /qt/matchList opens ExpertMatchHomePageActivity, not a list screen of that name.
    atlas.put("/qt/matchList", RouteMeta.build(RouteType.ACTIVITY, ExpertMatchHomePageActivity.class, "/qt/matchlist", "qt", null, -1, Integer.MIN_VALUE));
    atlas.put("/qt/rankingList", RouteMeta.build(RouteType.ACTIVITY, RankingListActivity.class, "/qt/rankinglist", "qt", null, -1, Integer.MIN_VALUE));
  }
}
