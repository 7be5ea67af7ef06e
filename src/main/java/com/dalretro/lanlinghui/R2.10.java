package com.dalretro.lanlinghui;

/**
 * Every field in the nested classes is a static final int set from a literal, so each is a
 * compile-time constant. Java copies such values into every class that reads them when that class
 * is compiled, so changing a number here has no effect on already compiled callers until they are
 * rebuilt too.
 */
public final class R2 {
  /**
   * This group holds a single entry, so its value does not follow any sequence the way the other
   * groups do.
   */
  public static final class attr {
    /**
     * The value is 0x72, which is 114 in decimal. It lies below the bool and color ranges, so it
     * collides with neither.
     */
    public static final int AnimationDuration=0x72;
  }
  /**
   * Values here run in a gapless sequence from 0x77d (1917) to 0x780 (1920), one step per field,
   * in the order the names are listed.
   */
  public static final class bool {
    /**
     * The names are in ascending string order, and the values rise with them. Adding a name in the
     * middle would put its value out of step with its neighbours unless every later value is moved
     * up by one.
     */
    public static final int abc_action_bar_embed_tabs=0x77d;
    public static final int abc_allow_stacked_button_bar=0x77e;
    public static final int abc_config_actionMenuItemAllCaps=0x77f;
    /**
     * 0x780 is the last bool value. The color range starts at 0x834, so the two groups share no
     * number, and a value from one group never matches a field in the other.
     */
    public static final int mtrl_btn_textappearance_all_caps=0x780;
  }
  /**
   * This group holds 432 fields, from 0x834 (2100) to 0x9e3 (2531). Each value is exactly one more
   * than the value on the line above, so 2531 - 2100 + 1 = 432.
   */
  public static final class color {
    /**
     * The first field of the color group takes the base value 0x834. Every other value in the
     * group equals 0x834 plus the field's position in the list, counting from zero.
     */
    public static final int color_fb6=0x834;
    public static final int color_ff8=0x835;
    public static final int color_ffa=0x836;
    public static final int color_ffc=0x837;
    public static final int color_ffe=0x838;
    public static final int color_fff=0x839;
    /**
     * color_fff comes before color_fff3ef and color_fff6e6 because a name that is a prefix of
     * another sorts first. After that, '3' sorts before '6'.
     */
    public static final int color_fff3ef=0x83a;
    public static final int color_fff6e6=0x83b;
    public static final int color_login_line=0x83c;
    public static final int color_red=0x83d;
    public static final int color_text_white=0x83e;
    public static final int common_interaction_dark_blue=0x83f;
    public static final int common_interaction_dark_gray=0x840;
    public static final int common_interaction_ginger_yellow=0x841;
    public static final int common_interaction_light_gray=0x842;
    public static final int common_interaction_light_gray_text=0x843;
    public static final int common_interaction_light_warm_gray=0x844;
    public static final int common_interaction_little_dark_gray=0x845;
    public static final int common_interaction_transparent_ginger_yellow=0x846;
    public static final int common_light_gray=0x847;
    public static final int conversation_time_color=0x848;
    public static final int conversation_top_color=0x849;
    public static final int custom_transparent=0x84a;
    public static final int default_shadow_color=0x84b;
    public static final int default_shadowback_color=0x84c;
    public static final int default_textColor=0x84d;
    public static final int default_track_color=0x84e;
    public static final int design_bottom_navigation_shadow_color=0x84f;
    public static final int design_box_stroke_color=0x850;
    public static final int design_dark_default_color_background=0x851;
    public static final int design_dark_default_color_error=0x852;
    public static final int design_dark_default_color_on_background=0x853;
    public static final int design_dark_default_color_on_error=0x854;
    public static final int design_dark_default_color_on_primary=0x855;
    public static final int design_dark_default_color_on_secondary=0x856;
    public static final int design_dark_default_color_on_surface=0x857;
    public static final int design_dark_default_color_primary=0x858;
    public static final int design_dark_default_color_primary_dark=0x859;
    public static final int design_dark_default_color_primary_variant=0x85a;
    public static final int design_dark_default_color_secondary=0x85b;
    public static final int design_dark_default_color_secondary_variant=0x85c;
    public static final int design_dark_default_color_surface=0x85d;
    public static final int design_default_color_background=0x85e;
    public static final int design_default_color_error=0x85f;
    public static final int design_default_color_on_background=0x860;
    public static final int design_default_color_on_error=0x861;
    public static final int design_default_color_on_primary=0x862;
    public static final int design_default_color_on_secondary=0x863;
    public static final int design_default_color_on_surface=0x864;
    public static final int design_default_color_primary=0x865;
    public static final int design_default_color_primary_dark=0x866;
    public static final int design_default_color_primary_variant=0x867;
    public static final int design_default_color_secondary=0x868;
    public static final int design_default_color_secondary_variant=0x869;
    public static final int design_default_color_surface=0x86a;
    public static final int design_error=0x86b;
    public static final int design_fab_shadow_end_color=0x86c;
    public static final int design_fab_shadow_mid_color=0x86d;
    public static final int design_fab_shadow_start_color=0x86e;
    public static final int design_fab_stroke_end_inner_color=0x86f;
    public static final int design_fab_stroke_end_outer_color=0x870;
    public static final int design_fab_stroke_top_inner_color=0x871;
    public static final int design_fab_stroke_top_outer_color=0x872;
    public static final int design_icon_tint=0x873;
    public static final int design_snackbar_background_color=0x874;
    public static final int dialog_line_bg=0x875;
    public static final int dim_foreground_disabled_material_dark=0x876;
    public static final int dim_foreground_disabled_material_light=0x877;
    public static final int dim_foreground_material_dark=0x878;
    public static final int dim_foreground_material_light=0x879;
    /**
     * The order here is by characters, so gray_10 (0x87b) sits between gray_1 (0x87a) and gray_7
     * (0x87c), even though 10 is numerically larger than 7.
     */
    public static final int emui_color_gray_1=0x87a;
    public static final int emui_color_gray_10=0x87b;
    public static final int emui_color_gray_7=0x87c;
    public static final int error_color_material_dark=0x87d;
    public static final int error_color_material_light=0x87e;
    public static final int exo_black_opacity_60=0x87f;
    public static final int exo_black_opacity_70=0x880;
    public static final int exo_bottom_bar_background=0x881;
    public static final int exo_edit_mode_background_color=0x882;
    public static final int exo_error_message_background_color=0x883;
    public static final int exo_styled_error_message_background=0x884;
    public static final int exo_white=0x885;
    public static final int exo_white_opacity_70=0x886;
    public static final int font_blue=0x887;
    public static final int foreground_material_dark=0x888;
    public static final int foreground_material_light=0x889;
    public static final int gray_66=0x88a;
    public static final int gray_99=0x88b;
    public static final int green=0x88c;
    public static final int highlighted_text_material_dark=0x88d;
    public static final int highlighted_text_material_light=0x88e;
    public static final int ic_launcher_background=0x88f;
    public static final int image_view_bg_color=0x890;
    public static final int input_title_line_color=0x891;
    public static final int item_num_color=0x892;
    public static final int item_split_color=0x893;
    public static final int keyBoardActivity=0x894;
    public static final int line=0x895;
    public static final int list_bottom_text_bg=0x896;
    public static final int live_beauty_choose_text_color=0x897;
    public static final int live_color_black=0x898;
    public static final int live_color_cancel=0x899;
    public static final int live_color_confirm=0x89a;
    public static final int live_color_gray_bg=0x89b;
    public static final int live_color_split=0x89c;
    public static final int live_color_text_hint=0x89d;
    public static final int live_color_text_main_color=0x89e;
    public static final int live_color_white_alpha_60=0x89f;
    public static final int live_main_bg_color=0x8a0;
    public static final int live_main_color=0x8a1;
    public static final int live_white_alpha_50=0x8a2;
    public static final int main=0x8a3;
    public static final int main_bg=0x8a4;
    public static final int main_color=0x8a5;
    public static final int main_select=0x8a6;
    public static final int material_blue_grey_800=0x8a7;
    public static final int material_blue_grey_900=0x8a8;
    public static final int material_blue_grey_950=0x8a9;
    public static final int material_deep_teal_200=0x8aa;
    public static final int material_deep_teal_500=0x8ab;
    public static final int material_grey_100=0x8ac;
    public static final int material_grey_300=0x8ad;
    public static final int material_grey_50=0x8ae;
    public static final int material_grey_600=0x8af;
    public static final int material_grey_800=0x8b0;
    public static final int material_grey_850=0x8b1;
    public static final int material_grey_900=0x8b2;
    public static final int material_on_background_disabled=0x8b3;
    public static final int material_on_background_emphasis_high_type=0x8b4;
    public static final int material_on_background_emphasis_medium=0x8b5;
    public static final int material_on_primary_disabled=0x8b6;
    public static final int material_on_primary_emphasis_high_type=0x8b7;
    public static final int material_on_primary_emphasis_medium=0x8b8;
    public static final int material_on_surface_disabled=0x8b9;
    public static final int material_on_surface_emphasis_high_type=0x8ba;
    public static final int material_on_surface_emphasis_medium=0x8bb;
    public static final int mode_line_color=0x8bc;
    public static final int mtrl_bottom_nav_colored_item_tint=0x8bd;
    public static final int mtrl_bottom_nav_colored_ripple_color=0x8be;
    public static final int mtrl_bottom_nav_item_tint=0x8bf;
    public static final int mtrl_bottom_nav_ripple_color=0x8c0;
    public static final int mtrl_btn_bg_color_selector=0x8c1;
    public static final int mtrl_btn_ripple_color=0x8c2;
    public static final int mtrl_btn_stroke_color_selector=0x8c3;
    public static final int mtrl_btn_text_btn_bg_color_selector=0x8c4;
    public static final int mtrl_btn_text_btn_ripple_color=0x8c5;
    public static final int mtrl_btn_text_color_disabled=0x8c6;
    public static final int mtrl_btn_text_color_selector=0x8c7;
    public static final int mtrl_btn_transparent_bg_color=0x8c8;
    public static final int mtrl_calendar_item_stroke_color=0x8c9;
    public static final int mtrl_calendar_selected_range=0x8ca;
    public static final int mtrl_card_view_foreground=0x8cb;
    public static final int mtrl_card_view_ripple=0x8cc;
    public static final int mtrl_chip_background_color=0x8cd;
    public static final int mtrl_chip_close_icon_tint=0x8ce;
    public static final int mtrl_chip_ripple_color=0x8cf;
    public static final int mtrl_chip_surface_color=0x8d0;
    public static final int mtrl_chip_text_color=0x8d1;
    public static final int mtrl_choice_chip_background_color=0x8d2;
    public static final int mtrl_choice_chip_ripple_color=0x8d3;
    public static final int mtrl_choice_chip_text_color=0x8d4;
    public static final int mtrl_error=0x8d5;
    public static final int mtrl_extended_fab_bg_color_selector=0x8d6;
    public static final int mtrl_extended_fab_ripple_color=0x8d7;
    public static final int mtrl_extended_fab_text_color_selector=0x8d8;
    public static final int mtrl_fab_ripple_color=0x8d9;
    public static final int mtrl_filled_background_color=0x8da;
    public static final int mtrl_filled_icon_tint=0x8db;
    public static final int mtrl_filled_stroke_color=0x8dc;
    public static final int mtrl_indicator_text_color=0x8dd;
    public static final int mtrl_navigation_item_background_color=0x8de;
    public static final int mtrl_navigation_item_icon_tint=0x8df;
    public static final int mtrl_navigation_item_text_color=0x8e0;
    public static final int mtrl_on_primary_text_btn_text_color_selector=0x8e1;
    public static final int mtrl_outlined_icon_tint=0x8e2;
    public static final int mtrl_outlined_stroke_color=0x8e3;
    public static final int mtrl_popupmenu_overlay_color=0x8e4;
    public static final int mtrl_scrim_color=0x8e5;
    public static final int mtrl_tabs_colored_ripple_color=0x8e6;
    public static final int mtrl_tabs_icon_color_selector=0x8e7;
    public static final int mtrl_tabs_icon_color_selector_colored=0x8e8;
    public static final int mtrl_tabs_legacy_text_color_selector=0x8e9;
    public static final int mtrl_tabs_ripple_color=0x8ea;
    public static final int mtrl_text_btn_text_color_selector=0x8eb;
    public static final int mtrl_textinput_default_box_stroke_color=0x8ec;
    public static final int mtrl_textinput_disabled_color=0x8ed;
    public static final int mtrl_textinput_filled_box_default_background_color=0x8ee;
    public static final int mtrl_textinput_focused_box_stroke_color=0x8ef;
    public static final int mtrl_textinput_hovered_box_stroke_color=0x8f0;
    public static final int navigation_bar_color=0x8f1;
    public static final int navigator_normal_color=0x8f2;
    public static final int navigator_normal_color_90=0x8f3;
    public static final int navigator_selected_color=0x8f4;
    public static final int negative_text=0x8f5;
    public static final int notification_action_color_filter=0x8f6;
    public static final int notification_icon_bg_color=0x8f7;
    public static final int notification_material_background_media_default_color=0x8f8;
    public static final int orange=0x8f9;
    public static final int partTranslucent=0x8fa;
    public static final int permissionx_default_dialog_bg=0x8fb;
    public static final int permissionx_split_line=0x8fc;
    public static final int permissionx_text_color=0x8fd;
    public static final int permissionx_tint_color=0x8fe;
    public static final int pickerview_bgColor_default=0x8ff;
    public static final int pickerview_bgColor_overlay=0x900;
    public static final int pickerview_bg_topbar=0x901;
    public static final int pickerview_timebtn_nor=0x902;
    public static final int pickerview_timebtn_pre=0x903;
    public static final int pickerview_topbar_title=0x904;
    public static final int pickerview_wheelview_textcolor_center=0x905;
    public static final int pickerview_wheelview_textcolor_divider=0x906;
    public static final int pickerview_wheelview_textcolor_out=0x907;
    /**
     * picture_color_20 and picture_color_20c064 are separate fields with separate values, 0x908
     * and 0x909. One name being a prefix of the other does not make them the same entry.
     */
    public static final int picture_color_20=0x908;
    public static final int picture_color_20c064=0x909;
    public static final int picture_color_394a3e=0x90a;
    public static final int picture_color_4d=0x90b;
    public static final int picture_color_4e4d4e=0x90c;
    /**
     * This name mixes upper and lower case. Java identifiers are case-sensitive, so any reference
     * has to match this exact spelling.
     */
    public static final int picture_color_529BeA=0x90d;
    public static final int picture_color_53575e=0x90e;
    public static final int picture_color_70=0x90f;
    public static final int picture_color_80=0x910;
    public static final int picture_color_9b=0x911;
    public static final int picture_color_a83=0x912;
    public static final int picture_color_aab2bd=0x913;
    public static final int picture_color_ba3=0x914;
    public static final int picture_color_bfe85d=0x915;
    public static final int picture_color_black=0x916;
    public static final int picture_color_blue=0x917;
    public static final int picture_color_e=0x918;
    public static final int picture_color_e0ff6100=0x919;
    public static final int picture_color_eb=0x91a;
    public static final int picture_color_ec=0x91b;
    public static final int picture_color_f0=0x91c;
    public static final int picture_color_f2=0x91d;
    public static final int picture_color_fa=0x91e;
    public static final int picture_color_fa632d=0x91f;
    public static final int picture_color_ff572e=0x920;
    public static final int picture_color_ffd042=0x921;
    public static final int picture_color_ffe85d=0x922;
    public static final int picture_color_grey=0x923;
    public static final int picture_color_grey_3e=0x924;
    public static final int picture_color_half_grey=0x925;
    public static final int picture_color_half_white=0x926;
    public static final int picture_color_light_grey=0x927;
    public static final int picture_color_transparent=0x928;
    public static final int picture_color_transparent_e0db=0x929;
    public static final int picture_color_transparent_white=0x92a;
    public static final int picture_color_white=0x92b;
    public static final int picture_list_text_color=0x92c;
    public static final int picture_preview_text_color=0x92d;
    public static final int positive_text=0x92e;
    public static final int possible_result_points=0x92f;
    public static final int primary_dark_material_dark=0x930;
    public static final int primary_dark_material_light=0x931;
    public static final int primary_material_dark=0x932;
    public static final int primary_material_light=0x933;
    public static final int primary_text_default_material_dark=0x934;
    public static final int primary_text_default_material_light=0x935;
    public static final int primary_text_disabled_material_dark=0x936;
    public static final int primary_text_disabled_material_light=0x937;
    public static final int progress_end=0x938;
    public static final int progress_start=0x939;
    public static final int purple_200=0x93a;
    public static final int purple_500=0x93b;
    public static final int purple_700=0x93c;
    public static final int read_dot_bg=0x93d;
    public static final int result_view=0x93e;
    public static final int rich_editor_image_type_bg_color=0x93f;
    public static final int rich_editor_image_type_text_color=0x940;
    public static final int rich_editor_quote_bg_color=0x941;
    public static final int rich_editor_quote_stripe_color=0x942;
    public static final int ripple_material_dark=0x943;
    public static final int ripple_material_light=0x944;
    /**
     * roundEndColor, roundPressEndColor, roundPressStartColor and roundStartColor are in this
     * order because 'E' sorts before 'P', and 'P' sorts before 'S'.
     */
    public static final int roundEndColor=0x945;
    public static final int roundPressEndColor=0x946;
    public static final int roundPressStartColor=0x947;
    public static final int roundStartColor=0x948;
    public static final int secondary_text_default_material_dark=0x949;
    public static final int secondary_text_default_material_light=0x94a;
    public static final int secondary_text_disabled_material_dark=0x94b;
    public static final int secondary_text_disabled_material_light=0x94c;
    public static final int select_color=0x94d;
    public static final int selector_color_apply_text=0x94e;
    public static final int selector_color_gray_black_check=0x94f;
    public static final int slide_bar_hint_color=0x950;
    public static final int small_radius_color=0x951;
    public static final int small_radius_color_last=0x952;
    public static final int split_lint_color=0x953;
    public static final int status_bar_color=0x954;
    public static final int style_color=0x955;
    public static final int sv_color_12=0x956;
    public static final int sv_color_20=0x957;
    public static final int sv_color_33=0x958;
    public static final int sv_color_66=0x959;
    /**
     * sv_color_D9, sv_color_E5 and sv_color_FA come before sv_color_black_35 because uppercase
     * letters sort before lowercase ones. That places 0x95a to 0x95c ahead of 0x95d.
     */
    public static final int sv_color_D9=0x95a;
    public static final int sv_color_E5=0x95b;
    public static final int sv_color_FA=0x95c;
    public static final int sv_color_black_35=0x95d;
    public static final int sv_color_black_50=0x95e;
    public static final int sv_color_orange_20=0x95f;
    public static final int sv_color_white=0x960;
    public static final int switch_thumb_disabled_material_dark=0x961;
    public static final int switch_thumb_disabled_material_light=0x962;
    public static final int switch_thumb_material_dark=0x963;
    public static final int switch_thumb_material_light=0x964;
    public static final int switch_thumb_normal_material_dark=0x965;
    public static final int switch_thumb_normal_material_light=0x966;
    public static final int teal_200=0x967;
    public static final int teal_700=0x968;
    public static final int test_mtrl_calendar_day=0x969;
    public static final int test_mtrl_calendar_day_selected=0x96a;
    public static final int text_color=0x96b;
    public static final int text_color_black=0x96c;
    public static final int text_color_content=0x96d;
    public static final int text_color_gray=0x96e;
    public static final int text_color_round=0x96f;
    public static final int text_color_small=0x970;
    public static final int text_color_tag=0x971;
    public static final int text_color_title=0x972;
    public static final int text_gray1=0x973;
    public static final int text_negative=0x974;
    public static final int text_negative_hover=0x975;
    public static final int text_positive=0x976;
    public static final int text_positive_hover=0x977;
    public static final int text_tips_color=0x978;
    public static final int title_bar_font_color=0x979;
    public static final int tooltip_background_dark=0x97a;
    public static final int tooltip_background_light=0x97b;
    public static final int translucent_background=0x97c;
    public static final int transparent=0x97d;
    public static final int tsb_selector_thumb_color=0x97e;
    public static final int tsb_selector_tick_marks_color=0x97f;
    public static final int tsb_selector_tick_texts_color=0x980;
    public static final int ucrop_color_active_aspect_ratio=0x981;
    public static final int ucrop_color_active_controls_color=0x982;
    public static final int ucrop_color_ba3=0x983;
    public static final int ucrop_color_black=0x984;
    public static final int ucrop_color_blaze_orange=0x985;
    public static final int ucrop_color_crop_background=0x986;
    public static final int ucrop_color_default_crop_frame=0x987;
    public static final int ucrop_color_default_crop_grid=0x988;
    public static final int ucrop_color_default_dimmed=0x989;
    public static final int ucrop_color_default_logo=0x98a;
    public static final int ucrop_color_ebony_clay=0x98b;
    public static final int ucrop_color_ec=0x98c;
    public static final int ucrop_color_heather=0x98d;
    public static final int ucrop_color_inactive_aspect_ratio=0x98e;
    public static final int ucrop_color_inactive_controls_color=0x98f;
    public static final int ucrop_color_progress_wheel_line=0x990;
    public static final int ucrop_color_statusbar=0x991;
    public static final int ucrop_color_toolbar=0x992;
    public static final int ucrop_color_toolbar_widget=0x993;
    public static final int ucrop_color_white=0x994;
    public static final int ucrop_color_widget=0x995;
    public static final int ucrop_color_widget_active=0x996;
    public static final int ucrop_color_widget_background=0x997;
    public static final int ucrop_color_widget_rotate_angle=0x998;
    public static final int ucrop_color_widget_rotate_mid_line=0x999;
    public static final int ucrop_color_widget_text=0x99a;
    public static final int ucrop_scale_text_view_selector=0x99b;
    public static final int ugckit_actionsheet_gray=0x99c;
    public static final int ugckit_background_gray1=0x99d;
    public static final int ugckit_black=0x99e;
    public static final int ugckit_c8=0x99f;
    public static final int ugckit_color_accent=0x9a0;
    public static final int ugckit_color_accent_transparent30=0x9a1;
    public static final int ugckit_color_activity_background=0x9a2;
    public static final int ugckit_color_gray4=0x9a3;
    public static final int ugckit_color_gray5=0x9a4;
    public static final int ugckit_color_primary=0x9a5;
    public static final int ugckit_color_red2=0x9a6;
    public static final int ugckit_dark_dream_press=0x9a7;
    public static final int ugckit_editer_bottom=0x9a8;
    public static final int ugckit_ghost_color_press=0x9a9;
    public static final int ugckit_ghost_shaddow_color_press=0x9aa;
    public static final int ugckit_half_white=0x9ab;
    public static final int ugckit_ic_text_selector=0x9ac;
    public static final int ugckit_illusion_color_press=0x9ad;
    public static final int ugckit_input_text_color=0x9ae;
    public static final int ugckit_lightning_color_press=0x9af;
    public static final int ugckit_line_btn=0x9b0;
    public static final int ugckit_mirror_color_press=0x9b1;
    public static final int ugckit_phantom_shaddow_color_press=0x9b2;
    public static final int ugckit_record_button_click_shotInner_color=0x9b3;
    public static final int ugckit_record_button_click_shot_background_color=0x9b4;
    public static final int ugckit_record_button_take_photo_background_color=0x9b5;
    public static final int ugckit_record_button_touch_shot_background_color=0x9b6;
    public static final int ugckit_record_button_touch_shot_inner_color=0x9b7;
    public static final int ugckit_record_progress=0x9b8;
    public static final int ugckit_record_progress_bg=0x9b9;
    public static final int ugckit_record_progress_pending=0x9ba;
    public static final int ugckit_rock_light_press=0x9bb;
    public static final int ugckit_screen_split_press=0x9bc;
    public static final int ugckit_soul_out_color_press=0x9bd;
    public static final int ugckit_text_color1=0x9be;
    public static final int ugckit_transparent=0x9bf;
    public static final int ugckit_white=0x9c0;
    public static final int ugckit_win_shaddow_color_press=0x9c1;
    public static final int user_edit_text_hint_color=0x9c2;
    public static final int user_font_color_black=0x9c3;
    public static final int user_font_color_grey_3=0x9c4;
    public static final int user_main_color=0x9c5;
    /**
     * In this run, 00 comes before 00_01 and 0D because the digit '0' sorts before both '_' and
     * 'D'. Likewise 33 comes before 33_60, and the all-digit names come before CA, D9, E9, F2 and
     * FA.
     */
    public static final int video_browser_color_00=0x9c6;
    public static final int video_browser_color_00_01=0x9c7;
    public static final int video_browser_color_0D=0x9c8;
    public static final int video_browser_color_0E=0x9c9;
    public static final int video_browser_color_20=0x9ca;
    public static final int video_browser_color_33=0x9cb;
    public static final int video_browser_color_33_60=0x9cc;
    public static final int video_browser_color_66=0x9cd;
    public static final int video_browser_color_99=0x9ce;
    public static final int video_browser_color_CA=0x9cf;
    public static final int video_browser_color_D9=0x9d0;
    public static final int video_browser_color_E9=0x9d1;
    public static final int video_browser_color_F2=0x9d2;
    public static final int video_browser_color_FA=0x9d3;
    public static final int video_color_44=0x9d4;
    public static final int video_color_44_50=0x9d5;
    public static final int video_container_color=0x9d6;
    public static final int video_white_80=0x9d7;
    public static final int view_text_color=0x9d8;
    public static final int viewfinder_mask=0x9d9;
    public static final int voice_normal=0x9da;
    public static final int voice_pressed=0x9db;
    public static final int white=0x9dc;
    public static final int white_alpha_30=0x9dd;
    public static final int white_alpha_50=0x9de;
    public static final int white_alpha_60=0x9df;
    public static final int x_recycler_color_loading_color1=0x9e0;
    public static final int x_recycler_color_loading_color2=0x9e1;
    public static final int x_recycler_color_loading_color3=0x9e2;
    /**
     * 0x9e3 is the highest value in this file. A field added after it in name order would take
     * 0x9e4. A field inserted earlier would push every later color value up by one.
     */
    public static final int x_recycler_color_text_gray=0x9e3;
  }
}
