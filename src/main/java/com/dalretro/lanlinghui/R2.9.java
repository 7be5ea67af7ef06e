package com.dalretro.lanlinghui;

/**
 * The class is final and has no instance members, so it is only a holder for the nested constants.
 * Every field below is a public static final int with a literal initializer, so each one is a
 * compile-time constant. Java copies such values into any class that reads them at compile time.
 * If a value here changes, callers already compiled keep the old number until they are rebuilt
 * too.
 */
public final class R2 {
    /**
     * This nested class only groups the constants by name, as in R2.drawable.shape_toast_bg.
     * Nothing ties the number to the name except the field itself. Code must use the field rather
     * than the literal, or a renumbering here will silently leave it pointing at another entry.
     */
    public static final class drawable {
        /**
         * Each value is exactly one more than the one above it, and the names run in alphabetical
         * order. This block runs from 0xee0 (3808) to 0x106b (4203), which is 4203 - 3808 + 1 =
         * 396 constants, one per line, with no gaps and no repeats. A value must never be shared
         * by two names. Code comparing against one name would then also match the other. A switch
         * with both names as case labels would stop compiling, since Java rejects duplicate case
         * constants.
         */
        public static final int shape_splash_bg=0xee0;
        public static final int shape_task_activity_toolbar=0xee1;
        public static final int shape_task_layout_bg=0xee2;
        public static final int shape_text_end_shadow=0xee3;
        public static final int shape_toast_bg=0xee4;
        public static final int shape_top_ff_r10=0xee5;
        public static final int shape_top_ff_r16=0xee6;
        public static final int shape_unread_msg_bg=0xee7;
        public static final int shape_video_btm_shadow=0xee8;
        public static final int shape_video_btm_shadow2=0xee9;
        public static final int shape_video_btm_shadow_r4=0xeea;
        public static final int shape_video_cover_frame=0xeeb;
        public static final int shape_video_thumb_placeholder=0xeec;
        public static final int shape_wallte_bg=0xeed;
        public static final int shape_white10=0xeee;
        public static final int shape_white10_top=0xeef;
        public static final int shape_white15_top=0xef0;
        public static final int shape_white_bg=0xef1;
        public static final int short_video_bg_corner_header=0xef2;
        public static final int short_video_bg_dot=0xef3;
        public static final int short_video_bg_video_scale=0xef4;
        public static final int sp_search_bg=0xef5;
        public static final int splash_layer=0xef6;
        public static final int stat_sys_third_app_notify=0xef7;
        /**
         * The plain names and their _2 forms are separate entries one apart: state_normal is 0xef8
         * and state_normal_2 is 0xef9. A caller picking the wrong one gets an unrelated value
         * rather than an error.
         */
        public static final int state_normal=0xef8;
        public static final int state_normal_2=0xef9;
        public static final int state_normal_red=0xefa;
        public static final int state_normal_red_gary=0xefb;
        public static final int state_pressed=0xefc;
        public static final int state_pressed_2=0xefd;
        public static final int state_unable=0xefe;
        public static final int state_unable_2=0xeff;
        public static final int sv_bg_gradient_alpha=0xf00;
        public static final int sv_bg_gradient_alpha_cc=0xf01;
        public static final int sv_bg_rectangle_corner=0xf02;
        public static final int sv_bg_rectangle_corner_selected=0xf03;
        public static final int sv_bg_red_dot=0xf04;
        public static final int switch_setup_thumb=0xf05;
        public static final int switch_setup_thumb_blue=0xf06;
        public static final int switch_setup_thumb_gray=0xf07;
        public static final int switch_setup_track=0xf08;
        public static final int switch_setup_track_blue=0xf09;
        public static final int switch_setup_track_gray=0xf0a;
        /**
         * The switch_ group has the same thumb and track variants as the switch_setup_ group
         * above, but in a separate range. For example, switch_setup_thumb is 0xf05 and
         * switch_thumb is 0xf0b, so the two sets never overlap.
         */
        public static final int switch_thumb=0xf0b;
        public static final int switch_thumb_blue=0xf0c;
        public static final int switch_thumb_gray=0xf0d;
        public static final int switch_track=0xf0e;
        public static final int switch_track_blue=0xf0f;
        public static final int switch_track_gray=0xf10;
        public static final int test_custom_background=0xf11;
        public static final int text_border=0xf12;
        public static final int thumb=0xf13;
        public static final int title_bar_back=0xf14;
        public static final int tooltip_frame_dark=0xf15;
        public static final int tooltip_frame_light=0xf16;
        public static final int track=0xf17;
        public static final int trans_bg=0xf18;
        public static final int triangle_down=0xf19;
        public static final int triangle_down_1=0xf1a;
        public static final int triangle_up=0xf1b;
        public static final int triangle_up_1=0xf1c;
        public static final int ucrop_crop=0xf1d;
        public static final int ucrop_gif_bg=0xf1e;
        public static final int ucrop_ic_angle=0xf1f;
        public static final int ucrop_ic_crop=0xf20;
        public static final int ucrop_ic_crop_unselected=0xf21;
        public static final int ucrop_ic_cross=0xf22;
        public static final int ucrop_ic_default_video=0xf23;
        public static final int ucrop_ic_done=0xf24;
        public static final int ucrop_ic_next=0xf25;
        public static final int ucrop_ic_reset=0xf26;
        public static final int ucrop_ic_rotate=0xf27;
        public static final int ucrop_ic_rotate_unselected=0xf28;
        public static final int ucrop_ic_scale=0xf29;
        public static final int ucrop_ic_scale_unselected=0xf2a;
        public static final int ucrop_oval_true=0xf2b;
        public static final int ucrop_rotate=0xf2c;
        public static final int ucrop_scale=0xf2d;
        public static final int ucrop_shadow_upside=0xf2e;
        public static final int ucrop_vector_ic_crop=0xf2f;
        public static final int ucrop_vector_loader=0xf30;
        public static final int ucrop_vector_loader_animated=0xf31;
        public static final int ucrop_wrapper_controls_shape=0xf32;
        public static final int ugcedit_btn_back_gray=0xf33;
        public static final int ugcedit_btn_ugc_next_green_normal=0xf34;
        public static final int ugcedit_btn_ugc_next_green_pressed=0xf35;
        public static final int ugcedit_drawable_ugc_green_next=0xf36;
        public static final int ugcedit_edit=0xf37;
        public static final int ugcedit_edit_pressed=0xf38;
        public static final int ugcedit_ic_check=0xf39;
        public static final int ugcedit_icon_record_delete=0xf3a;
        public static final int ugcedit_icon_record_download=0xf3b;
        public static final int ugcedit_icon_record_pause=0xf3c;
        public static final int ugcedit_icon_record_start=0xf3d;
        public static final int ugcedit_play_seekbar_icon=0xf3e;
        public static final int ugcedit_play_seekbar_progress=0xf3f;
        public static final int ugcedit_question_link=0xf40;
        public static final int ugcedit_record_delete=0xf41;
        public static final int ugcedit_record_delete_press=0xf42;
        public static final int ugcedit_record_download=0xf43;
        public static final int ugcedit_record_download_press=0xf44;
        public static final int ugcedit_record_pause=0xf45;
        public static final int ugcedit_record_pause_press=0xf46;
        public static final int ugcedit_record_start=0xf47;
        public static final int ugcedit_record_start_press=0xf48;
        public static final int ugcedit_selector_preview_to_edit=0xf49;
        public static final int ugcedit_volumn_front=0xf4a;
        public static final int ugcedit_volumn_primary=0xf4b;
        public static final int ugckit_actionsheet_bottom_normal=0xf4c;
        public static final int ugckit_actionsheet_bottom_pressed=0xf4d;
        public static final int ugckit_actionsheet_bottom_selector=0xf4e;
        public static final int ugckit_actionsheet_middle_normal=0xf4f;
        public static final int ugckit_actionsheet_middle_pressed=0xf50;
        public static final int ugckit_actionsheet_middle_selector=0xf51;
        public static final int ugckit_actionsheet_single_normal=0xf52;
        public static final int ugckit_actionsheet_single_pressed=0xf53;
        public static final int ugckit_actionsheet_single_selector=0xf54;
        public static final int ugckit_actionsheet_top_normal=0xf55;
        public static final int ugckit_actionsheet_top_pressed=0xf56;
        public static final int ugckit_actionsheet_top_selector=0xf57;
        public static final int ugckit_bailan=0xf58;
        public static final int ugckit_bgm_wave_voice=0xf59;
        public static final int ugckit_biaozhun=0xf5a;
        public static final int ugckit_btn_back_no_shaddow=0xf5b;
        public static final int ugckit_btn_gradient=0xf5c;
        public static final int ugckit_btn_gradient_normal=0xf5d;
        public static final int ugckit_btn_gradient_press=0xf5e;
        public static final int ugckit_btn_left_right=0xf5f;
        public static final int ugckit_btn_left_right_normal=0xf60;
        public static final int ugckit_btn_left_right_press=0xf61;
        public static final int ugckit_btn_rotate=0xf62;
        public static final int ugckit_btn_rotate_normal=0xf63;
        public static final int ugckit_btn_rotate_press=0xf64;
        public static final int ugckit_btn_timer=0xf65;
        public static final int ugckit_btn_timer_normal=0xf66;
        public static final int ugckit_btn_timer_press=0xf67;
        public static final int ugckit_btn_ugc_next_normal=0xf68;
        public static final int ugckit_btn_ugc_next_pressed=0xf69;
        public static final int ugckit_btn_up_down=0xf6a;
        public static final int ugckit_btn_up_down_normal=0xf6b;
        public static final int ugckit_btn_up_down_press=0xf6c;
        public static final int ugckit_btn_zoom_in=0xf6d;
        public static final int ugckit_btn_zoom_in_normal=0xf6e;
        public static final int ugckit_btn_zoom_in_press=0xf6f;
        public static final int ugckit_btn_zoom_out=0xf70;
        public static final int ugckit_btn_zoom_out_normal=0xf71;
        public static final int ugckit_btn_zoom_out_press=0xf72;
        public static final int ugckit_chaotuo=0xf73;
        public static final int ugckit_chunzhen=0xf74;
        public static final int ugckit_color_swipe=0xf75;
        public static final int ugckit_default_progress=0xf76;
        public static final int ugckit_delete_last_part=0xf77;
        public static final int ugckit_delete_last_part_hover=0xf78;
        public static final int ugckit_drawable_gray_rect_bg=0xf79;
        public static final int ugckit_drawable_ugc_red_next=0xf7a;
        public static final int ugckit_editor_undo_selector=0xf7b;
        public static final int ugckit_effect_select=0xf7c;
        public static final int ugckit_fennen=0xf7d;
        public static final int ugckit_filter_bailan=0xf7e;
        public static final int ugckit_filter_biaozhun=0xf7f;
        public static final int ugckit_filter_chaotuo=0xf80;
        public static final int ugckit_filter_chunzhen=0xf81;
        public static final int ugckit_filter_fennen=0xf82;
        public static final int ugckit_filter_huaijiu=0xf83;
        public static final int ugckit_filter_landiao=0xf84;
        public static final int ugckit_filter_langman=0xf85;
        public static final int ugckit_filter_qingliang=0xf86;
        public static final int ugckit_filter_qingxin=0xf87;
        public static final int ugckit_filter_rixi=0xf88;
        public static final int ugckit_filter_weimei=0xf89;
        public static final int ugckit_filter_xiangfen=0xf8a;
        public static final int ugckit_filter_yinghong=0xf8b;
        public static final int ugckit_filter_yuanqi=0xf8c;
        public static final int ugckit_filter_yunshang=0xf8d;
        public static final int ugckit_huaijiu=0xf8e;
        /**
         * The digits in these names are part of the name only. For example, ugckit_ic_aspect_169
         * is simply the next value, 0xf90, after ugckit_ic_aspect_11 at 0xf8f. Nothing here
         * computes from the digits.
         */
        public static final int ugckit_ic_aspect_11=0xf8f;
        public static final int ugckit_ic_aspect_169=0xf90;
        public static final int ugckit_ic_aspect_34=0xf91;
        public static final int ugckit_ic_aspect_43=0xf92;
        public static final int ugckit_ic_aspect_916=0xf93;
        public static final int ugckit_ic_beautiful_normal=0xf94;
        public static final int ugckit_ic_beautiful_press=0xf95;
        public static final int ugckit_ic_beauty_bigeye=0xf96;
        public static final int ugckit_ic_beauty_chin=0xf97;
        public static final int ugckit_ic_beauty_faceshort=0xf98;
        public static final int ugckit_ic_beauty_faceslim=0xf99;
        public static final int ugckit_ic_beauty_facev=0xf9a;
        public static final int ugckit_ic_beauty_natural=0xf9b;
        public static final int ugckit_ic_beauty_noseslim=0xf9c;
        public static final int ugckit_ic_beauty_pitu=0xf9d;
        public static final int ugckit_ic_beauty_ruddy=0xf9e;
        public static final int ugckit_ic_beauty_smooth=0xf9f;
        public static final int ugckit_ic_beauty_white=0xfa0;
        public static final int ugckit_ic_choose_bottom_bg=0xfa1;
        public static final int ugckit_ic_choose_close_normal=0xfa2;
        public static final int ugckit_ic_choose_close_press=0xfa3;
        public static final int ugckit_ic_choose_disable=0xfa4;
        public static final int ugckit_ic_choose_next_selector=0xfa5;
        public static final int ugckit_ic_choose_normal=0xfa6;
        public static final int ugckit_ic_choose_press=0xfa7;
        public static final int ugckit_ic_close_normal=0xfa8;
        public static final int ugckit_ic_close_pressed=0xfa9;
        public static final int ugckit_ic_close_selector=0xfaa;
        public static final int ugckit_ic_edit_add_normal=0xfab;
        public static final int ugckit_ic_edit_add_press=0xfac;
        public static final int ugckit_ic_edit_add_selector=0xfad;
        public static final int ugckit_ic_edit_effect_confirm_normal=0xfae;
        public static final int ugckit_ic_edit_effect_confirm_press=0xfaf;
        public static final int ugckit_ic_edit_effect_confirm_selector=0xfb0;
        public static final int ugckit_ic_editer_bottom_bg=0xfb1;
        /**
         * The 5 in this name does not relate to its value, 0xfb2, or to any other entry.
         */
        public static final int ugckit_ic_effect5=0xfb2;
        public static final int ugckit_ic_effect_non=0xfb3;
        public static final int ugckit_ic_eye_angle=0xfb4;
        public static final int ugckit_ic_eye_bright=0xfb5;
        public static final int ugckit_ic_eye_distance=0xfb6;
        public static final int ugckit_ic_faceshape=0xfb7;
        public static final int ugckit_ic_fillter_normal=0xfb8;
        public static final int ugckit_ic_filter_selector=0xfb9;
        public static final int ugckit_ic_forehead=0xfba;
        public static final int ugckit_ic_motion_normal=0xfbb;
        public static final int ugckit_ic_motion_pressed=0xfbc;
        public static final int ugckit_ic_motion_selector=0xfbd;
        public static final int ugckit_ic_mouse_width=0xfbe;
        public static final int ugckit_ic_mouseshape=0xfbf;
        public static final int ugckit_ic_music_change_normal=0xfc0;
        public static final int ugckit_ic_music_change_press=0xfc1;
        public static final int ugckit_ic_music_change_selector=0xfc2;
        public static final int ugckit_ic_music_default=0xfc3;
        public static final int ugckit_ic_music_del_normal=0xfc4;
        public static final int ugckit_ic_music_del_press=0xfc5;
        public static final int ugckit_ic_music_del_selector=0xfc6;
        public static final int ugckit_ic_music_left=0xfc7;
        public static final int ugckit_ic_music_normal=0xfc8;
        public static final int ugckit_ic_music_pressed=0xfc9;
        public static final int ugckit_ic_music_right=0xfca;
        public static final int ugckit_ic_music_selector=0xfcb;
        public static final int ugckit_ic_nose_position=0xfcc;
        public static final int ugckit_ic_nose_wing=0xfcd;
        public static final int ugckit_ic_paster_normal=0xfce;
        public static final int ugckit_ic_paster_pressed=0xfcf;
        public static final int ugckit_ic_paster_selector=0xfd0;
        public static final int ugckit_ic_pause_normal=0xfd1;
        public static final int ugckit_ic_picker_close=0xfd2;
        public static final int ugckit_ic_play_normal=0xfd3;
        public static final int ugckit_ic_player_slider=0xfd4;
        public static final int ugckit_ic_pounch_remove=0xfd5;
        public static final int ugckit_ic_progress_left=0xfd6;
        public static final int ugckit_ic_progress_right=0xfd7;
        public static final int ugckit_ic_repeate_range=0xfd8;
        public static final int ugckit_ic_reverb_hall=0xfd9;
        public static final int ugckit_ic_reverb_ktv=0xfda;
        public static final int ugckit_ic_reverb_low=0xfdb;
        public static final int ugckit_ic_reverb_magnetic=0xfdc;
        public static final int ugckit_ic_reverb_room=0xfdd;
        public static final int ugckit_ic_reverb_sonorous=0xfde;
        public static final int ugckit_ic_smilelines=0xfdf;
        public static final int ugckit_ic_time_effect_normal=0xfe0;
        public static final int ugckit_ic_time_effect_pressed=0xfe1;
        public static final int ugckit_ic_time_selector=0xfe2;
        public static final int ugckit_ic_tooth_white=0xfe3;
        public static final int ugckit_ic_ugc_soundeffect=0xfe4;
        public static final int ugckit_ic_undo_normal=0xfe5;
        public static final int ugckit_ic_undo_press=0xfe6;
        public static final int ugckit_ic_voicechange_badboy=0xfe7;
        public static final int ugckit_ic_voicechange_beast=0xfe8;
        public static final int ugckit_ic_voicechange_deadfathouse=0xfe9;
        public static final int ugckit_ic_voicechange_electric=0xfea;
        public static final int ugckit_ic_voicechange_ethereal=0xfeb;
        public static final int ugckit_ic_voicechange_foreigner=0xfec;
        public static final int ugckit_ic_voicechange_heavymechanical=0xfed;
        public static final int ugckit_ic_voicechange_loli=0xfee;
        public static final int ugckit_ic_voicechange_uncle=0xfef;
        public static final int ugckit_ic_word_close=0xff0;
        public static final int ugckit_ic_word_del_normal=0xff1;
        public static final int ugckit_ic_word_edit=0xff2;
        public static final int ugckit_ic_word_normal=0xff3;
        public static final int ugckit_ic_word_press=0xff4;
        public static final int ugckit_ic_word_rotation=0xff5;
        public static final int ugckit_ic_word_selector=0xff6;
        public static final int ugckit_ic_wrinkles=0xff7;
        public static final int ugckit_icon_rotate_video_view=0xff8;
        public static final int ugckit_icon_seek_bar_cursor=0xff9;
        public static final int ugckit_jointer_btn_cancel=0xffa;
        public static final int ugckit_landiao=0xffb;
        public static final int ugckit_langman=0xffc;
        public static final int ugckit_list_empty=0xffd;
        public static final int ugckit_motion_dark_dream=0xffe;
        public static final int ugckit_motion_ghost=0xfff;
        /**
         * The sequence crosses from 0xfff (4095) to 0x1000 (4096) here without a gap. The extra
         * hex digit is only a change in width, not a new range, so the values stay consecutive.
         */
        public static final int ugckit_motion_ghost_shaddow=0x1000;
        public static final int ugckit_motion_illusion=0x1001;
        public static final int ugckit_motion_lightning=0x1002;
        public static final int ugckit_motion_mirror=0x1003;
        public static final int ugckit_motion_phantom_shaddow=0x1004;
        public static final int ugckit_motion_rock_light=0x1005;
        public static final int ugckit_motion_soul_out=0x1006;
        public static final int ugckit_motion_split_screen=0x1007;
        public static final int ugckit_motion_time_normal=0x1008;
        public static final int ugckit_motion_time_repeat=0x1009;
        public static final int ugckit_motion_time_reverse=0x100a;
        public static final int ugckit_motion_time_slow=0x100b;
        public static final int ugckit_motion_win_shaddow=0x100c;
        public static final int ugckit_orginal=0x100d;
        public static final int ugckit_pause_record=0x100e;
        public static final int ugckit_play_seekbar_icon=0x100f;
        public static final int ugckit_qingliang=0x1010;
        public static final int ugckit_qingxin=0x1011;
        public static final int ugckit_record_beautiful_girl=0x1012;
        public static final int ugckit_record_beautiful_girl_hover=0x1013;
        public static final int ugckit_record_beauty_selector=0x1014;
        public static final int ugckit_record_btn_photo_inner=0x1015;
        public static final int ugckit_record_btn_photo_outter=0x1016;
        public static final int ugckit_record_btn_press_inner=0x1017;
        public static final int ugckit_record_btn_press_outter=0x1018;
        public static final int ugckit_record_btn_tap_inner=0x1019;
        public static final int ugckit_record_btn_tap_outter=0x101a;
        public static final int ugckit_record_left_bg=0x101b;
        public static final int ugckit_record_mask_buttom=0x101c;
        public static final int ugckit_record_mid_bg=0x101d;
        public static final int ugckit_record_mode_instruction_bkg=0x101e;
        public static final int ugckit_record_music=0x101f;
        public static final int ugckit_record_right_bg=0x1020;
        public static final int ugckit_record_round_bg=0x1021;
        public static final int ugckit_record_sound_effect_hover=0x1022;
        public static final int ugckit_record_sound_effect_normal=0x1023;
        public static final int ugckit_record_soundeffect=0x1024;
        public static final int ugckit_record_speed_selector=0x1025;
        public static final int ugckit_record_way_selector_txt_color=0x1026;
        public static final int ugckit_rixi=0x1027;
        public static final int ugckit_seekbar_progress_drawable=0x1028;
        public static final int ugckit_selector_delete_last_part=0x1029;
        public static final int ugckit_selector_switch_camera=0x102a;
        public static final int ugckit_selector_torch_close=0x102b;
        public static final int ugckit_selector_torch_open=0x102c;
        public static final int ugckit_shape_input_background=0x102d;
        public static final int ugckit_shape_list_divider=0x102e;
        public static final int ugckit_shape_motion_dark_press=0x102f;
        public static final int ugckit_shape_motion_ghost_press=0x1030;
        public static final int ugckit_shape_motion_ghost_shadow_press=0x1031;
        public static final int ugckit_shape_motion_illusion_press=0x1032;
        public static final int ugckit_shape_motion_light_wave_press=0x1033;
        public static final int ugckit_shape_motion_lightning_press=0x1034;
        public static final int ugckit_shape_motion_mirror_press=0x1035;
        public static final int ugckit_shape_motion_phantom_shadow_press=0x1036;
        public static final int ugckit_shape_motion_spirit_press=0x1037;
        public static final int ugckit_shape_motion_split_press=0x1038;
        public static final int ugckit_shape_motion_win_shadow_press=0x1039;
        public static final int ugckit_switch_camera=0x103a;
        public static final int ugckit_switch_camera_hover=0x103b;
        public static final int ugckit_tcloud_logo=0x103c;
        public static final int ugckit_torch_close=0x103d;
        public static final int ugckit_torch_close_hover=0x103e;
        public static final int ugckit_torch_disable=0x103f;
        public static final int ugckit_torch_open=0x1040;
        public static final int ugckit_torch_open_hover=0x1041;
        public static final int ugckit_weimei=0x1042;
        public static final int ugckit_xiangfen=0x1043;
        public static final int ugckit_yinghong=0x1044;
        public static final int ugckit_yuanqi=0x1045;
        public static final int ugckit_yunshang=0x1046;
        /**
         * This group repeats many of the names in the ugcedit group above with a different prefix.
         * For example, ugcedit_record_start is 0xf47 while ugcrecord_record_start is 0x1058. The
         * two are distinct ints and cannot stand in for each other. Using the prefix from the
         * wrong group selects a different entry, and no compile error results.
         */
        public static final int ugcrecord_btn_ugc_next_green_normal=0x1047;
        public static final int ugcrecord_btn_ugc_next_green_pressed=0x1048;
        public static final int ugcrecord_drawable_ugc_green_next=0x1049;
        public static final int ugcrecord_edit=0x104a;
        public static final int ugcrecord_edit_pressed=0x104b;
        public static final int ugcrecord_icon_record_delete=0x104c;
        public static final int ugcrecord_icon_record_download=0x104d;
        public static final int ugcrecord_icon_record_pause=0x104e;
        public static final int ugcrecord_icon_record_start=0x104f;
        public static final int ugcrecord_play_seekbar_icon=0x1050;
        public static final int ugcrecord_play_seekbar_progress=0x1051;
        public static final int ugcrecord_record_delete=0x1052;
        public static final int ugcrecord_record_delete_press=0x1053;
        public static final int ugcrecord_record_download=0x1054;
        public static final int ugcrecord_record_download_press=0x1055;
        public static final int ugcrecord_record_pause=0x1056;
        public static final int ugcrecord_record_pause_press=0x1057;
        public static final int ugcrecord_record_start=0x1058;
        public static final int ugcrecord_record_start_press=0x1059;
        public static final int ugcrecord_selector_preview_to_edit=0x105a;
        public static final int ugcrecord_volumn_front=0x105b;
        public static final int ugcrecord_volumn_primary=0x105c;
        public static final int umcsdk_check_image=0x105d;
        public static final int umcsdk_exception_bg=0x105e;
        public static final int umcsdk_exception_icon=0x105f;
        public static final int umcsdk_get_smscode_btn_bg=0x1060;
        public static final int umcsdk_load_complete_w=0x1061;
        public static final int umcsdk_load_dot_white=0x1062;
        public static final int umcsdk_login_btn_bg=0x1063;
        public static final int umcsdk_login_btn_normal=0x1064;
        public static final int umcsdk_login_btn_press=0x1065;
        public static final int umcsdk_login_btn_unable=0x1066;
        public static final int umcsdk_mobile_logo=0x1067;
        public static final int umcsdk_return_bg=0x1068;
        public static final int umcsdk_shape_input=0x1069;
        public static final int umcsdk_sms_normal=0x106a;
        /**
         * This is the highest value in the block, 0x106b (4203). Any new entry must take a number
         * not used anywhere above. Keeping the one-step sequence would make the next one 0x106c.
         */
        public static final int umcsdk_sms_press=0x106b;
    }
}
