package com.dalretro.lanlinghui;

/**
 * Holds integer constants only, with no state or behaviour. Every value below is a compile-time
 * constant, so javac copies the number into each class that reads it. Changing a value here does
 * not reach already compiled callers until they are rebuilt as well.
 */
public final class R2 {
    /**
     * Each name joins a group and an attribute with an underscore, for example CardView plus
     * cardCornerRadius. All groups in this class share one numbering. Every number from 12967 to
     * 13186 is used exactly once, and the ConstraintLayout entries continue from 13296 to 13387.
     * No two constants here share a value, so each can serve as its own case label in one switch.
     * Adding an entry with a number already taken would make such a switch fail to compile.
     */
    public static final class styleable {
        /**
         * Because these are constant expressions, they can appear in case labels and annotation
         * arguments. Static fields assigned at run time could not be used there.
         */
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 12967;
        public static final int BottomAppBar_fabCradleVerticalOffset = 12968;
        public static final int BottomAppBar_hideOnScroll = 12969;
        public static final int BottomNavigationView_backgroundTint = 12970;
        public static final int BottomNavigationView_elevation = 12971;
        public static final int BottomNavigationView_itemBackground = 12972;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 12973;
        public static final int BottomNavigationView_itemIconSize = 12974;
        public static final int BottomNavigationView_itemIconTint = 12975;
        public static final int BottomNavigationView_itemRippleColor = 12976;
        public static final int BottomNavigationView_itemTextAppearanceActive = 12977;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 12978;
        public static final int BottomNavigationView_itemTextColor = 12979;
        public static final int BottomNavigationView_labelVisibilityMode = 12980;
        public static final int BottomNavigationView_menu = 12981;
        public static final int BottomSheetBehavior_Layout_android_elevation = 12982;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 12983;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 12984;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 12985;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 12986;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 12987;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 12988;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 12989;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 12990;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 12991;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 12992;
        public static final int ButtonBarLayout_allowStacking = 12993;
        public static final int CameraView_captureMode = 12994;
        public static final int CameraView_flash = 12995;
        public static final int CameraView_lensFacing = 12996;
        public static final int CameraView_pinchToZoomEnabled = 12997;
        public static final int CameraView_scaleType = 12998;
        /**
         * Numeric order does not follow declaration or name order here. minHeight is declared
         * first but carries 13000, while minWidth carries 12999. Code must look values up by name,
         * never by position in this list or by adding an offset to a neighbouring entry.
         */
        public static final int CardView_android_minHeight = 13000;
        public static final int CardView_android_minWidth = 12999;
        public static final int CardView_cardBackgroundColor = 13001;
        public static final int CardView_cardCornerRadius = 13002;
        public static final int CardView_cardElevation = 13003;
        public static final int CardView_cardMaxElevation = 13004;
        public static final int CardView_cardPreventCornerOverlap = 13005;
        public static final int CardView_cardUseCompatPadding = 13006;
        public static final int CardView_contentPadding = 13007;
        public static final int CardView_contentPaddingBottom = 13008;
        public static final int CardView_contentPaddingLeft = 13009;
        public static final int CardView_contentPaddingRight = 13010;
        public static final int CardView_contentPaddingTop = 13011;
        /**
         * The android_ prefixed Chip entries take 13012 to 13017 in an order unrelated to their
         * names: textAppearance is 13012 and checkable is 13017. From checkedIcon onward, the
         * remaining Chip entries run in declaration order from 13018 up to 13051.
         */
        public static final int Chip_android_checkable = 13017;
        public static final int Chip_android_ellipsize = 13014;
        public static final int Chip_android_maxWidth = 13015;
        public static final int Chip_android_text = 13016;
        public static final int Chip_android_textAppearance = 13012;
        public static final int Chip_android_textColor = 13013;
        public static final int Chip_checkedIcon = 13018;
        public static final int Chip_checkedIconEnabled = 13019;
        public static final int Chip_checkedIconVisible = 13020;
        public static final int Chip_chipBackgroundColor = 13021;
        public static final int Chip_chipCornerRadius = 13022;
        public static final int Chip_chipEndPadding = 13023;
        public static final int Chip_chipIcon = 13024;
        public static final int Chip_chipIconEnabled = 13025;
        public static final int Chip_chipIconSize = 13026;
        public static final int Chip_chipIconTint = 13027;
        public static final int Chip_chipIconVisible = 13028;
        public static final int Chip_chipMinHeight = 13029;
        public static final int Chip_chipMinTouchTargetSize = 13030;
        public static final int Chip_chipStartPadding = 13031;
        public static final int Chip_chipStrokeColor = 13032;
        public static final int Chip_chipStrokeWidth = 13033;
        public static final int Chip_chipSurfaceColor = 13034;
        public static final int Chip_closeIcon = 13035;
        public static final int Chip_closeIconEnabled = 13036;
        public static final int Chip_closeIconEndPadding = 13037;
        public static final int Chip_closeIconSize = 13038;
        public static final int Chip_closeIconStartPadding = 13039;
        public static final int Chip_closeIconTint = 13040;
        public static final int Chip_closeIconVisible = 13041;
        public static final int Chip_ensureMinTouchTargetSize = 13042;
        public static final int Chip_hideMotionSpec = 13043;
        public static final int Chip_iconEndPadding = 13044;
        public static final int Chip_iconStartPadding = 13045;
        public static final int Chip_rippleColor = 13046;
        public static final int Chip_shapeAppearance = 13047;
        public static final int Chip_shapeAppearanceOverlay = 13048;
        public static final int Chip_showMotionSpec = 13049;
        public static final int Chip_textEndPadding = 13050;
        public static final int Chip_textStartPadding = 13051;
        /**
         * Chip and ChipGroup are separate prefixes. Chip values stop at 13051 and ChipGroup values
         * start at 13052, so a ChipGroup attribute is never found under a Chip_ name.
         */
        public static final int ChipGroup_checkedChip = 13052;
        public static final int ChipGroup_chipSpacing = 13053;
        public static final int ChipGroup_chipSpacingHorizontal = 13054;
        public static final int ChipGroup_chipSpacingVertical = 13055;
        public static final int ChipGroup_singleLine = 13056;
        public static final int ChipGroup_singleSelection = 13057;
        /**
         * This group holds two border colour constants, civ_border_color at 13058 and
         * imgborder_color at 13062. They are distinct entries with different values, and reading
         * one never yields the other.
         */
        public static final int CircleImageView_civ_border_color = 13058;
        public static final int CircleImageView_civ_border_overlay = 13059;
        public static final int CircleImageView_civ_border_width = 13060;
        public static final int CircleImageView_civ_circle_background_color = 13061;
        public static final int CircleImageView_imgborder_color = 13062;
        public static final int CircleImageView_imgborder_width = 13063;
        public static final int CircleTimeView_circle_color = 13064;
        public static final int CircleTimeView_circle_width = 13065;
        public static final int CircleTimeView_max_time = 13066;
        public static final int CircleTimeView_redus_color = 13067;
        public static final int CircleTimeView_text_color = 13068;
        public static final int CircleTimeView_text_redus = 13069;
        public static final int CircleTimeView_text_size = 13070;
        public static final int CircularProgressView_backColor = 13071;
        public static final int CircularProgressView_backWidth = 13072;
        public static final int CircularProgressView_progColor = 13073;
        public static final int CircularProgressView_progFirstColor = 13074;
        public static final int CircularProgressView_progStartColor = 13075;
        public static final int CircularProgressView_progWidth = 13076;
        public static final int CircularProgressView_progress = 13077;
        /**
         * ClassicsFooter and ClassicsHeader repeat many attribute names, such as srlAccentColor
         * and srlTextFailed. Each copy still has its own value, for example 13078 here and 13096
         * for the header. The group prefix is part of the identity, so swapping Footer for Header
         * selects a different index.
         */
        public static final int ClassicsFooter_srlAccentColor = 13078;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 13079;
        public static final int ClassicsFooter_srlDrawableArrow = 13080;
        public static final int ClassicsFooter_srlDrawableArrowSize = 13081;
        public static final int ClassicsFooter_srlDrawableMarginRight = 13082;
        public static final int ClassicsFooter_srlDrawableProgress = 13083;
        public static final int ClassicsFooter_srlDrawableProgressSize = 13084;
        public static final int ClassicsFooter_srlDrawableSize = 13085;
        public static final int ClassicsFooter_srlFinishDuration = 13086;
        public static final int ClassicsFooter_srlPrimaryColor = 13087;
        public static final int ClassicsFooter_srlTextFailed = 13088;
        public static final int ClassicsFooter_srlTextFinish = 13089;
        public static final int ClassicsFooter_srlTextLoading = 13090;
        public static final int ClassicsFooter_srlTextNothing = 13091;
        public static final int ClassicsFooter_srlTextPulling = 13092;
        public static final int ClassicsFooter_srlTextRefreshing = 13093;
        public static final int ClassicsFooter_srlTextRelease = 13094;
        public static final int ClassicsFooter_srlTextSizeTitle = 13095;
        public static final int ClassicsHeader_srlAccentColor = 13096;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 13097;
        public static final int ClassicsHeader_srlDrawableArrow = 13098;
        public static final int ClassicsHeader_srlDrawableArrowSize = 13099;
        public static final int ClassicsHeader_srlDrawableMarginRight = 13100;
        public static final int ClassicsHeader_srlDrawableProgress = 13101;
        public static final int ClassicsHeader_srlDrawableProgressSize = 13102;
        public static final int ClassicsHeader_srlDrawableSize = 13103;
        public static final int ClassicsHeader_srlEnableLastTime = 13104;
        public static final int ClassicsHeader_srlFinishDuration = 13105;
        public static final int ClassicsHeader_srlPrimaryColor = 13106;
        public static final int ClassicsHeader_srlTextFailed = 13107;
        public static final int ClassicsHeader_srlTextFinish = 13108;
        public static final int ClassicsHeader_srlTextLoading = 13109;
        public static final int ClassicsHeader_srlTextPulling = 13110;
        public static final int ClassicsHeader_srlTextRefreshing = 13111;
        public static final int ClassicsHeader_srlTextRelease = 13112;
        public static final int ClassicsHeader_srlTextSecondary = 13113;
        public static final int ClassicsHeader_srlTextSizeTime = 13114;
        public static final int ClassicsHeader_srlTextSizeTitle = 13115;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 13116;
        public static final int ClassicsHeader_srlTextUpdate = 13117;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 13118;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 13119;
        public static final int CollapsingToolbarLayout_contentScrim = 13120;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 13121;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 13122;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 13123;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 13124;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 13125;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 13126;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 13127;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 13128;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 13129;
        public static final int CollapsingToolbarLayout_statusBarScrim = 13130;
        public static final int CollapsingToolbarLayout_title = 13131;
        public static final int CollapsingToolbarLayout_titleEnabled = 13132;
        public static final int CollapsingToolbarLayout_toolbarId = 13133;
        /**
         * CollapsingToolbarLayout_Layout is a separate prefix from CollapsingToolbarLayout. Its
         * two entries, 13134 and 13135, follow directly after toolbarId at 13133.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 13134;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 13135;
        /**
         * The order is not alphabetical here either: android_color is 13136, android_alpha is
         * 13137 and alpha is 13138. android_alpha and alpha are separate constants with different
         * values, so mixing them up reads a different attribute.
         */
        public static final int ColorStateListItem_android_color = 13136;
        public static final int ColorStateListItem_android_alpha = 13137;
        public static final int ColorStateListItem_alpha = 13138;
        public static final int CommonTabLayout_tl_divider_color = 13139;
        public static final int CommonTabLayout_tl_divider_padding = 13140;
        public static final int CommonTabLayout_tl_divider_width = 13141;
        public static final int CommonTabLayout_tl_iconGravity = 13142;
        public static final int CommonTabLayout_tl_iconHeight = 13143;
        public static final int CommonTabLayout_tl_iconMargin = 13144;
        public static final int CommonTabLayout_tl_iconVisible = 13145;
        public static final int CommonTabLayout_tl_iconWidth = 13146;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 13147;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 13148;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 13149;
        public static final int CommonTabLayout_tl_indicator_color = 13150;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 13151;
        public static final int CommonTabLayout_tl_indicator_gravity = 13152;
        public static final int CommonTabLayout_tl_indicator_height = 13153;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 13154;
        public static final int CommonTabLayout_tl_indicator_margin_left = 13155;
        public static final int CommonTabLayout_tl_indicator_margin_right = 13156;
        public static final int CommonTabLayout_tl_indicator_margin_top = 13157;
        public static final int CommonTabLayout_tl_indicator_style = 13158;
        public static final int CommonTabLayout_tl_indicator_width = 13159;
        public static final int CommonTabLayout_tl_tab_padding = 13160;
        public static final int CommonTabLayout_tl_tab_space_equal = 13161;
        public static final int CommonTabLayout_tl_tab_width = 13162;
        public static final int CommonTabLayout_tl_textAllCaps = 13163;
        public static final int CommonTabLayout_tl_textBold = 13164;
        public static final int CommonTabLayout_tl_textSelectColor = 13165;
        public static final int CommonTabLayout_tl_textUnselectColor = 13166;
        public static final int CommonTabLayout_tl_textsize = 13167;
        public static final int CommonTabLayout_tl_underline_color = 13168;
        public static final int CommonTabLayout_tl_underline_gravity = 13169;
        public static final int CommonTabLayout_tl_underline_height = 13170;
        public static final int CompoundButton_android_button = 13171;
        public static final int CompoundButton_buttonCompat = 13172;
        public static final int CompoundButton_buttonTint = 13173;
        public static final int CompoundButton_buttonTintMode = 13174;
        public static final int ConsecutiveScrollerLayout_adjustHeightOffset = 13175;
        public static final int ConsecutiveScrollerLayout_autoAdjustHeightAtBottomView = 13176;
        public static final int ConsecutiveScrollerLayout_disableChildHorizontalScroll = 13177;
        public static final int ConsecutiveScrollerLayout_isPermanent = 13178;
        public static final int ConsecutiveScrollerLayout_stickyOffset = 13179;
        /**
         * ConsecutiveScrollerLayout_Layout is a separate prefix from ConsecutiveScrollerLayout.
         * Its values run from 13180 to 13186, and 13186 is the last number before the gap.
         */
        public static final int ConsecutiveScrollerLayout_Layout_layout_align = 13180;
        public static final int ConsecutiveScrollerLayout_Layout_layout_isConsecutive = 13181;
        public static final int ConsecutiveScrollerLayout_Layout_layout_isNestedScroll = 13182;
        public static final int ConsecutiveScrollerLayout_Layout_layout_isSink = 13183;
        public static final int ConsecutiveScrollerLayout_Layout_layout_isSticky = 13184;
        public static final int ConsecutiveScrollerLayout_Layout_layout_isTriggerScroll = 13185;
        public static final int ConsecutiveScrollerLayout_Layout_layout_scrollChild = 13186;
        /**
         * ConstraintLayout_Layout starts at 13296, so 13187 through 13295 are unused in this
         * class. Code must not assume the numbers are consecutive across group boundaries.
         */
        public static final int ConstraintLayout_Layout_android_orientation = 13296;
        public static final int ConstraintLayout_Layout_android_padding = 13297;
        /**
         * The padding values run padding 13297, paddingLeft 13298, paddingTop 13299, paddingRight
         * 13300 and paddingBottom 13301. paddingStart 13307 and paddingEnd 13308 come only after
         * the size entries, so declaration order again differs from numeric order.
         */
        public static final int ConstraintLayout_Layout_android_paddingBottom = 13301;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 13308;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 13298;
        public static final int ConstraintLayout_Layout_android_paddingRight = 13300;
        public static final int ConstraintLayout_Layout_android_paddingStart = 13307;
        public static final int ConstraintLayout_Layout_android_paddingTop = 13299;
        public static final int ConstraintLayout_Layout_android_visibility = 13302;
        public static final int ConstraintLayout_Layout_android_maxWidth = 13303;
        public static final int ConstraintLayout_Layout_android_maxHeight = 13304;
        public static final int ConstraintLayout_Layout_android_minWidth = 13305;
        public static final int ConstraintLayout_Layout_android_minHeight = 13306;
        /**
         * elevation at 13309 follows paddingEnd. From barrierAllowsGoneWidgets at 13310 through
         * layout_optimizationLevel at 13385, the values rise by one per line in declaration order.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 13309;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 13310;
        public static final int ConstraintLayout_Layout_barrierDirection = 13311;
        public static final int ConstraintLayout_Layout_barrierMargin = 13312;
        public static final int ConstraintLayout_Layout_chainUseRtl = 13313;
        public static final int ConstraintLayout_Layout_constraintSet = 13314;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 13315;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 13316;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 13317;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 13318;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 13319;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 13320;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 13321;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 13322;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 13323;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 13324;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 13325;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 13326;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 13327;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 13328;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 13329;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 13330;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 13331;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 13332;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 13333;
        public static final int ConstraintLayout_Layout_layoutDescription = 13334;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 13335;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 13336;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 13337;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 13338;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 13339;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 13340;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 13341;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 13342;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 13343;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 13344;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 13345;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 13346;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 13347;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 13348;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 13349;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 13350;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 13351;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 13352;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 13353;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 13354;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 13355;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 13356;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 13357;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 13358;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 13359;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 13360;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 13361;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 13362;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 13363;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 13364;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 13365;
        public static final int ConstraintLayout_Layout_layout_constraintTag = 13366;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 13367;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 13368;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 13369;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 13370;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 13371;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 13372;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 13373;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 13374;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 13375;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 13376;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 13377;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 13378;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 13379;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 13380;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 13381;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 13382;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 13383;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 13384;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 13385;
        /**
         * The two placeholder entries use their own ConstraintLayout_placeholder_ prefix, distinct
         * from ConstraintLayout_Layout_. They close the numbering at 13386 and 13387. Any entry
         * added after them must take a number not already used above, or it will collide with an
         * existing constant in a switch.
         */
        public static final int ConstraintLayout_placeholder_content = 13386;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 13387;
    }
}
