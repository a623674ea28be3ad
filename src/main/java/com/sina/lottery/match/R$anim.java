/*
 * Holds integer identifiers for animation and interpolator resources as static final constants,
 * one per name, so that code can refer to an animation by field name rather than by raw number.
 * The class has no state or behaviour; it only maps names to fixed values that share the high part
 * 0x7f01 and rise in name order. Since the fields are compile-time constants, Java copies their
 * values into any class that reads them, so a changed value here takes effect elsewhere only after
 * those classes are recompiled too.
 */
package com.sina.lottery.match;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * the static fields are its only use.
 */
public final class R$anim {
    /**
     * Values rise with the alphabetical order of the names, starting at 0x7f010000 here.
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
     * The values are not consecutive: after 0x7f01000b the next value is 0x7f01000e, so no code
     * should compute one identifier by adding an offset to another.
     */
    public static final int authsdk_anim_loading = 0x7f01000e;
    /**
     * These checkbox and radio entries each name one piece of a state-change animation, so a
     * toggle between two states draws on several separate identifiers.
     */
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
    /**
     * The next value skips 0x7f010022, another gap in the sequence.
     */
    public static final int fragment_fast_out_extra_slow_in = 0x7f010021;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010023;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010024;
    public static final int mtrl_card_lowers_interpolator = 0x7f010025;
    /**
     * The jump from 0x7f010025 to 0x7f01002b is the widest gap in the list, five values.
     */
    public static final int popup_close = 0x7f01002b;
    public static final int popup_show = 0x7f01002c;
    /**
     * The ps_anim entries run without gaps from 0x7f01002e to 0x7f01003d, sixteen constants.
     */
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

    /**
     * Exists only to block instantiation; it is never meant to be called.
     */
    private R$anim() {
    }
}
