/*
 * Registers four screens under the lottoTool group. When the router asks for this group, loadInto
 * fills the map it is given so that each mixed-case path key points to a RouteMeta naming an
 * activity class to launch.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sina.lottery.gai.lotto.lotto_pic_detect.ui.LottoPicDetectActivity;
import com.sina.lottery.gai.lotto.ui.LottoNumberAnalysisActivity;
import com.sina.lottery.gai.lotto.ui.LottoSelectNumberActivity;
import com.sina.lottery.gai.lotto.ui.RotationMatrixActivity;

import java.util.Map;

public class ARouter$$Group$$lottoTool implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only this entry passes 1 as the last argument; the other three pass Integer.MIN_VALUE, so
    // only the LottoPicDetectActivity route carries a set extras value.
    atlas.put("/lottoTool/picDetectTool", RouteMeta.build(RouteType.ACTIVITY, LottoPicDetectActivity.class, "/lottotool/picdetecttool", "lottotool", null, -1, 1));
    atlas.put("/lottoTool/rotationMatrixTool", RouteMeta.build(RouteType.ACTIVITY, RotationMatrixActivity.class, "/lottotool/rotationmatrixtool", "lottotool", null, -1, Integer.MIN_VALUE));
    atlas.put("/lottoTool/selectNumAnalysis", RouteMeta.build(RouteType.ACTIVITY, LottoNumberAnalysisActivity.class, "/lottotool/selectnumanalysis", "lottotool", null, -1, Integer.MIN_VALUE));
    atlas.put("/lottoTool/selectNumTool", RouteMeta.build(RouteType.ACTIVITY, LottoSelectNumberActivity.class, "/lottotool/selectnumtool", "lottotool", null, -1, Integer.MIN_VALUE));
  }
}
