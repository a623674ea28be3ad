/*
 * Maps this module's layout resource ids and layout tag strings to the matching binding classes
 * for data binding. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a local number
 * from 1 to 42. That number picks a switch case, which checks the root view's tag and then builds
 * the binding. getLayoutId runs the reverse path, from a tag string to a layout id, through
 * InnerLayoutIdLookup. convertBrIdToString reads a one-entry table. collectDependencies names
 * three other mappers. All tables are static and filled once by static initializers, so nothing
 * changes after class loading.
 */
package com.sina.lottery.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sina.lottery.common.databinding.BaseToolbarBindingImpl;
import com.sina.lottery.common.databinding.BaseToolbarNoBgBindingImpl;
import com.sina.lottery.common.databinding.CustomDocItemBindingImpl;
import com.sina.lottery.common.databinding.CustomExpertViewBindingImpl;
import com.sina.lottery.common.databinding.CustomExpertViewNoZhanjiBindingImpl;
import com.sina.lottery.common.databinding.CustomHeroViewBindingImpl;
import com.sina.lottery.common.databinding.CustomHeroZhanjiGroupBindingImpl;
import com.sina.lottery.common.databinding.CustomNumberDocItemBindingImpl;
import com.sina.lottery.common.databinding.DialogNotificationExpertDocBindingImpl;
import com.sina.lottery.common.databinding.DialogNotificationGuideBindingImpl;
import com.sina.lottery.common.databinding.EmptyViewBindingImpl;
import com.sina.lottery.common.databinding.IncludeExpertDetailTitlebarBindingImpl;
import com.sina.lottery.common.databinding.ItemBallNumberBindingImpl;
import com.sina.lottery.common.databinding.ItemFocusMatchBindingImpl;
import com.sina.lottery.common.databinding.ItemNumberDocListBindingImpl;
import com.sina.lottery.common.databinding.ItemNumberExpertDocListBindingImpl;
import com.sina.lottery.common.databinding.ItemSelectPinkBindingImpl;
import com.sina.lottery.common.databinding.ItemTvBtnStyleBindingImpl;
import com.sina.lottery.common.databinding.LoadSirEmptyViewBindingImpl;
import com.sina.lottery.common.databinding.NumberZjViewBindingImpl;
import com.sina.lottery.common.databinding.RedBlackTrendViewBindingImpl;
import com.sina.lottery.common.databinding.SelectRvDialogBindingImpl;
import com.sina.lottery.common.databinding.TopViewWithToolbarBindingImpl;
import com.sina.lottery.common.databinding.TrendViewGroupBindingImpl;
import com.sina.lottery.common.databinding.ViewBasePriceBindingImpl;
import com.sina.lottery.common.databinding.ViewFocusMatchBindingImpl;
import com.sina.lottery.common.databinding.ViewFollowAndNotifyBindingImpl;
import com.sina.lottery.common.databinding.ViewFollowMatchBindingImpl;
import com.sina.lottery.common.databinding.ViewIconAndNameBindingImpl;
import com.sina.lottery.common.databinding.ViewIndicatorTwoBindingImpl;
import com.sina.lottery.common.databinding.ViewMoreExpertBindingImpl;
import com.sina.lottery.common.databinding.ViewOpenLottoVipAccessBindingImpl;
import com.sina.lottery.common.databinding.ViewPlayBindingImpl;
import com.sina.lottery.common.databinding.ViewPriceWithVipAccessBindingImpl;
import com.sina.lottery.common.databinding.ViewRecyclerviewBindingImpl;
import com.sina.lottery.common.databinding.ViewRvWithIndicatorBindingImpl;
import com.sina.lottery.common.databinding.ViewSelectWithLeftAndRightBindingImpl;
import com.sina.lottery.common.databinding.ViewTabTitleAndListBindingImpl;
import com.sina.lottery.common.databinding.ViewTeamLogoAndNameBindingImpl;
import com.sina.lottery.common.databinding.ViewTitleWithRedDotBindingImpl;
import com.sina.lottery.common.databinding.ViewYellowHintWithCloseBindingImpl;
import com.sina.lottery.common.databinding.ZcZjViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper that answers only for the 42 layouts
 * registered below. Methods return null or 0 when given a layout id or tag outside that set. The
 * class-level table is filled by a static initializer before any method can run, so no
 * instance-level setup or call order is needed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers used only as switch labels in getDataBinder. They must stay positive and
   * distinct, because SparseIntArray.get returns 0 for an unknown key and the callers treat any
   * value greater than 0 as a hit. A constant of 0 would make its layout unreachable, and a
   * duplicate would route two layouts into one case.
   */
  private static final int LAYOUT_BASETOOLBAR = 1;

  private static final int LAYOUT_BASETOOLBARNOBG = 2;

  private static final int LAYOUT_CUSTOMDOCITEM = 3;

  private static final int LAYOUT_CUSTOMEXPERTVIEW = 4;

  private static final int LAYOUT_CUSTOMEXPERTVIEWNOZHANJI = 5;

  private static final int LAYOUT_CUSTOMHEROVIEW = 6;

  private static final int LAYOUT_CUSTOMHEROZHANJIGROUP = 7;

  private static final int LAYOUT_CUSTOMNUMBERDOCITEM = 8;

  private static final int LAYOUT_DIALOGNOTIFICATIONEXPERTDOC = 9;

  private static final int LAYOUT_DIALOGNOTIFICATIONGUIDE = 10;

  private static final int LAYOUT_EMPTYVIEW = 11;

  private static final int LAYOUT_INCLUDEEXPERTDETAILTITLEBAR = 12;

  private static final int LAYOUT_ITEMBALLNUMBER = 13;

  private static final int LAYOUT_ITEMFOCUSMATCH = 14;

  private static final int LAYOUT_ITEMNUMBERDOCLIST = 15;

  private static final int LAYOUT_ITEMNUMBEREXPERTDOCLIST = 16;

  private static final int LAYOUT_ITEMSELECTPINK = 17;

  private static final int LAYOUT_ITEMTVBTNSTYLE = 18;

  private static final int LAYOUT_LOADSIREMPTYVIEW = 19;

  private static final int LAYOUT_NUMBERZJVIEW = 20;

  private static final int LAYOUT_REDBLACKTRENDVIEW = 21;

  private static final int LAYOUT_SELECTRVDIALOG = 22;

  private static final int LAYOUT_TOPVIEWWITHTOOLBAR = 23;

  private static final int LAYOUT_TRENDVIEWGROUP = 24;

  private static final int LAYOUT_VIEWBASEPRICE = 25;

  private static final int LAYOUT_VIEWFOCUSMATCH = 26;

  private static final int LAYOUT_VIEWFOLLOWANDNOTIFY = 27;

  private static final int LAYOUT_VIEWFOLLOWMATCH = 28;

  private static final int LAYOUT_VIEWICONANDNAME = 29;

  private static final int LAYOUT_VIEWINDICATORTWO = 30;

  private static final int LAYOUT_VIEWMOREEXPERT = 31;

  private static final int LAYOUT_VIEWOPENLOTTOVIPACCESS = 32;

  private static final int LAYOUT_VIEWPLAY = 33;

  private static final int LAYOUT_VIEWPRICEWITHVIPACCESS = 34;

  private static final int LAYOUT_VIEWRECYCLERVIEW = 35;

  private static final int LAYOUT_VIEWRVWITHINDICATOR = 36;

  private static final int LAYOUT_VIEWSELECTWITHLEFTANDRIGHT = 37;

  private static final int LAYOUT_VIEWTABTITLEANDLIST = 38;

  private static final int LAYOUT_VIEWTEAMLOGOANDNAME = 39;

  private static final int LAYOUT_VIEWTITLEWITHREDDOT = 40;

  private static final int LAYOUT_VIEWYELLOWHINTWITHCLOSE = 41;

  /**
   * Adding a layout needs four matching edits: a new constant here, a put in the static block
   * below, a case in getDataBinder checking its tag, and the same tag in InnerLayoutIdLookup. If
   * any one is missing, that layout returns null, 0, or an invalid-tag exception.
   */
  private static final int LAYOUT_ZCZJVIEW = 42;

  /**
   * Initial capacity 42 equals the number of puts in the static block, so the array is sized once.
   * Keys are R.layout resource ids and values are the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Each put ties one resource id to its local number. For example, R.layout.view_play maps to
    // 33, and getDataBinder then selects the LAYOUT_VIEWPLAY case. The keys come from this
    // package's R class, so only this module's layouts get a positive result here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_toolbar, LAYOUT_BASETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_toolbar_no_bg, LAYOUT_BASETOOLBARNOBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_doc_item, LAYOUT_CUSTOMDOCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_expert_view, LAYOUT_CUSTOMEXPERTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_expert_view_no_zhanji, LAYOUT_CUSTOMEXPERTVIEWNOZHANJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_hero_view, LAYOUT_CUSTOMHEROVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_hero_zhanji_group, LAYOUT_CUSTOMHEROZHANJIGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_number_doc_item, LAYOUT_CUSTOMNUMBERDOCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_expert_doc, LAYOUT_DIALOGNOTIFICATIONEXPERTDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_guide, LAYOUT_DIALOGNOTIFICATIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view, LAYOUT_EMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_expert_detail_titlebar, LAYOUT_INCLUDEEXPERTDETAILTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ball_number, LAYOUT_ITEMBALLNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_focus_match, LAYOUT_ITEMFOCUSMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_number_doc_list, LAYOUT_ITEMNUMBERDOCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_number_expert_doc_list, LAYOUT_ITEMNUMBEREXPERTDOCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_pink, LAYOUT_ITEMSELECTPINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_btn_style, LAYOUT_ITEMTVBTNSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_sir_empty_view, LAYOUT_LOADSIREMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_zj_view, LAYOUT_NUMBERZJVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_black_trend_view, LAYOUT_REDBLACKTRENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_rv_dialog, LAYOUT_SELECTRVDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_view_with_toolbar, LAYOUT_TOPVIEWWITHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trend_view_group, LAYOUT_TRENDVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_base_price, LAYOUT_VIEWBASEPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_focus_match, LAYOUT_VIEWFOCUSMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_follow_and_notify, LAYOUT_VIEWFOLLOWANDNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_follow_match, LAYOUT_VIEWFOLLOWMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_icon_and_name, LAYOUT_VIEWICONANDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_indicator_two, LAYOUT_VIEWINDICATORTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_expert, LAYOUT_VIEWMOREEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_open_lotto_vip_access, LAYOUT_VIEWOPENLOTTOVIPACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_play, LAYOUT_VIEWPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_price_with_vip_access, LAYOUT_VIEWPRICEWITHVIPACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recyclerview, LAYOUT_VIEWRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rv_with_indicator, LAYOUT_VIEWRVWITHINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_with_left_and_right, LAYOUT_VIEWSELECTWITHLEFTANDRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_title_and_list, LAYOUT_VIEWTABTITLEANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_team_logo_and_name, LAYOUT_VIEWTEAMLOGOANDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_with_red_dot, LAYOUT_VIEWTITLEWITHREDDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_yellow_hint_with_close, LAYOUT_VIEWYELLOWHINTWITHCLOSE);
    // Last of the 42 registrations. A layout missing from this block stays at 0 in the lookup, and
    // getDataBinder returns null for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zc_zj_view, LAYOUT_ZCZJVIEW);
  }

  /**
   * Returns a fresh list with new instances of three other mappers on each call, so callers can
   * consult them for layouts and tags this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds that follow, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.sina.lottery.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. It takes the layout id to a local number,
   * requires a non-null root tag, then lets the matching case compare the tag with its one
   * accepted string. The result is a new binding object, an exception for a missing or wrong tag,
   * or null when the layout is not registered here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not put in the static block gives 0 here. That fails the check below and falls
    // through to return null without reading the view at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A view from an unregistered
      // layout therefore never hits the tag exceptions, even without a tag.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched to a binding, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: accept exactly one tag, the layout name wrapped as
      // "layout/<name>_0", or throw IllegalArgumentException. Example: layoutId
      // R.layout.empty_view gives local 11, and tag "layout/empty_view_0" builds
      // EmptyViewBindingImpl, while tag "layout/empty_view_1" throws.
      switch(localizedLayoutId) {
        // Each case returns or throws, so no case falls through into the next one.
        case  LAYOUT_BASETOOLBAR: {
          if ("layout/base_toolbar_0".equals(tag)) {
            return new BaseToolbarBindingImpl(component, view);
          }
          // The message includes the received tag. A wrong tag shows up in the exception text
          // instead of silently producing a binding for the wrong view tree.
          throw new IllegalArgumentException("The tag for base_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETOOLBARNOBG: {
          if ("layout/base_toolbar_no_bg_0".equals(tag)) {
            return new BaseToolbarNoBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_toolbar_no_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDOCITEM: {
          if ("layout/custom_doc_item_0".equals(tag)) {
            return new CustomDocItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_doc_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMEXPERTVIEW: {
          if ("layout/custom_expert_view_0".equals(tag)) {
            return new CustomExpertViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_expert_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMEXPERTVIEWNOZHANJI: {
          if ("layout/custom_expert_view_no_zhanji_0".equals(tag)) {
            return new CustomExpertViewNoZhanjiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_expert_view_no_zhanji is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMHEROVIEW: {
          if ("layout/custom_hero_view_0".equals(tag)) {
            return new CustomHeroViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_hero_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMHEROZHANJIGROUP: {
          if ("layout/custom_hero_zhanji_group_0".equals(tag)) {
            return new CustomHeroZhanjiGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_hero_zhanji_group is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMNUMBERDOCITEM: {
          if ("layout/custom_number_doc_item_0".equals(tag)) {
            return new CustomNumberDocItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_number_doc_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONEXPERTDOC: {
          if ("layout/dialog_notification_expert_doc_0".equals(tag)) {
            return new DialogNotificationExpertDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_expert_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONGUIDE: {
          if ("layout/dialog_notification_guide_0".equals(tag)) {
            return new DialogNotificationGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYVIEW: {
          if ("layout/empty_view_0".equals(tag)) {
            return new EmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEXPERTDETAILTITLEBAR: {
          if ("layout/include_expert_detail_titlebar_0".equals(tag)) {
            return new IncludeExpertDetailTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_expert_detail_titlebar is invalid. Received: " + tag);
        }
        // Local 13. The binding is built only when the root view carries the item_ball_number tag.
        // The same view with any other tag string is rejected here.
        case  LAYOUT_ITEMBALLNUMBER: {
          if ("layout/item_ball_number_0".equals(tag)) {
            return new ItemBallNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ball_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOCUSMATCH: {
          if ("layout/item_focus_match_0".equals(tag)) {
            return new ItemFocusMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_focus_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNUMBERDOCLIST: {
          if ("layout/item_number_doc_list_0".equals(tag)) {
            return new ItemNumberDocListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_number_doc_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNUMBEREXPERTDOCLIST: {
          if ("layout/item_number_expert_doc_list_0".equals(tag)) {
            return new ItemNumberExpertDocListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_number_expert_doc_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPINK: {
          if ("layout/item_select_pink_0".equals(tag)) {
            return new ItemSelectPinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_pink is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTVBTNSTYLE: {
          if ("layout/item_tv_btn_style_0".equals(tag)) {
            return new ItemTvBtnStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tv_btn_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADSIREMPTYVIEW: {
          if ("layout/load_sir_empty_view_0".equals(tag)) {
            return new LoadSirEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for load_sir_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NUMBERZJVIEW: {
          if ("layout/number_zj_view_0".equals(tag)) {
            return new NumberZjViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for number_zj_view is invalid. Received: " + tag);
        }
        case  LAYOUT_REDBLACKTRENDVIEW: {
          if ("layout/red_black_trend_view_0".equals(tag)) {
            return new RedBlackTrendViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for red_black_trend_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTRVDIALOG: {
          if ("layout/select_rv_dialog_0".equals(tag)) {
            return new SelectRvDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_rv_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPVIEWWITHTOOLBAR: {
          if ("layout/top_view_with_toolbar_0".equals(tag)) {
            return new TopViewWithToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_view_with_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TRENDVIEWGROUP: {
          if ("layout/trend_view_group_0".equals(tag)) {
            return new TrendViewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trend_view_group is invalid. Received: " + tag);
        }
        // Local 25. The tag string compared here must match the key used for view_base_price in
        // InnerLayoutIdLookup, or getLayoutId and this method would disagree about the layout.
        case  LAYOUT_VIEWBASEPRICE: {
          if ("layout/view_base_price_0".equals(tag)) {
            return new ViewBasePriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_base_price is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFOCUSMATCH: {
          if ("layout/view_focus_match_0".equals(tag)) {
            return new ViewFocusMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_focus_match is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFOLLOWANDNOTIFY: {
          if ("layout/view_follow_and_notify_0".equals(tag)) {
            return new ViewFollowAndNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_follow_and_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFOLLOWMATCH: {
          if ("layout/view_follow_match_0".equals(tag)) {
            return new ViewFollowMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_follow_match is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWICONANDNAME: {
          if ("layout/view_icon_and_name_0".equals(tag)) {
            return new ViewIconAndNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_icon_and_name is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINDICATORTWO: {
          if ("layout/view_indicator_two_0".equals(tag)) {
            return new ViewIndicatorTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_indicator_two is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMOREEXPERT: {
          if ("layout/view_more_expert_0".equals(tag)) {
            return new ViewMoreExpertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_more_expert is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPENLOTTOVIPACCESS: {
          if ("layout/view_open_lotto_vip_access_0".equals(tag)) {
            return new ViewOpenLottoVipAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_open_lotto_vip_access is invalid. Received: " + tag);
        }
        // Worked path: getDataBinder(component, view, R.layout.view_play) looks up 33, reaches
        // this case, and with tag "layout/view_play_0" returns a new ViewPlayBindingImpl. With a
        // null tag it throws RuntimeException before reaching this case.
        case  LAYOUT_VIEWPLAY: {
          if ("layout/view_play_0".equals(tag)) {
            return new ViewPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_play is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRICEWITHVIPACCESS: {
          if ("layout/view_price_with_vip_access_0".equals(tag)) {
            return new ViewPriceWithVipAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_price_with_vip_access is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECYCLERVIEW: {
          if ("layout/view_recyclerview_0".equals(tag)) {
            return new ViewRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRVWITHINDICATOR: {
          if ("layout/view_rv_with_indicator_0".equals(tag)) {
            return new ViewRvWithIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_rv_with_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTWITHLEFTANDRIGHT: {
          if ("layout/view_select_with_left_and_right_0".equals(tag)) {
            return new ViewSelectWithLeftAndRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_select_with_left_and_right is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTABTITLEANDLIST: {
          if ("layout/view_tab_title_and_list_0".equals(tag)) {
            return new ViewTabTitleAndListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_title_and_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTEAMLOGOANDNAME: {
          if ("layout/view_team_logo_and_name_0".equals(tag)) {
            return new ViewTeamLogoAndNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_team_logo_and_name is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLEWITHREDDOT: {
          if ("layout/view_title_with_red_dot_0".equals(tag)) {
            return new ViewTitleWithRedDotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_with_red_dot is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWYELLOWHINTWITHCLOSE: {
          if ("layout/view_yellow_hint_with_close_0".equals(tag)) {
            return new ViewYellowHintWithCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_yellow_hint_with_close is invalid. Received: " + tag);
        }
        // Local 42, the highest constant and the last case. Since the lookup yields only 0 or 1
        // through 42, every positive value has a case and the switch never ends without returning
        // or throwing.
        case  LAYOUT_ZCZJVIEW: {
          if ("layout/zc_zj_view_0".equals(tag)) {
            return new ZcZjViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zc_zj_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not registered here, meaning the lookup gave 0.
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to a layout resource id, using InnerLayoutIdLookup.
   * It returns 0 for a null tag or any tag not among the 42 keys.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0 without touching the nested lookup class.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/empty_view_0" yields R.layout.empty_view. An unknown string such as
    // "layout/empty_view_1" yields null from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts whose inflation gives several root views. It takes the same path as the
   * single-view method up to the switch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view method, so unregistered layouts again give 0 and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked. The other views in the array are not
      // examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check this method returns null for every
      // registered layout as well.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks up a name for a binding variable id in InnerBrLookup. Id 0 gives "_all", and since
   * SparseArray.get returns null for absent keys, any other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the variable id names for convertBrIdToString. It has one entry, so its capacity is 1.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each accepted root tag string to its R.layout id for getLayoutId. As a nested class, its
   * static initializer runs on the first access to sKeys rather than when the outer class loads.
   * Its keys must be exactly the tag strings the getDataBinder cases accept.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 42 makes HashMap use a table of 64 with a resize threshold of 48 (64 × 0.75). The
     * 42 puts below therefore never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Keys follow the same "layout/<name>_0" form checked in getDataBinder. The value is the
      // resource id, not the local 1-to-42 number, so getLayoutId returns ids that can be passed
      // straight back to getDataBinder.
      sKeys.put("layout/base_toolbar_0", R.layout.base_toolbar);
      sKeys.put("layout/base_toolbar_no_bg_0", R.layout.base_toolbar_no_bg);
      sKeys.put("layout/custom_doc_item_0", R.layout.custom_doc_item);
      sKeys.put("layout/custom_expert_view_0", R.layout.custom_expert_view);
      sKeys.put("layout/custom_expert_view_no_zhanji_0", R.layout.custom_expert_view_no_zhanji);
      sKeys.put("layout/custom_hero_view_0", R.layout.custom_hero_view);
      sKeys.put("layout/custom_hero_zhanji_group_0", R.layout.custom_hero_zhanji_group);
      sKeys.put("layout/custom_number_doc_item_0", R.layout.custom_number_doc_item);
      sKeys.put("layout/dialog_notification_expert_doc_0", R.layout.dialog_notification_expert_doc);
      sKeys.put("layout/dialog_notification_guide_0", R.layout.dialog_notification_guide);
      sKeys.put("layout/empty_view_0", R.layout.empty_view);
      sKeys.put("layout/include_expert_detail_titlebar_0", R.layout.include_expert_detail_titlebar);
      sKeys.put("layout/item_ball_number_0", R.layout.item_ball_number);
      sKeys.put("layout/item_focus_match_0", R.layout.item_focus_match);
      sKeys.put("layout/item_number_doc_list_0", R.layout.item_number_doc_list);
      sKeys.put("layout/item_number_expert_doc_list_0", R.layout.item_number_expert_doc_list);
      sKeys.put("layout/item_select_pink_0", R.layout.item_select_pink);
      sKeys.put("layout/item_tv_btn_style_0", R.layout.item_tv_btn_style);
      sKeys.put("layout/load_sir_empty_view_0", R.layout.load_sir_empty_view);
      sKeys.put("layout/number_zj_view_0", R.layout.number_zj_view);
      sKeys.put("layout/red_black_trend_view_0", R.layout.red_black_trend_view);
      sKeys.put("layout/select_rv_dialog_0", R.layout.select_rv_dialog);
      sKeys.put("layout/top_view_with_toolbar_0", R.layout.top_view_with_toolbar);
      sKeys.put("layout/trend_view_group_0", R.layout.trend_view_group);
      sKeys.put("layout/view_base_price_0", R.layout.view_base_price);
      sKeys.put("layout/view_focus_match_0", R.layout.view_focus_match);
      sKeys.put("layout/view_follow_and_notify_0", R.layout.view_follow_and_notify);
      sKeys.put("layout/view_follow_match_0", R.layout.view_follow_match);
      sKeys.put("layout/view_icon_and_name_0", R.layout.view_icon_and_name);
      sKeys.put("layout/view_indicator_two_0", R.layout.view_indicator_two);
      sKeys.put("layout/view_more_expert_0", R.layout.view_more_expert);
      sKeys.put("layout/view_open_lotto_vip_access_0", R.layout.view_open_lotto_vip_access);
      sKeys.put("layout/view_play_0", R.layout.view_play);
      sKeys.put("layout/view_price_with_vip_access_0", R.layout.view_price_with_vip_access);
      sKeys.put("layout/view_recyclerview_0", R.layout.view_recyclerview);
      sKeys.put("layout/view_rv_with_indicator_0", R.layout.view_rv_with_indicator);
      sKeys.put("layout/view_select_with_left_and_right_0", R.layout.view_select_with_left_and_right);
      sKeys.put("layout/view_tab_title_and_list_0", R.layout.view_tab_title_and_list);
      sKeys.put("layout/view_team_logo_and_name_0", R.layout.view_team_logo_and_name);
      sKeys.put("layout/view_title_with_red_dot_0", R.layout.view_title_with_red_dot);
      sKeys.put("layout/view_yellow_hint_with_close_0", R.layout.view_yellow_hint_with_close);
      // Last of the 42 tag entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout missing
      // here gets 0 from getLayoutId even though getDataBinder still accepts its tag.
      sKeys.put("layout/zc_zj_view_0", R.layout.zc_zj_view);
    }
  }
}
