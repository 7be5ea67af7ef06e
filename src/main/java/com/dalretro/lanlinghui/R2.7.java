package com.dalretro.lanlinghui;

/**
 * Holder of int constants only; it has no instance state and no methods, and being final it cannot
 * be subclassed. Every field is a compile-time constant, so javac copies the literal value into
 * each class that reads it. After a value here changes, every class using it must be recompiled,
 * or it keeps the old number.
 */
public final class R2 {
    /**
     * The nested class is named in lowercase as it stands, so callers write R2.string.name. It
     * differs from java.lang.String by case and does not clash with it. The values below run
     * without gaps from 0x2bb1 (11185) to 0x2d26 (11558), which is 11558 - 11185 + 1 = 374
     * distinct constants, ascending in the alphabetical order of the names.
     */
    public static final class string {
        /**
         * Because each field is static final with a constant initializer, it may appear as a case
         * label in a switch. Two labels in one switch may not share a value, and the unbroken run
         * of distinct numbers here keeps that from happening.
         */
        public static final int sv_record_video_album = 0x2bb1;
        public static final int sv_record_video_beauty = 0x2bb2;
        public static final int sv_record_video_countdown = 0x2bb3;
        public static final int sv_record_video_flash = 0x2bb4;
        public static final int sv_record_video_flip = 0x2bb5;
        public static final int sv_record_video_music = 0x2bb6;
        public static final int sv_record_video_sound_effect = 0x2bb7;
        /**
         * The speed_close and speed_open entries sit apart from the five speed levels only because
         * of alphabetical order. Their values, 0x2bb8 and 0x2bba, are not adjacent to each other.
         */
        public static final int sv_record_video_speed_close = 0x2bb8;
        /**
         * The five speed levels do not follow speed order numerically. For example, speed_normal
         * is 0x2bb9 and very_slow is 0x2bbe, so code must not compare these values to rank speeds.
         */
        public static final int sv_record_video_speed_normal = 0x2bb9;
        public static final int sv_record_video_speed_open = 0x2bba;
        public static final int sv_record_video_speed_quick = 0x2bbb;
        public static final int sv_record_video_speed_slow = 0x2bbc;
        public static final int sv_record_video_speed_very_quick = 0x2bbd;
        public static final int sv_record_video_speed_very_slow = 0x2bbe;
        public static final int sv_record_video_video = 0x2bbf;
        /**
         * The sv_sound_effect_changer entries share many suffixes with the
         * ugckit_layout_sound_effect entries further down, such as beast at 0x2bc0 versus 0x2c6f.
         * They are separate constants with different values, so swapping one prefix for the other
         * changes which value is used.
         */
        public static final int sv_sound_effect_changer_beast = 0x2bc0;
        public static final int sv_sound_effect_changer_fat_boy = 0x2bc1;
        public static final int sv_sound_effect_changer_foreigner = 0x2bc2;
        public static final int sv_sound_effect_changer_heavy_current = 0x2bc3;
        public static final int sv_sound_effect_changer_heavy_machine = 0x2bc4;
        public static final int sv_sound_effect_changer_heavy_metal = 0x2bc5;
        public static final int sv_sound_effect_changer_lolita = 0x2bc6;
        public static final int sv_sound_effect_changer_uncle = 0x2bc7;
        public static final int sv_sound_effect_changer_vacant = 0x2bc8;
        public static final int sv_sound_effect_changer_wild_kid = 0x2bc9;
        /**
         * sv_sound_effect_original is a single constant, while the ugckit layout group has both
         * original_sound and original_sound2. These are three distinct values.
         */
        public static final int sv_sound_effect_original = 0x2bca;
        public static final int sv_sound_effect_reverberation_deep = 0x2bcb;
        public static final int sv_sound_effect_reverberation_hall = 0x2bcc;
        public static final int sv_sound_effect_reverberation_ktv = 0x2bcd;
        public static final int sv_sound_effect_reverberation_loud = 0x2bce;
        public static final int sv_sound_effect_reverberation_magnetic = 0x2bcf;
        public static final int sv_sound_effect_reverberation_room = 0x2bd0;
        public static final int sv_video_effect_beauty = 0x2bd1;
        public static final int sv_video_effect_beauty_natural = 0x2bd2;
        public static final int sv_video_effect_beauty_pitu = 0x2bd3;
        public static final int sv_video_effect_beauty_ruddy = 0x2bd4;
        public static final int sv_video_effect_beauty_smooth = 0x2bd5;
        public static final int sv_video_effect_beauty_whitening = 0x2bd6;
        public static final int sv_video_effect_filter = 0x2bd7;
        public static final int sv_video_effect_sound_changer = 0x2bd8;
        public static final int sv_video_effect_sound_reverberation = 0x2bd9;
        public static final int sv_video_effect_sound_volume = 0x2bda;
        public static final int switch_language = 0x2bdb;
        public static final int sysj_m = 0x2bdc;
        public static final int system = 0x2bdd;
        public static final int system_default_channel = 0x2bde;
        public static final int system_message = 0x2bdf;
        public static final int system_notification = 0x2be0;
        public static final int system_shutdown = 0x2be1;
        public static final int tag = 0x2be2;
        public static final int tag_base_custom_view = 0x2be3;
        public static final int tag_repeat_tip = 0x2be4;
        public static final int tagging = 0x2be5;
        public static final int take_a_picture = 0x2be6;
        public static final int ten_perfect = 0x2be7;
        /**
         * Long descriptive names are kept verbatim. Callers reference the full identifier, so
         * renaming one here breaks every reference at compile time.
         */
        public static final int the_account_has_been_frozen_please_contact_customer_service = 0x2be8;
        public static final int the_account_has_been_hacked = 0x2be9;
        public static final int the_actual_operator_of_the_account_shall_be_consistent_with_the_operation_authorization_letter = 0x2bea;
        public static final int the_audit_is_cooling_down = 0x2beb;
        public static final int the_author_has_turned_off_the_download_function = 0x2bec;
        public static final int the_ban_was_lifted = 0x2bed;
        public static final int the_blue_collar_currency_has_no_service_life_and_cannot_be_withdrawn = 0x2bee;
        public static final int the_current_enterprise_nickname_already_exists = 0x2bef;
        public static final int the_current_highest_level_has_been_reached = 0x2bf0;
        public static final int the_data_of_the_day_before_yesterday_are_counted_after_12_am_every_day = 0x2bf1;
        public static final int the_estimated_amount_of_this_withdrawal = 0x2bf2;
        public static final int the_full_name_of_the_enterprise_shall_be_consistent_with_the_name_on_the_business_license = 0x2bf3;
        public static final int the_group_does_not_exist = 0x2bf4;
        public static final int the_group_has_been_disbanded = 0x2bf5;
        public static final int the_group_is_disabled = 0x2bf6;
        /**
         * This entry and the next differ only by a trailing 2. They are distinct constants with
         * adjacent values, 0x2bf7 and 0x2bf8, and neither stands in for the other.
         */
        public static final int the_income_sources_of_blue_collar_group_include_live_broadcast_income_learning_video_reward_income_and_learning_video_broadcast_quantity_reward = 0x2bf7;
        public static final int the_income_sources_of_blue_collar_group_include_live_broadcast_income_learning_video_reward_income_and_learning_video_broadcast_quantity_reward2 = 0x2bf8;
        public static final int the_limit_has_been_reached_for_the_day = 0x2bf9;
        public static final int the_modification_group_is_introduced_as = 0x2bfa;
        public static final int the_modification_group_is_tag_as = 0x2bfb;
        /**
         * The double underscore in this identifier is part of the name and must be typed exactly
         * as written.
         */
        public static final int the_password_is__digits_combined_with_letters_and_numbers = 0x2bfc;
        public static final int the_portrait_does_not_match_please_scan_again = 0x2bfd;
        public static final int the_program_needs_to_use_read_device_information = 0x2bfe;
        public static final int the_program_needs_to_use_read_device_information_and_sd_card_permissions = 0x2bff;
        public static final int the_question_was_delete = 0x2c00;
        public static final int the_request_is_sent_successfully_please_wait_patiently_for_the_administrator_to_review = 0x2c01;
        public static final int the_two_passwords_are_inconsistent = 0x2c02;
        /**
         * the_user_has_been_hacked, the_user_has_been_hacked2 and
         * the_user_has_been_hacked_not_share are three separate values, 0x2c03 to 0x2c05. Picking
         * the wrong suffix compiles without error but selects a different entry.
         */
        public static final int the_user_has_been_hacked = 0x2c03;
        public static final int the_user_has_been_hacked2 = 0x2c04;
        public static final int the_user_has_been_hacked_not_share = 0x2c05;
        public static final int the_video_description_is_empty = 0x2c06;
        public static final int the_video_has_been_downloaded_to_sd_card_download_directory = 0x2c07;
        public static final int the_video_is_reject = 0x2c08;
        public static final int the_video_is_shield = 0x2c09;
        public static final int the_video_is_under_review = 0x2c0a;
        public static final int the_withdrawal_of_balance_needs_ocr_certification = 0x2c0b;
        public static final int the_work_is_not_allowed_to_be_shared = 0x2c0c;
        public static final int there_is_a_live_broadcast_in_progress_do_you_want_to_enter = 0x2c0d;
        public static final int there_is_fraud_among_group_members = 0x2c0e;
        public static final int there_is_no_content_in_this_directory = 0x2c0f;
        public static final int this_dynamic_cant_be_shared = 0x2c10;
        public static final int this_is_the_first_chapter = 0x2c11;
        public static final int this_is_the_last_chapter = 0x2c12;
        public static final int this_video_cant_be_shared = 0x2c13;
        public static final int time_brush = 0x2c14;
        public static final int time_out_retry = 0x2c15;
        public static final int time_range_get = 0x2c16;
        public static final int tips_not_wifi = 0x2c17;
        public static final int tips_not_wifi_cancel = 0x2c18;
        public static final int tips_not_wifi_confirm = 0x2c19;
        public static final int title = 0x2c1a;
        public static final int title_cannot_be_empty = 0x2c1b;
        /**
         * The trailing underscore is part of the identifier.
         */
        public static final int title_of_account_ = 0x2c1c;
        public static final int title_settings_dialog = 0x2c1d;
        public static final int to_be_reviewed = 0x2c1e;
        public static final int to_enable_youth_mode_you_need_to_set_a_separate_password_first = 0x2c1f;
        public static final int to_good_video = 0x2c20;
        public static final int to_input = 0x2c21;
        public static final int to_turn_off_teen_mode_you_need_to_enter_the_password = 0x2c22;
        public static final int to_update = 0x2c23;
        public static final int today_already_publish_active_video = 0x2c24;
        public static final int today_no_publish_active_video = 0x2c25;
        /**
         * top11 and top22 are used as they stand, with consecutive values 0x2c26 and 0x2c27.
         */
        public static final int top11 = 0x2c26;
        public static final int top22 = 0x2c27;
        public static final int top_nickname_search = 0x2c28;
        public static final int top_video_content = 0x2c29;
        public static final int total_get_gift = 0x2c2a;
        public static final int total_get_red_pack_num = 0x2c2b;
        public static final int total_get_reward = 0x2c2c;
        public static final int total_income = 0x2c2d;
        public static final int total_reply_num_xx = 0x2c2e;
        public static final int total_reply_num_xx_m = 0x2c2f;
        public static final int total_size = 0x2c30;
        public static final int transfer_group = 0x2c31;
        public static final int transfer_group_owner_to = 0x2c32;
        public static final int transfer_to = 0x2c33;
        public static final int transfer_to_ta = 0x2c34;
        public static final int turn_off_youth_mode = 0x2c35;
        public static final int turn_on_the_flashlight = 0x2c36;
        public static final int turned_on = 0x2c37;
        public static final int two_happy_events_come_one_after_the_other = 0x2c38;
        public static final int two_pws_no_same = 0x2c39;
        public static final int type_of_senior_creator = 0x2c3a;
        public static final int typing = 0x2c3b;
        /**
         * The ucrop entries occupy the contiguous block 0x2c3c through 0x2c44. Being contiguous
         * follows only from the alphabetical ordering, not from any grouping rule.
         */
        public static final int ucrop_crop = 0x2c3c;
        public static final int ucrop_error_input_data_is_absent = 0x2c3d;
        public static final int ucrop_gif_tag = 0x2c3e;
        public static final int ucrop_label_edit_photo = 0x2c3f;
        public static final int ucrop_label_original = 0x2c40;
        public static final int ucrop_menu_crop = 0x2c41;
        public static final int ucrop_mutate_exception_hint = 0x2c42;
        public static final int ucrop_rotate = 0x2c43;
        public static final int ucrop_scale = 0x2c44;
        public static final int ugcedit_app_name = 0x2c45;
        public static final int ugcedit_ok = 0x2c46;
        /**
         * The ugckit entries run from 0x2c47 to 0x2ce6, which is 0x2ce6 - 0x2c47 + 1 = 160
         * constants. No code in this class depends on that count.
         */
        public static final int ugckit_activity_video_record_click_start = 0x2c47;
        public static final int ugckit_activity_video_record_long_touch = 0x2c48;
        public static final int ugckit_activity_video_record_sound_effect = 0x2c49;
        public static final int ugckit_activity_video_record_take_photo = 0x2c4a;
        public static final int ugckit_activity_video_record_take_photo_success = 0x2c4b;
        public static final int ugckit_activity_video_record_timer = 0x2c4c;
        public static final int ugckit_add = 0x2c4d;
        public static final int ugckit_add_paster_adapter_paster = 0x2c4e;
        public static final int ugckit_aspect = 0x2c4f;
        public static final int ugckit_beauty = 0x2c50;
        public static final int ugckit_bgm_download_progress_no_enough_storage_space = 0x2c51;
        public static final int ugckit_bgm_select_activity_download_failed = 0x2c52;
        public static final int ugckit_bgm_setting_fragment_background_sound_only_supports_mp3_or_m4a_format = 0x2c53;
        public static final int ugckit_bgm_setting_fragment_video_edit_failed = 0x2c54;
        public static final int ugckit_bgm_start_position = 0x2c55;
        public static final int ugckit_bgm_volume = 0x2c56;
        public static final int ugckit_btn_back = 0x2c57;
        public static final int ugckit_btn_cancel = 0x2c58;
        public static final int ugckit_btn_ok = 0x2c59;
        public static final int ugckit_bubble_fragment_double_click_to_edit_text = 0x2c5a;
        public static final int ugckit_bublle_style = 0x2c5b;
        public static final int ugckit_cancel_joining = 0x2c5c;
        public static final int ugckit_cancel_publish_msg = 0x2c5d;
        public static final int ugckit_cancel_publish_title = 0x2c5e;
        public static final int ugckit_complete = 0x2c5f;
        public static final int ugckit_confirm_cancel_edit_content = 0x2c60;
        public static final int ugckit_dialog_ugc_tip_already_known = 0x2c61;
        public static final int ugckit_does_not_support_android_version_below_4_3 = 0x2c62;
        public static final int ugckit_download = 0x2c63;
        public static final int ugckit_downloading = 0x2c64;
        public static final int ugckit_dynamic_paster = 0x2c65;
        public static final int ugckit_filter = 0x2c66;
        public static final int ugckit_fragment_bgm_cancel = 0x2c67;
        public static final int ugckit_fragment_confirm_confirm = 0x2c68;
        public static final int ugckit_fragment_confirm_input_tip = 0x2c69;
        public static final int ugckit_fragment_confirm_ok = 0x2c6a;
        public static final int ugckit_fragment_input_word_cancel = 0x2c6b;
        public static final int ugckit_fragment_input_word_input_tip = 0x2c6c;
        public static final int ugckit_fragment_input_word_ok = 0x2c6d;
        public static final int ugckit_layout_joiner_progress_video_is_generating = 0x2c6e;
        public static final int ugckit_layout_sound_effect_beast = 0x2c6f;
        public static final int ugckit_layout_sound_effect_deep = 0x2c70;
        public static final int ugckit_layout_sound_effect_fat_boy = 0x2c71;
        public static final int ugckit_layout_sound_effect_foreigner = 0x2c72;
        public static final int ugckit_layout_sound_effect_hall = 0x2c73;
        public static final int ugckit_layout_sound_effect_heavy_current = 0x2c74;
        public static final int ugckit_layout_sound_effect_heavy_machine = 0x2c75;
        public static final int ugckit_layout_sound_effect_heavy_metal = 0x2c76;
        public static final int ugckit_layout_sound_effect_ktv = 0x2c77;
        public static final int ugckit_layout_sound_effect_lolita = 0x2c78;
        public static final int ugckit_layout_sound_effect_loud = 0x2c79;
        public static final int ugckit_layout_sound_effect_magnetic = 0x2c7a;
        public static final int ugckit_layout_sound_effect_original_sound = 0x2c7b;
        /**
         * original_sound2 follows original_sound with the next value, 0x2c7c after 0x2c7b.
         */
        public static final int ugckit_layout_sound_effect_original_sound2 = 0x2c7c;
        public static final int ugckit_layout_sound_effect_room = 0x2c7d;
        public static final int ugckit_layout_sound_effect_uncle = 0x2c7e;
        public static final int ugckit_layout_sound_effect_vacant = 0x2c7f;
        public static final int ugckit_layout_sound_effect_wild_kid = 0x2c80;
        public static final int ugckit_mic_volume = 0x2c81;
        public static final int ugckit_motion = 0x2c82;
        public static final int ugckit_motion_dark_dream = 0x2c83;
        public static final int ugckit_motion_ghost = 0x2c84;
        public static final int ugckit_motion_ghost_shadow = 0x2c85;
        public static final int ugckit_motion_illusion = 0x2c86;
        public static final int ugckit_motion_lightning = 0x2c87;
        public static final int ugckit_motion_mirror = 0x2c88;
        public static final int ugckit_motion_phantom_shadow = 0x2c89;
        public static final int ugckit_motion_rock_light = 0x2c8a;
        public static final int ugckit_motion_soul_out = 0x2c8b;
        public static final int ugckit_motion_split = 0x2c8c;
        public static final int ugckit_motion_win_shadow = 0x2c8d;
        public static final int ugckit_music = 0x2c8e;
        public static final int ugckit_music_empty = 0x2c8f;
        public static final int ugckit_next_step = 0x2c90;
        public static final int ugckit_no_content = 0x2c91;
        public static final int ugckit_none = 0x2c92;
        public static final int ugckit_paster = 0x2c93;
        public static final int ugckit_picture_choose = 0x2c94;
        public static final int ugckit_picture_choose_activity_got_it = 0x2c95;
        public static final int ugckit_picture_choose_activity_please_select_multiple_images = 0x2c96;
        public static final int ugckit_picture_choose_activity_the_selected_file_does_not_exist = 0x2c97;
        public static final int ugckit_picture_join_fade_in_and_fade_out = 0x2c98;
        public static final int ugckit_picture_join_left_right = 0x2c99;
        public static final int ugckit_picture_join_rotate = 0x2c9a;
        public static final int ugckit_picture_join_up_down = 0x2c9b;
        public static final int ugckit_picture_join_zoom_in = 0x2c9c;
        public static final int ugckit_picture_join_zoom_out = 0x2c9d;
        public static final int ugckit_repeate = 0x2c9e;
        public static final int ugckit_reverse = 0x2c9f;
        public static final int ugckit_select_bgm = 0x2ca0;
        /**
         * ugckit_slow_motion and the ugckit_speed group are separate from the
         * sv_record_video_speed group near the top. The same concept appears with different values
         * under each prefix.
         */
        public static final int ugckit_slow_motion = 0x2ca1;
        public static final int ugckit_speed = 0x2ca2;
        public static final int ugckit_speed_fast = 0x2ca3;
        public static final int ugckit_speed_normal = 0x2ca4;
        public static final int ugckit_speed_slow = 0x2ca5;
        public static final int ugckit_speed_very_fast = 0x2ca6;
        public static final int ugckit_speed_very_slow = 0x2ca7;
        public static final int ugckit_start_record_not_finish = 0x2ca8;
        public static final int ugckit_start_record_not_init = 0x2ca9;
        public static final int ugckit_start_record_path_empty = 0x2caa;
        public static final int ugckit_start_record_version_below = 0x2cab;
        /**
         * ugckit_static_filter_fragment_Japanese has an uppercase letter, which sorts before
         * lowercase. That is why it comes first in this filter block at 0x2cac and is not placed
         * alphabetically among the lowercase names.
         */
        public static final int ugckit_static_filter_fragment_Japanese = 0x2cac;
        public static final int ugckit_static_filter_fragment_beautiful = 0x2cad;
        public static final int ugckit_static_filter_fragment_blues = 0x2cae;
        public static final int ugckit_static_filter_fragment_cheery = 0x2caf;
        public static final int ugckit_static_filter_fragment_cloud = 0x2cb0;
        public static final int ugckit_static_filter_fragment_cool = 0x2cb1;
        public static final int ugckit_static_filter_fragment_fragrance = 0x2cb2;
        public static final int ugckit_static_filter_fragment_fresh = 0x2cb3;
        public static final int ugckit_static_filter_fragment_orchid = 0x2cb4;
        public static final int ugckit_static_filter_fragment_original = 0x2cb5;
        public static final int ugckit_static_filter_fragment_pink = 0x2cb6;
        public static final int ugckit_static_filter_fragment_pure = 0x2cb7;
        public static final int ugckit_static_filter_fragment_reminiscence = 0x2cb8;
        public static final int ugckit_static_filter_fragment_romantic = 0x2cb9;
        public static final int ugckit_static_filter_fragment_standard = 0x2cba;
        public static final int ugckit_static_filter_fragment_super = 0x2cbb;
        public static final int ugckit_static_filter_fragment_vitality = 0x2cbc;
        public static final int ugckit_static_paster = 0x2cbd;
        public static final int ugckit_subtitle = 0x2cbe;
        public static final int ugckit_tc_picture_join_activity_toast_picture_is_abnormal_and_finish_editing = 0x2cbf;
        public static final int ugckit_text_color = 0x2cc0;
        public static final int ugckit_tips = 0x2cc1;
        public static final int ugckit_touch_seekbar_high = 0x2cc2;
        public static final int ugckit_touch_seekbar_low = 0x2cc3;
        public static final int ugckit_touch_seekbar_mid = 0x2cc4;
        public static final int ugckit_triple_replace_file = 0x2cc5;
        public static final int ugckit_unit_second = 0x2cc6;
        public static final int ugckit_use = 0x2cc7;
        public static final int ugckit_user_mgr_user_does_not_exist = 0x2cc8;
        public static final int ugckit_user_mgr_wrong_password = 0x2cc9;
        public static final int ugckit_video_choose = 0x2cca;
        public static final int ugckit_video_cutter_activity_load_video_success_already_picked = 0x2ccb;
        public static final int ugckit_video_cutter_activity_oncreate_an_unknown_error_occurred_the_path_cannot_be_empty = 0x2ccc;
        public static final int ugckit_video_cutter_activity_video_main_handler_edit_failed = 0x2ccd;
        public static final int ugckit_video_cutting = 0x2cce;
        public static final int ugckit_video_editer_activity_cancel_video_generation = 0x2ccf;
        public static final int ugckit_video_editer_activity_show_publish_dialog_publish = 0x2cd0;
        public static final int ugckit_video_editer_activity_show_publish_dialog_save = 0x2cd1;
        public static final int ugckit_video_joining = 0x2cd2;
        public static final int ugckit_video_long_drag = 0x2cd3;
        public static final int ugckit_video_preprocess_activity_does_not_support_android_version_below_4_3 = 0x2cd4;
        public static final int ugckit_video_preprocess_activity_edit_failed = 0x2cd5;
        public static final int ugckit_video_publisher_activity_is_uploading = 0x2cd6;
        public static final int ugckit_video_publisher_activity_network_connection_is_disconnected_video_upload_failed = 0x2cd7;
        public static final int ugckit_video_publisher_activity_no_network_connection = 0x2cd8;
        public static final int ugckit_video_record_activity_on_join_complete_synthesis_failed = 0x2cd9;
        public static final int ugckit_video_record_activity_on_join_progress_synthesizing = 0x2cda;
        public static final int ugckit_video_record_activity_on_record_complete_fail_tip = 0x2cdb;
        public static final int ugckit_video_record_activity_on_record_complete_synthesizing = 0x2cdc;
        public static final int ugckit_video_record_activity_on_record_event_evt_camera_cannot_use = 0x2cdd;
        public static final int ugckit_video_record_activity_on_record_event_evt_mic_cannot_use = 0x2cde;
        public static final int ugckit_video_record_activity_start_record_start_record_err_api_is_lower_than_18 = 0x2cdf;
        public static final int ugckit_video_record_activity_start_record_start_record_err_is_in_recording = 0x2ce0;
        public static final int ugckit_video_record_activity_start_record_start_record_err_licence_verification_failed = 0x2ce1;
        public static final int ugckit_video_record_activity_start_record_start_record_err_not_init = 0x2ce2;
        public static final int ugckit_video_record_activity_start_record_start_record_err_video_path_is_empty = 0x2ce3;
        public static final int ugckit_video_record_activity_start_record_start_record_ok = 0x2ce4;
        public static final int ugckit_word_input_dialog_please_enter_subtitles = 0x2ce5;
        public static final int ugckit_wrong_click = 0x2ce6;
        /**
         * The umcsdk entries run from 0x2ce7 to 0x2d14, which is 46 constants.
         * umcsdk_oauth_version_name and umcsdk_version_name are distinct values, 0x2cff and
         * 0x2d14.
         */
        public static final int umcsdk_account_login = 0x2ce7;
        public static final int umcsdk_account_name = 0x2ce8;
        public static final int umcsdk_auto_login = 0x2ce9;
        public static final int umcsdk_auto_login_ing = 0x2cea;
        public static final int umcsdk_capability = 0x2ceb;
        public static final int umcsdk_capaids_text = 0x2cec;
        public static final int umcsdk_cmcc_wap = 0x2ced;
        public static final int umcsdk_cmcc_wifi = 0x2cee;
        public static final int umcsdk_get = 0x2cef;
        public static final int umcsdk_get_sms_code = 0x2cf0;
        public static final int umcsdk_getphonenumber_timeout = 0x2cf1;
        public static final int umcsdk_getsmscode_failure = 0x2cf2;
        public static final int umcsdk_hint_passwd = 0x2cf3;
        public static final int umcsdk_hint_username = 0x2cf4;
        public static final int umcsdk_local_mobile = 0x2cf5;
        public static final int umcsdk_login = 0x2cf6;
        public static final int umcsdk_login_account_info_expire = 0x2cf7;
        public static final int umcsdk_login_failure = 0x2cf8;
        public static final int umcsdk_login_ing = 0x2cf9;
        public static final int umcsdk_login_limit = 0x2cfa;
        public static final int umcsdk_login_other_number = 0x2cfb;
        public static final int umcsdk_login_owner_number = 0x2cfc;
        public static final int umcsdk_login_success = 0x2cfd;
        public static final int umcsdk_network_error = 0x2cfe;
        public static final int umcsdk_oauth_version_name = 0x2cff;
        public static final int umcsdk_openapi_error = 0x2d00;
        public static final int umcsdk_other_wap = 0x2d01;
        public static final int umcsdk_other_wifi = 0x2d02;
        public static final int umcsdk_permission = 0x2d03;
        public static final int umcsdk_permission_no = 0x2d04;
        public static final int umcsdk_permission_ok = 0x2d05;
        public static final int umcsdk_permission_tips = 0x2d06;
        public static final int umcsdk_phonenumber_failure = 0x2d07;
        public static final int umcsdk_pref_about = 0x2d08;
        public static final int umcsdk_pref_item1 = 0x2d09;
        public static final int umcsdk_pref_item2 = 0x2d0a;
        public static final int umcsdk_pref_value1 = 0x2d0b;
        public static final int umcsdk_pref_value2 = 0x2d0c;
        public static final int umcsdk_sms_login = 0x2d0d;
        public static final int umcsdk_smscode_error = 0x2d0e;
        public static final int umcsdk_smscode_wait_time = 0x2d0f;
        public static final int umcsdk_smslogin_failure = 0x2d10;
        public static final int umcsdk_sure = 0x2d11;
        public static final int umcsdk_switch_account = 0x2d12;
        public static final int umcsdk_verify_identity = 0x2d13;
        public static final int umcsdk_version_name = 0x2d14;
        /**
         * The last block, from 0x2d15 up to 0x2d26, ends the range for this nested class. A new
         * name sorting after umeng_dl_start_t would take the next value only if the numbering is
         * extended. Nothing in this class enforces that.
         */
        public static final int umeng_btn_detail = 0x2d15;
        public static final int umeng_dl_app_dev = 0x2d16;
        public static final int umeng_dl_app_permissions = 0x2d17;
        public static final int umeng_dl_app_privacy = 0x2d18;
        public static final int umeng_dl_app_time = 0x2d19;
        public static final int umeng_dl_app_ver = 0x2d1a;
        public static final int umeng_dl_cancel = 0x2d1b;
        public static final int umeng_dl_dlt_msg = 0x2d1c;
        public static final int umeng_dl_dlt_tips = 0x2d1d;
        public static final int umeng_dl_done_tips = 0x2d1e;
        public static final int umeng_dl_err_t = 0x2d1f;
        public static final int umeng_dl_error_tips = 0x2d20;
        public static final int umeng_dl_install_tips = 0x2d21;
        public static final int umeng_dl_ok = 0x2d22;
        public static final int umeng_dl_pause_t = 0x2d23;
        public static final int umeng_dl_paused_tips = 0x2d24;
        public static final int umeng_dl_start = 0x2d25;
        /**
         * This is the highest value in the class. Every value is far below Integer.MAX_VALUE, so
         * there is no overflow or sign concern when they are stored or compared as int.
         */
        public static final int umeng_dl_start_t = 0x2d26;
    }
}
