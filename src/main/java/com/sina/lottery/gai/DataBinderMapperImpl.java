/*
 * Maps Android layout resource ids and view tags to data binding objects for the 113 layouts of
 * this module, and hands other lookups to eight dependent mappers. getDataBinder turns a resource
 * id into a local key from 1 to 113 through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that
 * key, checks the root view's tag against one exact string and constructs the matching binding
 * class. getLayoutId runs the reverse path, from a tag string to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads four variable names from InnerBrLookup. All
 * three tables are static, filled once in static initializers, and only read afterwards.
 */
package com.sina.lottery.gai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sina.lottery.gai.databinding.ActivityCloseAccountNeedToKnowBindingImpl;
import com.sina.lottery.gai.databinding.ActivityCloseAccountVerifyPhoneBindingImpl;
import com.sina.lottery.gai.databinding.ActivityExpertForecastMatchListBindingImpl;
import com.sina.lottery.gai.databinding.ActivityLauncherBindingImpl;
import com.sina.lottery.gai.databinding.ActivityLottoNumberAnalysisBindingImpl;
import com.sina.lottery.gai.databinding.ActivityLottoPicDetectBindingImpl;
import com.sina.lottery.gai.databinding.ActivityLottoSelectNumberBindingImpl;
import com.sina.lottery.gai.databinding.ActivityLottoSelectNumberMatrixBindingImpl;
import com.sina.lottery.gai.databinding.ActivityLottoVipCouponListBindingImpl;
import com.sina.lottery.gai.databinding.ActivityLottoVipFreeDocListBindingImpl;
import com.sina.lottery.gai.databinding.ActivityLottoVipGuideBindingImpl;
import com.sina.lottery.gai.databinding.ActivityLottoVipKefuBindingImpl;
import com.sina.lottery.gai.databinding.ActivityLottoVipNumberDistributionBindingImpl;
import com.sina.lottery.gai.databinding.ActivityMyVipBindingImpl;
import com.sina.lottery.gai.databinding.ActivityOpenLottoVipBindingImpl;
import com.sina.lottery.gai.databinding.ActivitySurpriseBindingImpl;
import com.sina.lottery.gai.databinding.ActivityTestBindingImpl;
import com.sina.lottery.gai.databinding.ActivityTestRvBindingImpl;
import com.sina.lottery.gai.databinding.ActivityToOpenVipBindingImpl;
import com.sina.lottery.gai.databinding.ActivityUserAgreementNativeBindingImpl;
import com.sina.lottery.gai.databinding.ActivityUserPrivacyBindingImpl;
import com.sina.lottery.gai.databinding.ActivityVipGuideBindingImpl;
import com.sina.lottery.gai.databinding.ActivityVipQuesitonAndAnswerBindingImpl;
import com.sina.lottery.gai.databinding.AliWxPayTypeViewBindingImpl;
import com.sina.lottery.gai.databinding.CommonToolbarBindingImpl;
import com.sina.lottery.gai.databinding.ExpertForecastViewBasketballBindingImpl;
import com.sina.lottery.gai.databinding.ExpertForecastViewFootballBindingImpl;
import com.sina.lottery.gai.databinding.FooterMoreBindingImpl;
import com.sina.lottery.gai.databinding.FragmentLottoCopositePicBindingImpl;
import com.sina.lottery.gai.databinding.FragmentLottoPicDetectExceptionBindingImpl;
import com.sina.lottery.gai.databinding.FragmentLottoPicResultBindingImpl;
import com.sina.lottery.gai.databinding.FragmentLottoPicUploadBindingImpl;
import com.sina.lottery.gai.databinding.FragmentLottoTakePicBindingImpl;
import com.sina.lottery.gai.databinding.FragmentMatrixSelectNumberBindingImpl;
import com.sina.lottery.gai.databinding.FragmentNormalSelectNumberBindingImpl;
import com.sina.lottery.gai.databinding.FragmentNumberDistributionBindingImpl;
import com.sina.lottery.gai.databinding.FragmentRandomSelectNumberBindingImpl;
import com.sina.lottery.gai.databinding.FragmentSportsTeamBindingImpl;
import com.sina.lottery.gai.databinding.FragmentTabsVpBindingImpl;
import com.sina.lottery.gai.databinding.HomeExpertTabRankDocViewBindingImpl;
import com.sina.lottery.gai.databinding.HomeHotMatchViewBindingImpl;
import com.sina.lottery.gai.databinding.HomeMatchHeaderBindingImpl;
import com.sina.lottery.gai.databinding.HomeNewsViewBindingImpl;
import com.sina.lottery.gai.databinding.HomeOpenLotteryViewBindingImpl;
import com.sina.lottery.gai.databinding.ItemDanshiBindingImpl;
import com.sina.lottery.gai.databinding.ItemDiscountDialogCouponsBindingImpl;
import com.sina.lottery.gai.databinding.ItemExpertForecastBasketballBindingImpl;
import com.sina.lottery.gai.databinding.ItemExpertInfoWithFollowNotifyBindingImpl;
import com.sina.lottery.gai.databinding.ItemGroupBallBindingImpl;
import com.sina.lottery.gai.databinding.ItemGroupBallOnlyBindingImpl;
import com.sina.lottery.gai.databinding.ItemHistoryOpenBindingImpl;
import com.sina.lottery.gai.databinding.ItemHomeExpertRankBindingImpl;
import com.sina.lottery.gai.databinding.ItemHomeOpenLotteryBindingImpl;
import com.sina.lottery.gai.databinding.ItemHotMatchBindingImpl;
import com.sina.lottery.gai.databinding.ItemLottoPrizeBindingImpl;
import com.sina.lottery.gai.databinding.ItemLottoVipBuyCouponBindingImpl;
import com.sina.lottery.gai.databinding.ItemLottoVipDocFreeBindingImpl;
import com.sina.lottery.gai.databinding.ItemLottoVipPdtBindingImpl;
import com.sina.lottery.gai.databinding.ItemMacthPacketBindingImpl;
import com.sina.lottery.gai.databinding.ItemMatrixInfoBindingImpl;
import com.sina.lottery.gai.databinding.ItemMyDisountCouponBindingImpl;
import com.sina.lottery.gai.databinding.ItemNumberYlBindingImpl;
import com.sina.lottery.gai.databinding.ItemOrderSelectCouponBindingImpl;
import com.sina.lottery.gai.databinding.ItemQuestionAndAnswerBindingImpl;
import com.sina.lottery.gai.databinding.ItemRedBallSelectBindingImpl;
import com.sina.lottery.gai.databinding.ItemRedBlueBallBindingImpl;
import com.sina.lottery.gai.databinding.ItemRedBlueBallIsWinBindingImpl;
import com.sina.lottery.gai.databinding.ItemRedBlueBallPercentBindingImpl;
import com.sina.lottery.gai.databinding.ItemTeamClubBindingImpl;
import com.sina.lottery.gai.databinding.ItemTeamCountryBindingImpl;
import com.sina.lottery.gai.databinding.ItemVipMatchBindingImpl;
import com.sina.lottery.gai.databinding.ItemVipPdtBindingImpl;
import com.sina.lottery.gai.databinding.PayDialogBindingImpl;
import com.sina.lottery.gai.databinding.PayTypeViewBindingImpl;
import com.sina.lottery.gai.databinding.SelectDiscountDialogBindingImpl;
import com.sina.lottery.gai.databinding.SpfPieChartBindingImpl;
import com.sina.lottery.gai.databinding.SpfPieChartGroupBindingImpl;
import com.sina.lottery.gai.databinding.UnlockAndResultViewBindingImpl;
import com.sina.lottery.gai.databinding.ViewAllPayTypeBindingImpl;
import com.sina.lottery.gai.databinding.ViewClearOrConfirmNumberBindingImpl;
import com.sina.lottery.gai.databinding.ViewDcZhanjiBindingImpl;
import com.sina.lottery.gai.databinding.ViewDisountInfoBindingImpl;
import com.sina.lottery.gai.databinding.ViewHomeAdBindingImpl;
import com.sina.lottery.gai.databinding.ViewLegendBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoAnalysisYlBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoDanShiBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoDanTuoBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoDetectCheckShareBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoFuShiBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoNotWinBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoNumberAnalysisBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoTaoCanBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoTypeRankBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoVipTopBindingImpl;
import com.sina.lottery.gai.databinding.ViewLottoWinBindingImpl;
import com.sina.lottery.gai.databinding.ViewMatchExpertArrowBindingImpl;
import com.sina.lottery.gai.databinding.ViewOpenVipBasePriceBindingImpl;
import com.sina.lottery.gai.databinding.ViewOpenVipBindingImpl;
import com.sina.lottery.gai.databinding.ViewOpenVipPayBindingImpl;
import com.sina.lottery.gai.databinding.ViewOpenVipPayWithAgreementBindingImpl;
import com.sina.lottery.gai.databinding.ViewRechargeBottomBindingImpl;
import com.sina.lottery.gai.databinding.ViewRvNumberAnalysisHeaderBindingImpl;
import com.sina.lottery.gai.databinding.ViewSelectRedAndBlueBallBindingImpl;
import com.sina.lottery.gai.databinding.ViewSportsVipTopNotLoginBindingImpl;
import com.sina.lottery.gai.databinding.ViewUnlockBindingImpl;
import com.sina.lottery.gai.databinding.ViewUserIconWithVipBindingImpl;
import com.sina.lottery.gai.databinding.ViewUserLottoNumberBindingImpl;
import com.sina.lottery.gai.databinding.ViewVipBenefitOneBindingImpl;
import com.sina.lottery.gai.databinding.ViewVipBenefitThreeBindingImpl;
import com.sina.lottery.gai.databinding.ViewVipBenefitTwoBindingImpl;
import com.sina.lottery.gai.databinding.ViewVipMyTopBindingImpl;
import com.sina.lottery.gai.databinding.ViewVipTopFourBindingImpl;
import com.sina.lottery.gai.databinding.VipAllExpertForecastTableBindingImpl;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag entry in InnerLayoutIdLookup. A
 * layout added to only some of them makes its lookups return null or 0 instead of a binding, or
 * makes its case unreachable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys run from 1 to 113 without gaps, and 0 is never used as a key. SparseIntArray.get
   * answers 0 for a resource id it does not hold, and getDataBinder treats 0 as "not handled
   * here". A new constant must be positive and distinct from every other, and a duplicate value
   * would not compile because two case labels would be equal.
   */
  private static final int LAYOUT_ACTIVITYCLOSEACCOUNTNEEDTOKNOW = 1;

  private static final int LAYOUT_ACTIVITYCLOSEACCOUNTVERIFYPHONE = 2;

  private static final int LAYOUT_ACTIVITYEXPERTFORECASTMATCHLIST = 3;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 4;

  private static final int LAYOUT_ACTIVITYLOTTONUMBERANALYSIS = 5;

  private static final int LAYOUT_ACTIVITYLOTTOPICDETECT = 6;

  private static final int LAYOUT_ACTIVITYLOTTOSELECTNUMBER = 7;

  private static final int LAYOUT_ACTIVITYLOTTOSELECTNUMBERMATRIX = 8;

  private static final int LAYOUT_ACTIVITYLOTTOVIPCOUPONLIST = 9;

  private static final int LAYOUT_ACTIVITYLOTTOVIPFREEDOCLIST = 10;

  private static final int LAYOUT_ACTIVITYLOTTOVIPGUIDE = 11;

  private static final int LAYOUT_ACTIVITYLOTTOVIPKEFU = 12;

  private static final int LAYOUT_ACTIVITYLOTTOVIPNUMBERDISTRIBUTION = 13;

  private static final int LAYOUT_ACTIVITYMYVIP = 14;

  private static final int LAYOUT_ACTIVITYOPENLOTTOVIP = 15;

  private static final int LAYOUT_ACTIVITYSURPRISE = 16;

  private static final int LAYOUT_ACTIVITYTEST = 17;

  private static final int LAYOUT_ACTIVITYTESTRV = 18;

  private static final int LAYOUT_ACTIVITYTOOPENVIP = 19;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENTNATIVE = 20;

  private static final int LAYOUT_ACTIVITYUSERPRIVACY = 21;

  private static final int LAYOUT_ACTIVITYVIPGUIDE = 22;

  private static final int LAYOUT_ACTIVITYVIPQUESITONANDANSWER = 23;

  /**
   * Key 24 starts the layouts outside the activity_ group. Keys follow the alphabetical order of
   * the layout names, but no lookup depends on that order; it only makes the four parallel lists
   * easier to keep in step.
   */
  private static final int LAYOUT_ALIWXPAYTYPEVIEW = 24;

  private static final int LAYOUT_COMMONTOOLBAR = 25;

  private static final int LAYOUT_EXPERTFORECASTVIEWBASKETBALL = 26;

  private static final int LAYOUT_EXPERTFORECASTVIEWFOOTBALL = 27;

  private static final int LAYOUT_FOOTERMORE = 28;

  private static final int LAYOUT_FRAGMENTLOTTOCOPOSITEPIC = 29;

  private static final int LAYOUT_FRAGMENTLOTTOPICDETECTEXCEPTION = 30;

  private static final int LAYOUT_FRAGMENTLOTTOPICRESULT = 31;

  private static final int LAYOUT_FRAGMENTLOTTOPICUPLOAD = 32;

  private static final int LAYOUT_FRAGMENTLOTTOTAKEPIC = 33;

  private static final int LAYOUT_FRAGMENTMATRIXSELECTNUMBER = 34;

  private static final int LAYOUT_FRAGMENTNORMALSELECTNUMBER = 35;

  private static final int LAYOUT_FRAGMENTNUMBERDISTRIBUTION = 36;

  private static final int LAYOUT_FRAGMENTRANDOMSELECTNUMBER = 37;

  private static final int LAYOUT_FRAGMENTSPORTSTEAM = 38;

  private static final int LAYOUT_FRAGMENTTABSVP = 39;

  private static final int LAYOUT_HOMEEXPERTTABRANKDOCVIEW = 40;

  private static final int LAYOUT_HOMEHOTMATCHVIEW = 41;

  private static final int LAYOUT_HOMEMATCHHEADER = 42;

  private static final int LAYOUT_HOMENEWSVIEW = 43;

  private static final int LAYOUT_HOMEOPENLOTTERYVIEW = 44;

  /**
   * Key 45 begins the item_ layouts, which run through key 72. The constants are private, so no
   * code outside this class relies on these numbers, and renumbering touches only this file.
   */
  private static final int LAYOUT_ITEMDANSHI = 45;

  private static final int LAYOUT_ITEMDISCOUNTDIALOGCOUPONS = 46;

  private static final int LAYOUT_ITEMEXPERTFORECASTBASKETBALL = 47;

  private static final int LAYOUT_ITEMEXPERTINFOWITHFOLLOWNOTIFY = 48;

  private static final int LAYOUT_ITEMGROUPBALL = 49;

  private static final int LAYOUT_ITEMGROUPBALLONLY = 50;

  private static final int LAYOUT_ITEMHISTORYOPEN = 51;

  private static final int LAYOUT_ITEMHOMEEXPERTRANK = 52;

  private static final int LAYOUT_ITEMHOMEOPENLOTTERY = 53;

  private static final int LAYOUT_ITEMHOTMATCH = 54;

  private static final int LAYOUT_ITEMLOTTOPRIZE = 55;

  private static final int LAYOUT_ITEMLOTTOVIPBUYCOUPON = 56;

  private static final int LAYOUT_ITEMLOTTOVIPDOCFREE = 57;

  private static final int LAYOUT_ITEMLOTTOVIPPDT = 58;

  private static final int LAYOUT_ITEMMACTHPACKET = 59;

  private static final int LAYOUT_ITEMMATRIXINFO = 60;

  private static final int LAYOUT_ITEMMYDISOUNTCOUPON = 61;

  private static final int LAYOUT_ITEMNUMBERYL = 62;

  private static final int LAYOUT_ITEMORDERSELECTCOUPON = 63;

  private static final int LAYOUT_ITEMQUESTIONANDANSWER = 64;

  private static final int LAYOUT_ITEMREDBALLSELECT = 65;

  private static final int LAYOUT_ITEMREDBLUEBALL = 66;

  private static final int LAYOUT_ITEMREDBLUEBALLISWIN = 67;

  private static final int LAYOUT_ITEMREDBLUEBALLPERCENT = 68;

  private static final int LAYOUT_ITEMTEAMCLUB = 69;

  private static final int LAYOUT_ITEMTEAMCOUNTRY = 70;

  private static final int LAYOUT_ITEMVIPMATCH = 71;

  private static final int LAYOUT_ITEMVIPPDT = 72;

  private static final int LAYOUT_PAYDIALOG = 73;

  private static final int LAYOUT_PAYTYPEVIEW = 74;

  private static final int LAYOUT_SELECTDISCOUNTDIALOG = 75;

  private static final int LAYOUT_SPFPIECHART = 76;

  private static final int LAYOUT_SPFPIECHARTGROUP = 77;

  private static final int LAYOUT_UNLOCKANDRESULTVIEW = 78;

  /**
   * Key 79 begins the view_ layouts, which take keys 79 to 112. view_open_vip (97) stays apart
   * from view_open_vip_base_price (98), view_open_vip_pay (99) and
   * view_open_vip_pay_with_agreement (100) even though their names nest inside one another.
   */
  private static final int LAYOUT_VIEWALLPAYTYPE = 79;

  private static final int LAYOUT_VIEWCLEARORCONFIRMNUMBER = 80;

  private static final int LAYOUT_VIEWDCZHANJI = 81;

  private static final int LAYOUT_VIEWDISOUNTINFO = 82;

  private static final int LAYOUT_VIEWHOMEAD = 83;

  private static final int LAYOUT_VIEWLEGEND = 84;

  private static final int LAYOUT_VIEWLOTTOANALYSISYL = 85;

  private static final int LAYOUT_VIEWLOTTODANSHI = 86;

  private static final int LAYOUT_VIEWLOTTODANTUO = 87;

  private static final int LAYOUT_VIEWLOTTODETECTCHECKSHARE = 88;

  private static final int LAYOUT_VIEWLOTTOFUSHI = 89;

  private static final int LAYOUT_VIEWLOTTONOTWIN = 90;

  private static final int LAYOUT_VIEWLOTTONUMBERANALYSIS = 91;

  private static final int LAYOUT_VIEWLOTTOTAOCAN = 92;

  private static final int LAYOUT_VIEWLOTTOTYPERANK = 93;

  private static final int LAYOUT_VIEWLOTTOVIPTOP = 94;

  private static final int LAYOUT_VIEWLOTTOWIN = 95;

  private static final int LAYOUT_VIEWMATCHEXPERTARROW = 96;

  private static final int LAYOUT_VIEWOPENVIP = 97;

  private static final int LAYOUT_VIEWOPENVIPBASEPRICE = 98;

  private static final int LAYOUT_VIEWOPENVIPPAY = 99;

  private static final int LAYOUT_VIEWOPENVIPPAYWITHAGREEMENT = 100;

  private static final int LAYOUT_VIEWRECHARGEBOTTOM = 101;

  private static final int LAYOUT_VIEWRVNUMBERANALYSISHEADER = 102;

  private static final int LAYOUT_VIEWSELECTREDANDBLUEBALL = 103;

  private static final int LAYOUT_VIEWSPORTSVIPTOPNOTLOGIN = 104;

  private static final int LAYOUT_VIEWUNLOCK = 105;

  private static final int LAYOUT_VIEWUSERICONWITHVIP = 106;

  private static final int LAYOUT_VIEWUSERLOTTONUMBER = 107;

  private static final int LAYOUT_VIEWVIPBENEFITONE = 108;

  private static final int LAYOUT_VIEWVIPBENEFITTHREE = 109;

  private static final int LAYOUT_VIEWVIPBENEFITTWO = 110;

  private static final int LAYOUT_VIEWVIPMYTOP = 111;

  private static final int LAYOUT_VIEWVIPTOPFOUR = 112;

  /**
   * Key 113 is the highest local key, which is why INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys are both created with a size of 113.
   */
  private static final int LAYOUT_VIPALLEXPERTFORECASTTABLE = 113;

  /**
   * Translates an R.layout resource id into the small key from 1 to 113 that the switch in
   * getDataBinder uses. Its initial capacity of 113 equals the number of puts in the static block
   * below, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(113);

  static {
    // Each put pairs one resource id with its constant. For example,
    // R.layout.activity_close_account_need_to_know is stored under key 1, so a later get with that
    // resource id returns 1 and selects the first case. SparseIntArray keeps its keys sorted, so
    // the order of these puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_account_need_to_know, LAYOUT_ACTIVITYCLOSEACCOUNTNEEDTOKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_account_verify_phone, LAYOUT_ACTIVITYCLOSEACCOUNTVERIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expert_forecast_match_list, LAYOUT_ACTIVITYEXPERTFORECASTMATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lotto_number_analysis, LAYOUT_ACTIVITYLOTTONUMBERANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lotto_pic_detect, LAYOUT_ACTIVITYLOTTOPICDETECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lotto_select_number, LAYOUT_ACTIVITYLOTTOSELECTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lotto_select_number_matrix, LAYOUT_ACTIVITYLOTTOSELECTNUMBERMATRIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lotto_vip_coupon_list, LAYOUT_ACTIVITYLOTTOVIPCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lotto_vip_free_doc_list, LAYOUT_ACTIVITYLOTTOVIPFREEDOCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lotto_vip_guide, LAYOUT_ACTIVITYLOTTOVIPGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lotto_vip_kefu, LAYOUT_ACTIVITYLOTTOVIPKEFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lotto_vip_number_distribution, LAYOUT_ACTIVITYLOTTOVIPNUMBERDISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_vip, LAYOUT_ACTIVITYMYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_lotto_vip, LAYOUT_ACTIVITYOPENLOTTOVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_surprise, LAYOUT_ACTIVITYSURPRISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_rv, LAYOUT_ACTIVITYTESTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_to_open_vip, LAYOUT_ACTIVITYTOOPENVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement_native, LAYOUT_ACTIVITYUSERAGREEMENTNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_privacy, LAYOUT_ACTIVITYUSERPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_guide, LAYOUT_ACTIVITYVIPGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_quesiton_and_answer, LAYOUT_ACTIVITYVIPQUESITONANDANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ali_wx_pay_type_view, LAYOUT_ALIWXPAYTYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expert_forecast_view_basketball, LAYOUT_EXPERTFORECASTVIEWBASKETBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expert_forecast_view_football, LAYOUT_EXPERTFORECASTVIEWFOOTBALL);
    // footer_more maps to 28. getLayoutId("layout/footer_more_0") returns R.layout.footer_more,
    // and passing that id back into getDataBinder yields 28 here and reaches the LAYOUT_FOOTERMORE
    // case, which closes the round trip between the two tables.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_more, LAYOUT_FOOTERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lotto_coposite_pic, LAYOUT_FRAGMENTLOTTOCOPOSITEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lotto_pic_detect_exception, LAYOUT_FRAGMENTLOTTOPICDETECTEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lotto_pic_result, LAYOUT_FRAGMENTLOTTOPICRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lotto_pic_upload, LAYOUT_FRAGMENTLOTTOPICUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lotto_take_pic, LAYOUT_FRAGMENTLOTTOTAKEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_matrix_select_number, LAYOUT_FRAGMENTMATRIXSELECTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_normal_select_number, LAYOUT_FRAGMENTNORMALSELECTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_number_distribution, LAYOUT_FRAGMENTNUMBERDISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_random_select_number, LAYOUT_FRAGMENTRANDOMSELECTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sports_team, LAYOUT_FRAGMENTSPORTSTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tabs_vp, LAYOUT_FRAGMENTTABSVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_expert_tab_rank_doc_view, LAYOUT_HOMEEXPERTTABRANKDOCVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hot_match_view, LAYOUT_HOMEHOTMATCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_match_header, LAYOUT_HOMEMATCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_news_view, LAYOUT_HOMENEWSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_open_lottery_view, LAYOUT_HOMEOPENLOTTERYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_danshi, LAYOUT_ITEMDANSHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discount_dialog_coupons, LAYOUT_ITEMDISCOUNTDIALOGCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expert_forecast_basketball, LAYOUT_ITEMEXPERTFORECASTBASKETBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expert_info_with_follow_notify, LAYOUT_ITEMEXPERTINFOWITHFOLLOWNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_ball, LAYOUT_ITEMGROUPBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_ball_only, LAYOUT_ITEMGROUPBALLONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_open, LAYOUT_ITEMHISTORYOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_expert_rank, LAYOUT_ITEMHOMEEXPERTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_open_lottery, LAYOUT_ITEMHOMEOPENLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_match, LAYOUT_ITEMHOTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lotto_prize, LAYOUT_ITEMLOTTOPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lotto_vip_buy_coupon, LAYOUT_ITEMLOTTOVIPBUYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lotto_vip_doc_free, LAYOUT_ITEMLOTTOVIPDOCFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lotto_vip_pdt, LAYOUT_ITEMLOTTOVIPPDT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_macth_packet, LAYOUT_ITEMMACTHPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_matrix_info, LAYOUT_ITEMMATRIXINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_disount_coupon, LAYOUT_ITEMMYDISOUNTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_number_yl, LAYOUT_ITEMNUMBERYL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_select_coupon, LAYOUT_ITEMORDERSELECTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_and_answer, LAYOUT_ITEMQUESTIONANDANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_ball_select, LAYOUT_ITEMREDBALLSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_blue_ball, LAYOUT_ITEMREDBLUEBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_blue_ball_is_win, LAYOUT_ITEMREDBLUEBALLISWIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_blue_ball_percent, LAYOUT_ITEMREDBLUEBALLPERCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_club, LAYOUT_ITEMTEAMCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_country, LAYOUT_ITEMTEAMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_match, LAYOUT_ITEMVIPMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_pdt, LAYOUT_ITEMVIPPDT);
    // pay_dialog is stored under 73. Without this put, getDataBinder would get 0 for
    // R.layout.pay_dialog and return null, even though the PayDialogBindingImpl case still exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_dialog, LAYOUT_PAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_type_view, LAYOUT_PAYTYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_discount_dialog, LAYOUT_SELECTDISCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spf_pie_chart, LAYOUT_SPFPIECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spf_pie_chart_group, LAYOUT_SPFPIECHARTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unlock_and_result_view, LAYOUT_UNLOCKANDRESULTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_all_pay_type, LAYOUT_VIEWALLPAYTYPE);
    // view_clear_or_confirm_number is stored under key 80. The put uses the constant rather than
    // the literal 80, so renumbering the constant keeps this table and the switch in agreement
    // automatically.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_clear_or_confirm_number, LAYOUT_VIEWCLEARORCONFIRMNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dc_zhanji, LAYOUT_VIEWDCZHANJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_disount_info, LAYOUT_VIEWDISOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_ad, LAYOUT_VIEWHOMEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_legend, LAYOUT_VIEWLEGEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_analysis_yl, LAYOUT_VIEWLOTTOANALYSISYL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_dan_shi, LAYOUT_VIEWLOTTODANSHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_dan_tuo, LAYOUT_VIEWLOTTODANTUO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_detect_check_share, LAYOUT_VIEWLOTTODETECTCHECKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_fu_shi, LAYOUT_VIEWLOTTOFUSHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_not_win, LAYOUT_VIEWLOTTONOTWIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_number_analysis, LAYOUT_VIEWLOTTONUMBERANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_tao_can, LAYOUT_VIEWLOTTOTAOCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_type_rank, LAYOUT_VIEWLOTTOTYPERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_vip_top, LAYOUT_VIEWLOTTOVIPTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_win, LAYOUT_VIEWLOTTOWIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_match_expert_arrow, LAYOUT_VIEWMATCHEXPERTARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_open_vip, LAYOUT_VIEWOPENVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_open_vip_base_price, LAYOUT_VIEWOPENVIPBASEPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_open_vip_pay, LAYOUT_VIEWOPENVIPPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_open_vip_pay_with_agreement, LAYOUT_VIEWOPENVIPPAYWITHAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recharge_bottom, LAYOUT_VIEWRECHARGEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rv_number_analysis_header, LAYOUT_VIEWRVNUMBERANALYSISHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_red_and_blue_ball, LAYOUT_VIEWSELECTREDANDBLUEBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sports_vip_top_not_login, LAYOUT_VIEWSPORTSVIPTOPNOTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_unlock, LAYOUT_VIEWUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_icon_with_vip, LAYOUT_VIEWUSERICONWITHVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_lotto_number, LAYOUT_VIEWUSERLOTTONUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_benefit_one, LAYOUT_VIEWVIPBENEFITONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_benefit_three, LAYOUT_VIEWVIPBENEFITTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_benefit_two, LAYOUT_VIEWVIPBENEFITTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_my_top, LAYOUT_VIEWVIPMYTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_top_four, LAYOUT_VIEWVIPTOPFOUR);
    // This is the last of the 113 puts, and it gives vip_all_expert_forecast_table the top key,
    // 113.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_all_expert_forecast_table, LAYOUT_VIPALLEXPERTFORECASTTABLE);
  }

  /**
   * Builds the binding for a layout whose root is a single view. layoutId is a resource id, not a
   * local key. An id this class does not list yields null. A listed id either returns a new
   * binding or throws, so a listed layout never yields null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not a key, so any resource id not put in the
    // static block comes back as 0 rather than raising an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive keys are handled. A key of 0 skips the tag check entirely and falls through to
    // the final return null, so an untagged view is not rejected when its layout belongs
    // elsewhere.
    if(localizedLayoutId > 0) {
      // The root view's tag is the only thing checked against the layout. It is read once and
      // compared as a string in the cases below. A tag that is not a String never equals the
      // literals, so it ends in IllegalArgumentException rather than a cast failure.
      final Object tag = view.getTag();
      // A listed layout whose root view carries no tag is rejected with an unchecked
      // RuntimeException before the switch. The per-case messages below therefore only ever report
      // a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a freshly constructed binding when the tag matches and throws otherwise.
      // No case falls through to the next one, and none reaches the final return.
      switch(localizedLayoutId) {
        // Key 1. Only the exact string passes. A tag for the same layout without the _0 suffix, or
        // under another folder prefix, fails equals and throws an IllegalArgumentException whose
        // message appends the received tag through string concatenation.
        case  LAYOUT_ACTIVITYCLOSEACCOUNTNEEDTOKNOW: {
          if ("layout/activity_close_account_need_to_know_0".equals(tag)) {
            return new ActivityCloseAccountNeedToKnowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_close_account_need_to_know is invalid. Received: " + tag);
        }
        // Key 2. The literal is the receiver of equals, so the tag, typed Object, needs no cast. A
        // tag that is not a String simply compares unequal and lands in the throw below.
        case  LAYOUT_ACTIVITYCLOSEACCOUNTVERIFYPHONE: {
          if ("layout/activity_close_account_verify_phone_0".equals(tag)) {
            return new ActivityCloseAccountVerifyPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_close_account_verify_phone is invalid. Received: " + tag);
        }
        // Key 3. Nothing is cached: each call builds a new
        // ActivityExpertForecastMatchListBindingImpl, so calling getDataBinder twice on one view
        // yields two distinct binding objects.
        case  LAYOUT_ACTIVITYEXPERTFORECASTMATCHLIST: {
          if ("layout/activity_expert_forecast_match_list_0".equals(tag)) {
            return new ActivityExpertForecastMatchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_expert_forecast_match_list is invalid. Received: " + tag);
        }
        // Key 4. The component argument goes to the constructor unchanged, including when it is
        // null; this method does not check it.
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        // Key 5. The message names the layout without the layout/ prefix and the _0 suffix, while
        // the test uses the full tag. Renaming a layout means editing both strings, the matching
        // InnerLayoutIdLookup key and the R.layout reference.
        case  LAYOUT_ACTIVITYLOTTONUMBERANALYSIS: {
          if ("layout/activity_lotto_number_analysis_0".equals(tag)) {
            return new ActivityLottoNumberAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lotto_number_analysis is invalid. Received: " + tag);
        }
        // Key 6. Worked path: a view tagged "layout/activity_lotto_pic_detect_0" passed with
        // R.layout.activity_lotto_pic_detect gets key 6 from the sparse array, reaches this case
        // and returns ActivityLottoPicDetectBindingImpl. The same view passed with any other
        // listed resource id throws in that id's case instead.
        case  LAYOUT_ACTIVITYLOTTOPICDETECT: {
          if ("layout/activity_lotto_pic_detect_0".equals(tag)) {
            return new ActivityLottoPicDetectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lotto_pic_detect is invalid. Received: " + tag);
        }
        // Key 7. The tags for keys 7 and 8 share a prefix, but equals needs the whole string. A
        // view tagged for the _matrix layout and passed with this resource id therefore throws
        // here rather than building the matrix binding.
        case  LAYOUT_ACTIVITYLOTTOSELECTNUMBER: {
          if ("layout/activity_lotto_select_number_0".equals(tag)) {
            return new ActivityLottoSelectNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lotto_select_number is invalid. Received: " + tag);
        }
        // Key 8. This case is reached only through R.layout.activity_lotto_select_number_matrix.
        // The tag check then confirms that the view carries the matching tag before the binding is
        // built.
        case  LAYOUT_ACTIVITYLOTTOSELECTNUMBERMATRIX: {
          if ("layout/activity_lotto_select_number_matrix_0".equals(tag)) {
            return new ActivityLottoSelectNumberMatrixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lotto_select_number_matrix is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTOVIPCOUPONLIST: {
          if ("layout/activity_lotto_vip_coupon_list_0".equals(tag)) {
            return new ActivityLottoVipCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lotto_vip_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTOVIPFREEDOCLIST: {
          if ("layout/activity_lotto_vip_free_doc_list_0".equals(tag)) {
            return new ActivityLottoVipFreeDocListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lotto_vip_free_doc_list is invalid. Received: " + tag);
        }
        // Key 11. This layout and activity_vip_guide at key 22 are separate resources with
        // separate tags, so a view of one passed under the other's resource id throws.
        case  LAYOUT_ACTIVITYLOTTOVIPGUIDE: {
          if ("layout/activity_lotto_vip_guide_0".equals(tag)) {
            return new ActivityLottoVipGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lotto_vip_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTOVIPKEFU: {
          if ("layout/activity_lotto_vip_kefu_0".equals(tag)) {
            return new ActivityLottoVipKefuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lotto_vip_kefu is invalid. Received: " + tag);
        }
        // Key 13. As in every case, a mismatch is reported as IllegalArgumentException, while a
        // missing tag has already been turned into a RuntimeException before the switch.
        case  LAYOUT_ACTIVITYLOTTOVIPNUMBERDISTRIBUTION: {
          if ("layout/activity_lotto_vip_number_distribution_0".equals(tag)) {
            return new ActivityLottoVipNumberDistributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lotto_vip_number_distribution is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYVIP: {
          if ("layout/activity_my_vip_0".equals(tag)) {
            return new ActivityMyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENLOTTOVIP: {
          if ("layout/activity_open_lotto_vip_0".equals(tag)) {
            return new ActivityOpenLottoVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_lotto_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSURPRISE: {
          if ("layout/activity_surprise_0".equals(tag)) {
            return new ActivitySurpriseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_surprise is invalid. Received: " + tag);
        }
        // Key 17. The tag "layout/activity_test_0" does not match a view tagged
        // "layout/activity_test_rv_0", because equals compares whole strings, not prefixes.
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        // Key 18. Its resource id and its tag both differ from those of key 17, so the two layouts
        // cannot be confused as long as each put and each tag literal stays paired with its own
        // constant.
        case  LAYOUT_ACTIVITYTESTRV: {
          if ("layout/activity_test_rv_0".equals(tag)) {
            return new ActivityTestRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOPENVIP: {
          if ("layout/activity_to_open_vip_0".equals(tag)) {
            return new ActivityToOpenVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_to_open_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGREEMENTNATIVE: {
          if ("layout/activity_user_agreement_native_0".equals(tag)) {
            return new ActivityUserAgreementNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agreement_native is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPRIVACY: {
          if ("layout/activity_user_privacy_0".equals(tag)) {
            return new ActivityUserPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_privacy is invalid. Received: " + tag);
        }
        // Key 22. This case is reached only when the sparse array returns 22 for
        // R.layout.activity_vip_guide. Without that put, the case would be unreachable and the
        // call would return null.
        case  LAYOUT_ACTIVITYVIPGUIDE: {
          if ("layout/activity_vip_guide_0".equals(tag)) {
            return new ActivityVipGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_guide is invalid. Received: " + tag);
        }
        // Key 23, the last activity_ layout. Its tag, error text, import and InnerLayoutIdLookup
        // key all spell the layout name the same way. Changing the spelling in only one place
        // makes either the tag check or the reverse lookup fail.
        case  LAYOUT_ACTIVITYVIPQUESITONANDANSWER: {
          if ("layout/activity_vip_quesiton_and_answer_0".equals(tag)) {
            return new ActivityVipQuesitonAndAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_quesiton_and_answer is invalid. Received: " + tag);
        }
        // Key 24. The error message is built only on the failing path, so a matching tag costs a
        // single equals call and a constructor.
        case  LAYOUT_ALIWXPAYTYPEVIEW: {
          if ("layout/ali_wx_pay_type_view_0".equals(tag)) {
            return new AliWxPayTypeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ali_wx_pay_type_view is invalid. Received: " + tag);
        }
        // Key 25. The returned object is typed as ViewDataBinding, so callers that need the
        // members of CommonToolbarBindingImpl must cast it.
        case  LAYOUT_COMMONTOOLBAR: {
          if ("layout/common_toolbar_0".equals(tag)) {
            return new CommonToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
        }
        // Keys 26 and 27 differ only in the last word of the layout name. Each case checks its own
        // full tag, so a view tagged for one of them and passed with the other's resource id
        // throws.
        case  LAYOUT_EXPERTFORECASTVIEWBASKETBALL: {
          if ("layout/expert_forecast_view_basketball_0".equals(tag)) {
            return new ExpertForecastViewBasketballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expert_forecast_view_basketball is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPERTFORECASTVIEWFOOTBALL: {
          if ("layout/expert_forecast_view_football_0".equals(tag)) {
            return new ExpertForecastViewFootballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expert_forecast_view_football is invalid. Received: " + tag);
        }
        // Key 28. Traced example: getLayoutId("layout/footer_more_0") gives R.layout.footer_more,
        // the sparse array maps that id to 28, and this case sees the same tag and returns a
        // FooterMoreBindingImpl.
        case  LAYOUT_FOOTERMORE: {
          if ("layout/footer_more_0".equals(tag)) {
            return new FooterMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_more is invalid. Received: " + tag);
        }
        // Key 29 starts the fragment_ layouts, keys 29 to 39. They follow the same single-root
        // rule as the activity_ layouts, with no extra checks.
        case  LAYOUT_FRAGMENTLOTTOCOPOSITEPIC: {
          if ("layout/fragment_lotto_coposite_pic_0".equals(tag)) {
            return new FragmentLottoCopositePicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lotto_coposite_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOTTOPICDETECTEXCEPTION: {
          if ("layout/fragment_lotto_pic_detect_exception_0".equals(tag)) {
            return new FragmentLottoPicDetectExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lotto_pic_detect_exception is invalid. Received: " + tag);
        }
        // Key 31. Throwing here instead of returning null keeps the two outcomes apart: null means
        // the resource id is not listed in this class, while an exception means a listed layout's
        // view carries the wrong tag.
        case  LAYOUT_FRAGMENTLOTTOPICRESULT: {
          if ("layout/fragment_lotto_pic_result_0".equals(tag)) {
            return new FragmentLottoPicResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lotto_pic_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOTTOPICUPLOAD: {
          if ("layout/fragment_lotto_pic_upload_0".equals(tag)) {
            return new FragmentLottoPicUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lotto_pic_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOTTOTAKEPIC: {
          if ("layout/fragment_lotto_take_pic_0".equals(tag)) {
            return new FragmentLottoTakePicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lotto_take_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATRIXSELECTNUMBER: {
          if ("layout/fragment_matrix_select_number_0".equals(tag)) {
            return new FragmentMatrixSelectNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matrix_select_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNORMALSELECTNUMBER: {
          if ("layout/fragment_normal_select_number_0".equals(tag)) {
            return new FragmentNormalSelectNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_normal_select_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNUMBERDISTRIBUTION: {
          if ("layout/fragment_number_distribution_0".equals(tag)) {
            return new FragmentNumberDistributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_number_distribution is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANDOMSELECTNUMBER: {
          if ("layout/fragment_random_select_number_0".equals(tag)) {
            return new FragmentRandomSelectNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_random_select_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTSTEAM: {
          if ("layout/fragment_sports_team_0".equals(tag)) {
            return new FragmentSportsTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sports_team is invalid. Received: " + tag);
        }
        // Key 39 is the last fragment_ layout; the next key, 40, opens the home_ group.
        case  LAYOUT_FRAGMENTTABSVP: {
          if ("layout/fragment_tabs_vp_0".equals(tag)) {
            return new FragmentTabsVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tabs_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEXPERTTABRANKDOCVIEW: {
          if ("layout/home_expert_tab_rank_doc_view_0".equals(tag)) {
            return new HomeExpertTabRankDocViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_expert_tab_rank_doc_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHOTMATCHVIEW: {
          if ("layout/home_hot_match_view_0".equals(tag)) {
            return new HomeHotMatchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hot_match_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEMATCHHEADER: {
          if ("layout/home_match_header_0".equals(tag)) {
            return new HomeMatchHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_match_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMENEWSVIEW: {
          if ("layout/home_news_view_0".equals(tag)) {
            return new HomeNewsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_news_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEOPENLOTTERYVIEW: {
          if ("layout/home_open_lottery_view_0".equals(tag)) {
            return new HomeOpenLotteryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_open_lottery_view is invalid. Received: " + tag);
        }
        // Key 45. The item_ layouts follow from here to key 72. Every case has the same shape, so
        // adding one means copying a block and changing the constant, tag, message and class
        // together.
        case  LAYOUT_ITEMDANSHI: {
          if ("layout/item_danshi_0".equals(tag)) {
            return new ItemDanshiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_danshi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCOUNTDIALOGCOUPONS: {
          if ("layout/item_discount_dialog_coupons_0".equals(tag)) {
            return new ItemDiscountDialogCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discount_dialog_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPERTFORECASTBASKETBALL: {
          if ("layout/item_expert_forecast_basketball_0".equals(tag)) {
            return new ItemExpertForecastBasketballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expert_forecast_basketball is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPERTINFOWITHFOLLOWNOTIFY: {
          if ("layout/item_expert_info_with_follow_notify_0".equals(tag)) {
            return new ItemExpertInfoWithFollowNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expert_info_with_follow_notify is invalid. Received: " + tag);
        }
        // Key 49. item_group_ball and item_group_ball_only (key 50) have distinct tags, and
        // neither layout accepts the other's tag.
        case  LAYOUT_ITEMGROUPBALL: {
          if ("layout/item_group_ball_0".equals(tag)) {
            return new ItemGroupBallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_ball is invalid. Received: " + tag);
        }
        // Key 50. Like every case, this one is reached only through its own resource id and is
        // then guarded by its own tag.
        case  LAYOUT_ITEMGROUPBALLONLY: {
          if ("layout/item_group_ball_only_0".equals(tag)) {
            return new ItemGroupBallOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_ball_only is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYOPEN: {
          if ("layout/item_history_open_0".equals(tag)) {
            return new ItemHistoryOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_open is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEEXPERTRANK: {
          if ("layout/item_home_expert_rank_0".equals(tag)) {
            return new ItemHomeExpertRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_expert_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEOPENLOTTERY: {
          if ("layout/item_home_open_lottery_0".equals(tag)) {
            return new ItemHomeOpenLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_open_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTMATCH: {
          if ("layout/item_hot_match_0".equals(tag)) {
            return new ItemHotMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTOPRIZE: {
          if ("layout/item_lotto_prize_0".equals(tag)) {
            return new ItemLottoPrizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lotto_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTOVIPBUYCOUPON: {
          if ("layout/item_lotto_vip_buy_coupon_0".equals(tag)) {
            return new ItemLottoVipBuyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lotto_vip_buy_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTOVIPDOCFREE: {
          if ("layout/item_lotto_vip_doc_free_0".equals(tag)) {
            return new ItemLottoVipDocFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lotto_vip_doc_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTOVIPPDT: {
          if ("layout/item_lotto_vip_pdt_0".equals(tag)) {
            return new ItemLottoVipPdtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lotto_vip_pdt is invalid. Received: " + tag);
        }
        // Key 59. The tag literal, the message, the constant and the InnerLayoutIdLookup key all
        // use this layout name exactly as written. If any one of them is spelled differently, the
        // match breaks for this layout alone.
        case  LAYOUT_ITEMMACTHPACKET: {
          if ("layout/item_macth_packet_0".equals(tag)) {
            return new ItemMacthPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_macth_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATRIXINFO: {
          if ("layout/item_matrix_info_0".equals(tag)) {
            return new ItemMatrixInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matrix_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYDISOUNTCOUPON: {
          if ("layout/item_my_disount_coupon_0".equals(tag)) {
            return new ItemMyDisountCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_disount_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNUMBERYL: {
          if ("layout/item_number_yl_0".equals(tag)) {
            return new ItemNumberYlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_number_yl is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERSELECTCOUPON: {
          if ("layout/item_order_select_coupon_0".equals(tag)) {
            return new ItemOrderSelectCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_select_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONANDANSWER: {
          if ("layout/item_question_and_answer_0".equals(tag)) {
            return new ItemQuestionAndAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_and_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREDBALLSELECT: {
          if ("layout/item_red_ball_select_0".equals(tag)) {
            return new ItemRedBallSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_red_ball_select is invalid. Received: " + tag);
        }
        // Keys 66, 67 and 68 share the item_red_blue_ball prefix. This case, for the plain name,
        // accepts only its own tag, not the _is_win or _percent tags.
        case  LAYOUT_ITEMREDBLUEBALL: {
          if ("layout/item_red_blue_ball_0".equals(tag)) {
            return new ItemRedBlueBallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_red_blue_ball is invalid. Received: " + tag);
        }
        // Key 67. A view tagged "layout/item_red_blue_ball_0" but passed with this resource id
        // fails here, because the required string ends in _is_win_0.
        case  LAYOUT_ITEMREDBLUEBALLISWIN: {
          if ("layout/item_red_blue_ball_is_win_0".equals(tag)) {
            return new ItemRedBlueBallIsWinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_red_blue_ball_is_win is invalid. Received: " + tag);
        }
        // Key 68 completes the three red and blue ball item layouts. Each has its own binding
        // class, so they never share a constructor.
        case  LAYOUT_ITEMREDBLUEBALLPERCENT: {
          if ("layout/item_red_blue_ball_percent_0".equals(tag)) {
            return new ItemRedBlueBallPercentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_red_blue_ball_percent is invalid. Received: " + tag);
        }
        // Keys 69 and 70, the club and country team items, are adjacent only because of
        // alphabetical order and are checked independently of each other.
        case  LAYOUT_ITEMTEAMCLUB: {
          if ("layout/item_team_club_0".equals(tag)) {
            return new ItemTeamClubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_club is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMCOUNTRY: {
          if ("layout/item_team_country_0".equals(tag)) {
            return new ItemTeamCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPMATCH: {
          if ("layout/item_vip_match_0".equals(tag)) {
            return new ItemVipMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPPDT: {
          if ("layout/item_vip_pdt_0".equals(tag)) {
            return new ItemVipPdtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_pdt is invalid. Received: " + tag);
        }
        // Key 73. If the put for R.layout.pay_dialog were dropped, this case would become
        // unreachable, and getDataBinder would return null for that layout instead of binding or
        // throwing.
        case  LAYOUT_PAYDIALOG: {
          if ("layout/pay_dialog_0".equals(tag)) {
            return new PayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYTYPEVIEW: {
          if ("layout/pay_type_view_0".equals(tag)) {
            return new PayTypeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_type_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTDISCOUNTDIALOG: {
          if ("layout/select_discount_dialog_0".equals(tag)) {
            return new SelectDiscountDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_discount_dialog is invalid. Received: " + tag);
        }
        // Keys 76 and 77: spf_pie_chart and spf_pie_chart_group are checked by whole tag, so a
        // view of the group layout is never taken for the single chart.
        case  LAYOUT_SPFPIECHART: {
          if ("layout/spf_pie_chart_0".equals(tag)) {
            return new SpfPieChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spf_pie_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_SPFPIECHARTGROUP: {
          if ("layout/spf_pie_chart_group_0".equals(tag)) {
            return new SpfPieChartGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spf_pie_chart_group is invalid. Received: " + tag);
        }
        case  LAYOUT_UNLOCKANDRESULTVIEW: {
          if ("layout/unlock_and_result_view_0".equals(tag)) {
            return new UnlockAndResultViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unlock_and_result_view is invalid. Received: " + tag);
        }
        // Key 79 opens the view_ group, keys 79 to 112, which is the largest block in the switch.
        case  LAYOUT_VIEWALLPAYTYPE: {
          if ("layout/view_all_pay_type_0".equals(tag)) {
            return new ViewAllPayTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_all_pay_type is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLEARORCONFIRMNUMBER: {
          if ("layout/view_clear_or_confirm_number_0".equals(tag)) {
            return new ViewClearOrConfirmNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_clear_or_confirm_number is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDCZHANJI: {
          if ("layout/view_dc_zhanji_0".equals(tag)) {
            return new ViewDcZhanjiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dc_zhanji is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDISOUNTINFO: {
          if ("layout/view_disount_info_0".equals(tag)) {
            return new ViewDisountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_disount_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEAD: {
          if ("layout/view_home_ad_0".equals(tag)) {
            return new ViewHomeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLEGEND: {
          if ("layout/view_legend_0".equals(tag)) {
            return new ViewLegendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_legend is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTOANALYSISYL: {
          if ("layout/view_lotto_analysis_yl_0".equals(tag)) {
            return new ViewLottoAnalysisYlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_analysis_yl is invalid. Received: " + tag);
        }
        // Keys 86, 87 and 89 are sibling lotto views. Each one's tag and binding class are
        // independent, so changing one case leaves the others untouched.
        case  LAYOUT_VIEWLOTTODANSHI: {
          if ("layout/view_lotto_dan_shi_0".equals(tag)) {
            return new ViewLottoDanShiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_dan_shi is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTODANTUO: {
          if ("layout/view_lotto_dan_tuo_0".equals(tag)) {
            return new ViewLottoDanTuoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_dan_tuo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTODETECTCHECKSHARE: {
          if ("layout/view_lotto_detect_check_share_0".equals(tag)) {
            return new ViewLottoDetectCheckShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_detect_check_share is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTOFUSHI: {
          if ("layout/view_lotto_fu_shi_0".equals(tag)) {
            return new ViewLottoFuShiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_fu_shi is invalid. Received: " + tag);
        }
        // Keys 90 and 95 are the not_win and win views. Neither tag matches the other, because
        // equals compares whole strings.
        case  LAYOUT_VIEWLOTTONOTWIN: {
          if ("layout/view_lotto_not_win_0".equals(tag)) {
            return new ViewLottoNotWinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_not_win is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTONUMBERANALYSIS: {
          if ("layout/view_lotto_number_analysis_0".equals(tag)) {
            return new ViewLottoNumberAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_number_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTOTAOCAN: {
          if ("layout/view_lotto_tao_can_0".equals(tag)) {
            return new ViewLottoTaoCanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_tao_can is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTOTYPERANK: {
          if ("layout/view_lotto_type_rank_0".equals(tag)) {
            return new ViewLottoTypeRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_type_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTOVIPTOP: {
          if ("layout/view_lotto_vip_top_0".equals(tag)) {
            return new ViewLottoVipTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_vip_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTOWIN: {
          if ("layout/view_lotto_win_0".equals(tag)) {
            return new ViewLottoWinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_win is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMATCHEXPERTARROW: {
          if ("layout/view_match_expert_arrow_0".equals(tag)) {
            return new ViewMatchExpertArrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_match_expert_arrow is invalid. Received: " + tag);
        }
        // Key 97. Four layouts share the view_open_vip prefix, keys 97 to 100, and this case
        // accepts only the shortest of their tags.
        case  LAYOUT_VIEWOPENVIP: {
          if ("layout/view_open_vip_0".equals(tag)) {
            return new ViewOpenVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_open_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPENVIPBASEPRICE: {
          if ("layout/view_open_vip_base_price_0".equals(tag)) {
            return new ViewOpenVipBasePriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_open_vip_base_price is invalid. Received: " + tag);
        }
        // Key 99. Its tag is a prefix of key 100's tag, and whole-string comparison keeps a
        // pay_with_agreement view out of this case.
        case  LAYOUT_VIEWOPENVIPPAY: {
          if ("layout/view_open_vip_pay_0".equals(tag)) {
            return new ViewOpenVipPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_open_vip_pay is invalid. Received: " + tag);
        }
        // Key 100 has the longest of the four view_open_vip tags. Like the others, it builds its
        // binding only when the full string matches.
        case  LAYOUT_VIEWOPENVIPPAYWITHAGREEMENT: {
          if ("layout/view_open_vip_pay_with_agreement_0".equals(tag)) {
            return new ViewOpenVipPayWithAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_open_vip_pay_with_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECHARGEBOTTOM: {
          if ("layout/view_recharge_bottom_0".equals(tag)) {
            return new ViewRechargeBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recharge_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRVNUMBERANALYSISHEADER: {
          if ("layout/view_rv_number_analysis_header_0".equals(tag)) {
            return new ViewRvNumberAnalysisHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_rv_number_analysis_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTREDANDBLUEBALL: {
          if ("layout/view_select_red_and_blue_ball_0".equals(tag)) {
            return new ViewSelectRedAndBlueBallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_select_red_and_blue_ball is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPORTSVIPTOPNOTLOGIN: {
          if ("layout/view_sports_vip_top_not_login_0".equals(tag)) {
            return new ViewSportsVipTopNotLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sports_vip_top_not_login is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUNLOCK: {
          if ("layout/view_unlock_0".equals(tag)) {
            return new ViewUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERICONWITHVIP: {
          if ("layout/view_user_icon_with_vip_0".equals(tag)) {
            return new ViewUserIconWithVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_icon_with_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERLOTTONUMBER: {
          if ("layout/view_user_lotto_number_0".equals(tag)) {
            return new ViewUserLottoNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_lotto_number is invalid. Received: " + tag);
        }
        // Keys 108, 109 and 110 are the one, three and two benefit views. They are numbered in the
        // alphabetical order of their names, not in numeric order, and the lookups only need each
        // key to be unique.
        case  LAYOUT_VIEWVIPBENEFITONE: {
          if ("layout/view_vip_benefit_one_0".equals(tag)) {
            return new ViewVipBenefitOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vip_benefit_one is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIPBENEFITTHREE: {
          if ("layout/view_vip_benefit_three_0".equals(tag)) {
            return new ViewVipBenefitThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vip_benefit_three is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIPBENEFITTWO: {
          if ("layout/view_vip_benefit_two_0".equals(tag)) {
            return new ViewVipBenefitTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vip_benefit_two is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIPMYTOP: {
          if ("layout/view_vip_my_top_0".equals(tag)) {
            return new ViewVipMyTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vip_my_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIPTOPFOUR: {
          if ("layout/view_vip_top_four_0".equals(tag)) {
            return new ViewVipTopFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vip_top_four is invalid. Received: " + tag);
        }
        // Key 113, the last case. With it, every key from 1 to 113 has a case, and because each
        // case returns or throws, a positive key never reaches the return null below.
        case  LAYOUT_VIPALLEXPERTFORECASTTABLE: {
          if ("layout/vip_all_expert_forecast_table_0".equals(tag)) {
            return new VipAllExpertForecastTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_all_expert_forecast_table is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning layoutId was not put into
    // INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller that this mapper has no binding for that
    // id.
    return null;
  }

  /**
   * Variant for a layout given as several root views. A null or empty array returns null at once.
   * Otherwise a listed layout still requires a tag on the first view. No binding is constructed in
   * this method, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, which would otherwise throw on an empty array or
    // dereference a null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view version: an id missing from the sparse array gives 0
    // and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on views[1] and later views are never read.
      final Object tag = views[0].getTag();
      // Mirrors the single-view rule: a listed layout whose first view has no tag throws a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A tagged first view of a listed layout also ends here, so for this class the result is null
    // whenever no exception is thrown.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout resource id, using InnerLayoutIdLookup. For
   * example, "layout/activity_my_vip_0" returns R.layout.activity_my_vip. Any string not in the
   * table, including a tag without the layout/ prefix, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before the map lookup. HashMap.get would accept a null key and return null anyway,
    // so both a null tag and an unknown tag come out as 0. This check also avoids loading
    // InnerLayoutIdLookup for a null tag.
    if (tag == null) {
      return 0;
    }
    // Holding the result as an Integer lets a missing key show up as null. Unboxing it straight
    // into an int would throw a NullPointerException for any unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is the not-found result, the same value the sparse array uses for a miss. Android resource
    // ids are nonzero, so 0 never collides with a real layout id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local variable id from 0 to 3 into its name, using InnerBrLookup. For example, 2 gives
   * "numberBean". Ids outside that range, negative ones included, return null because
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here triggers InnerBrLookup's static initializer. After that the table is
    // only read, since no code shown writes to it outside that initializer.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is passed back as found, so callers must handle null for any id other than 0 to 3.
    return tmpVal;
  }

  /**
   * Returns the mappers of the modules and libraries this module builds on, so layouts and
   * variable ids missing from this class's tables can be resolved by them. Each call creates a new
   * list and new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 8 matches the eight adds below, so the list never grows while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // Every mapper is written with its fully qualified name because each one has the same simple
    // name, DataBinderMapperImpl, as this class. The list order is the order of these adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.chad.library package comes second. It is a new instance per call and
    // is not shared with earlier results.
    result.add(new com.chad.library.DataBinderMapperImpl());
    // The remaining six mappers come from the sibling base, common, hero, lotto, match and user
    // packages. Each of them is constructed afresh in the same way.
    result.add(new com.sina.lottery.base.DataBinderMapperImpl());
    result.add(new com.sina.lottery.common.DataBinderMapperImpl());
    result.add(new com.sina.lottery.hero.DataBinderMapperImpl());
    result.add(new com.sina.lottery.lotto.DataBinderMapperImpl());
    result.add(new com.sina.lottery.match.DataBinderMapperImpl());
    result.add(new com.sina.lottery.user.DataBinderMapperImpl());
    // The caller owns the returned list; this class keeps no reference to it or to the mappers
    // inside it.
    return result;
  }

  /**
   * Holds the names of the bindable variables by local id, ids 0 to 3. As a nested static class,
   * its table is built the first time convertBrIdToString runs, not when DataBinderMapperImpl
   * itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 4 equals the four puts below, so filling the table needs no growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all", so convertBrIdToString(0) returns that string rather than null.
      sKeys.put(0, "_all");
      // Ids 1 to 3 follow in alphabetical order of the names match, numberBean and pdt. The lookup
      // depends only on each id being unique, not on that order.
      sKeys.put(1, "match");
      sKeys.put(2, "numberBean");
      sKeys.put(3, "pdt");
    }
  }

  /**
   * Holds the tag-to-resource-id table behind getLayoutId. Like InnerBrLookup, it is initialized
   * lazily, here on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 113 entries, one for each tag literal in getDataBinder. The keys are the same strings that
     * the switch cases compare against, so a typo in either place breaks the round trip for that
     * layout only.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(113);

    static {
      // Example: the tag "layout/activity_close_account_need_to_know_0" maps to
      // R.layout.activity_close_account_need_to_know, which INTERNAL_LAYOUT_ID_LOOKUP then turns
      // into key 1.
      sKeys.put("layout/activity_close_account_need_to_know_0", R.layout.activity_close_account_need_to_know);
      sKeys.put("layout/activity_close_account_verify_phone_0", R.layout.activity_close_account_verify_phone);
      sKeys.put("layout/activity_expert_forecast_match_list_0", R.layout.activity_expert_forecast_match_list);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_lotto_number_analysis_0", R.layout.activity_lotto_number_analysis);
      sKeys.put("layout/activity_lotto_pic_detect_0", R.layout.activity_lotto_pic_detect);
      sKeys.put("layout/activity_lotto_select_number_0", R.layout.activity_lotto_select_number);
      sKeys.put("layout/activity_lotto_select_number_matrix_0", R.layout.activity_lotto_select_number_matrix);
      sKeys.put("layout/activity_lotto_vip_coupon_list_0", R.layout.activity_lotto_vip_coupon_list);
      sKeys.put("layout/activity_lotto_vip_free_doc_list_0", R.layout.activity_lotto_vip_free_doc_list);
      sKeys.put("layout/activity_lotto_vip_guide_0", R.layout.activity_lotto_vip_guide);
      sKeys.put("layout/activity_lotto_vip_kefu_0", R.layout.activity_lotto_vip_kefu);
      sKeys.put("layout/activity_lotto_vip_number_distribution_0", R.layout.activity_lotto_vip_number_distribution);
      sKeys.put("layout/activity_my_vip_0", R.layout.activity_my_vip);
      sKeys.put("layout/activity_open_lotto_vip_0", R.layout.activity_open_lotto_vip);
      sKeys.put("layout/activity_surprise_0", R.layout.activity_surprise);
      // activity_test and activity_test_rv are separate keys in this HashMap. Lookups use the
      // whole string, so neither tag resolves to the other's resource id.
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_test_rv_0", R.layout.activity_test_rv);
      sKeys.put("layout/activity_to_open_vip_0", R.layout.activity_to_open_vip);
      sKeys.put("layout/activity_user_agreement_native_0", R.layout.activity_user_agreement_native);
      sKeys.put("layout/activity_user_privacy_0", R.layout.activity_user_privacy);
      sKeys.put("layout/activity_vip_guide_0", R.layout.activity_vip_guide);
      sKeys.put("layout/activity_vip_quesiton_and_answer_0", R.layout.activity_vip_quesiton_and_answer);
      sKeys.put("layout/ali_wx_pay_type_view_0", R.layout.ali_wx_pay_type_view);
      sKeys.put("layout/common_toolbar_0", R.layout.common_toolbar);
      sKeys.put("layout/expert_forecast_view_basketball_0", R.layout.expert_forecast_view_basketball);
      sKeys.put("layout/expert_forecast_view_football_0", R.layout.expert_forecast_view_football);
      sKeys.put("layout/footer_more_0", R.layout.footer_more);
      sKeys.put("layout/fragment_lotto_coposite_pic_0", R.layout.fragment_lotto_coposite_pic);
      sKeys.put("layout/fragment_lotto_pic_detect_exception_0", R.layout.fragment_lotto_pic_detect_exception);
      sKeys.put("layout/fragment_lotto_pic_result_0", R.layout.fragment_lotto_pic_result);
      sKeys.put("layout/fragment_lotto_pic_upload_0", R.layout.fragment_lotto_pic_upload);
      sKeys.put("layout/fragment_lotto_take_pic_0", R.layout.fragment_lotto_take_pic);
      sKeys.put("layout/fragment_matrix_select_number_0", R.layout.fragment_matrix_select_number);
      sKeys.put("layout/fragment_normal_select_number_0", R.layout.fragment_normal_select_number);
      sKeys.put("layout/fragment_number_distribution_0", R.layout.fragment_number_distribution);
      sKeys.put("layout/fragment_random_select_number_0", R.layout.fragment_random_select_number);
      sKeys.put("layout/fragment_sports_team_0", R.layout.fragment_sports_team);
      sKeys.put("layout/fragment_tabs_vp_0", R.layout.fragment_tabs_vp);
      sKeys.put("layout/home_expert_tab_rank_doc_view_0", R.layout.home_expert_tab_rank_doc_view);
      sKeys.put("layout/home_hot_match_view_0", R.layout.home_hot_match_view);
      sKeys.put("layout/home_match_header_0", R.layout.home_match_header);
      sKeys.put("layout/home_news_view_0", R.layout.home_news_view);
      sKeys.put("layout/home_open_lottery_view_0", R.layout.home_open_lottery_view);
      sKeys.put("layout/item_danshi_0", R.layout.item_danshi);
      sKeys.put("layout/item_discount_dialog_coupons_0", R.layout.item_discount_dialog_coupons);
      sKeys.put("layout/item_expert_forecast_basketball_0", R.layout.item_expert_forecast_basketball);
      sKeys.put("layout/item_expert_info_with_follow_notify_0", R.layout.item_expert_info_with_follow_notify);
      // item_group_ball and item_group_ball_only each map to their own resource id, which the
      // sparse array then turns into keys 49 and 50.
      sKeys.put("layout/item_group_ball_0", R.layout.item_group_ball);
      sKeys.put("layout/item_group_ball_only_0", R.layout.item_group_ball_only);
      sKeys.put("layout/item_history_open_0", R.layout.item_history_open);
      sKeys.put("layout/item_home_expert_rank_0", R.layout.item_home_expert_rank);
      sKeys.put("layout/item_home_open_lottery_0", R.layout.item_home_open_lottery);
      sKeys.put("layout/item_hot_match_0", R.layout.item_hot_match);
      sKeys.put("layout/item_lotto_prize_0", R.layout.item_lotto_prize);
      sKeys.put("layout/item_lotto_vip_buy_coupon_0", R.layout.item_lotto_vip_buy_coupon);
      sKeys.put("layout/item_lotto_vip_doc_free_0", R.layout.item_lotto_vip_doc_free);
      sKeys.put("layout/item_lotto_vip_pdt_0", R.layout.item_lotto_vip_pdt);
      sKeys.put("layout/item_macth_packet_0", R.layout.item_macth_packet);
      sKeys.put("layout/item_matrix_info_0", R.layout.item_matrix_info);
      sKeys.put("layout/item_my_disount_coupon_0", R.layout.item_my_disount_coupon);
      sKeys.put("layout/item_number_yl_0", R.layout.item_number_yl);
      sKeys.put("layout/item_order_select_coupon_0", R.layout.item_order_select_coupon);
      sKeys.put("layout/item_question_and_answer_0", R.layout.item_question_and_answer);
      sKeys.put("layout/item_red_ball_select_0", R.layout.item_red_ball_select);
      sKeys.put("layout/item_red_blue_ball_0", R.layout.item_red_blue_ball);
      sKeys.put("layout/item_red_blue_ball_is_win_0", R.layout.item_red_blue_ball_is_win);
      sKeys.put("layout/item_red_blue_ball_percent_0", R.layout.item_red_blue_ball_percent);
      sKeys.put("layout/item_team_club_0", R.layout.item_team_club);
      sKeys.put("layout/item_team_country_0", R.layout.item_team_country);
      sKeys.put("layout/item_vip_match_0", R.layout.item_vip_match);
      sKeys.put("layout/item_vip_pdt_0", R.layout.item_vip_pdt);
      sKeys.put("layout/pay_dialog_0", R.layout.pay_dialog);
      sKeys.put("layout/pay_type_view_0", R.layout.pay_type_view);
      sKeys.put("layout/select_discount_dialog_0", R.layout.select_discount_dialog);
      // Each tag maps to the same resource id that INTERNAL_LAYOUT_ID_LOOKUP uses as its key; for
      // spf_pie_chart, that id then becomes local key 76.
      sKeys.put("layout/spf_pie_chart_0", R.layout.spf_pie_chart);
      sKeys.put("layout/spf_pie_chart_group_0", R.layout.spf_pie_chart_group);
      sKeys.put("layout/unlock_and_result_view_0", R.layout.unlock_and_result_view);
      sKeys.put("layout/view_all_pay_type_0", R.layout.view_all_pay_type);
      sKeys.put("layout/view_clear_or_confirm_number_0", R.layout.view_clear_or_confirm_number);
      sKeys.put("layout/view_dc_zhanji_0", R.layout.view_dc_zhanji);
      sKeys.put("layout/view_disount_info_0", R.layout.view_disount_info);
      sKeys.put("layout/view_home_ad_0", R.layout.view_home_ad);
      sKeys.put("layout/view_legend_0", R.layout.view_legend);
      sKeys.put("layout/view_lotto_analysis_yl_0", R.layout.view_lotto_analysis_yl);
      sKeys.put("layout/view_lotto_dan_shi_0", R.layout.view_lotto_dan_shi);
      sKeys.put("layout/view_lotto_dan_tuo_0", R.layout.view_lotto_dan_tuo);
      sKeys.put("layout/view_lotto_detect_check_share_0", R.layout.view_lotto_detect_check_share);
      sKeys.put("layout/view_lotto_fu_shi_0", R.layout.view_lotto_fu_shi);
      sKeys.put("layout/view_lotto_not_win_0", R.layout.view_lotto_not_win);
      sKeys.put("layout/view_lotto_number_analysis_0", R.layout.view_lotto_number_analysis);
      sKeys.put("layout/view_lotto_tao_can_0", R.layout.view_lotto_tao_can);
      sKeys.put("layout/view_lotto_type_rank_0", R.layout.view_lotto_type_rank);
      sKeys.put("layout/view_lotto_vip_top_0", R.layout.view_lotto_vip_top);
      sKeys.put("layout/view_lotto_win_0", R.layout.view_lotto_win);
      sKeys.put("layout/view_match_expert_arrow_0", R.layout.view_match_expert_arrow);
      // view_open_vip and its three longer relatives each get their own entry. HashMap keys are
      // exact strings, so getLayoutId never returns a prefix match.
      sKeys.put("layout/view_open_vip_0", R.layout.view_open_vip);
      sKeys.put("layout/view_open_vip_base_price_0", R.layout.view_open_vip_base_price);
      sKeys.put("layout/view_open_vip_pay_0", R.layout.view_open_vip_pay);
      sKeys.put("layout/view_open_vip_pay_with_agreement_0", R.layout.view_open_vip_pay_with_agreement);
      sKeys.put("layout/view_recharge_bottom_0", R.layout.view_recharge_bottom);
      sKeys.put("layout/view_rv_number_analysis_header_0", R.layout.view_rv_number_analysis_header);
      sKeys.put("layout/view_select_red_and_blue_ball_0", R.layout.view_select_red_and_blue_ball);
      sKeys.put("layout/view_sports_vip_top_not_login_0", R.layout.view_sports_vip_top_not_login);
      sKeys.put("layout/view_unlock_0", R.layout.view_unlock);
      sKeys.put("layout/view_user_icon_with_vip_0", R.layout.view_user_icon_with_vip);
      sKeys.put("layout/view_user_lotto_number_0", R.layout.view_user_lotto_number);
      sKeys.put("layout/view_vip_benefit_one_0", R.layout.view_vip_benefit_one);
      sKeys.put("layout/view_vip_benefit_three_0", R.layout.view_vip_benefit_three);
      sKeys.put("layout/view_vip_benefit_two_0", R.layout.view_vip_benefit_two);
      sKeys.put("layout/view_vip_my_top_0", R.layout.view_vip_my_top);
      sKeys.put("layout/view_vip_top_four_0", R.layout.view_vip_top_four);
      // The last of the 113 entries. Its resource id leads to key 113 in the sparse array, so this
      // table ends in the same order as the constants.
      sKeys.put("layout/vip_all_expert_forecast_table_0", R.layout.vip_all_expert_forecast_table);
    }
  }
}
