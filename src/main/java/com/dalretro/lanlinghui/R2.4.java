package com.dalretro.lanlinghui;

/**
 * Every field in this class is a static final int set from a literal, so Java treats it as a
 * constant variable. Other classes copy the number into their own bytecode when they compile.
 * Editing a value here changes nothing for a caller until that caller is recompiled too.
 */
public final class R2 {

    /**
     * Every value in this class is distinct, and each name prefix fills one unbroken run of
     * numbers. That lets these constants serve as case labels in a single switch, or as annotation
     * arguments, without clashing. Keep any new value out of the existing runs, because two equal
     * case labels in one switch fail to compile.
     */
    public static final class styleable {
        /**
         * The FlexboxLayout run spans 13600 to 13605, six values. No constant in this class takes
         * 13606 to 13615, so the next run starts at 13616.
         */
        public static final int FlexboxLayout_flexWrap = 13600;
        public static final int FlexboxLayout_justifyContent = 13601;
        public static final int FlexboxLayout_maxLine = 13602;
        public static final int FlexboxLayout_showDivider = 13603;
        public static final int FlexboxLayout_showDividerHorizontal = 13604;
        public static final int FlexboxLayout_showDividerVertical = 13605;
        /**
         * Although this line sits above the rest of its prefix, its value 13632 comes after
         * FloatingActionButton_useCompatPadding at 13631. It closes the FloatingActionButton block
         * right before FlowLayout starts at 13633. Lines here are ordered by name, not by value.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 13632;
        /**
         * The FloatingActionButton run covers 13616 to 13631, sixteen values, with no gaps.
         */
        public static final int FloatingActionButton_backgroundTint = 13616;
        public static final int FloatingActionButton_backgroundTintMode = 13617;
        public static final int FloatingActionButton_borderWidth = 13618;
        public static final int FloatingActionButton_elevation = 13619;
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 13620;
        public static final int FloatingActionButton_fabCustomSize = 13621;
        public static final int FloatingActionButton_fabSize = 13622;
        public static final int FloatingActionButton_hideMotionSpec = 13623;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 13624;
        public static final int FloatingActionButton_maxImageSize = 13625;
        public static final int FloatingActionButton_pressedTranslationZ = 13626;
        public static final int FloatingActionButton_rippleColor = 13627;
        public static final int FloatingActionButton_shapeAppearance = 13628;
        public static final int FloatingActionButton_shapeAppearanceOverlay = 13629;
        public static final int FloatingActionButton_showMotionSpec = 13630;
        public static final int FloatingActionButton_useCompatPadding = 13631;
        public static final int FlowLayout_itemSpacing = 13633;
        public static final int FlowLayout_lineSpacing = 13634;
        public static final int FontFamily_fontProviderAuthority = 13635;
        public static final int FontFamily_fontProviderCerts = 13636;
        public static final int FontFamily_fontProviderFetchStrategy = 13637;
        public static final int FontFamily_fontProviderFetchTimeout = 13638;
        public static final int FontFamily_fontProviderPackage = 13639;
        public static final int FontFamily_fontProviderQuery = 13640;
        public static final int FontFamily_fontProviderSystemFontFamily = 13641;
        /**
         * In this run the written order and the numeric order differ. android_font is 13642,
         * android_fontWeight 13643, android_fontStyle 13644, android_ttcIndex 13645, and
         * android_fontVariationSettings 13646. The names without the android_ prefix then follow
         * at 13647 to 13651. Code that relies on neighbouring values must read the numbers, not
         * the line order.
         */
        public static final int FontFamilyFont_android_font = 13642;
        public static final int FontFamilyFont_android_fontStyle = 13644;
        public static final int FontFamilyFont_android_fontVariationSettings = 13646;
        public static final int FontFamilyFont_android_fontWeight = 13643;
        public static final int FontFamilyFont_android_ttcIndex = 13645;
        public static final int FontFamilyFont_font = 13647;
        public static final int FontFamilyFont_fontStyle = 13648;
        public static final int FontFamilyFont_fontVariationSettings = 13649;
        public static final int FontFamilyFont_fontWeight = 13650;
        public static final int FontFamilyFont_ttcIndex = 13651;
        public static final int ForegroundLinearLayout_android_foreground = 13652;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 13653;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 13654;
        /**
         * Fragment_android_name at 13655 is lower than android_id at 13656, even though it appears
         * after it. The run is 13655 to 13657.
         */
        public static final int Fragment_android_id = 13656;
        public static final int Fragment_android_name = 13655;
        public static final int Fragment_android_tag = 13657;
        public static final int FragmentContainerView_android_name = 13658;
        public static final int FragmentContainerView_android_tag = 13659;
        public static final int GifTextureView_gifSource = 13660;
        public static final int GifTextureView_isOpaque = 13661;
        public static final int GifView_freezesAnimation = 13662;
        public static final int GifView_loopCount = 13663;
        /**
         * The GradientColorItem pair, 13676 and 13677, follows the whole GradientColor run at
         * 13664 to 13675, even though these two lines come first.
         */
        public static final int GradientColorItem_android_color = 13676;
        public static final int GradientColorItem_android_offset = 13677;
        /**
         * GradientColor numbers follow their own sequence rather than the names. startColor is
         * 13664, endColor 13665, type 13666, centerX 13667, centerY 13668, gradientRadius 13669,
         * tileMode 13670, centerColor 13671, startX to endY 13672 to 13675.
         */
        public static final int GradientColor_android_centerColor = 13671;
        public static final int GradientColor_android_centerX = 13667;
        public static final int GradientColor_android_centerY = 13668;
        public static final int GradientColor_android_endColor = 13665;
        public static final int GradientColor_android_endX = 13674;
        public static final int GradientColor_android_endY = 13675;
        public static final int GradientColor_android_gradientRadius = 13669;
        public static final int GradientColor_android_startColor = 13664;
        public static final int GradientColor_android_startX = 13672;
        public static final int GradientColor_android_startY = 13673;
        public static final int GradientColor_android_tileMode = 13670;
        public static final int GradientColor_android_type = 13666;
        public static final int HorizontalProgressView_animateType = 13678;
        public static final int HorizontalProgressView_corner_radius = 13679;
        public static final int HorizontalProgressView_end_color = 13680;
        public static final int HorizontalProgressView_end_progress = 13681;
        public static final int HorizontalProgressView_isTracked = 13682;
        public static final int HorizontalProgressView_progressBriefTextVisibility = 13683;
        public static final int HorizontalProgressView_progressDuration = 13684;
        public static final int HorizontalProgressView_progressTextColor = 13685;
        public static final int HorizontalProgressView_progressTextSize = 13686;
        public static final int HorizontalProgressView_progressTextVisibility = 13687;
        public static final int HorizontalProgressView_start_color = 13688;
        public static final int HorizontalProgressView_start_progress = 13689;
        public static final int HorizontalProgressView_textMovedEnable = 13690;
        public static final int HorizontalProgressView_text_padding_bottom = 13691;
        public static final int HorizontalProgressView_trackColor = 13692;
        public static final int HorizontalProgressView_track_width = 13693;
        public static final int ImageFilterView_altSrc = 13694;
        public static final int ImageFilterView_brightness = 13695;
        public static final int ImageFilterView_contrast = 13696;
        public static final int ImageFilterView_crossfade = 13697;
        public static final int ImageFilterView_overlay = 13698;
        public static final int ImageFilterView_round = 13699;
        public static final int ImageFilterView_roundPercent = 13700;
        public static final int ImageFilterView_saturation = 13701;
        public static final int ImageFilterView_warmth = 13702;
        public static final int IndexBar_indexBarPressBackground = 13703;
        public static final int IndexBar_indexBarTextSize = 13704;
        public static final int IndicatorView_gravity = 13705;
        public static final int IndicatorView_indicatorColor = 13706;
        public static final int IndicatorView_indicatorColorSelected = 13707;
        public static final int IndicatorView_indicatorWidth = 13708;
        public static final int JCameraView_duration_max = 13709;
        public static final int JCameraView_iconLeft = 13710;
        public static final int JCameraView_iconMargin = 13711;
        public static final int JCameraView_iconRight = 13712;
        public static final int JCameraView_iconSize = 13713;
        public static final int JCameraView_iconSrc = 13714;
        /**
         * The android_ names in KeyAttribute are not numbered in written order. alpha is 13715,
         * transformPivotX and transformPivotY are 13716 and 13717, translationX and translationY
         * 13718 and 13719, scaleX and scaleY 13720 and 13721, rotation through rotationY 13722 to
         * 13724, translationZ 13725, and elevation 13726. The remaining names run 13727 to 13732.
         * KeyCycle and KeyTimeCycle use the same pattern from their own starting values, 13733 and
         * 13765.
         */
        public static final int KeyAttribute_android_alpha = 13715;
        public static final int KeyAttribute_android_elevation = 13726;
        public static final int KeyAttribute_android_rotation = 13722;
        public static final int KeyAttribute_android_rotationX = 13723;
        public static final int KeyAttribute_android_rotationY = 13724;
        public static final int KeyAttribute_android_scaleX = 13720;
        public static final int KeyAttribute_android_scaleY = 13721;
        public static final int KeyAttribute_android_transformPivotX = 13716;
        public static final int KeyAttribute_android_transformPivotY = 13717;
        public static final int KeyAttribute_android_translationX = 13718;
        public static final int KeyAttribute_android_translationY = 13719;
        public static final int KeyAttribute_android_translationZ = 13725;
        public static final int KeyAttribute_curveFit = 13727;
        public static final int KeyAttribute_framePosition = 13728;
        public static final int KeyAttribute_motionProgress = 13729;
        public static final int KeyAttribute_motionTarget = 13730;
        public static final int KeyAttribute_transitionEasing = 13731;
        public static final int KeyAttribute_transitionPathRotate = 13732;
        public static final int KeyCycle_android_alpha = 13733;
        public static final int KeyCycle_android_elevation = 13742;
        public static final int KeyCycle_android_rotation = 13738;
        public static final int KeyCycle_android_rotationX = 13739;
        public static final int KeyCycle_android_rotationY = 13740;
        public static final int KeyCycle_android_scaleX = 13736;
        public static final int KeyCycle_android_scaleY = 13737;
        public static final int KeyCycle_android_translationX = 13734;
        public static final int KeyCycle_android_translationY = 13735;
        public static final int KeyCycle_android_translationZ = 13741;
        public static final int KeyCycle_curveFit = 13743;
        public static final int KeyCycle_framePosition = 13744;
        public static final int KeyCycle_motionProgress = 13745;
        public static final int KeyCycle_motionTarget = 13746;
        public static final int KeyCycle_transitionEasing = 13747;
        public static final int KeyCycle_transitionPathRotate = 13748;
        public static final int KeyCycle_waveOffset = 13749;
        public static final int KeyCycle_wavePeriod = 13750;
        public static final int KeyCycle_waveShape = 13751;
        public static final int KeyCycle_waveVariesBy = 13752;
        public static final int KeyPosition_curveFit = 13753;
        public static final int KeyPosition_drawPath = 13754;
        public static final int KeyPosition_framePosition = 13755;
        public static final int KeyPosition_keyPositionType = 13756;
        public static final int KeyPosition_motionTarget = 13757;
        public static final int KeyPosition_pathMotionArc = 13758;
        public static final int KeyPosition_percentHeight = 13759;
        public static final int KeyPosition_percentWidth = 13760;
        public static final int KeyPosition_percentX = 13761;
        public static final int KeyPosition_percentY = 13762;
        public static final int KeyPosition_sizePercent = 13763;
        public static final int KeyPosition_transitionEasing = 13764;
        public static final int KeyTimeCycle_android_alpha = 13765;
        public static final int KeyTimeCycle_android_elevation = 13774;
        public static final int KeyTimeCycle_android_rotation = 13770;
        public static final int KeyTimeCycle_android_rotationX = 13771;
        public static final int KeyTimeCycle_android_rotationY = 13772;
        public static final int KeyTimeCycle_android_scaleX = 13768;
        public static final int KeyTimeCycle_android_scaleY = 13769;
        public static final int KeyTimeCycle_android_translationX = 13766;
        public static final int KeyTimeCycle_android_translationY = 13767;
        public static final int KeyTimeCycle_android_translationZ = 13773;
        public static final int KeyTimeCycle_curveFit = 13775;
        public static final int KeyTimeCycle_framePosition = 13776;
        public static final int KeyTimeCycle_motionProgress = 13777;
        public static final int KeyTimeCycle_motionTarget = 13778;
        public static final int KeyTimeCycle_transitionEasing = 13779;
        public static final int KeyTimeCycle_transitionPathRotate = 13780;
        public static final int KeyTimeCycle_waveDecay = 13781;
        public static final int KeyTimeCycle_waveOffset = 13782;
        public static final int KeyTimeCycle_wavePeriod = 13783;
        public static final int KeyTimeCycle_waveShape = 13784;
        public static final int KeyTrigger_framePosition = 13785;
        public static final int KeyTrigger_motionTarget = 13786;
        public static final int KeyTrigger_motion_postLayoutCollision = 13787;
        public static final int KeyTrigger_motion_triggerOnCollision = 13788;
        public static final int KeyTrigger_onCross = 13789;
        public static final int KeyTrigger_onNegativeCross = 13790;
        public static final int KeyTrigger_onPositiveCross = 13791;
        public static final int KeyTrigger_triggerId = 13792;
        public static final int KeyTrigger_triggerReceiver = 13793;
        public static final int KeyTrigger_triggerSlack = 13794;
        /**
         * Layout is the longest run in this class: 67 values from 13795 to 13861. The android_
         * entries are numbered in this order: orientation 13795, width 13796, height 13797,
         * marginLeft 13798, marginTop 13799, marginRight 13800, marginBottom 13801, marginStart
         * 13802, marginEnd 13803. The other names follow from 13804 in the order written.
         */
        public static final int Layout_android_layout_height = 13797;
        public static final int Layout_android_layout_marginBottom = 13801;
        public static final int Layout_android_layout_marginEnd = 13803;
        public static final int Layout_android_layout_marginLeft = 13798;
        public static final int Layout_android_layout_marginRight = 13800;
        public static final int Layout_android_layout_marginStart = 13802;
        public static final int Layout_android_layout_marginTop = 13799;
        public static final int Layout_android_layout_width = 13796;
        public static final int Layout_android_orientation = 13795;
        public static final int Layout_barrierAllowsGoneWidgets = 13804;
        public static final int Layout_barrierDirection = 13805;
        public static final int Layout_barrierMargin = 13806;
        public static final int Layout_chainUseRtl = 13807;
        public static final int Layout_constraint_referenced_ids = 13808;
        public static final int Layout_layout_constrainedHeight = 13809;
        public static final int Layout_layout_constrainedWidth = 13810;
        public static final int Layout_layout_constraintBaseline_creator = 13811;
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 13812;
        public static final int Layout_layout_constraintBottom_creator = 13813;
        public static final int Layout_layout_constraintBottom_toBottomOf = 13814;
        public static final int Layout_layout_constraintBottom_toTopOf = 13815;
        public static final int Layout_layout_constraintCircle = 13816;
        public static final int Layout_layout_constraintCircleAngle = 13817;
        public static final int Layout_layout_constraintCircleRadius = 13818;
        public static final int Layout_layout_constraintDimensionRatio = 13819;
        public static final int Layout_layout_constraintEnd_toEndOf = 13820;
        public static final int Layout_layout_constraintEnd_toStartOf = 13821;
        public static final int Layout_layout_constraintGuide_begin = 13822;
        public static final int Layout_layout_constraintGuide_end = 13823;
        public static final int Layout_layout_constraintGuide_percent = 13824;
        public static final int Layout_layout_constraintHeight_default = 13825;
        public static final int Layout_layout_constraintHeight_max = 13826;
        public static final int Layout_layout_constraintHeight_min = 13827;
        public static final int Layout_layout_constraintHeight_percent = 13828;
        public static final int Layout_layout_constraintHorizontal_bias = 13829;
        public static final int Layout_layout_constraintHorizontal_chainStyle = 13830;
        public static final int Layout_layout_constraintHorizontal_weight = 13831;
        public static final int Layout_layout_constraintLeft_creator = 13832;
        public static final int Layout_layout_constraintLeft_toLeftOf = 13833;
        public static final int Layout_layout_constraintLeft_toRightOf = 13834;
        public static final int Layout_layout_constraintRight_creator = 13835;
        public static final int Layout_layout_constraintRight_toLeftOf = 13836;
        public static final int Layout_layout_constraintRight_toRightOf = 13837;
        public static final int Layout_layout_constraintStart_toEndOf = 13838;
        public static final int Layout_layout_constraintStart_toStartOf = 13839;
        public static final int Layout_layout_constraintTop_creator = 13840;
        public static final int Layout_layout_constraintTop_toBottomOf = 13841;
        public static final int Layout_layout_constraintTop_toTopOf = 13842;
        public static final int Layout_layout_constraintVertical_bias = 13843;
        public static final int Layout_layout_constraintVertical_chainStyle = 13844;
        public static final int Layout_layout_constraintVertical_weight = 13845;
        public static final int Layout_layout_constraintWidth_default = 13846;
        public static final int Layout_layout_constraintWidth_max = 13847;
        public static final int Layout_layout_constraintWidth_min = 13848;
        public static final int Layout_layout_constraintWidth_percent = 13849;
        public static final int Layout_layout_editor_absoluteX = 13850;
        public static final int Layout_layout_editor_absoluteY = 13851;
        public static final int Layout_layout_goneMarginBottom = 13852;
        public static final int Layout_layout_goneMarginEnd = 13853;
        public static final int Layout_layout_goneMarginLeft = 13854;
        public static final int Layout_layout_goneMarginRight = 13855;
        public static final int Layout_layout_goneMarginStart = 13856;
        public static final int Layout_layout_goneMarginTop = 13857;
        public static final int Layout_maxHeight = 13858;
        public static final int Layout_maxWidth = 13859;
        public static final int Layout_minHeight = 13860;
        public static final int Layout_minWidth = 13861;
        public static final int LineControllerView_canNav = 13862;
        public static final int LineControllerView_isBottom = 13863;
        public static final int LineControllerView_isSwitch = 13864;
        public static final int LineControllerView_name = 13865;
        public static final int LineControllerView_subject = 13866;
        public static final int LineHeightEditText_cursorColor = 13867;
        public static final int LineHeightEditText_cursorHeight = 13868;
        public static final int LineHeightEditText_cursorWidth = 13869;
        /**
         * LinearLayoutCompat_Layout, at 13879 to 13882, comes after the plain LinearLayoutCompat
         * run at 13870 to 13878, even though these lines are listed first. Inside it,
         * layout_gravity is 13879, layout_width 13880, layout_height 13881, and layout_weight
         * 13882.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 13879;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 13881;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 13882;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 13880;
        public static final int LinearLayoutCompat_android_baselineAligned = 13872;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 13873;
        public static final int LinearLayoutCompat_android_gravity = 13870;
        public static final int LinearLayoutCompat_android_orientation = 13871;
        public static final int LinearLayoutCompat_android_weightSum = 13874;
        public static final int LinearLayoutCompat_divider = 13875;
        public static final int LinearLayoutCompat_dividerPadding = 13876;
        public static final int LinearLayoutCompat_measureWithLargestChild = 13877;
        public static final int LinearLayoutCompat_showDividers = 13878;
        public static final int LinkageWheelLayout_wheel_firstLabel = 13883;
        public static final int LinkageWheelLayout_wheel_firstVisible = 13884;
        public static final int LinkageWheelLayout_wheel_secondLabel = 13885;
        public static final int LinkageWheelLayout_wheel_thirdLabel = 13886;
        public static final int LinkageWheelLayout_wheel_thirdVisible = 13887;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 13888;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 13889;
        public static final int LiveIconView_app_color = 13890;
        public static final int LiveIconView_app_width = 13891;
        public static final int LottieAnimationView_lottie_autoPlay = 13892;
        public static final int LottieAnimationView_lottie_cacheComposition = 13893;
        public static final int LottieAnimationView_lottie_colorFilter = 13894;
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 13895;
        public static final int LottieAnimationView_lottie_fallbackRes = 13896;
        public static final int LottieAnimationView_lottie_fileName = 13897;
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 13898;
        public static final int LottieAnimationView_lottie_loop = 13899;
        public static final int LottieAnimationView_lottie_progress = 13900;
        public static final int LottieAnimationView_lottie_rawRes = 13901;
        public static final int LottieAnimationView_lottie_renderMode = 13902;
        public static final int LottieAnimationView_lottie_repeatCount = 13903;
        public static final int LottieAnimationView_lottie_repeatMode = 13904;
        public static final int LottieAnimationView_lottie_scale = 13905;
        public static final int LottieAnimationView_lottie_speed = 13906;
        public static final int LottieAnimationView_lottie_url = 13907;
        public static final int MarqueeTextView_orientation = 13908;
        public static final int MarqueeViewStyle_mvAnimDuration = 13909;
        public static final int MarqueeViewStyle_mvDirection = 13910;
        public static final int MarqueeViewStyle_mvFont = 13911;
        public static final int MarqueeViewStyle_mvGravity = 13912;
        public static final int MarqueeViewStyle_mvInterval = 13913;
        public static final int MarqueeViewStyle_mvSingleLine = 13914;
        public static final int MarqueeViewStyle_mvTextColor = 13915;
        public static final int MarqueeViewStyle_mvTextSize = 13916;
        /**
         * The MaterialAlertDialogTheme run, 13921 to 13925, follows MaterialAlertDialog at 13917
         * to 13920, even though it is written above it.
         */
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 13921;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 13922;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 13923;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 13924;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 13925;
        public static final int MaterialAlertDialog_backgroundInsetBottom = 13917;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 13918;
        public static final int MaterialAlertDialog_backgroundInsetStart = 13919;
        public static final int MaterialAlertDialog_backgroundInsetTop = 13920;
        /**
         * The MaterialButtonToggleGroup pair, 13946 and 13947, comes after the MaterialButton run
         * at 13926 to 13945.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 13946;
        public static final int MaterialButtonToggleGroup_singleSelection = 13947;
        /**
         * In MaterialButton, the four android_inset names come first in numeric order: left 13926,
         * right 13927, top 13928, bottom 13929. android_checkable follows at 13930, then the
         * remaining names from 13931.
         */
        public static final int MaterialButton_android_checkable = 13930;
        public static final int MaterialButton_android_insetBottom = 13929;
        public static final int MaterialButton_android_insetLeft = 13926;
        public static final int MaterialButton_android_insetRight = 13927;
        public static final int MaterialButton_android_insetTop = 13928;
        public static final int MaterialButton_backgroundTint = 13931;
        public static final int MaterialButton_backgroundTintMode = 13932;
        public static final int MaterialButton_cornerRadius = 13933;
        public static final int MaterialButton_elevation = 13934;
        public static final int MaterialButton_icon = 13935;
        public static final int MaterialButton_iconGravity = 13936;
        public static final int MaterialButton_iconPadding = 13937;
        public static final int MaterialButton_iconSize = 13938;
        public static final int MaterialButton_iconTint = 13939;
        public static final int MaterialButton_iconTintMode = 13940;
        public static final int MaterialButton_rippleColor = 13941;
        public static final int MaterialButton_shapeAppearance = 13942;
        public static final int MaterialButton_shapeAppearanceOverlay = 13943;
        public static final int MaterialButton_strokeColor = 13944;
        public static final int MaterialButton_strokeWidth = 13945;
        /**
         * The MaterialCalendarItem run, 13957 to 13966, comes after MaterialCalendar. No constant
         * in this class takes 13955 or 13956. Its insets are numbered left 13957, right 13958, top
         * 13959, bottom 13960.
         */
        public static final int MaterialCalendarItem_android_insetBottom = 13960;
        public static final int MaterialCalendarItem_android_insetLeft = 13957;
        public static final int MaterialCalendarItem_android_insetRight = 13958;
        public static final int MaterialCalendarItem_android_insetTop = 13959;
        public static final int MaterialCalendarItem_itemFillColor = 13961;
        public static final int MaterialCalendarItem_itemShapeAppearance = 13962;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 13963;
        public static final int MaterialCalendarItem_itemStrokeColor = 13964;
        public static final int MaterialCalendarItem_itemStrokeWidth = 13965;
        public static final int MaterialCalendarItem_itemTextColor = 13966;
        /**
         * The MaterialCalendar run spans 13948 to 13954 and is the last block of this nested class
         * by value except for MaterialCalendarItem above.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 13948;
        public static final int MaterialCalendar_dayInvalidStyle = 13949;
        public static final int MaterialCalendar_daySelectedStyle = 13950;
        public static final int MaterialCalendar_dayStyle = 13951;
        public static final int MaterialCalendar_dayTodayStyle = 13952;
        public static final int MaterialCalendar_rangeFillColor = 13953;
        public static final int MaterialCalendar_yearSelectedStyle = 13954;

    }
}
