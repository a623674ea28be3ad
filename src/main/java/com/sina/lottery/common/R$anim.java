/*
 * Holds integer resource identifiers for animation and interpolator resources, one public static
 * final int per name, which code passes to Android APIs that load animations by ID. Every value
 * shares the high half 0x7f01, and the entry index sits in the low 16 bits. Two fields get their
 * values in the static initializer instead of at their declaration, so they are not compile-time
 * constants. The class has no behavior and cannot be instantiated.
 */
package com.sina.lottery.common;

public final class R$anim {
  /**
   * In Android's 0xPPTTEEEE layout, 0x7f is the package byte, 0x01 the type byte and 0x0000 the
   * entry, so this is entry 0 and abc_fade_out below is entry 1.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * The entry index jumps from 0x000b to 0x000e here, so an ID cannot be derived by adding an
   * offset to a neighbouring constant.
   */
  public static final int authsdk_anim_loading = 0x7f01000e;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000f;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010010;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010011;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010012;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010013;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010014;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010015;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010016;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010017;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010018;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010019;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001a;

  public static final int design_bottom_sheet_slide_in = 0x7f01001b;

  public static final int design_bottom_sheet_slide_out = 0x7f01001c;

  public static final int design_snackbar_in = 0x7f01001d;

  public static final int design_snackbar_out = 0x7f01001e;

  public static final int fade_in = 0x7f01001f;

  public static final int fade_out = 0x7f010020;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010021;

  /**
   * Another gap, from 0x0021 to 0x0023; names stay in alphabetical order even where indices skip.
   */
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010023;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010024;

  public static final int mtrl_card_lowers_interpolator = 0x7f010025;

  /**
   * Declared without a value and set in the static block, so this is not a constant variable; the
   * compiler does not inline it into callers, which read the field at run time instead.
   */
  public static final int popup_close;

  public static final int popup_show;

  public static final int ps_anim_album_dismiss = 0x7f01002e;

  public static final int ps_anim_album_show = 0x7f01002f;

  public static final int ps_anim_alpha_enter = 0x7f010030;

  public static final int ps_anim_alpha_exit = 0x7f010031;

  public static final int ps_anim_anticipate_interpolator = 0x7f010032;

  public static final int ps_anim_down_out = 0x7f010033;

  public static final int ps_anim_enter = 0x7f010034;

  public static final int ps_anim_exit = 0x7f010035;

  public static final int ps_anim_fade_in = 0x7f010036;

  public static final int ps_anim_fade_out = 0x7f010037;

  public static final int ps_anim_fall_enter = 0x7f010038;

  public static final int ps_anim_layout_fall_enter = 0x7f010039;

  public static final int ps_anim_modal_in = 0x7f01003a;

  public static final int ps_anim_modal_out = 0x7f01003b;

  public static final int ps_anim_overshoot_interpolator = 0x7f01003c;

  public static final int ps_anim_up_in = 0x7f01003d;

  public static final int slide_in_from_bottom = 0x7f01003e;

  public static final int slide_in_from_top = 0x7f01003f;

  public static final int slide_out_to_bottom = 0x7f010040;

  public static final int slide_out_to_top = 0x7f010041;

  public static final int ucrop_item_animation_fall_down = 0x7f010042;

  public static final int ucrop_layout_animation_fall_down = 0x7f010043;

  public static final int ucrop_loader_circle_path = 0x7f010044;

  public static final int ucrop_loader_circle_scale = 0x7f010045;

  static {
    // Runs once during class initialization, which any outside read of either field triggers
    // first, so such callers never see the default 0.
    popup_close = 0x7f01002b;
    popup_show = 0x7f01002c;
  }

  /**
   * Private and empty, so the class serves as a holder for its constants and cannot be
   * instantiated.
   */
  private R$anim() {}
}
