package com.dalretro.lanlinghui;

/**
 * Holds only int constants in nested classes, with no state or behaviour. Each field is static
 * final and set from a literal, so it is a compile-time constant that Java copies into every class
 * that reads it. A changed value reaches those classes only when they are recompiled as well.
 * Being constants, these fields can also be used in annotation values and switch case labels,
 * where a non-final field would not compile.
 */
public final class R2 {

    /**
     * Field names follow the pattern Group_attribute, where the part before the first underscore
     * names the group. For example, every UGCKitRangeSlider_ field falls between 15036 and 15045.
     * Values here form one unbroken run from 14980 to 15268, and no two fields share a value.
     */
    public static final class styleable {
        public static final int UGCKitEditerStyle_editerMotionPhantomShadowIcon = 14980;
        public static final int UGCKitEditerStyle_editerMotionRockLightCoverColor = 14981;
        public static final int UGCKitEditerStyle_editerMotionRockLightIcon = 14982;
        public static final int UGCKitEditerStyle_editerMotionSoulOutCoverColor = 14983;
        public static final int UGCKitEditerStyle_editerMotionSoulOutIcon = 14984;
        public static final int UGCKitEditerStyle_editerMotionSplitScreenCoverColor = 14985;
        public static final int UGCKitEditerStyle_editerMotionSplitScreenIcon = 14986;
        public static final int UGCKitEditerStyle_editerMotionUndoIcon = 14987;
        public static final int UGCKitEditerStyle_editerMotionWinShadowCoverColor = 14988;
        public static final int UGCKitEditerStyle_editerMotionWinShadowIcon = 14989;
        public static final int UGCKitEditerStyle_editerPasterDelIcon = 14990;
        public static final int UGCKitEditerStyle_editerPauseIcon = 14991;
        public static final int UGCKitEditerStyle_editerPlayIcon = 14992;
        public static final int UGCKitEditerStyle_editerRotateIcon = 14993;
        public static final int UGCKitEditerStyle_editerSubtitleDelIcon = 14994;
        public static final int UGCKitEditerStyle_editerTimeEffectNormalIcon = 14995;
        public static final int UGCKitEditerStyle_editerTimeEffectRepeatIcon = 14996;
        public static final int UGCKitEditerStyle_editerTimeEffectReverseIcon = 14997;
        public static final int UGCKitEditerStyle_editerTimeEffectSlowMotionIcon = 14998;
        /**
         * A new group begins here: UGCKitFloatLayerView_ takes 14999 to 15011, directly after the
         * last UGCKitEditerStyle_ value, 14998. Groups sit back to back with no spare numbers
         * between them, so a field added to one group cannot take the next number without
         * colliding with the group that follows.
         */
        public static final int UGCKitFloatLayerView_controlDrawable = 14999;
        public static final int UGCKitFloatLayerView_controlLocation = 15000;
        public static final int UGCKitFloatLayerView_degree = 15001;
        public static final int UGCKitFloatLayerView_deleteDrawable = 15002;
        public static final int UGCKitFloatLayerView_deleteLocation = 15003;
        public static final int UGCKitFloatLayerView_editDrawable = 15004;
        public static final int UGCKitFloatLayerView_editLocation = 15005;
        public static final int UGCKitFloatLayerView_editable = 15006;
        public static final int UGCKitFloatLayerView_frameColor = 15007;
        public static final int UGCKitFloatLayerView_framePadding = 15008;
        public static final int UGCKitFloatLayerView_frameWidth = 15009;
        public static final int UGCKitFloatLayerView_scale = 15010;
        public static final int UGCKitFloatLayerView_src = 15011;
        public static final int UGCKitFollowRecordStyle_countDownIcon = 15012;
        public static final int UGCKitMixRecord_layout_id = 15013;
        public static final int UGCKitNumberProgressBar_progress_current = 15014;
        public static final int UGCKitNumberProgressBar_progress_max = 15015;
        public static final int UGCKitNumberProgressBar_progress_reached_bar_height = 15016;
        public static final int UGCKitNumberProgressBar_progress_reached_color = 15017;
        public static final int UGCKitNumberProgressBar_progress_text_color = 15018;
        public static final int UGCKitNumberProgressBar_progress_text_offset = 15019;
        public static final int UGCKitNumberProgressBar_progress_text_size = 15020;
        public static final int UGCKitNumberProgressBar_progress_text_visibility = 15021;
        public static final int UGCKitNumberProgressBar_progress_unreached_bar_height = 15022;
        public static final int UGCKitNumberProgressBar_progress_unreached_color = 15023;
        public static final int UGCKitPickerStyle_pickerDelIcon = 15024;
        public static final int UGCKitPickerStyle_pickerNextIcon = 15025;
        public static final int UGCKitPictureTransitionStyle_transitionEnlargeIcon = 15026;
        public static final int UGCKitPictureTransitionStyle_transitionFadeInOutIcon = 15027;
        public static final int UGCKitPictureTransitionStyle_transitionLeftRightIcon = 15028;
        public static final int UGCKitPictureTransitionStyle_transitionNarrowIcon = 15029;
        public static final int UGCKitPictureTransitionStyle_transitionRotateIcon = 15030;
        public static final int UGCKitPictureTransitionStyle_transitionUpDownIcon = 15031;
        public static final int UGCKitRangeSeekBar_rsb_backgroundColor = 15032;
        public static final int UGCKitRangeSeekBar_rsb_pointerBackground = 15033;
        public static final int UGCKitRangeSeekBar_rsb_progressColor = 15034;
        public static final int UGCKitRangeSeekBar_rsb_range = 15035;
        public static final int UGCKitRangeSlider_leftThumbDrawable = 15036;
        public static final int UGCKitRangeSlider_leftThumbIndex = 15037;
        public static final int UGCKitRangeSlider_lineColor = 15038;
        public static final int UGCKitRangeSlider_lineHeight = 15039;
        public static final int UGCKitRangeSlider_maskColor = 15040;
        public static final int UGCKitRangeSlider_midThumbDrawable = 15041;
        public static final int UGCKitRangeSlider_rightThumbDrawable = 15042;
        public static final int UGCKitRangeSlider_rightThumbIndex = 15043;
        public static final int UGCKitRangeSlider_thumbWidth = 15044;
        public static final int UGCKitRangeSlider_tickCount = 15045;
        public static final int UGCKitRecordStyle_audioEffectDisabled = 15046;
        public static final int UGCKitRecordStyle_audioEffectReverbHall = 15047;
        public static final int UGCKitRecordStyle_audioEffectReverbKTV = 15048;
        public static final int UGCKitRecordStyle_audioEffectReverbLow = 15049;
        public static final int UGCKitRecordStyle_audioEffectReverbMagnetic = 15050;
        public static final int UGCKitRecordStyle_audioEffectReverbRoom = 15051;
        public static final int UGCKitRecordStyle_audioEffectReverbSonorous = 15052;
        public static final int UGCKitRecordStyle_audioEffectVoicechangeBadboy = 15053;
        public static final int UGCKitRecordStyle_audioEffectVoicechangeBeast = 15054;
        public static final int UGCKitRecordStyle_audioEffectVoicechangeElectric = 15055;
        public static final int UGCKitRecordStyle_audioEffectVoicechangeEthereal = 15056;
        public static final int UGCKitRecordStyle_audioEffectVoicechangeFatty = 15057;
        public static final int UGCKitRecordStyle_audioEffectVoicechangeForeigner = 15058;
        public static final int UGCKitRecordStyle_audioEffectVoicechangeHeavymechanical = 15059;
        public static final int UGCKitRecordStyle_audioEffectVoicechangeLoli = 15060;
        public static final int UGCKitRecordStyle_audioEffectVoicechangeUncle = 15061;
        public static final int UGCKitRecordStyle_beautyPanelBigeyeIcon = 15062;
        public static final int UGCKitRecordStyle_beautyPanelChinIcon = 15063;
        public static final int UGCKitRecordStyle_beautyPanelColorPrimary = 15064;
        public static final int UGCKitRecordStyle_beautyPanelEyeAngleIcon = 15065;
        public static final int UGCKitRecordStyle_beautyPanelEyeDistanceIcon = 15066;
        public static final int UGCKitRecordStyle_beautyPanelEyeLightenIcon = 15067;
        public static final int UGCKitRecordStyle_beautyPanelFaceShapeIcon = 15068;
        public static final int UGCKitRecordStyle_beautyPanelFaceshortIcon = 15069;
        public static final int UGCKitRecordStyle_beautyPanelFaceslimIcon = 15070;
        public static final int UGCKitRecordStyle_beautyPanelFacevIcon = 15071;
        public static final int UGCKitRecordStyle_beautyPanelForeheadIcon = 15072;
        public static final int UGCKitRecordStyle_beautyPanelMouseWidthIcon = 15073;
        public static final int UGCKitRecordStyle_beautyPanelMouthShapeIcon = 15074;
        public static final int UGCKitRecordStyle_beautyPanelNaturalIcon = 15075;
        public static final int UGCKitRecordStyle_beautyPanelNosePositionIcon = 15076;
        public static final int UGCKitRecordStyle_beautyPanelNoseWingIcon = 15077;
        public static final int UGCKitRecordStyle_beautyPanelNoseslimIcon = 15078;
        public static final int UGCKitRecordStyle_beautyPanelPituIcon = 15079;
        public static final int UGCKitRecordStyle_beautyPanelPounchRemoveIcon = 15080;
        public static final int UGCKitRecordStyle_beautyPanelRuddyIcon = 15081;
        public static final int UGCKitRecordStyle_beautyPanelSmileLinesRemoveIcon = 15082;
        public static final int UGCKitRecordStyle_beautyPanelSmoothIcon = 15083;
        public static final int UGCKitRecordStyle_beautyPanelToothWhiteIcon = 15084;
        public static final int UGCKitRecordStyle_beautyPanelWhiteIcon = 15085;
        public static final int UGCKitRecordStyle_beautyPanelWrinkleIcon = 15086;
        public static final int UGCKitRecordStyle_recordAspect11Icon = 15087;
        public static final int UGCKitRecordStyle_recordAspect169Icon = 15088;
        public static final int UGCKitRecordStyle_recordAspect34Icon = 15089;
        public static final int UGCKitRecordStyle_recordAspect43Icon = 15090;
        public static final int UGCKitRecordStyle_recordAspect916Icon = 15091;
        public static final int UGCKitRecordStyle_recordAudioEffectIcon = 15092;
        public static final int UGCKitRecordStyle_recordBeautyIcon = 15093;
        public static final int UGCKitRecordStyle_recordButtonPhotoModeInnerBackground = 15094;
        public static final int UGCKitRecordStyle_recordButtonPhotoModeOutterBackground = 15095;
        public static final int UGCKitRecordStyle_recordButtonPressModeInnerBackground = 15096;
        public static final int UGCKitRecordStyle_recordButtonPressModeOutterBackground = 15097;
        public static final int UGCKitRecordStyle_recordButtonTapModeInnerBackground = 15098;
        public static final int UGCKitRecordStyle_recordButtonTapModeOutterBackground = 15099;
        public static final int UGCKitRecordStyle_recordDeleteIcon = 15100;
        public static final int UGCKitRecordStyle_recordMusicIcon = 15101;
        public static final int UGCKitRecordStyle_recordSpeedFastBackground = 15102;
        public static final int UGCKitRecordStyle_recordSpeedFastestBackground = 15103;
        public static final int UGCKitRecordStyle_recordSpeedNormalBackground = 15104;
        public static final int UGCKitRecordStyle_recordSpeedSlowBackground = 15105;
        public static final int UGCKitRecordStyle_recordSpeedSlowestBackgroud = 15106;
        public static final int UGCKitRecordStyle_recordSwitchCameraIcon = 15107;
        public static final int UGCKitRecordStyle_recordTimelineColor = 15108;
        public static final int UGCKitRecordStyle_recordTimelineSelectionColor = 15109;
        public static final int UGCKitRecordStyle_recordTimelineSeperatorColor = 15110;
        public static final int UGCKitRecordStyle_recordTorchDisableIcon = 15111;
        public static final int UGCKitRecordStyle_recordTorchOffIcon = 15112;
        public static final int UGCKitRecordStyle_recordTorchOnIcon = 15113;
        public static final int UGCKitSampleProgressButton_sampleProgressButtonBackgroundColor = 15114;
        public static final int UGCKitSampleProgressButton_sampleProgressButtonForegroundColor = 15115;
        public static final int UGCKitSampleProgressButton_sampleProgressButtonMax = 15116;
        public static final int UGCKitSampleProgressButton_sampleProgressButtonNormalColor = 15117;
        public static final int UGCKitSampleProgressButton_sampleProgressButtonProgress = 15118;
        public static final int UGCKitSampleProgressButton_sampleProgressButtonText = 15119;
        public static final int UGCKitSampleProgressButton_sampleProgressButtonTextSize = 15120;
        public static final int UGCKitSampleProgressButton_sampleProgressButtonTextcolor = 15121;
        public static final int UGCKitSwipeMenuLayout1_content1ViewId = 15122;
        public static final int UGCKitSwipeMenuLayout1_left1ViewId = 15123;
        public static final int UGCKitSwipeMenuLayout1_right1ViewId = 15124;
        public static final int UGCKitTCReversalSeekBar_rs_backgroundColor = 15125;
        public static final int UGCKitTCReversalSeekBar_rs_pointerBackground = 15126;
        public static final int UGCKitTCReversalSeekBar_rs_progress = 15127;
        public static final int UGCKitTCReversalSeekBar_rs_progressColor = 15128;
        public static final int UGCKitTCTouchSeekBar_tsb_dotChecked = 15129;
        public static final int UGCKitTCTouchSeekBar_tsb_dotDefault = 15130;
        public static final int UserIconView_default_image = 15131;
        public static final int UserIconView_image_radius = 15132;
        public static final int Variant_constraints = 15133;
        public static final int Variant_region_heightLessThan = 15134;
        public static final int Variant_region_heightMoreThan = 15135;
        public static final int Variant_region_widthLessThan = 15136;
        public static final int Variant_region_widthMoreThan = 15137;
        public static final int VerificationCodeInputView_vciv_et_background = 15138;
        public static final int VerificationCodeInputView_vciv_et_cursor_color = 15139;
        public static final int VerificationCodeInputView_vciv_et_cursor_height = 15140;
        public static final int VerificationCodeInputView_vciv_et_cursor_width = 15141;
        public static final int VerificationCodeInputView_vciv_et_foucs_background = 15142;
        public static final int VerificationCodeInputView_vciv_et_height = 15143;
        public static final int VerificationCodeInputView_vciv_et_inputType = 15144;
        public static final int VerificationCodeInputView_vciv_et_number = 15145;
        public static final int VerificationCodeInputView_vciv_et_spacing = 15146;
        public static final int VerificationCodeInputView_vciv_et_text_color = 15147;
        public static final int VerificationCodeInputView_vciv_et_text_size = 15148;
        public static final int VerificationCodeInputView_vciv_et_underline_default_color = 15149;
        public static final int VerificationCodeInputView_vciv_et_underline_focus_color = 15150;
        public static final int VerificationCodeInputView_vciv_et_underline_height = 15151;
        public static final int VerificationCodeInputView_vciv_et_underline_show = 15152;
        public static final int VerificationCodeInputView_vciv_et_width = 15153;
        public static final int VideoView_enableAudioFocus = 15154;
        public static final int VideoView_looping = 15155;
        public static final int VideoView_playerBackgroundColor = 15156;
        public static final int VideoView_screenScaleType = 15157;
        /**
         * Value order and declaration order differ here. android_focusable is 15159 and the
         * android_theme field below it is 15158. Code that expects each field to be one more than
         * the field above it, or that sorting by name also sorts by value, fails on this pair.
         */
        public static final int View_android_focusable = 15159;
        public static final int View_android_theme = 15158;
        /**
         * The run goes back to following declaration order from here: paddingEnd is 15160, one
         * above android_focusable, not one above android_theme.
         */
        public static final int View_paddingEnd = 15160;
        public static final int View_paddingStart = 15161;
        public static final int View_theme = 15162;
        public static final int ViewBackgroundHelper_android_background = 15163;
        public static final int ViewBackgroundHelper_backgroundTint = 15164;
        public static final int ViewBackgroundHelper_backgroundTintMode = 15165;
        public static final int ViewPager2_android_orientation = 15166;
        public static final int ViewStubCompat_android_id = 15167;
        /**
         * Another out-of-order pair: inflatedId is 15169 but the layout field declared after it is
         * 15168. Look fields up by name, never by their position in this list.
         */
        public static final int ViewStubCompat_android_inflatedId = 15169;
        public static final int ViewStubCompat_android_layout = 15168;
        public static final int ViewfinderView_inner_corner_color = 15170;
        public static final int ViewfinderView_inner_corner_length = 15171;
        public static final int ViewfinderView_inner_corner_width = 15172;
        public static final int ViewfinderView_inner_height = 15173;
        public static final int ViewfinderView_inner_margintop = 15174;
        public static final int ViewfinderView_inner_scan_bitmap = 15175;
        public static final int ViewfinderView_inner_scan_iscircle = 15176;
        public static final int ViewfinderView_inner_scan_speed = 15177;
        public static final int ViewfinderView_inner_width = 15178;
        public static final int WaterRippleView_rippleAutoRunning = 15179;
        public static final int WaterRippleView_rippleCenterIcon = 15180;
        public static final int WaterRippleView_rippleColor = 15181;
        public static final int WaterRippleView_rippleCount = 15182;
        public static final int WaterRippleView_rippleSpacing = 15183;
        public static final int WaterRippleView_rippleSpeed = 15184;
        public static final int WheelView_wheel_atmosphericEnabled = 15185;
        public static final int WheelView_wheel_curtainColor = 15186;
        public static final int WheelView_wheel_curtainCorner = 15187;
        public static final int WheelView_wheel_curtainEnabled = 15188;
        public static final int WheelView_wheel_curtainRadius = 15189;
        public static final int WheelView_wheel_curvedEnabled = 15190;
        public static final int WheelView_wheel_curvedIndicatorSpace = 15191;
        public static final int WheelView_wheel_curvedMaxAngle = 15192;
        public static final int WheelView_wheel_cyclicEnabled = 15193;
        public static final int WheelView_wheel_indicatorColor = 15194;
        public static final int WheelView_wheel_indicatorEnabled = 15195;
        public static final int WheelView_wheel_indicatorSize = 15196;
        public static final int WheelView_wheel_itemSpace = 15197;
        public static final int WheelView_wheel_itemTextAlign = 15198;
        public static final int WheelView_wheel_itemTextBoldSelected = 15199;
        public static final int WheelView_wheel_itemTextColor = 15200;
        public static final int WheelView_wheel_itemTextColorSelected = 15201;
        public static final int WheelView_wheel_itemTextSize = 15202;
        public static final int WheelView_wheel_itemTextSizeSelected = 15203;
        public static final int WheelView_wheel_maxWidthText = 15204;
        public static final int WheelView_wheel_sameWidthEnabled = 15205;
        public static final int WheelView_wheel_visibleItemCount = 15206;
        public static final int XTabLayout_xTabBackgroundColor = 15207;
        public static final int XTabLayout_xTabContentStart = 15208;
        public static final int XTabLayout_xTabDisplayNum = 15209;
        public static final int XTabLayout_xTabDividerColor = 15210;
        public static final int XTabLayout_xTabDividerGravity = 15211;
        public static final int XTabLayout_xTabDividerHeight = 15212;
        public static final int XTabLayout_xTabDividerWidth = 15213;
        public static final int XTabLayout_xTabDividerWidthWidthText = 15214;
        public static final int XTabLayout_xTabGravity = 15215;
        public static final int XTabLayout_xTabIndicatorColor = 15216;
        public static final int XTabLayout_xTabIndicatorHeight = 15217;
        public static final int XTabLayout_xTabIndicatorWidth = 15218;
        public static final int XTabLayout_xTabMaxWidth = 15219;
        public static final int XTabLayout_xTabMinWidth = 15220;
        public static final int XTabLayout_xTabMode = 15221;
        public static final int XTabLayout_xTabPadding = 15222;
        public static final int XTabLayout_xTabPaddingBottom = 15223;
        public static final int XTabLayout_xTabPaddingEnd = 15224;
        public static final int XTabLayout_xTabPaddingStart = 15225;
        public static final int XTabLayout_xTabPaddingTop = 15226;
        public static final int XTabLayout_xTabSelectedBackgroundColor = 15227;
        public static final int XTabLayout_xTabSelectedTextColor = 15228;
        public static final int XTabLayout_xTabSelectedTextSize = 15229;
        public static final int XTabLayout_xTabTextAllCaps = 15230;
        public static final int XTabLayout_xTabTextAppearance = 15231;
        public static final int XTabLayout_xTabTextBold = 15232;
        public static final int XTabLayout_xTabTextColor = 15233;
        public static final int XTabLayout_xTabTextSelectedBold = 15234;
        public static final int XTabLayout_xTabTextSize = 15235;
        /**
         * Group prefixes that start with a lower-case letter, such as download, pickerview, play
         * and ucrop, come after every upper-case group in this list. Their values still carry on
         * the same run: download_ starts at 15236, one above the last XTabLayout_ value.
         */
        public static final int download_download_bg_line_color = 15236;
        public static final int download_download_bg_line_width = 15237;
        public static final int download_download_line_color = 15238;
        public static final int download_download_line_width = 15239;
        public static final int download_download_text_color = 15240;
        public static final int download_download_text_size = 15241;
        public static final int pickerview_wheelview_dividerColor = 15242;
        public static final int pickerview_wheelview_dividerWidth = 15243;
        public static final int pickerview_wheelview_gravity = 15244;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 15245;
        public static final int pickerview_wheelview_textColorCenter = 15246;
        public static final int pickerview_wheelview_textColorOut = 15247;
        public static final int pickerview_wheelview_textSize = 15248;
        public static final int play_play_bg_line_color = 15249;
        public static final int play_play_bg_line_width = 15250;
        public static final int play_play_line_color = 15251;
        public static final int play_play_line_width = 15252;
        /**
         * The ucrop groups add a second segment (AspectRatioTextView, UCropView) before the
         * attribute name. The two groups together use 15253 to 15268, which is where this class's
         * values end.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 15253;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 15254;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 15255;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 15256;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 15257;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 15258;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 15259;
        public static final int ucrop_UCropView_ucrop_frame_color = 15260;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 15261;
        public static final int ucrop_UCropView_ucrop_grid_color = 15262;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 15263;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 15264;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 15265;
        public static final int ucrop_UCropView_ucrop_show_frame = 15266;
        public static final int ucrop_UCropView_ucrop_show_grid = 15267;
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 15268;
    }

    /**
     * Values in this class lie between 11801 and 11814, well clear of the styleable range of 14980
     * to 15268, so no style field and styleable field hold the same number.
     */
    public static final class style {
        public static final int AVLoadingIndicatorView = 11801;
        public static final int AVLoadingIndicatorView_Large = 11802;
        public static final int AVLoadingIndicatorView_Small = 11803;
        public static final int ActivityTranslucent = 11804;
        /**
         * AlertDialogStyle is 11807, above the two AlertDialog_AppCompat fields declared after it
         * (11805 and 11806). Declaration order does not follow value order here.
         */
        public static final int AlertDialogStyle = 11807;
        public static final int AlertDialog_AppCompat = 11805;
        public static final int AlertDialog_AppCompat_Light = 11806;
        public static final int AnimBottom = 11808;
        /**
         * AnimationActivity is 11814, the highest value in this class, even though the Animation_
         * fields declared after it hold 11809 to 11812. Code that takes the last field as the
         * largest value picks the wrong one.
         */
        public static final int AnimationActivity = 11814;
        public static final int Animation_AppCompat_Dialog = 11809;
        public static final int Animation_AppCompat_DropDownUp = 11810;
        public static final int Animation_AppCompat_Tooltip = 11811;
        public static final int Animation_Design_BottomSheetDialog = 11812;
    }

}
