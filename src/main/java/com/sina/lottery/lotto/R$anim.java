package com.sina.lottery.lotto;

/**
 * Holds the Android resource IDs for animations. Each value follows the 0xPPTTEEEE layout: package
 * 0x7f, type 0x01, then the entry index. For example, 0x7f010045 is entry 0x45, which is 69. The
 * values must match the compiled resource table exactly, or lookups resolve to the wrong animation
 * or fail. The numbering has gaps (0x7f01000c and 0x7f01000d are absent), so an ID cannot be
 * derived from a constant's position in this list. Because these are static final int constants,
 * javac inlines them into any code that reads them. Changing a value here without recompiling that
 * code leaves it using the old ID.
 */
public final class R$anim {
  /** abc 淡入*/
  public static final int abc_fade_in = 0x7f010000;
  /** abc 淡出*/
  public static final int abc_fade_out = 0x7f010001;
  /** abc  底部增长淡入*/
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  /** abc  弹出进入*/
  public static final int abc_popup_enter = 0x7f010003;
  /** abc  弹出退出*/
  public static final int abc_popup_exit = 0x7f010004;
  /** abc  收缩底部淡出*/
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  /** abc  底部滑动进入*/
  public static final int abc_slide_in_bottom = 0x7f010006;
  /** abc  顶部滑入*/
  public static final int abc_slide_in_top = 0x7f010007;
  /** abc  滑出底部*/
  public static final int abc_slide_out_bottom = 0x7f010008;
  /** abc  滑出顶部*/
  public static final int abc_slide_out_top = 0x7f010009;
  /** abc  工具提示进入*/
  public static final int abc_tooltip_enter = 0x7f01000a;
  /** abc  工具提示退出*/
  public static final int abc_tooltip_exit = 0x7f01000b;
  /** 认证动画加载*/
  public static final int authsdk_anim_loading = 0x7f01000e;
  /** btn 复选框到选中框内部合并动画*/
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000f;
  /** btn 复选框到选中框外部合并动画*/
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010010;
  /** btn 复选框到选中图标空动画*/
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010011;
  /** btn 复选框到未选中框内部合并动画*/
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010012;
  /** btn 复选框到未选中勾选路径合并动画*/
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010013;
  /** btn 复选框到未选中图标空动画*/
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010014;
  /** btn 单选按钮到关闭材质点组动画*/
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010015;
  /** btn 单选按钮到关闭材质环外部动画*/
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010016;
  /** btn 单选按钮到关闭材质环外部路径动画*/
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010017;
  /** btn 单选按钮到开启材质点组动画*/
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010018;
  /** btn 单选按钮到开启材质环外部动画*/
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010019;
  /** btn 单选按钮到开启材质环外部路径动画*/
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001a;
  /** design 底部表滑入*/
  public static final int design_bottom_sheet_slide_in = 0x7f01001b;
  /** design 底部表滑出*/
  public static final int design_bottom_sheet_slide_out = 0x7f01001c;
  /** design  Snackbar 进入*/
  public static final int design_snackbar_in = 0x7f01001d;
  /** design  Snackbar 退出*/
  public static final int design_snackbar_out = 0x7f01001e;
  /** fade 淡入*/
  public static final int fade_in = 0x7f01001f;
  /** fade  淡出*/
  public static final int fade_out = 0x7f010020;
  /** fragment 快出超慢入*/
  public static final int fragment_fast_out_extra_slow_in = 0x7f010021;
  /** mtrl 底部表滑入*/
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010023;
  /** mtrl 底部表滑出*/
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010024;
  /** mtrl  卡片降低插值器*/
  public static final int mtrl_card_lowers_interpolator = 0x7f010025;
  /** popup 弹出窗口关闭*/
  public static final int popup_close = 0x7f01002b;
  /** popup 弹出窗口显示*/
  public static final int popup_show = 0x7f01002c;
  /** ps 相册关闭*/
  public static final int ps_anim_album_dismiss = 0x7f01002e;
  /** ps  显示相册*/
  public static final int ps_anim_album_show = 0x7f01002f;
  /** ps 透明度进入*/
  public static final int ps_anim_alpha_enter = 0x7f010030;
  /** ps 透明度退出*/
  public static final int ps_anim_alpha_exit = 0x7f010031;
  /** ps  预期插值器*/
  public static final int ps_anim_anticipate_interpolator = 0x7f010032;
  /** ps  向下退出*/
  public static final int ps_anim_down_out = 0x7f010033;
  /** ps  进入*/
  public static final int ps_anim_enter = 0x7f010034;
  /** ps  退出*/
  public static final int ps_anim_exit = 0x7f010035;
  /** ps 淡入*/
  public static final int ps_anim_fade_in = 0x7f010036;
  /** ps  淡出*/
  public static final int ps_anim_fade_out = 0x7f010037;
  /** ps  下落进入*/
  public static final int ps_anim_fall_enter = 0x7f010038;
  /** ps  布局下落进入*/
  public static final int ps_anim_layout_fall_enter = 0x7f010039;
  /** ps   模态进入*/
  public static final int ps_anim_modal_in = 0x7f01003a;
  /** ps 模态退出*/
  public static final int ps_anim_modal_out = 0x7f01003b;
  /** ps 回弹插值器*/
  public static final int ps_anim_overshoot_interpolator = 0x7f01003c;
  /** ps 向上进入*/
  public static final int ps_anim_up_in = 0x7f01003d;
  /** slide 从下方进入*/
  public static final int slide_in_from_bottom = 0x7f01003e;
  /** slide 自顶部滑入*/
  public static final int slide_in_from_top = 0x7f01003f;
  /** slide 滑出到底部*/
  public static final int slide_out_to_bottom = 0x7f010040;
  /** slide  滑出至顶部*/
  public static final int slide_out_to_top = 0x7f010041;
  /** ucrop  列表项下落动画*/
  public static final int ucrop_item_animation_fall_down = 0x7f010042;
  /** ucrop  布局下落动画*/
  public static final int ucrop_layout_animation_fall_down = 0x7f010043;
  /** ucrop  加载器圆路径*/
  public static final int ucrop_loader_circle_path = 0x7f010044;
  /** ucrop  加载器圆缩放*/
  public static final int ucrop_loader_circle_scale = 0x7f010045;
  /**
   * Private so that the class is never instantiated; it serves only as a holder for the constants
   * above.
   */
  private R$anim() {}
}
