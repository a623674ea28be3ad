/*
 * Maps each animation resource name to a fixed int identifier, so other code can name an animation
 * by a constant rather than a raw number. The class has no state and no methods. Every member is a
 * public static final int, and callers read these values directly.
 */
package com.sina.lottery.hero;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside; it serves purely as a namespace for the constants below.
 */
public final class R$anim {

  /**
   * Never called within the class. Its only role is to block instantiation from outside, because
   * every useful member is static.
   */
  private R$anim() {}

  /**
   * Each value is a compile-time constant, so Java inlines it into any class that reads it. A
   * changed number here reaches those callers only after they are recompiled too.
   */
  public static final int abc_fade_in = 2130771968;
  public static final int abc_fade_out = 2130771969;
  public static final int abc_grow_fade_in_from_bottom = 2130771970;
  public static final int abc_popup_enter = 2130771971;
  public static final int abc_popup_exit = 2130771972;
  public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  public static final int abc_slide_in_bottom = 2130771974;
  public static final int abc_slide_in_top = 2130771975;
  public static final int abc_slide_out_bottom = 2130771976;
  public static final int abc_slide_out_top = 2130771977;
  public static final int abc_tooltip_enter = 2130771978;
  public static final int abc_tooltip_exit = 2130771979;
  public static final int activity_push_bottom_in = 2130771980;
  public static final int activity_push_bottom_out = 2130771981;
  public static final int authsdk_anim_loading = 2130771982;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771983;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771984;
  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771985;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771986;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771987;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771988;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771989;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771990;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771991;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771992;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771993;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771994;
  public static final int design_bottom_sheet_slide_in = 2130771995;
  public static final int design_bottom_sheet_slide_out = 2130771996;
  public static final int design_snackbar_in = 2130771997;
  public static final int design_snackbar_out = 2130771998;
  /**
   * Names are in alphabetical order and the values rise with them, each one distinct. For example,
   * fade_in is 2130771999 and the next entry, fade_out, is 2130772000.
   */
  public static final int fade_in = 2130771999;
  public static final int fade_out = 2130772000;
  public static final int fragment_fast_out_extra_slow_in = 2130772001;
  public static final int in_activity = 2130772002;
  public static final int mtrl_bottom_sheet_slide_in = 2130772003;
  public static final int mtrl_bottom_sheet_slide_out = 2130772004;
  public static final int mtrl_card_lowers_interpolator = 2130772005;
  /**
   * Values are not always one apart: mtrl_card_lowers_interpolator is 2130772005 but out_activity
   * is 2130772010. Code must use the named constant and never compute one value from a
   * neighbour's.
   */
  public static final int out_activity = 2130772010;
  public static final int popup_close = 2130772011;
  public static final int popup_show = 2130772012;
  public static final int protocol_shake = 2130772013;
  public static final int ps_anim_album_dismiss = 2130772014;
  public static final int ps_anim_album_show = 2130772015;
  public static final int ps_anim_alpha_enter = 2130772016;
  public static final int ps_anim_alpha_exit = 2130772017;
  public static final int ps_anim_anticipate_interpolator = 2130772018;
  public static final int ps_anim_down_out = 2130772019;
  public static final int ps_anim_enter = 2130772020;
  public static final int ps_anim_exit = 2130772021;
  public static final int ps_anim_fade_in = 2130772022;
  public static final int ps_anim_fade_out = 2130772023;
  public static final int ps_anim_fall_enter = 2130772024;
  public static final int ps_anim_layout_fall_enter = 2130772025;
  public static final int ps_anim_modal_in = 2130772026;
  public static final int ps_anim_modal_out = 2130772027;
  public static final int ps_anim_overshoot_interpolator = 2130772028;
  public static final int ps_anim_up_in = 2130772029;
  public static final int slide_in_from_bottom = 2130772030;
  public static final int slide_in_from_top = 2130772031;
  public static final int slide_out_to_bottom = 2130772032;
  public static final int slide_out_to_top = 2130772033;
  public static final int ucrop_item_animation_fall_down = 2130772034;
  public static final int ucrop_layout_animation_fall_down = 2130772035;
  public static final int ucrop_loader_circle_path = 2130772036;
  /**
   * Last and largest value in the class, 2130772037. Every other constant lies below it, and no
   * two share a number.
   */
  public static final int ucrop_loader_circle_scale = 2130772037;
}
