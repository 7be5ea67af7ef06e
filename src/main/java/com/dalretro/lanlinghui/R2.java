package com.dalretro.lanlinghui;

/**
 * The class is final and holds only the nested constants class, so its values are read as
 * R2.styleable.NAME and never through an instance or a subclass.
 */
public final class R2 {
  public static final class styleable {
  /**
   * Each field is a static final int with a constant initializer, which makes it a compile-time
   * constant. The Java compiler copies the number into every class that reads it. Such a field may
   * also appear in a switch case label or an annotation element, which a plain static int cannot.
   * A changed value reaches callers only once they are recompiled. The 319 fields cover every
   * integer from 12648 to 12966 exactly once (12966 - 12648 + 1 = 319), so no number names two
   * attributes. Outside the transition block, a field's value runs one higher than the field
   * before it.
   */
    /**
     * AVLoadingIndicatorView is the first group and holds the six lowest values, 12648 to 12653.
     */
    public static final int AVLoadingIndicatorView_indicatorColor = 12648;
    public static final int AVLoadingIndicatorView_indicatorName = 12649;
    public static final int AVLoadingIndicatorView_maxHeight = 12650;
    public static final int AVLoadingIndicatorView_maxWidth = 12651;
    public static final int AVLoadingIndicatorView_minHeight = 12652;
    public static final int AVLoadingIndicatorView_minWidth = 12653;
    /**
     * The ActionBar group spans 29 values, 12654 to 12682. Attribute names repeat across groups
     * with different numbers. For example, background is 12654 here and 12685 under ActionMode, so
     * the group prefix is part of the key.
     */
    public static final int ActionBar_background = 12654;
    public static final int ActionBar_backgroundSplit = 12655;
    public static final int ActionBar_backgroundStacked = 12656;
    public static final int ActionBar_contentInsetEnd = 12657;
    public static final int ActionBar_contentInsetEndWithActions = 12658;
    public static final int ActionBar_contentInsetLeft = 12659;
    public static final int ActionBar_contentInsetRight = 12660;
    public static final int ActionBar_contentInsetStart = 12661;
    public static final int ActionBar_contentInsetStartWithNavigation = 12662;
    public static final int ActionBar_customNavigationLayout = 12663;
    public static final int ActionBar_displayOptions = 12664;
    public static final int ActionBar_divider = 12665;
    /**
     * Elevation also appears as 12716 under AppBarLayout and 12963 under BottomAppBar. Each of the
     * three is a separate constant.
     */
    public static final int ActionBar_elevation = 12666;
    public static final int ActionBar_height = 12667;
    public static final int ActionBar_hideOnContentScroll = 12668;
    /**
     * The same attribute name under AppCompatTheme is 12832. The two are not interchangeable.
     */
    public static final int ActionBar_homeAsUpIndicator = 12669;
    public static final int ActionBar_homeLayout = 12670;
    public static final int ActionBar_icon = 12671;
    public static final int ActionBar_indeterminateProgressStyle = 12672;
    public static final int ActionBar_itemPadding = 12673;
    public static final int ActionBar_logo = 12674;
    public static final int ActionBar_navigationMode = 12675;
    public static final int ActionBar_popupTheme = 12676;
    public static final int ActionBar_progressBarPadding = 12677;
    public static final int ActionBar_progressBarStyle = 12678;
    public static final int ActionBar_subtitle = 12679;
    public static final int ActionBar_subtitleTextStyle = 12680;
    public static final int ActionBar_title = 12681;
    public static final int ActionBar_titleTextStyle = 12682;
    public static final int ActionBarLayout_android_layout_gravity = 12683;
    public static final int ActionMenuItemView_android_minWidth = 12684;
    public static final int ActionMode_background = 12685;
    public static final int ActionMode_backgroundSplit = 12686;
    public static final int ActionMode_closeItemLayout = 12687;
    public static final int ActionMode_height = 12688;
    public static final int ActionMode_subtitleTextStyle = 12689;
    public static final int ActionMode_titleTextStyle = 12690;
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 12691;
    public static final int ActivityChooserView_initialActivityCount = 12692;
    public static final int AlertDialog_android_layout = 12693;
    public static final int AlertDialog_buttonIconDimen = 12694;
    public static final int AlertDialog_buttonPanelSideLayout = 12695;
    public static final int AlertDialog_listItemLayout = 12696;
    public static final int AlertDialog_listLayout = 12697;
    public static final int AlertDialog_multiChoiceItemLayout = 12698;
    public static final int AlertDialog_showTitle = 12699;
    public static final int AlertDialog_singleChoiceItemLayout = 12700;
    /**
     * This drawable group holds six consecutive values, 12701 to 12706. The out-of-order block
     * starts right after it.
     */
    public static final int AnimatedStateListDrawableCompat_android_dither = 12701;
    public static final int AnimatedStateListDrawableCompat_android_visible = 12702;
    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 12703;
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 12704;
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 12705;
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 12706;
    /**
     * This group's values run out of line order. This entry is 12708, and the line below it is
     * 12707. Look these constants up by name, never by their position in the file.
     */
    public static final int AnimatedStateListDrawableItem_android_drawable = 12708;
    public static final int AnimatedStateListDrawableItem_android_id = 12707;
    /**
     * The transition group is also out of line order. Its values are drawable 12709, toId 12710,
     * fromId 12711 and reversible 12712, so numeric order is drawable, toId, fromId, reversible.
     * Together with the two lines above, the six values 12707 to 12712 each occur once, so the
     * overall run stays unbroken.
     */
    public static final int AnimatedStateListDrawableTransition_android_drawable = 12709;
    public static final int AnimatedStateListDrawableTransition_android_fromId = 12711;
    public static final int AnimatedStateListDrawableTransition_android_reversible = 12712;
    public static final int AnimatedStateListDrawableTransition_android_toId = 12710;
    public static final int AppBarLayout_android_background = 12713;
    public static final int AppBarLayout_android_touchscreenBlocksFocus = 12714;
    public static final int AppBarLayout_android_keyboardNavigationCluster = 12715;
    public static final int AppBarLayout_elevation = 12716;
    public static final int AppBarLayout_expanded = 12717;
    public static final int AppBarLayout_liftOnScroll = 12718;
    public static final int AppBarLayout_liftOnScrollTargetViewId = 12719;
    public static final int AppBarLayout_statusBarForeground = 12720;
    public static final int AppBarLayoutStates_state_collapsed = 12721;
    public static final int AppBarLayoutStates_state_collapsible = 12722;
    public static final int AppBarLayoutStates_state_liftable = 12723;
    public static final int AppBarLayoutStates_state_lifted = 12724;
    /**
     * These two names belong to the group AppBarLayout_Layout, which is listed after
     * AppBarLayoutStates. Splitting a name at its first underscore would wrongly file them under
     * AppBarLayout, whose own values are 12713 to 12720.
     */
    public static final int AppBarLayout_Layout_layout_scrollFlags = 12725;
    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 12726;
    public static final int AppCompatImageView_android_src = 12727;
    public static final int AppCompatImageView_srcCompat = 12728;
    public static final int AppCompatImageView_tint = 12729;
    public static final int AppCompatImageView_tintMode = 12730;
    public static final int AppCompatSeekBar_android_thumb = 12731;
    public static final int AppCompatSeekBar_tickMark = 12732;
    public static final int AppCompatSeekBar_tickMarkTint = 12733;
    public static final int AppCompatSeekBar_tickMarkTintMode = 12734;
    public static final int AppCompatTextHelper_android_textAppearance = 12735;
    public static final int AppCompatTextHelper_android_drawableTop = 12736;
    public static final int AppCompatTextHelper_android_drawableBottom = 12737;
    public static final int AppCompatTextHelper_android_drawableLeft = 12738;
    public static final int AppCompatTextHelper_android_drawableRight = 12739;
    public static final int AppCompatTextHelper_android_drawableStart = 12740;
    public static final int AppCompatTextHelper_android_drawableEnd = 12741;
    public static final int AppCompatTextView_android_textAppearance = 12742;
    public static final int AppCompatTextView_autoSizeMaxTextSize = 12743;
    public static final int AppCompatTextView_autoSizeMinTextSize = 12744;
    public static final int AppCompatTextView_autoSizePresetSizes = 12745;
    public static final int AppCompatTextView_autoSizeStepGranularity = 12746;
    public static final int AppCompatTextView_autoSizeTextType = 12747;
    public static final int AppCompatTextView_drawableBottomCompat = 12748;
    public static final int AppCompatTextView_drawableEndCompat = 12749;
    public static final int AppCompatTextView_drawableLeftCompat = 12750;
    public static final int AppCompatTextView_drawableRightCompat = 12751;
    public static final int AppCompatTextView_drawableStartCompat = 12752;
    public static final int AppCompatTextView_drawableTint = 12753;
    public static final int AppCompatTextView_drawableTintMode = 12754;
    public static final int AppCompatTextView_drawableTopCompat = 12755;
    public static final int AppCompatTextView_firstBaselineToTopHeight = 12756;
    public static final int AppCompatTextView_fontFamily = 12757;
    public static final int AppCompatTextView_fontVariationSettings = 12758;
    public static final int AppCompatTextView_lastBaselineToBottomHeight = 12759;
    public static final int AppCompatTextView_lineHeight = 12760;
    public static final int AppCompatTextView_textAllCaps = 12761;
    public static final int AppCompatTextView_textLocale = 12762;
    /**
     * AppCompatTheme is the largest group, with 125 values from 12763 to 12887. Its first two
     * entries keep the android_ prefix and sit ahead of the rest of the names.
     */
    public static final int AppCompatTheme_android_windowIsFloating = 12763;
    public static final int AppCompatTheme_android_windowAnimationStyle = 12764;
    public static final int AppCompatTheme_actionBarDivider = 12765;
    public static final int AppCompatTheme_actionBarItemBackground = 12766;
    public static final int AppCompatTheme_actionBarPopupTheme = 12767;
    public static final int AppCompatTheme_actionBarSize = 12768;
    public static final int AppCompatTheme_actionBarSplitStyle = 12769;
    public static final int AppCompatTheme_actionBarStyle = 12770;
    public static final int AppCompatTheme_actionBarTabBarStyle = 12771;
    public static final int AppCompatTheme_actionBarTabStyle = 12772;
    public static final int AppCompatTheme_actionBarTabTextStyle = 12773;
    public static final int AppCompatTheme_actionBarTheme = 12774;
    public static final int AppCompatTheme_actionBarWidgetTheme = 12775;
    public static final int AppCompatTheme_actionButtonStyle = 12776;
    public static final int AppCompatTheme_actionDropDownStyle = 12777;
    public static final int AppCompatTheme_actionMenuTextAppearance = 12778;
    public static final int AppCompatTheme_actionMenuTextColor = 12779;
    public static final int AppCompatTheme_actionModeBackground = 12780;
    public static final int AppCompatTheme_actionModeCloseButtonStyle = 12781;
    public static final int AppCompatTheme_actionModeCloseDrawable = 12782;
    public static final int AppCompatTheme_actionModeCopyDrawable = 12783;
    public static final int AppCompatTheme_actionModeCutDrawable = 12784;
    public static final int AppCompatTheme_actionModeFindDrawable = 12785;
    public static final int AppCompatTheme_actionModePasteDrawable = 12786;
    public static final int AppCompatTheme_actionModePopupWindowStyle = 12787;
    public static final int AppCompatTheme_actionModeSelectAllDrawable = 12788;
    public static final int AppCompatTheme_actionModeShareDrawable = 12789;
    public static final int AppCompatTheme_actionModeSplitBackground = 12790;
    public static final int AppCompatTheme_actionModeStyle = 12791;
    public static final int AppCompatTheme_actionModeWebSearchDrawable = 12792;
    public static final int AppCompatTheme_actionOverflowButtonStyle = 12793;
    public static final int AppCompatTheme_actionOverflowMenuStyle = 12794;
    public static final int AppCompatTheme_activityChooserViewStyle = 12795;
    public static final int AppCompatTheme_alertDialogButtonGroupStyle = 12796;
    public static final int AppCompatTheme_alertDialogCenterButtons = 12797;
    public static final int AppCompatTheme_alertDialogStyle = 12798;
    public static final int AppCompatTheme_alertDialogTheme = 12799;
    public static final int AppCompatTheme_autoCompleteTextViewStyle = 12800;
    public static final int AppCompatTheme_borderlessButtonStyle = 12801;
    public static final int AppCompatTheme_buttonBarButtonStyle = 12802;
    public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 12803;
    public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 12804;
    public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 12805;
    public static final int AppCompatTheme_buttonBarStyle = 12806;
    public static final int AppCompatTheme_buttonStyle = 12807;
    public static final int AppCompatTheme_buttonStyleSmall = 12808;
    public static final int AppCompatTheme_checkboxStyle = 12809;
    public static final int AppCompatTheme_checkedTextViewStyle = 12810;
    public static final int AppCompatTheme_colorAccent = 12811;
    public static final int AppCompatTheme_colorBackgroundFloating = 12812;
    public static final int AppCompatTheme_colorButtonNormal = 12813;
    public static final int AppCompatTheme_colorControlActivated = 12814;
    public static final int AppCompatTheme_colorControlHighlight = 12815;
    public static final int AppCompatTheme_colorControlNormal = 12816;
    public static final int AppCompatTheme_colorError = 12817;
    public static final int AppCompatTheme_colorPrimary = 12818;
    public static final int AppCompatTheme_colorPrimaryDark = 12819;
    public static final int AppCompatTheme_colorSwitchThumbNormal = 12820;
    public static final int AppCompatTheme_controlBackground = 12821;
    public static final int AppCompatTheme_dialogCornerRadius = 12822;
    public static final int AppCompatTheme_dialogPreferredPadding = 12823;
    public static final int AppCompatTheme_dialogTheme = 12824;
    public static final int AppCompatTheme_dividerHorizontal = 12825;
    public static final int AppCompatTheme_dividerVertical = 12826;
    public static final int AppCompatTheme_dropDownListViewStyle = 12827;
    public static final int AppCompatTheme_dropdownListPreferredItemHeight = 12828;
    public static final int AppCompatTheme_editTextBackground = 12829;
    public static final int AppCompatTheme_editTextColor = 12830;
    public static final int AppCompatTheme_editTextStyle = 12831;
    public static final int AppCompatTheme_homeAsUpIndicator = 12832;
    public static final int AppCompatTheme_imageButtonStyle = 12833;
    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 12834;
    public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 12835;
    public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 12836;
    public static final int AppCompatTheme_listDividerAlertDialog = 12837;
    public static final int AppCompatTheme_listMenuViewStyle = 12838;
    public static final int AppCompatTheme_listPopupWindowStyle = 12839;
    public static final int AppCompatTheme_listPreferredItemHeight = 12840;
    public static final int AppCompatTheme_listPreferredItemHeightLarge = 12841;
    public static final int AppCompatTheme_listPreferredItemHeightSmall = 12842;
    public static final int AppCompatTheme_listPreferredItemPaddingEnd = 12843;
    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 12844;
    public static final int AppCompatTheme_listPreferredItemPaddingRight = 12845;
    public static final int AppCompatTheme_listPreferredItemPaddingStart = 12846;
    public static final int AppCompatTheme_panelBackground = 12847;
    public static final int AppCompatTheme_panelMenuListTheme = 12848;
    public static final int AppCompatTheme_panelMenuListWidth = 12849;
    public static final int AppCompatTheme_popupMenuStyle = 12850;
    public static final int AppCompatTheme_popupWindowStyle = 12851;
    public static final int AppCompatTheme_radioButtonStyle = 12852;
    public static final int AppCompatTheme_ratingBarStyle = 12853;
    public static final int AppCompatTheme_ratingBarStyleIndicator = 12854;
    public static final int AppCompatTheme_ratingBarStyleSmall = 12855;
    public static final int AppCompatTheme_searchViewStyle = 12856;
    public static final int AppCompatTheme_seekBarStyle = 12857;
    public static final int AppCompatTheme_selectableItemBackground = 12858;
    public static final int AppCompatTheme_selectableItemBackgroundBorderless = 12859;
    public static final int AppCompatTheme_spinnerDropDownItemStyle = 12860;
    public static final int AppCompatTheme_spinnerStyle = 12861;
    public static final int AppCompatTheme_switchStyle = 12862;
    public static final int AppCompatTheme_textAppearanceLargePopupMenu = 12863;
    public static final int AppCompatTheme_textAppearanceListItem = 12864;
    public static final int AppCompatTheme_textAppearanceListItemSecondary = 12865;
    public static final int AppCompatTheme_textAppearanceListItemSmall = 12866;
    public static final int AppCompatTheme_textAppearancePopupMenuHeader = 12867;
    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 12868;
    public static final int AppCompatTheme_textAppearanceSearchResultTitle = 12869;
    public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 12870;
    public static final int AppCompatTheme_textColorAlertDialogListItem = 12871;
    public static final int AppCompatTheme_textColorSearchUrl = 12872;
    public static final int AppCompatTheme_toolbarNavigationButtonStyle = 12873;
    public static final int AppCompatTheme_toolbarStyle = 12874;
    public static final int AppCompatTheme_tooltipForegroundColor = 12875;
    public static final int AppCompatTheme_tooltipFrameBackground = 12876;
    public static final int AppCompatTheme_viewInflaterClass = 12877;
    public static final int AppCompatTheme_windowActionBar = 12878;
    public static final int AppCompatTheme_windowActionBarOverlay = 12879;
    public static final int AppCompatTheme_windowActionModeOverlay = 12880;
    public static final int AppCompatTheme_windowFixedHeightMajor = 12881;
    public static final int AppCompatTheme_windowFixedHeightMinor = 12882;
    public static final int AppCompatTheme_windowFixedWidthMajor = 12883;
    public static final int AppCompatTheme_windowFixedWidthMinor = 12884;
    public static final int AppCompatTheme_windowMinWidthMajor = 12885;
    public static final int AppCompatTheme_windowMinWidthMinor = 12886;
    public static final int AppCompatTheme_windowNoTitle = 12887;
    /**
     * AspectRatioFrameLayout has a single entry, 12888, and Badge follows at 12889.
     */
    public static final int AspectRatioFrameLayout_resize_mode = 12888;
    public static final int Badge_backgroundColor = 12889;
    public static final int Badge_badgeGravity = 12890;
    public static final int Badge_badgeTextColor = 12891;
    public static final int Badge_maxCharacterCount = 12892;
    public static final int Badge_number = 12893;
    public static final int BallPulseFooter_srlAnimatingColor = 12894;
    public static final int BallPulseFooter_srlClassicsSpinnerStyle = 12895;
    public static final int BallPulseFooter_srlNormalColor = 12896;
    public static final int Banner_banner_auto_loop = 12897;
    public static final int Banner_banner_indicator_gravity = 12898;
    public static final int Banner_banner_indicator_height = 12899;
    public static final int Banner_banner_indicator_margin = 12900;
    public static final int Banner_banner_indicator_marginBottom = 12901;
    public static final int Banner_banner_indicator_marginLeft = 12902;
    public static final int Banner_banner_indicator_marginRight = 12903;
    public static final int Banner_banner_indicator_marginTop = 12904;
    public static final int Banner_banner_indicator_normal_color = 12905;
    public static final int Banner_banner_indicator_normal_width = 12906;
    public static final int Banner_banner_indicator_radius = 12907;
    public static final int Banner_banner_indicator_selected_color = 12908;
    public static final int Banner_banner_indicator_selected_width = 12909;
    public static final int Banner_banner_indicator_space = 12910;
    public static final int Banner_banner_infinite_loop = 12911;
    public static final int Banner_banner_loop_time = 12912;
    public static final int Banner_banner_orientation = 12913;
    public static final int Banner_banner_radius = 12914;
    /**
     * The BaseWheelLayout group holds 22 values, 12915 to 12936. Every name after the group prefix
     * starts with wheel_.
     */
    public static final int BaseWheelLayout_wheel_atmosphericEnabled = 12915;
    public static final int BaseWheelLayout_wheel_curtainColor = 12916;
    public static final int BaseWheelLayout_wheel_curtainCorner = 12917;
    public static final int BaseWheelLayout_wheel_curtainEnabled = 12918;
    public static final int BaseWheelLayout_wheel_curtainRadius = 12919;
    public static final int BaseWheelLayout_wheel_curvedEnabled = 12920;
    public static final int BaseWheelLayout_wheel_curvedIndicatorSpace = 12921;
    public static final int BaseWheelLayout_wheel_curvedMaxAngle = 12922;
    public static final int BaseWheelLayout_wheel_cyclicEnabled = 12923;
    public static final int BaseWheelLayout_wheel_indicatorColor = 12924;
    public static final int BaseWheelLayout_wheel_indicatorEnabled = 12925;
    public static final int BaseWheelLayout_wheel_indicatorSize = 12926;
    public static final int BaseWheelLayout_wheel_itemSpace = 12927;
    public static final int BaseWheelLayout_wheel_itemTextAlign = 12928;
    public static final int BaseWheelLayout_wheel_itemTextBoldSelected = 12929;
    public static final int BaseWheelLayout_wheel_itemTextColor = 12930;
    public static final int BaseWheelLayout_wheel_itemTextColorSelected = 12931;
    public static final int BaseWheelLayout_wheel_itemTextSize = 12932;
    public static final int BaseWheelLayout_wheel_itemTextSizeSelected = 12933;
    public static final int BaseWheelLayout_wheel_maxWidthText = 12934;
    public static final int BaseWheelLayout_wheel_sameWidthEnabled = 12935;
    public static final int BaseWheelLayout_wheel_visibleItemCount = 12936;
    /**
     * The BeautyPanelStyle group holds 25 values, 12937 to 12961.
     */
    public static final int BeautyPanelStyle_beautyPanelBigeyeIcon = 12937;
    public static final int BeautyPanelStyle_beautyPanelChinIcon = 12938;
    public static final int BeautyPanelStyle_beautyPanelColorPrimary = 12939;
    public static final int BeautyPanelStyle_beautyPanelEyeAngleIcon = 12940;
    public static final int BeautyPanelStyle_beautyPanelEyeDistanceIcon = 12941;
    public static final int BeautyPanelStyle_beautyPanelEyeLightenIcon = 12942;
    public static final int BeautyPanelStyle_beautyPanelFaceShapeIcon = 12943;
    public static final int BeautyPanelStyle_beautyPanelFaceshortIcon = 12944;
    public static final int BeautyPanelStyle_beautyPanelFaceslimIcon = 12945;
    public static final int BeautyPanelStyle_beautyPanelFacevIcon = 12946;
    public static final int BeautyPanelStyle_beautyPanelForeheadIcon = 12947;
    public static final int BeautyPanelStyle_beautyPanelMouseWidthIcon = 12948;
    public static final int BeautyPanelStyle_beautyPanelMouthShapeIcon = 12949;
    public static final int BeautyPanelStyle_beautyPanelNaturalIcon = 12950;
    public static final int BeautyPanelStyle_beautyPanelNosePositionIcon = 12951;
    public static final int BeautyPanelStyle_beautyPanelNoseWingIcon = 12952;
    public static final int BeautyPanelStyle_beautyPanelNoseslimIcon = 12953;
    public static final int BeautyPanelStyle_beautyPanelPituIcon = 12954;
    public static final int BeautyPanelStyle_beautyPanelPouchRemoveIcon = 12955;
    public static final int BeautyPanelStyle_beautyPanelRuddyIcon = 12956;
    public static final int BeautyPanelStyle_beautyPanelSmileLinesRemoveIcon = 12957;
    public static final int BeautyPanelStyle_beautyPanelSmoothIcon = 12958;
    public static final int BeautyPanelStyle_beautyPanelToothWhiteIcon = 12959;
    public static final int BeautyPanelStyle_beautyPanelWhiteIcon = 12960;
    public static final int BeautyPanelStyle_beautyPanelWrinkleIcon = 12961;
    /**
     * BottomAppBar holds the highest values in this class, 12962 to 12966, and 12966 is the top of
     * the range.
     */
    public static final int BottomAppBar_backgroundTint = 12962;
    public static final int BottomAppBar_elevation = 12963;
    public static final int BottomAppBar_fabAlignmentMode = 12964;
    public static final int BottomAppBar_fabAnimationMode = 12965;
    public static final int BottomAppBar_fabCradleMargin = 12966;
/*
 * Holds integer constants only, with no state or behaviour. Every value below is a compile-time
 * constant, so javac copies the number into each class that reads it. Changing a value here does
 * not reach already compiled callers until they are rebuilt as well.
 */
    /**
     * Each name joins a group and an attribute with an underscore, for example CardView plus
     * cardCornerRadius. All groups in this class share one numbering. Every number from 12967 to
     * 13186 is used exactly once, and the ConstraintLayout entries continue from 13296 to 13387.
     * No two constants here share a value, so each can serve as its own case label in one switch.
     * Adding an entry with a number already taken would make such a switch fail to compile.
     */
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
/*
 * Every field is a static final int with a constant initializer, so each one is a compile-time
 * constant. The compiler copies the number into any class that reads it. That lets the fields
 * serve as annotation arguments and switch case labels. It also means that changing a value here
 * leaves the old number in every class compiled against it until those classes are rebuilt.
 */
  /**
   * Each name is the group prefix, an underscore, then the attribute name, as in
   * Constraint_android_alpha. Fields are declared in name order, but the numbers follow their own
   * order, so neighbouring lines are not always neighbouring values. Every value in this class is
   * distinct, so two fields from different groups can share one switch without a duplicate case
   * label.
   */
    /**
     * The Constraint group takes every number from 13187 to 13295, one per field: 109 fields for
     * 109 values. The android_ attributes come first in value order, but not alphabetically.
     * android_orientation is lowest at 13187, android_id is 13188, and android_alpha only comes at
     * 13200. Look these fields up by name, never by position or by adding to a neighbour.
     */
    public static final int Constraint_android_alpha=13200;
    public static final int Constraint_android_elevation=13213;
    public static final int Constraint_android_id=13188;
    public static final int Constraint_android_layout_height=13191;
    public static final int Constraint_android_layout_marginBottom=13195;
    public static final int Constraint_android_layout_marginEnd=13211;
    public static final int Constraint_android_layout_marginLeft=13192;
    public static final int Constraint_android_layout_marginRight=13194;
    /**
     * android_layout_marginStart (13210) and android_layout_marginEnd (13211) sit well above the
     * other margins (13192 to 13195). The four older margins do not form one run with these two.
     */
    public static final int Constraint_android_layout_marginStart=13210;
    public static final int Constraint_android_layout_marginTop=13193;
    public static final int Constraint_android_layout_width=13190;
    public static final int Constraint_android_maxHeight=13197;
    public static final int Constraint_android_maxWidth=13196;
    public static final int Constraint_android_minHeight=13199;
    public static final int Constraint_android_minWidth=13198;
    public static final int Constraint_android_orientation=13187;
    public static final int Constraint_android_rotation=13207;
    public static final int Constraint_android_rotationX=13208;
    public static final int Constraint_android_rotationY=13209;
    public static final int Constraint_android_scaleX=13205;
    public static final int Constraint_android_scaleY=13206;
    public static final int Constraint_android_transformPivotX=13201;
    public static final int Constraint_android_transformPivotY=13202;
    public static final int Constraint_android_translationX=13203;
    public static final int Constraint_android_translationY=13204;
    public static final int Constraint_android_translationZ=13212;
    public static final int Constraint_android_visibility=13189;
    /**
     * From animate_relativeTo on, name order and value order agree. Each line is one more than the
     * line before, climbing from 13214 to 13295 at visibilityMode.
     */
    public static final int Constraint_animate_relativeTo=13214;
    public static final int Constraint_barrierAllowsGoneWidgets=13215;
    public static final int Constraint_barrierDirection=13216;
    public static final int Constraint_barrierMargin=13217;
    public static final int Constraint_chainUseRtl=13218;
    public static final int Constraint_constraint_referenced_ids=13219;
    public static final int Constraint_drawPath=13220;
    public static final int Constraint_flow_firstHorizontalBias=13221;
    public static final int Constraint_flow_firstHorizontalStyle=13222;
    public static final int Constraint_flow_firstVerticalBias=13223;
    public static final int Constraint_flow_firstVerticalStyle=13224;
    public static final int Constraint_flow_horizontalAlign=13225;
    public static final int Constraint_flow_horizontalBias=13226;
    public static final int Constraint_flow_horizontalGap=13227;
    public static final int Constraint_flow_horizontalStyle=13228;
    public static final int Constraint_flow_lastHorizontalBias=13229;
    public static final int Constraint_flow_lastHorizontalStyle=13230;
    public static final int Constraint_flow_lastVerticalBias=13231;
    public static final int Constraint_flow_lastVerticalStyle=13232;
    public static final int Constraint_flow_maxElementsWrap=13233;
    public static final int Constraint_flow_verticalAlign=13234;
    public static final int Constraint_flow_verticalBias=13235;
    public static final int Constraint_flow_verticalGap=13236;
    public static final int Constraint_flow_verticalStyle=13237;
    public static final int Constraint_flow_wrapMode=13238;
    public static final int Constraint_layout_constrainedHeight=13239;
    public static final int Constraint_layout_constrainedWidth=13240;
    public static final int Constraint_layout_constraintBaseline_creator=13241;
    public static final int Constraint_layout_constraintBaseline_toBaselineOf=13242;
    public static final int Constraint_layout_constraintBottom_creator=13243;
    public static final int Constraint_layout_constraintBottom_toBottomOf=13244;
    public static final int Constraint_layout_constraintBottom_toTopOf=13245;
    public static final int Constraint_layout_constraintCircle=13246;
    public static final int Constraint_layout_constraintCircleAngle=13247;
    public static final int Constraint_layout_constraintCircleRadius=13248;
    public static final int Constraint_layout_constraintDimensionRatio=13249;
    public static final int Constraint_layout_constraintEnd_toEndOf=13250;
    public static final int Constraint_layout_constraintEnd_toStartOf=13251;
    public static final int Constraint_layout_constraintGuide_begin=13252;
    public static final int Constraint_layout_constraintGuide_end=13253;
    public static final int Constraint_layout_constraintGuide_percent=13254;
    public static final int Constraint_layout_constraintHeight_default=13255;
    public static final int Constraint_layout_constraintHeight_max=13256;
    public static final int Constraint_layout_constraintHeight_min=13257;
    public static final int Constraint_layout_constraintHeight_percent=13258;
    public static final int Constraint_layout_constraintHorizontal_bias=13259;
    public static final int Constraint_layout_constraintHorizontal_chainStyle=13260;
    public static final int Constraint_layout_constraintHorizontal_weight=13261;
    public static final int Constraint_layout_constraintLeft_creator=13262;
    public static final int Constraint_layout_constraintLeft_toLeftOf=13263;
    public static final int Constraint_layout_constraintLeft_toRightOf=13264;
    public static final int Constraint_layout_constraintRight_creator=13265;
    public static final int Constraint_layout_constraintRight_toLeftOf=13266;
    public static final int Constraint_layout_constraintRight_toRightOf=13267;
    public static final int Constraint_layout_constraintStart_toEndOf=13268;
    public static final int Constraint_layout_constraintStart_toStartOf=13269;
    public static final int Constraint_layout_constraintTag=13270;
    public static final int Constraint_layout_constraintTop_creator=13271;
    public static final int Constraint_layout_constraintTop_toBottomOf=13272;
    public static final int Constraint_layout_constraintTop_toTopOf=13273;
    public static final int Constraint_layout_constraintVertical_bias=13274;
    public static final int Constraint_layout_constraintVertical_chainStyle=13275;
    public static final int Constraint_layout_constraintVertical_weight=13276;
    public static final int Constraint_layout_constraintWidth_default=13277;
    public static final int Constraint_layout_constraintWidth_max=13278;
    public static final int Constraint_layout_constraintWidth_min=13279;
    public static final int Constraint_layout_constraintWidth_percent=13280;
    public static final int Constraint_layout_editor_absoluteX=13281;
    public static final int Constraint_layout_editor_absoluteY=13282;
    public static final int Constraint_layout_goneMarginBottom=13283;
    public static final int Constraint_layout_goneMarginEnd=13284;
    public static final int Constraint_layout_goneMarginLeft=13285;
    public static final int Constraint_layout_goneMarginRight=13286;
    public static final int Constraint_layout_goneMarginStart=13287;
    public static final int Constraint_layout_goneMarginTop=13288;
    public static final int Constraint_motionProgress=13289;
    public static final int Constraint_motionStagger=13290;
    public static final int Constraint_pathMotionArc=13291;
    public static final int Constraint_pivotAnchor=13292;
    public static final int Constraint_transitionEasing=13293;
    public static final int Constraint_transitionPathRotate=13294;
    /**
     * visibilityMode has no counterpart in the ConstraintSet group, so the two groups do not line
     * up field for field.
     */
    public static final int Constraint_visibilityMode=13295;
    /**
     * The ConstraintSet group covers 13388 to 13498 with 111 fields, two more than Constraint. The
     * gap between same-named fields is not fixed. android_alpha is 13200 here against 13403 there
     * (+203), animate_relativeTo is 13214 against 13417 (+203), and drawPath is 13220 against
     * 13424 (+204). Deriving one group's value from the other's by an offset gives wrong numbers
     * past the point where the groups differ.
     */
    public static final int ConstraintSet_android_alpha=13403;
    public static final int ConstraintSet_android_elevation=13416;
    public static final int ConstraintSet_android_id=13389;
    public static final int ConstraintSet_android_layout_height=13392;
    public static final int ConstraintSet_android_layout_marginBottom=13396;
    public static final int ConstraintSet_android_layout_marginEnd=13414;
    public static final int ConstraintSet_android_layout_marginLeft=13393;
    public static final int ConstraintSet_android_layout_marginRight=13395;
    public static final int ConstraintSet_android_layout_marginStart=13413;
    public static final int ConstraintSet_android_layout_marginTop=13394;
    public static final int ConstraintSet_android_layout_width=13391;
    public static final int ConstraintSet_android_maxHeight=13398;
    public static final int ConstraintSet_android_maxWidth=13397;
    public static final int ConstraintSet_android_minHeight=13400;
    public static final int ConstraintSet_android_minWidth=13399;
    public static final int ConstraintSet_android_orientation=13388;
    /**
     * android_pivotX (13401) and android_pivotY (13402) exist only in this group. They push
     * android_alpha to 13403 and the transformPivot pair to 13404 and 13405, so the android_ block
     * spans 29 values here against 27 in Constraint.
     */
    public static final int ConstraintSet_android_pivotX=13401;
    public static final int ConstraintSet_android_pivotY=13402;
    public static final int ConstraintSet_android_rotation=13410;
    public static final int ConstraintSet_android_rotationX=13411;
    public static final int ConstraintSet_android_rotationY=13412;
    public static final int ConstraintSet_android_scaleX=13408;
    public static final int ConstraintSet_android_scaleY=13409;
    public static final int ConstraintSet_android_transformPivotX=13404;
    public static final int ConstraintSet_android_transformPivotY=13405;
    public static final int ConstraintSet_android_translationX=13406;
    public static final int ConstraintSet_android_translationY=13407;
    public static final int ConstraintSet_android_translationZ=13415;
    public static final int ConstraintSet_android_visibility=13390;
    public static final int ConstraintSet_animate_relativeTo=13417;
    public static final int ConstraintSet_barrierAllowsGoneWidgets=13418;
    public static final int ConstraintSet_barrierDirection=13419;
    public static final int ConstraintSet_barrierMargin=13420;
    public static final int ConstraintSet_chainUseRtl=13421;
    public static final int ConstraintSet_constraint_referenced_ids=13422;
    /**
     * deriveConstraintsFrom has no Constraint counterpart. It is the reason the offset to
     * Constraint grows from 203 to 204 for drawPath and every field after it.
     */
    public static final int ConstraintSet_deriveConstraintsFrom=13423;
    public static final int ConstraintSet_drawPath=13424;
    public static final int ConstraintSet_flow_firstHorizontalBias=13425;
    public static final int ConstraintSet_flow_firstHorizontalStyle=13426;
    public static final int ConstraintSet_flow_firstVerticalBias=13427;
    public static final int ConstraintSet_flow_firstVerticalStyle=13428;
    public static final int ConstraintSet_flow_horizontalAlign=13429;
    public static final int ConstraintSet_flow_horizontalBias=13430;
    public static final int ConstraintSet_flow_horizontalGap=13431;
    public static final int ConstraintSet_flow_horizontalStyle=13432;
    public static final int ConstraintSet_flow_lastHorizontalBias=13433;
    public static final int ConstraintSet_flow_lastHorizontalStyle=13434;
    public static final int ConstraintSet_flow_lastVerticalBias=13435;
    public static final int ConstraintSet_flow_lastVerticalStyle=13436;
    public static final int ConstraintSet_flow_maxElementsWrap=13437;
    public static final int ConstraintSet_flow_verticalAlign=13438;
    public static final int ConstraintSet_flow_verticalBias=13439;
    public static final int ConstraintSet_flow_verticalGap=13440;
    public static final int ConstraintSet_flow_verticalStyle=13441;
    public static final int ConstraintSet_flow_wrapMode=13442;
    public static final int ConstraintSet_layout_constrainedHeight=13443;
    public static final int ConstraintSet_layout_constrainedWidth=13444;
    public static final int ConstraintSet_layout_constraintBaseline_creator=13445;
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf=13446;
    public static final int ConstraintSet_layout_constraintBottom_creator=13447;
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf=13448;
    public static final int ConstraintSet_layout_constraintBottom_toTopOf=13449;
    public static final int ConstraintSet_layout_constraintCircle=13450;
    public static final int ConstraintSet_layout_constraintCircleAngle=13451;
    public static final int ConstraintSet_layout_constraintCircleRadius=13452;
    public static final int ConstraintSet_layout_constraintDimensionRatio=13453;
    public static final int ConstraintSet_layout_constraintEnd_toEndOf=13454;
    public static final int ConstraintSet_layout_constraintEnd_toStartOf=13455;
    public static final int ConstraintSet_layout_constraintGuide_begin=13456;
    public static final int ConstraintSet_layout_constraintGuide_end=13457;
    public static final int ConstraintSet_layout_constraintGuide_percent=13458;
    public static final int ConstraintSet_layout_constraintHeight_default=13459;
    public static final int ConstraintSet_layout_constraintHeight_max=13460;
    public static final int ConstraintSet_layout_constraintHeight_min=13461;
    public static final int ConstraintSet_layout_constraintHeight_percent=13462;
    public static final int ConstraintSet_layout_constraintHorizontal_bias=13463;
    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle=13464;
    public static final int ConstraintSet_layout_constraintHorizontal_weight=13465;
    public static final int ConstraintSet_layout_constraintLeft_creator=13466;
    public static final int ConstraintSet_layout_constraintLeft_toLeftOf=13467;
    public static final int ConstraintSet_layout_constraintLeft_toRightOf=13468;
    public static final int ConstraintSet_layout_constraintRight_creator=13469;
    public static final int ConstraintSet_layout_constraintRight_toLeftOf=13470;
    public static final int ConstraintSet_layout_constraintRight_toRightOf=13471;
    public static final int ConstraintSet_layout_constraintStart_toEndOf=13472;
    public static final int ConstraintSet_layout_constraintStart_toStartOf=13473;
    public static final int ConstraintSet_layout_constraintTag=13474;
    public static final int ConstraintSet_layout_constraintTop_creator=13475;
    public static final int ConstraintSet_layout_constraintTop_toBottomOf=13476;
    public static final int ConstraintSet_layout_constraintTop_toTopOf=13477;
    public static final int ConstraintSet_layout_constraintVertical_bias=13478;
    public static final int ConstraintSet_layout_constraintVertical_chainStyle=13479;
    public static final int ConstraintSet_layout_constraintVertical_weight=13480;
    public static final int ConstraintSet_layout_constraintWidth_default=13481;
    public static final int ConstraintSet_layout_constraintWidth_max=13482;
    public static final int ConstraintSet_layout_constraintWidth_min=13483;
    public static final int ConstraintSet_layout_constraintWidth_percent=13484;
    public static final int ConstraintSet_layout_editor_absoluteX=13485;
    public static final int ConstraintSet_layout_editor_absoluteY=13486;
    public static final int ConstraintSet_layout_goneMarginBottom=13487;
    public static final int ConstraintSet_layout_goneMarginEnd=13488;
    public static final int ConstraintSet_layout_goneMarginLeft=13489;
    public static final int ConstraintSet_layout_goneMarginRight=13490;
    public static final int ConstraintSet_layout_goneMarginStart=13491;
    public static final int ConstraintSet_layout_goneMarginTop=13492;
    public static final int ConstraintSet_motionProgress=13493;
    public static final int ConstraintSet_motionStagger=13494;
    public static final int ConstraintSet_pathMotionArc=13495;
    public static final int ConstraintSet_pivotAnchor=13496;
    public static final int ConstraintSet_transitionEasing=13497;
    public static final int ConstraintSet_transitionPathRotate=13498;
    /**
     * The nested CoordinatorLayout_Layout fields are declared before CoordinatorLayout_keylines
     * because uppercase 'L' sorts before lowercase 'k' in character order. Their values (13501 to
     * 13507) still come after keylines (13499) and statusBarBackground (13500).
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity=13501;
    public static final int CoordinatorLayout_Layout_layout_anchor=13502;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity=13503;
    public static final int CoordinatorLayout_Layout_layout_behavior=13504;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges=13505;
    public static final int CoordinatorLayout_Layout_layout_insetEdge=13506;
    public static final int CoordinatorLayout_Layout_layout_keyline=13507;
    public static final int CoordinatorLayout_keylines=13499;
    public static final int CoordinatorLayout_statusBarBackground=13500;
    /**
     * The CountDownProgressBar group runs 13508 to 13513, one value per field, in name order.
     */
    public static final int CountDownProgressBar_countDown_betaAngle=13508;
    public static final int CountDownProgressBar_countDown_circleWidth=13509;
    public static final int CountDownProgressBar_countDown_duration=13510;
    public static final int CountDownProgressBar_countDown_firstColor=13511;
    public static final int CountDownProgressBar_countDown_isShowGradient=13512;
    public static final int CountDownProgressBar_countDown_secondColor=13513;
    /**
     * The CustomAttribute group runs 13514 to 13522 with no gaps. attributeName takes the lowest
     * value.
     */
    public static final int CustomAttribute_attributeName=13514;
    public static final int CustomAttribute_customBoolean=13515;
    public static final int CustomAttribute_customColorDrawableValue=13516;
    public static final int CustomAttribute_customColorValue=13517;
    public static final int CustomAttribute_customDimension=13518;
    public static final int CustomAttribute_customFloatValue=13519;
    public static final int CustomAttribute_customIntegerValue=13520;
    public static final int CustomAttribute_customPixelDimension=13521;
    public static final int CustomAttribute_customStringValue=13522;
    public static final int DateWheelLayout_wheel_dateMode=13523;
    public static final int DateWheelLayout_wheel_dayLabel=13524;
    public static final int DateWheelLayout_wheel_monthLabel=13525;
    public static final int DateWheelLayout_wheel_yearLabel=13526;
    /**
     * DatimeWheelLayout reuses the attribute names of DateWheelLayout but has its own numbers.
     * wheel_dateMode is 13523 in DateWheelLayout and 13527 here, so a field from one group cannot
     * stand in for the same-named field of the other.
     */
    public static final int DatimeWheelLayout_wheel_dateMode=13527;
    public static final int DatimeWheelLayout_wheel_dayLabel=13528;
    public static final int DatimeWheelLayout_wheel_hourLabel=13529;
    public static final int DatimeWheelLayout_wheel_minuteLabel=13530;
    public static final int DatimeWheelLayout_wheel_monthLabel=13531;
    public static final int DatimeWheelLayout_wheel_secondLabel=13532;
    public static final int DatimeWheelLayout_wheel_timeMode=13533;
    public static final int DatimeWheelLayout_wheel_yearLabel=13534;
    /**
     * The DefaultTimeBar group runs 13535 to 13548, 14 fields and 14 values, in name order.
     */
    public static final int DefaultTimeBar_ad_marker_color=13535;
    public static final int DefaultTimeBar_ad_marker_width=13536;
    public static final int DefaultTimeBar_bar_gravity=13537;
    public static final int DefaultTimeBar_bar_height=13538;
    public static final int DefaultTimeBar_buffered_color=13539;
    public static final int DefaultTimeBar_played_ad_marker_color=13540;
    public static final int DefaultTimeBar_played_color=13541;
    public static final int DefaultTimeBar_scrubber_color=13542;
    public static final int DefaultTimeBar_scrubber_disabled_size=13543;
    public static final int DefaultTimeBar_scrubber_dragged_size=13544;
    public static final int DefaultTimeBar_scrubber_drawable=13545;
    public static final int DefaultTimeBar_scrubber_enabled_size=13546;
    public static final int DefaultTimeBar_touch_target_height=13547;
    public static final int DefaultTimeBar_unplayed_color=13548;
    public static final int DrawerArrowToggle_arrowHeadLength=13549;
    public static final int DrawerArrowToggle_arrowShaftLength=13550;
    public static final int DrawerArrowToggle_barLength=13551;
    public static final int DrawerArrowToggle_color=13552;
    public static final int DrawerArrowToggle_drawableSize=13553;
    public static final int DrawerArrowToggle_gapBetweenBars=13554;
    public static final int DrawerArrowToggle_spinBars=13555;
    public static final int DrawerArrowToggle_thickness=13556;
    /**
     * The EasySwipeMenuLayout group runs 13557 to 13562. EmptyView below has a single field at
     * 13563.
     */
    public static final int EasySwipeMenuLayout_canLeftSwipe=13557;
    public static final int EasySwipeMenuLayout_canRightSwipe=13558;
    public static final int EasySwipeMenuLayout_contentView=13559;
    public static final int EasySwipeMenuLayout_fraction=13560;
    public static final int EasySwipeMenuLayout_leftMenuView=13561;
    public static final int EasySwipeMenuLayout_rightMenuView=13562;
    public static final int EmptyView_empty_background=13563;
    /**
     * The ExpandableTextView group runs 13564 to 13586, 23 fields with no gaps. The ep_ attributes
     * fall between collapseDrawable and expandDrawable because that is where they sort by name.
     */
    public static final int ExpandableTextView_animAlphaStart=13564;
    public static final int ExpandableTextView_animDuration=13565;
    public static final int ExpandableTextView_collapseDrawable=13566;
    public static final int ExpandableTextView_ep_contract_color=13567;
    public static final int ExpandableTextView_ep_contract_text=13568;
    public static final int ExpandableTextView_ep_end_color=13569;
    public static final int ExpandableTextView_ep_expand_color=13570;
    public static final int ExpandableTextView_ep_expand_text=13571;
    public static final int ExpandableTextView_ep_link_color=13572;
    public static final int ExpandableTextView_ep_link_res=13573;
    public static final int ExpandableTextView_ep_max_line=13574;
    public static final int ExpandableTextView_ep_mention_color=13575;
    public static final int ExpandableTextView_ep_need_always_showright=13576;
    public static final int ExpandableTextView_ep_need_animation=13577;
    public static final int ExpandableTextView_ep_need_contract=13578;
    public static final int ExpandableTextView_ep_need_convert_url=13579;
    public static final int ExpandableTextView_ep_need_expand=13580;
    public static final int ExpandableTextView_ep_need_link=13581;
    public static final int ExpandableTextView_ep_need_mention=13582;
    public static final int ExpandableTextView_ep_need_self=13583;
    public static final int ExpandableTextView_ep_self_color=13584;
    public static final int ExpandableTextView_expandDrawable=13585;
    public static final int ExpandableTextView_maxCollapsedLines=13586;
    /**
     * As with CoordinatorLayout, the Behavior_Layout fields are declared first because 'B' sorts
     * before lowercase 'e'. They hold 13592 and 13593, after elevation through shrinkMotionSpec
     * (13587 to 13591).
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide=13592;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink=13593;
    public static final int ExtendedFloatingActionButton_elevation=13587;
    public static final int ExtendedFloatingActionButton_extendMotionSpec=13588;
    public static final int ExtendedFloatingActionButton_hideMotionSpec=13589;
    public static final int ExtendedFloatingActionButton_showMotionSpec=13590;
    public static final int ExtendedFloatingActionButton_shrinkMotionSpec=13591;
    /**
     * The FlexboxLayout_Layout fields (13606 to 13615) are declared ahead of
     * FlexboxLayout_alignContent (13594) for the same uppercase-before-lowercase reason. Within
     * each of the two runs, the values rise by one per line.
     */
    public static final int FlexboxLayout_Layout_layout_alignSelf=13606;
    public static final int FlexboxLayout_Layout_layout_flexBasisPercent=13607;
    public static final int FlexboxLayout_Layout_layout_flexGrow=13608;
    public static final int FlexboxLayout_Layout_layout_flexShrink=13609;
    public static final int FlexboxLayout_Layout_layout_maxHeight=13610;
    public static final int FlexboxLayout_Layout_layout_maxWidth=13611;
    public static final int FlexboxLayout_Layout_layout_minHeight=13612;
    public static final int FlexboxLayout_Layout_layout_minWidth=13613;
    public static final int FlexboxLayout_Layout_layout_order=13614;
    public static final int FlexboxLayout_Layout_layout_wrapBefore=13615;
    /**
     * These FlexboxLayout fields take 13594 to 13599 in name order, from alignContent to
     * flexDirection. They do not continue on from the Layout run declared above them.
     */
    public static final int FlexboxLayout_alignContent=13594;
    public static final int FlexboxLayout_alignItems=13595;
    public static final int FlexboxLayout_dividerDrawable=13596;
    public static final int FlexboxLayout_dividerDrawableHorizontal=13597;
    public static final int FlexboxLayout_dividerDrawableVertical=13598;
    public static final int FlexboxLayout_flexDirection=13599;
/*
 * Every field in this class is a static final int set from a literal, so Java treats it as a
 * constant variable. Other classes copy the number into their own bytecode when they compile.
 * Editing a value here changes nothing for a caller until that caller is recompiled too.
 */

    /**
     * Every value in this class is distinct, and each name prefix fills one unbroken run of
     * numbers. That lets these constants serve as case labels in a single switch, or as annotation
     * arguments, without clashing. Keep any new value out of the existing runs, because two equal
     * case labels in one switch fail to compile.
     */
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

/*
 * Holds only int constants in nested classes, with no state or behaviour. Each field is static
 * final and set from a literal, so it is a compile-time constant that Java copies into every class
 * that reads it. A changed value reaches those classes only when they are recompiled as well.
 * Being constants, these fields can also be used in annotation values and switch case labels,
 * where a non-final field would not compile.
 */

    /**
     * Field names follow the pattern Group_attribute, where the part before the first underscore
     * names the group. For example, every UGCKitRangeSlider_ field falls between 15036 and 15045.
     * Values here form one unbroken run from 14980 to 15268, and no two fields share a value.
     */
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
  public static final class style {

    /**
     * Values in this class lie between 11801 and 11814, well clear of the styleable range of 14980
     * to 15268, so no style field and styleable field hold the same number.
     */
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
/*
 * Holds int identifiers grouped by kind in nested classes. Every field is static final with a
 * literal initializer, which makes it a compile-time constant. The Java compiler copies such
 * values into each class that reads them. So changing a number here does not reach callers that
 * were compiled earlier; they keep the old value until they are rebuilt as well.
 */

    /**
     * The entries are sorted by name, and their values rise by one per entry in that same order.
     * The only breaks are the two jumps noted below. Any entry added by hand must keep both the
     * name order and a value not used by any other entry here.
     */
        /**
         * These are constant expressions, so they can be used as annotation arguments and as
         * switch case labels, where plain runtime ints cannot. A switch with two labels of the
         * same value fails to compile. Every value in this class is distinct, and callers that
         * switch over several of these names depend on that.
         */
        public static final int Platform_V21_AppCompat = 12109;
        public static final int Platform_V21_AppCompat_Light = 12110;
        public static final int Platform_V25_AppCompat = 12111;
        public static final int Platform_V25_AppCompat_Light = 12112;
        public static final int Platform_Widget_AppCompat_Spinner = 12113;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 12114;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 12115;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 12116;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 12117;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 12118;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 12119;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 12120;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 12121;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 12122;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 12123;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 12124;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 12125;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 12126;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 12127;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 12128;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 12129;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 12130;
        public static final int ShapeAppearance_MaterialComponents = 12131;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 12132;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 12133;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 12134;
        public static final int ShapeAppearance_MaterialComponents_Test = 12135;
        /**
         * The sort puts an underscore ahead of any letter. That is why
         * ShapeAppearance_MaterialComponents_Test (12135) comes before ShapeAppearanceOverlay
         * (12136). Plain character-code order would do the reverse, because 'O' sorts below '_'.
         * New names have to follow the order used here.
         */
        public static final int ShapeAppearanceOverlay = 12136;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 12137;
        public static final int ShapeAppearanceOverlay_BottomRightCut = 12138;
        public static final int ShapeAppearanceOverlay_Cut = 12139;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 12140;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 12141;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 12142;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 12143;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 12144;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 12145;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 12146;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 12147;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 12148;
        public static final int ShapeAppearanceOverlay_TopLeftCut = 12149;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 12150;
        public static final int SmartRefreshStyle = 12151;
        /**
         * The SpinKitView group is 47 entries, from 12152 to 12198. SpinKitView_Large_ and
         * SpinKitView_Small_ variants are kept contiguous within it, because every suffix sorts
         * after the shorter base name that precedes it.
         */
        public static final int SpinKitView = 12152;
        public static final int SpinKitView_ChasingDots = 12153;
        public static final int SpinKitView_Circle = 12154;
        public static final int SpinKitView_CubeGrid = 12155;
        public static final int SpinKitView_DoubleBounce = 12156;
        public static final int SpinKitView_FadingCircle = 12157;
        public static final int SpinKitView_FoldingCube = 12158;
        public static final int SpinKitView_Large = 12159;
        public static final int SpinKitView_Large_ChasingDots = 12160;
        public static final int SpinKitView_Large_Circle = 12161;
        public static final int SpinKitView_Large_CubeGrid = 12162;
        public static final int SpinKitView_Large_DoubleBounce = 12163;
        public static final int SpinKitView_Large_FadingCircle = 12164;
        public static final int SpinKitView_Large_FoldingCube = 12165;
        public static final int SpinKitView_Large_MultiplePulse = 12166;
        public static final int SpinKitView_Large_MultiplePulseRing = 12167;
        public static final int SpinKitView_Large_Pulse = 12168;
        public static final int SpinKitView_Large_PulseRing = 12169;
        public static final int SpinKitView_Large_RotatingCircle = 12170;
        public static final int SpinKitView_Large_RotatingPlane = 12171;
        public static final int SpinKitView_Large_ThreeBounce = 12172;
        public static final int SpinKitView_Large_WanderingCubes = 12173;
        public static final int SpinKitView_Large_Wave = 12174;
        public static final int SpinKitView_MultiplePulse = 12175;
        public static final int SpinKitView_MultiplePulseRing = 12176;
        public static final int SpinKitView_Pulse = 12177;
        public static final int SpinKitView_PulseRing = 12178;
        public static final int SpinKitView_RotatingCircle = 12179;
        public static final int SpinKitView_RotatingPlane = 12180;
        public static final int SpinKitView_Small = 12181;
        public static final int SpinKitView_Small_ChasingDots = 12182;
        public static final int SpinKitView_Small_Circle = 12183;
        public static final int SpinKitView_Small_CubeGrid = 12184;
        public static final int SpinKitView_Small_DoubleBounce = 12185;
        public static final int SpinKitView_Small_FadingCircle = 12186;
        public static final int SpinKitView_Small_FoldingCube = 12187;
        public static final int SpinKitView_Small_MultiplePulse = 12188;
        public static final int SpinKitView_Small_MultiplePulseRing = 12189;
        public static final int SpinKitView_Small_Pulse = 12190;
        public static final int SpinKitView_Small_PulseRing = 12191;
        public static final int SpinKitView_Small_RotatingCircle = 12192;
        public static final int SpinKitView_Small_RotatingPlane = 12193;
        public static final int SpinKitView_Small_ThreeBounce = 12194;
        public static final int SpinKitView_Small_WanderingCubes = 12195;
        public static final int SpinKitView_Small_Wave = 12196;
        public static final int SpinKitView_ThreeBounce = 12197;
        public static final int SpinKitView_WanderingCubes = 12198;
        public static final int SpinKitView_Wave = 12199;
        /**
         * SplashTheme sits between the SpinKitView group and the TUIKit entries purely because of
         * name order. Its value 12200 follows SpinKitView_Wave (12199) by one.
         */
        public static final int SplashTheme = 12200;
        /**
         * The TUIKit_ names sort after SplashTheme and before Test_ because uppercase 'U' comes
         * after 'p' only under a case-insensitive comparison. This shows the order here compares
         * letters without regard to case, as well as putting underscores first.
         */
        public static final int TUIKit_AlertDialogStyle = 12201;
        public static final int TUIKit_Theme_Transparent = 12202;
        /**
         * The same underscore-first rule places
         * Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day (12203) ahead of
         * TestStyleWithLineHeight (12208), even though 'S' has a lower character code than '_'.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 12203;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 12204;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 12205;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 12206;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 12207;
        public static final int TestStyleWithLineHeight = 12208;
        public static final int TestStyleWithLineHeightAppearance = 12209;
        public static final int TestStyleWithThemeLineHeightAttribute = 12210;
        public static final int TestStyleWithoutLineHeight = 12211;
        public static final int TestThemeWithLineHeight = 12212;
        public static final int TestThemeWithLineHeightDisabled = 12213;
        public static final int TextAppearance_AppCompat = 12214;
        public static final int TextAppearance_AppCompat_Body1 = 12215;
        public static final int TextAppearance_AppCompat_Body2 = 12216;
        public static final int TextAppearance_AppCompat_Button = 12217;
        public static final int TextAppearance_AppCompat_Caption = 12218;
        public static final int TextAppearance_AppCompat_Display1 = 12219;
        public static final int TextAppearance_AppCompat_Display2 = 12220;
        public static final int TextAppearance_AppCompat_Display3 = 12221;
        public static final int TextAppearance_AppCompat_Display4 = 12222;
        public static final int TextAppearance_AppCompat_Headline = 12223;
        public static final int TextAppearance_AppCompat_Inverse = 12224;
        public static final int TextAppearance_AppCompat_Large = 12225;
        public static final int TextAppearance_AppCompat_Large_Inverse = 12226;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 12227;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 12228;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 12229;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 12230;
        public static final int TextAppearance_AppCompat_Medium = 12231;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 12232;
        public static final int TextAppearance_AppCompat_Menu = 12233;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 12234;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 12235;
        public static final int TextAppearance_AppCompat_Small = 12236;
        public static final int TextAppearance_AppCompat_Small_Inverse = 12237;
        public static final int TextAppearance_AppCompat_Subhead = 12238;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 12239;
        public static final int TextAppearance_AppCompat_Title = 12240;
        public static final int TextAppearance_AppCompat_Title_Inverse = 12241;
        public static final int TextAppearance_AppCompat_Tooltip = 12242;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 12243;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 12244;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 12245;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 12246;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 12247;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 12248;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 12249;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 12250;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 12251;
        public static final int TextAppearance_AppCompat_Widget_Button = 12252;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 12253;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 12254;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 12255;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 12256;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 12257;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 12258;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 12259;
        public static final int TextAppearance_AppCompat_Widget_Switch = 12260;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 12261;
        /**
         * The TextAppearance_Compat_ entries follow the TextAppearance_AppCompat_ ones.
         * "AppCompat" sorts before "Compat" on its first letter. Names that differ only in that
         * part are separate entries with separate values.
         */
        public static final int TextAppearance_Compat_Notification = 12262;
        public static final int TextAppearance_Compat_Notification_Info = 12263;
        public static final int TextAppearance_Compat_Notification_Info_Media = 12264;
        public static final int TextAppearance_Compat_Notification_Line2 = 12265;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 12266;
        public static final int TextAppearance_Compat_Notification_Media = 12267;
        public static final int TextAppearance_Compat_Notification_Time = 12268;
        public static final int TextAppearance_Compat_Notification_Time_Media = 12269;
        public static final int TextAppearance_Compat_Notification_Title = 12270;
        public static final int TextAppearance_Compat_Notification_Title_Media = 12271;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 12272;
        public static final int TextAppearance_Design_Counter = 12273;
        public static final int TextAppearance_Design_Counter_Overflow = 12274;
        public static final int TextAppearance_Design_Error = 12275;
        public static final int TextAppearance_Design_HelperText = 12276;
        public static final int TextAppearance_Design_Hint = 12277;
        public static final int TextAppearance_Design_Snackbar_Message = 12278;
        public static final int TextAppearance_Design_Tab = 12279;
        public static final int TextAppearance_MaterialComponents_Badge = 12280;
        public static final int TextAppearance_MaterialComponents_Body1 = 12281;
        public static final int TextAppearance_MaterialComponents_Body2 = 12282;
        public static final int TextAppearance_MaterialComponents_Button = 12283;
        public static final int TextAppearance_MaterialComponents_Caption = 12284;
        public static final int TextAppearance_MaterialComponents_Chip = 12285;
        public static final int TextAppearance_MaterialComponents_Headline1 = 12286;
        public static final int TextAppearance_MaterialComponents_Headline2 = 12287;
        public static final int TextAppearance_MaterialComponents_Headline3 = 12288;
        public static final int TextAppearance_MaterialComponents_Headline4 = 12289;
        public static final int TextAppearance_MaterialComponents_Headline5 = 12290;
        public static final int TextAppearance_MaterialComponents_Headline6 = 12291;
        public static final int TextAppearance_MaterialComponents_Overline = 12292;
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 12293;
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 12294;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 12295;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 12296;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 12297;
        public static final int Theme_ActivityDialogStyle = 12298;
        public static final int Theme_ActivityTransparentStyle = 12299;
        public static final int Theme_AppCompat = 12300;
        public static final int Theme_AppCompat_CompactMenu = 12301;
        public static final int Theme_AppCompat_DayNight = 12302;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 12303;
        public static final int Theme_AppCompat_DayNight_Dialog = 12304;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 12305;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 12306;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 12307;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 12308;
        public static final int Theme_AppCompat_Dialog = 12309;
        public static final int Theme_AppCompat_Dialog_Alert = 12310;
        public static final int Theme_AppCompat_Dialog_MinWidth = 12311;
        public static final int Theme_AppCompat_DialogWhenLarge = 12312;
        public static final int Theme_AppCompat_Empty = 12313;
        public static final int Theme_AppCompat_Light = 12314;
        public static final int Theme_AppCompat_Light_DarkActionBar = 12315;
        public static final int Theme_AppCompat_Light_Dialog = 12316;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 12317;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 12318;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 12319;
        public static final int Theme_AppCompat_Light_NoActionBar = 12320;
        public static final int Theme_AppCompat_NoActionBar = 12321;
        public static final int Theme_Design = 12322;
        public static final int Theme_Design_BottomSheetDialog = 12323;
        public static final int Theme_Design_Light = 12324;
        public static final int Theme_Design_Light_BottomSheetDialog = 12325;
        public static final int Theme_Design_Light_NoActionBar = 12326;
        public static final int Theme_Design_NoActionBar = 12327;
        /**
         * This is the only entry in the class whose name starts with Theme_Lanlinghui. It sorts
         * among the other Theme_ names by the same underscore-first rule, between
         * Theme_Design_NoActionBar (12327) and Theme_MaterialComponents (12329).
         */
        public static final int Theme_Lanlinghui_android = 12328;
        public static final int Theme_MaterialComponents = 12329;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 12330;
        /**
         * Each _Bridge name holds its own value, one above the name it extends. For example,
         * Theme_MaterialComponents is 12329 and Theme_MaterialComponents_Bridge is 12331. The two
         * are not interchangeable in a switch or a comparison.
         */
        public static final int Theme_MaterialComponents_Bridge = 12331;
        public static final int Theme_MaterialComponents_CompactMenu = 12332;
        public static final int Theme_MaterialComponents_DayNight = 12333;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 12334;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 12335;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 12336;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 12337;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 12338;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 12339;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 12340;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 12341;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 12342;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 12343;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 12344;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 12345;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 12346;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 12347;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 12348;
        public static final int Theme_MaterialComponents_Dialog = 12349;
        public static final int Theme_MaterialComponents_Dialog_Alert = 12350;
        /**
         * The step-by-one run ends above this line. The run from Platform_V21_AppCompat (12109) to
         * Theme_MaterialComponents_Dialog_Alert (12350) covers 242 entries, since 12350 - 12109 +
         * 1 = 242. This entry is 12357, not 12351. A value therefore cannot be worked out from its
         * position in the list; read it from its own line.
         */
        public static final int Theme_MaterialComponents_DialogWhenLarge = 12357;
        /**
         * A second jump follows, from 12357 to 12378. The run continues by one from here to
         * ThemeOverlay_MaterialComponents_Toolbar_Surface (12422), which is 45 entries, since
         * 12422 - 12378 + 1 = 45. Values left unused between the runs must not be assumed free for
         * new entries without checking every other place these numbers are compared.
         */
        public static final int ThemeOverlay_AppCompat = 12378;
        public static final int ThemeOverlay_AppCompat_ActionBar = 12379;
        public static final int ThemeOverlay_AppCompat_Dark = 12380;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 12381;
        public static final int ThemeOverlay_AppCompat_DayNight = 12382;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 12383;
        public static final int ThemeOverlay_AppCompat_Dialog = 12384;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 12385;
        public static final int ThemeOverlay_AppCompat_Light = 12386;
        public static final int ThemeOverlay_Design_TextInputEditText = 12387;
        public static final int ThemeOverlay_MaterialComponents = 12388;
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 12389;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 12390;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 12391;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 12392;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 12393;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 12394;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 12395;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 12396;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 12397;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 12398;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 12399;
        public static final int ThemeOverlay_MaterialComponents_Dark = 12400;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 12401;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 12402;
        public static final int ThemeOverlay_MaterialComponents_Dialog = 12403;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 12404;
        public static final int ThemeOverlay_MaterialComponents_Light = 12405;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 12406;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 12407;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 12408;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 12409;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 12410;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 12411;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 12412;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 12413;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 12414;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 12415;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 12416;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 12417;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 12418;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 12419;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 12420;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 12421;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 12422;
  }
  public static final class string {
/*
 * Holder of int constants only; it has no instance state and no methods, and being final it cannot
 * be subclassed. Every field is a compile-time constant, so javac copies the literal value into
 * each class that reads it. After a value here changes, every class using it must be recompiled,
 * or it keeps the old number.
 */
    /**
     * The nested class is named in lowercase as it stands, so callers write R2.string.name. It
     * differs from java.lang.String by case and does not clash with it. The values below run
     * without gaps from 0x2bb1 (11185) to 0x2d26 (11558), which is 11558 - 11185 + 1 = 374
     * distinct constants, ascending in the alphabetical order of the names.
     */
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
  public static final class id {
/*
 * Every field here is a public static final int set from a literal, so each one is a compile-time
 * constant. The compiler copies its value into any class that reads it. If a value here changes,
 * every class that uses it must be recompiled, or it keeps the old number.
 */

    /**
     * Constants are listed in ascending value order, and that order matches the names sorted by
     * character code. Uppercase letters sort before underscore, and underscore sorts before
     * lowercase letters. The values are unique, so any subset of them can share one switch without
     * a duplicate case label.
     */
        /**
         * A field may share the name of the class that holds it. This one is read as R2.id.id and
         * is a different member from the nested class R2.id.
         */
        public static final int id = 0x1448;
        /**
         * The contiguous run starts here at 0x16c3, which is 5827 (0x1600 is 5632, plus 0xc3 is
         * 195). Each following line adds exactly one.
         */
        public static final int ll_top_select = 0x16c3;
        public static final int ll_transfer = 0x16c4;
        public static final int ll_type = 0x16c5;
        public static final int ll_update = 0x16c6;
        public static final int ll_use = 0x16c7;
        public static final int ll_use_id = 0x16c8;
        public static final int ll_use_time = 0x16c9;
        public static final int ll_verify = 0x16ca;
        public static final int ll_wechat = 0x16cb;
        public static final int ll_wechat_circle = 0x16cc;
        public static final int llb = 0x16cd;
        public static final int load_more_load_complete_view = 0x16ce;
        public static final int load_more_load_end_view = 0x16cf;
        public static final int load_more_load_fail_view = 0x16d0;
        public static final int load_more_loading_view = 0x16d1;
        public static final int loading = 0x16d2;
        /**
         * loadingText and loading_text are separate constants, 0x16d3 and 0x16d5. Swapping one
         * name for the other in calling code changes which int is used. The code does not treat
         * them as interchangeable.
         */
        public static final int loadingText = 0x16d3;
        public static final int loading_progress = 0x16d4;
        public static final int loading_text = 0x16d5;
        public static final int loading_view = 0x16d6;
        public static final int lock_screen = 0x16d7;
        public static final int loginRemove = 0x16d8;
        public static final int logout = 0x16d9;
        public static final int longImg = 0x16da;
        public static final int lottie_anim = 0x16db;
        public static final int lottie_focus = 0x16dc;
        public static final int lottie_layer_name = 0x16dd;
        /**
         * Names starting with "m" followed by an uppercase letter sort before "m_back" and before
         * the lowercase names such as "magicIndicator". This is why the mDraggable and
         * mImageViewer entries come first in this group.
         */
        public static final int mDraggableImageViewPhotoView = 0x16de;
        public static final int mDraggableImageViewViewOProgressBar = 0x16df;
        public static final int mDraggableImageViewViewOriginImage = 0x16e0;
        public static final int mImageViewerProgress = 0x16e1;
        public static final int mImageViewerViewPage = 0x16e2;
        /**
         * m_back follows mImageViewerViewPage because 'I' (0x49) sorts before '_' (0x5F), and it
         * precedes magicIndicator because '_' sorts before 'a'.
         */
        public static final int m_back = 0x16e3;
        public static final int m_right_img1 = 0x16e4;
        public static final int m_right_text = 0x16e5;
        public static final int m_title = 0x16e6;
        public static final int magicIndicator = 0x16e7;
        public static final int magicViewPager = 0x16e8;
        public static final int main_container = 0x16e9;
        public static final int main_home = 0x16ea;
        public static final int main_message = 0x16eb;
        public static final int main_my = 0x16ec;
        public static final int main_shop = 0x16ed;
        public static final int mainframe_error_container_id = 0x16ee;
        public static final int mainframe_error_viewsub_id = 0x16ef;
        public static final int man_lin = 0x16f0;
        public static final int marqueeView = 0x16f1;
        public static final int mask = 0x16f2;
        public static final int masked = 0x16f3;
        public static final int medalLayout = 0x16f4;
        public static final int media_actions = 0x16f5;
        public static final int media_controller_compat_view_tag = 0x16f6;
        public static final int menu_crop = 0x16f7;
        public static final int menu_loader = 0x16f8;
        public static final int message = 0x16f9;
        public static final int messageText = 0x16fa;
        public static final int message_sending_pb = 0x16fb;
        public static final int message_status_iv = 0x16fc;
        public static final int middle = 0x16fd;
        public static final int middle_view = 0x16fe;
        public static final int min = 0x16ff;
        public static final int mini = 0x1700;
        public static final int mirror = 0x1701;
        public static final int mix_player_view = 0x1702;
        public static final int mixed = 0x1703;
        public static final int mixrecord_playerview_placeholder = 0x1704;
        public static final int monospace = 0x1705;
        public static final int month = 0x1706;
        public static final int month_day = 0x1707;
        public static final int month_grid = 0x1708;
        public static final int month_navigation_bar = 0x1709;
        public static final int month_navigation_fragment_toggle = 0x170a;
        public static final int month_navigation_next = 0x170b;
        public static final int month_navigation_previous = 0x170c;
        public static final int month_title = 0x170d;
        public static final int more = 0x170e;
        public static final int moreLayout = 0x170f;
        public static final int more_btn = 0x1710;
        public static final int more_groups = 0x1711;
        public static final int more_live = 0x1712;
        public static final int motion_base = 0x1713;
        public static final int motion_iv_delete = 0x1714;
        public static final int msgBody = 0x1715;
        public static final int msg_add = 0x1716;
        public static final int msg_avatar = 0x1717;
        public static final int msg_body_tv = 0x1718;
        public static final int msg_content = 0x1719;
        public static final int msg_content_fl = 0x171a;
        public static final int msg_content_ll = 0x171b;
        public static final int msg_friend = 0x171c;
        public static final int msg_group = 0x171d;
        public static final int msg_interaction = 0x171e;
        public static final int msg_iv = 0x171f;
        public static final int msg_name = 0x1720;
        public static final int msg_num = 0x1721;
        public static final int msg_system = 0x1722;
        public static final int msg_time = 0x1723;
        public static final int msg_tv = 0x1724;
        public static final int mtrl_calendar_day_selector_frame = 0x1725;
        public static final int mtrl_calendar_days_of_week = 0x1726;
        public static final int mtrl_calendar_frame = 0x1727;
        public static final int mtrl_calendar_main_pane = 0x1728;
        public static final int mtrl_calendar_months = 0x1729;
        public static final int mtrl_calendar_selection_frame = 0x172a;
        public static final int mtrl_calendar_text_input_frame = 0x172b;
        public static final int mtrl_calendar_year_selector_frame = 0x172c;
        public static final int mtrl_card_checked_layer_id = 0x172d;
        public static final int mtrl_child_content_container = 0x172e;
        public static final int mtrl_internal_children_alpha_tag = 0x172f;
        public static final int mtrl_picker_fullscreen = 0x1730;
        public static final int mtrl_picker_header = 0x1731;
        public static final int mtrl_picker_header_selection_text = 0x1732;
        public static final int mtrl_picker_header_title_and_selection = 0x1733;
        public static final int mtrl_picker_header_toggle = 0x1734;
        public static final int mtrl_picker_text_input_date = 0x1735;
        public static final int mtrl_picker_text_input_range_end = 0x1736;
        public static final int mtrl_picker_text_input_range_start = 0x1737;
        public static final int mtrl_picker_title_text = 0x1738;
        public static final int multiply = 0x1739;
        public static final int musicSeekBar = 0x173a;
        public static final int myRight = 0x173b;
        public static final int my_tags = 0x173c;
        public static final int name = 0x173d;
        public static final int nameChildLayout = 0x173e;
        public static final int nameLayout = 0x173f;
        public static final int navigation_header_container = 0x1740;
        public static final int negativeBtn = 0x1741;
        public static final int negativeLayout = 0x1742;
        public static final int never = 0x1743;
        public static final int next_btn = 0x1744;
        public static final int nickname = 0x1745;
        public static final int nikeLayout = 0x1746;
        public static final int noDataLayout = 0x1747;
        public static final int noId = 0x1748;
        public static final int noLogin = 0x1749;
        public static final int noScroll = 0x174a;
        public static final int none = 0x174b;
        public static final int normal = 0x174c;
        public static final int not_click_view = 0x174d;
        public static final int notice = 0x174e;
        public static final int noticeContent = 0x174f;
        public static final int noticeTitle = 0x1750;
        public static final int noticeTv = 0x1751;
        public static final int notice_content = 0x1752;
        public static final int notice_content_extra = 0x1753;
        public static final int notification_background = 0x1754;
        public static final int notification_bar_image = 0x1755;
        public static final int notification_main_column = 0x1756;
        public static final int notification_main_column_container = 0x1757;
        public static final int notifyTitle = 0x1758;
        public static final int nowrap = 0x1759;
        public static final int np_bar = 0x175a;
        public static final int num_lin = 0x175b;
        public static final int number = 0x175c;
        public static final int numberPassword = 0x175d;
        public static final int number_keyboard_view = 0x175e;
        public static final int o_lin = 0x175f;
        public static final int oauth_login = 0x1760;
        public static final int oauth_logo = 0x1761;
        public static final int oauth_mobile_et = 0x1762;
        public static final int occupationLayout = 0x1763;
        public static final int off = 0x1764;
        public static final int on = 0x1765;
        public static final int one = 0x1766;
        public static final int onlineNum = 0x1767;
        public static final int openLayout = 0x1768;
        public static final int openYouth = 0x1769;
        public static final int options1 = 0x176a;
        public static final int options2 = 0x176b;
        public static final int options3 = 0x176c;
        public static final int optionspicker = 0x176d;
        public static final int otherLayout = 0x176e;
        public static final int outBounds = 0x176f;
        public static final int outline = 0x1770;
        public static final int outmost_container = 0x1771;
        public static final int oval = 0x1772;
        public static final int overlay_interactive = 0x1773;
        public static final int packed = 0x1774;
        public static final int pageMenuLayout = 0x1775;
        public static final int page_title = 0x1776;
        public static final int page_title_layout = 0x1777;
        public static final int page_title_left_group = 0x1778;
        public static final int page_title_left_icon = 0x1779;
        public static final int page_title_left_text = 0x177a;
        public static final int page_title_right_group = 0x177b;
        public static final int page_title_right_icon = 0x177c;
        public static final int page_title_right_text = 0x177d;
        public static final int pager = 0x177e;
        public static final int parallax = 0x177f;
        public static final int parent = 0x1780;
        public static final int parentPanel = 0x1781;
        public static final int parentRelative = 0x1782;
        public static final int parent_matrix = 0x1783;
        public static final int pass = 0x1784;
        public static final int passRemove = 0x1785;
        public static final int password = 0x1786;
        public static final int password_toggle = 0x1787;
        public static final int paster_btn_done = 0x1788;
        public static final int paster_container = 0x1789;
        public static final int paster_recycler_view = 0x178a;
        public static final int paster_rv_list = 0x178b;
        public static final int paster_select_view = 0x178c;
        public static final int path = 0x178d;
        public static final int pathId = 0x178e;
        public static final int pathRelative = 0x178f;
        public static final int pattern = 0x1790;
        public static final int paymentPassword = 0x1791;
        public static final int paymentPasswordStatus = 0x1792;
        public static final int pb_audio = 0x1793;
        public static final int peekHeight = 0x1794;
        public static final int percent = 0x1795;
        public static final int percentage = 0x1796;
        public static final int percentageTitle = 0x1797;
        public static final int performance = 0x1798;
        public static final int permission = 0x1799;
        public static final int permissionIcon = 0x179a;
        public static final int permissionText = 0x179b;
        public static final int permissionsLayout = 0x179c;
        public static final int personEnd = 0x179d;
        public static final int personalLayout1 = 0x179e;
        public static final int personalLayout2 = 0x179f;
        public static final int phone = 0x17a0;
        public static final int photoViewContainer = 0x17a1;
        public static final int photo_view = 0x17a2;
        public static final int photo_view_back = 0x17a3;
        public static final int pictureLeftBack = 0x17a4;
        public static final int picture_id_preview = 0x17a5;
        public static final int picture_play_layout = 0x17a6;
        public static final int picture_recycler = 0x17a7;
        public static final int picture_right = 0x17a8;
        public static final int picture_title = 0x17a9;
        public static final int picture_transition = 0x17aa;
        public static final int picture_transition_layout = 0x17ab;
        public static final int picture_tv_cancel = 0x17ac;
        public static final int picture_tv_ok = 0x17ad;
        public static final int picture_tv_photo = 0x17ae;
        public static final int picture_tv_video = 0x17af;
        public static final int pin = 0x17b0;
        public static final int placeholderView = 0x17b1;
        /**
         * plain_text (0x17b2) and plaintext (0x17b3) differ only by the underscore. They are
         * distinct constants one apart, and '_' sorting before 't' sets their order.
         */
        public static final int plain_text = 0x17b2;
        public static final int plaintext = 0x17b3;
        public static final int play_control_layout = 0x17b4;
        public static final int policy = 0x17b5;
        public static final int pop_dialog_text = 0x17b6;
        public static final int pop_menu_icon = 0x17b7;
        public static final int pop_menu_label = 0x17b8;
        public static final int pop_menu_list = 0x17b9;
        public static final int position = 0x17ba;
        public static final int positiveBtn = 0x17bb;
        public static final int positiveIv = 0x17bc;
        public static final int positiveLL = 0x17bd;
        public static final int positiveLayout = 0x17be;
        public static final int postLayout = 0x17bf;
        public static final int praisedLayout = 0x17c0;
        public static final int pressed = 0x17c1;
        public static final int preview_image = 0x17c2;
        public static final int preview_layout = 0x17c3;
        public static final int preview_pager = 0x17c4;
        public static final int preview_view = 0x17c5;
        public static final int privacy = 0x17c6;
        public static final int privacyAll = 0x17c7;
        public static final int privacyFirend = 0x17c8;
        public static final int privacyOnself = 0x17c9;
        public static final int problemRecyclerView = 0x17ca;
        public static final int profile_icon = 0x17cb;
        public static final int profile_icon_group = 0x17cc;
        public static final int progress = 0x17cd;
        public static final int progressView = 0x17ce;
        public static final int progress_bar = 0x17cf;
        public static final int progress_circular = 0x17d0;
        public static final int progress_horizontal = 0x17d1;
        public static final int progress_time = 0x17d2;
        public static final int progressbar = 0x17d3;
        public static final int prohibitLayout = 0x17d4;
        public static final int prohibitLineView = 0x17d5;
        public static final int protection = 0x17d6;
        public static final int protocol_ll = 0x17d7;
        public static final int publishDynamic = 0x17d8;
        public static final int publishLayout = 0x17d9;
        public static final int publishLive = 0x17da;
        public static final int publishStudy = 0x17db;
        public static final int publishVideo = 0x17dc;
        public static final int push_big_bigtext_defaultView = 0x17dd;
        public static final int push_big_bigview_defaultView = 0x17de;
        public static final int push_big_defaultView = 0x17df;
        public static final int push_big_notification = 0x17e0;
        public static final int push_big_notification_content = 0x17e1;
        public static final int push_big_notification_date = 0x17e2;
        public static final int push_big_notification_icon = 0x17e3;
        public static final int push_big_notification_icon2 = 0x17e4;
        public static final int push_big_notification_title = 0x17e5;
        public static final int push_big_pic_default_Content = 0x17e6;
        public static final int push_big_text_notification_area = 0x17e7;
        public static final int push_notification = 0x17e8;
        public static final int push_pure_bigview_banner = 0x17e9;
        public static final int push_pure_bigview_expanded = 0x17ea;
        public static final int q_answer = 0x17eb;
        public static final int q_lin = 0x17ec;
        public static final int q_question = 0x17ed;
        public static final int qq = 0x17ee;
        public static final int qrLayout = 0x17ef;
        public static final int questionLayout = 0x17f0;
        public static final int quit = 0x17f1;
        /**
         * rMajor and rReal come before radio because uppercase 'M' and 'R' sort before lowercase
         * 'a'.
         */
        public static final int rMajor = 0x17f2;
        public static final int rReal = 0x17f3;
        public static final int radio = 0x17f4;
        public static final int range_slider = 0x17f5;
        public static final int ratio = 0x17f6;
        /**
         * rb1 through rb4 are consecutive values, 0x17f7 to 0x17fa. Arithmetic on them, such as
         * rb1 + i for i from 0 to 3, gives the matching constant only while this adjacency holds.
         */
        public static final int rb1 = 0x17f7;
        public static final int rb2 = 0x17f8;
        public static final int rb3 = 0x17f9;
        public static final int rb4 = 0x17fa;
        public static final int rbGroup = 0x17fb;
        public static final int rbUser = 0x17fc;
        public static final int rb_fast = 0x17fd;
        public static final int rb_fastest = 0x17fe;
        public static final int rb_normal = 0x17ff;
        public static final int rb_slow = 0x1800;
        public static final int rb_slowest = 0x1801;
        public static final int readLayout = 0x1802;
        public static final int realAuthentication = 0x1803;
        public static final int realAuthenticationImage = 0x1804;
        public static final int realAuthenticationStatus = 0x1805;
        public static final int reason = 0x1806;
        public static final int recharge = 0x1807;
        public static final int recordVideoView = 0x1808;
        public static final int record_bottom_layout = 0x1809;
        public static final int record_button = 0x180a;
        public static final int record_delete = 0x180b;
        public static final int record_download = 0x180c;
        public static final int record_mode_dot = 0x180d;
        public static final int record_mode_view = 0x180e;
        public static final int record_music_pannel = 0x180f;
        public static final int record_preview = 0x1810;
        public static final int record_progress_time = 0x1811;
        public static final int record_progress_view = 0x1812;
        public static final int record_right_layout = 0x1813;
        public static final int record_speed_layout = 0x1814;
        public static final int record_to_edit = 0x1815;
        public static final int recording_icon = 0x1816;
        public static final int recording_tips = 0x1817;
        public static final int rectangles = 0x1818;
        /**
         * recyclerView (0x1819), recycler_view (0x1822) and rv (0x18b4) are three unrelated
         * values. The code ties them together by no rule beyond their place in the sort order.
         */
        public static final int recyclerView = 0x1819;
        public static final int recyclerViewChild = 0x181a;
        public static final int recyclerViewLeft = 0x181b;
        public static final int recyclerViewLetter = 0x181c;
        public static final int recyclerViewLicense = 0x181d;
        public static final int recyclerViewRight = 0x181e;
        public static final int recyclerViewTitle = 0x181f;
        public static final int recycler_income = 0x1820;
        public static final int recycler_outlay = 0x1821;
        public static final int recycler_view = 0x1822;
        public static final int refreshLayout = 0x1823;
        public static final int refresh_layout = 0x1824;
        public static final int remark = 0x1825;
        public static final int removeBlackout = 0x1826;
        public static final int remove_group_member = 0x1827;
        public static final int repeat = 0x1828;
        public static final int reply = 0x1829;
        public static final int report = 0x182a;
        public static final int restart = 0x182b;
        public static final int restart_preview = 0x182c;
        public static final int return_scan_result = 0x182d;
        public static final int reverse = 0x182e;
        public static final int reverseIv = 0x182f;
        public static final int reverseLL = 0x1830;
        public static final int reverseLayout = 0x1831;
        public static final int reverseSawtooth = 0x1832;
        public static final int reviewButton = 0x1833;
        public static final int rgGroup = 0x1834;
        public static final int rg_record_speed = 0x1835;
        public static final int rich_edit_text = 0x1836;
        public static final int right = 0x1837;
        public static final int rightArrow = 0x1838;
        public static final int rightLayout = 0x1839;
        public static final int rightView = 0x183a;
        public static final int right_bottom = 0x183b;
        public static final int right_icon = 0x183c;
        public static final int right_lin = 0x183d;
        public static final int right_side = 0x183e;
        public static final int right_to_left = 0x183f;
        public static final int right_top = 0x1840;
        public static final int right_user_icon_view = 0x1841;
        public static final int ripple = 0x1842;
        public static final int ripple_step_first = 0x1843;
        public static final int ripple_step_fourth = 0x1844;
        public static final int ripple_step_second = 0x1845;
        public static final int ripple_step_third = 0x1846;
        public static final int rivCover = 0x1847;
        public static final int riv_image = 0x1848;
        /**
         * The camel-case rl entries such as rlAccount sort before the rl_ entries because
         * uppercase letters sort before '_'. The rl_ block then runs in plain lowercase order up
         * to rl_win_shadow_select_container.
         */
        public static final int rlAccount = 0x1849;
        public static final int rlAddTag = 0x184a;
        public static final int rlAlbum = 0x184b;
        public static final int rlCode = 0x184c;
        public static final int rlFollow = 0x184d;
        public static final int rlItem1 = 0x184e;
        public static final int rlItem2 = 0x184f;
        public static final int rlItem3 = 0x1850;
        public static final int rlItem4 = 0x1851;
        public static final int rlItem5 = 0x1852;
        public static final int rlItem6 = 0x1853;
        public static final int rlParent = 0x1854;
        public static final int rlSearch = 0x1855;
        public static final int rlSeekBar = 0x1856;
        public static final int rlTag = 0x1857;
        public static final int rl_achievement_task = 0x1858;
        public static final int rl_active = 0x1859;
        public static final int rl_add = 0x185a;
        public static final int rl_amount1 = 0x185b;
        public static final int rl_amount2 = 0x185c;
        public static final int rl_answer = 0x185d;
        public static final int rl_answer2 = 0x185e;
        public static final int rl_ask = 0x185f;
        public static final int rl_attention = 0x1860;
        public static final int rl_back = 0x1861;
        public static final int rl_bg = 0x1862;
        public static final int rl_bg1 = 0x1863;
        public static final int rl_bg2 = 0x1864;
        public static final int rl_bgm_operation = 0x1865;
        public static final int rl_cancel = 0x1866;
        public static final int rl_check = 0x1867;
        public static final int rl_collect = 0x1868;
        public static final int rl_comment_video = 0x1869;
        public static final int rl_content = 0x186a;
        public static final int rl_creator = 0x186b;
        public static final int rl_custom_coin = 0x186c;
        public static final int rl_daily_task = 0x186d;
        public static final int rl_dark_select_container = 0x186e;
        public static final int rl_data = 0x186f;
        public static final int rl_dynamic = 0x1870;
        public static final int rl_fans = 0x1871;
        public static final int rl_fans_sum = 0x1872;
        public static final int rl_ghost_select_container = 0x1873;
        public static final int rl_ghost_shadow_select_container = 0x1874;
        public static final int rl_good = 0x1875;
        public static final int rl_group_member_loading = 0x1876;
        public static final int rl_head = 0x1877;
        public static final int rl_illusion_select_container = 0x1878;
        public static final int rl_img = 0x1879;
        public static final int rl_job = 0x187a;
        public static final int rl_just_see = 0x187b;
        public static final int rl_light_wave_select_container = 0x187c;
        public static final int rl_lightning_select_container = 0x187d;
        public static final int rl_like_video = 0x187e;
        public static final int rl_live = 0x187f;
        public static final int rl_login = 0x1880;
        public static final int rl_make_money = 0x1881;
        public static final int rl_mirror_select_container = 0x1882;
        public static final int rl_parent = 0x1883;
        public static final int rl_payment_alipay = 0x1884;
        public static final int rl_payment_wx = 0x1885;
        public static final int rl_phantom_shadow_select_container = 0x1886;
        public static final int rl_publish = 0x1887;
        public static final int rl_quick_login_root = 0x1888;
        public static final int rl_real_add = 0x1889;
        public static final int rl_recyclerview = 0x188a;
        public static final int rl_red_pack = 0x188b;
        public static final int rl_redpack = 0x188c;
        public static final int rl_reward = 0x188d;
        public static final int rl_sahre = 0x188e;
        public static final int rl_search = 0x188f;
        public static final int rl_select = 0x1890;
        public static final int rl_set = 0x1891;
        public static final int rl_share = 0x1892;
        public static final int rl_short_video = 0x1893;
        public static final int rl_show_search = 0x1894;
        public static final int rl_sign = 0x1895;
        public static final int rl_spirit_out_select_container = 0x1896;
        public static final int rl_split_select_container = 0x1897;
        public static final int rl_tag = 0x1898;
        public static final int rl_title = 0x1899;
        public static final int rl_top = 0x189a;
        public static final int rl_vrefity = 0x189b;
        public static final int rl_vrified = 0x189c;
        public static final int rl_watch = 0x189d;
        public static final int rl_win_shadow_select_container = 0x189e;
        public static final int rmb = 0x189f;
        public static final int room_play_num = 0x18a0;
        public static final int rootView = 0x18a1;
        public static final int rootViewBg = 0x18a2;
        public static final int root_view = 0x18a3;
        public static final int rotate_scroll_wheel = 0x18a4;
        public static final int roundLinearLayout = 0x18a5;
        public static final int roundRelativeLayout = 0x18a6;
        public static final int roundTextView = 0x18a7;
        public static final int roundTextViewSub = 0x18a8;
        public static final int roundTextViewUnSub = 0x18a9;
        public static final int rounded = 0x18aa;
        public static final int roundedImageView = 0x18ab;
        public static final int row = 0x18ac;
        public static final int row_reverse = 0x18ad;
        /**
         * rtvCreation through rtvThirdly sort by name, not by the ordinal their names suggest. For
         * example, rtvFourth (0x18b0) sits between rtvFirst and rtvSecond, so their values do not
         * follow that ordinal sequence.
         */
        public static final int rtvCreation = 0x18ae;
        public static final int rtvFirst = 0x18af;
        public static final int rtvFourth = 0x18b0;
        public static final int rtvSecond = 0x18b1;
        public static final int rtvThirdly = 0x18b2;
        public static final int rtv_msg_tip = 0x18b3;
        /**
         * rv (0x18b4) sorts before rvAddPicture because the shorter name is a prefix of the longer
         * one.
         */
        public static final int rv = 0x18b4;
        public static final int rvAddPicture = 0x18b5;
        public static final int rvBeauty = 0x18b6;
        public static final int rvChild = 0x18b7;
        public static final int rvComment = 0x18b8;
        public static final int rvCreatedGroups = 0x18b9;
        public static final int rvCreation = 0x18ba;
        public static final int rvEffect = 0x18bb;
        public static final int rvImage = 0x18bc;
        public static final int rvJoinedGroups = 0x18bd;
        public static final int rvLearn = 0x18be;
        public static final int rvLive = 0x18bf;
        public static final int rvManagedGroups = 0x18c0;
        public static final int rvMore = 0x18c1;
        public static final int rvOperator = 0x18c2;
        public static final int rvReportType = 0x18c3;
        public static final int rvService = 0x18c4;
        public static final int rvSet = 0x18c5;
        public static final int rvShare = 0x18c6;
        public static final int rvShort = 0x18c7;
        public static final int rvTop = 0x18c8;
        public static final int rvUser = 0x18c9;
        public static final int rvVideo = 0x18ca;
        public static final int rvView = 0x18cb;
        public static final int rv_answer = 0x18cc;
        public static final int rv_coin = 0x18cd;
        public static final int rv_content = 0x18ce;
        public static final int rv_data = 0x18cf;
        public static final int rv_date = 0x18d0;
        public static final int rv_desc = 0x18d1;
        public static final int rv_gallery = 0x18d2;
        public static final int rv_group_member_list = 0x18d3;
        public static final int rv_img = 0x18d4;
        public static final int rv_income = 0x18d5;
        public static final int rv_rule = 0x18d6;
        public static final int rv_selected_member = 0x18d7;
        public static final int rv_topbar = 0x18d8;
        public static final int rv_video = 0x18d9;
        public static final int rv_video_thumbnail = 0x18da;
        public static final int sLayout_content = 0x18db;
        public static final int sans = 0x18dc;
        public static final int save_img = 0x18dd;
        public static final int save_non_transition_alpha = 0x18de;
        public static final int save_overlay_view = 0x18df;
        public static final int sawtooth = 0x18e0;
        public static final int scale = 0x18e1;
        public static final int scale_image_view = 0x18e2;
        public static final int scale_scroll_wheel = 0x18e3;
        public static final int scan = 0x18e4;
        public static final int scanIv = 0x18e5;
        public static final int scbOriginal = 0x18e6;
        public static final int scbProhibit = 0x18e7;
        public static final int scbReprint = 0x18e8;
        public static final int screen = 0x18e9;
        /**
         * The run ends here at 0x18ea, which is 6378 (0x1800 is 6144, plus 0xea is 234). From 5827
         * to 6378 inclusive is 552 constants, one per line from ll_top_select to scroll, which
         * confirms the run has no holes.
         */
        public static final int scroll = 0x18ea;
  }
  public static final class drawable {
/*
 * The class is final and has no instance members, so it is only a holder for the nested constants.
 * Every field below is a public static final int with a literal initializer, so each one is a
 * compile-time constant. Java copies such values into any class that reads them at compile time.
 * If a value here changes, callers already compiled keep the old number until they are rebuilt
 * too.
 */
    /**
     * This nested class only groups the constants by name, as in R2.drawable.shape_toast_bg.
     * Nothing ties the number to the name except the field itself. Code must use the field rather
     * than the literal, or a renumbering here will silently leave it pointing at another entry.
     */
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
  public static final class attr {
/*
 * Every field in the nested classes is a static final int set from a literal, so each is a
 * compile-time constant. Java copies such values into every class that reads them when that class
 * is compiled, so changing a number here has no effect on already compiled callers until they are
 * rebuilt too.
 */
  /**
   * This group holds a single entry, so its value does not follow any sequence the way the other
   * groups do.
   */
    /**
     * The value is 0x72, which is 114 in decimal. It lies below the bool and color ranges, so it
     * collides with neither.
     */
    public static final int AnimationDuration=0x72;
/*
 * Resource identifiers for attributes, grouped in a nested class.
 */

  /**
   * Every field below is a static final int set from a literal, so each one is a compile-time
   * constant under the Java language rules. The compiler copies the number into every class that
   * reads the field. That is also why these fields can be used as switch case labels and
   * annotation element values. A changed value here does not reach callers that were already
   * compiled until they are compiled again.
   */

    /**
     * The values form one unbroken run, and each field is exactly one greater than the field above
     * it. The run starts at 609 here and ends at 1099 on the last field, so the class holds 1099 -
     * 609 + 1 = 491 fields and no two share a value. Adding, removing or moving a field while
     * keeping the run unbroken means renumbering every field after it. Code that holds a raw
     * number instead of naming the field would then refer to a different entry.
     */
    public static final int editerMotionWinShadowIcon = 609;
    public static final int editerPasterDelIcon = 610;
    public static final int editerPauseIcon = 611;
    public static final int editerPlayIcon = 612;
    public static final int editerRotateIcon = 613;
    public static final int editerSubtitleDelIcon = 614;
    public static final int editerTimeEffectNormalIcon = 615;
    public static final int editerTimeEffectRepeatIcon = 616;
    public static final int editerTimeEffectReverseIcon = 617;
    public static final int editerTimeEffectSlowMotionIcon = 618;
    /**
     * The editor_ fields are spelled differently from the editer fields above and carry their own
     * values (619 onward against 609 to 618). Code that reads one spelling never picks up the
     * other.
     */
    public static final int editor_headline_text_size = 619;
    public static final int editor_image_radius = 620;
    public static final int editor_show_gif_mark = 621;
    public static final int editor_show_long_image_mark = 622;
    public static final int editor_show_video_mark = 623;
    public static final int editor_video_mark_resource_id = 624;
    public static final int elevation = 625;
    public static final int elevationOverlayColor = 626;
    public static final int elevationOverlayEnabled = 627;
    public static final int empty_background = 628;
    public static final int enableAudioFocus = 629;
    public static final int endIconCheckable = 630;
    public static final int endIconContentDescription = 631;
    public static final int endIconDrawable = 632;
    public static final int endIconMode = 633;
    public static final int endIconTint = 634;
    public static final int endIconTintMode = 635;
    public static final int endLineColor = 636;
    public static final int end_color = 637;
    public static final int end_progress = 638;
    public static final int enforceMaterialTheme = 639;
    public static final int enforceTextAppearance = 640;
    public static final int ensureMinTouchTargetSize = 641;
    public static final int ep_contract_color = 642;
    public static final int ep_contract_text = 643;
    public static final int ep_end_color = 644;
    public static final int ep_expand_color = 645;
    public static final int ep_expand_text = 646;
    public static final int ep_link_color = 647;
    public static final int ep_link_res = 648;
    public static final int ep_max_line = 649;
    public static final int ep_mention_color = 650;
    /**
     * The ep_ fields take the consecutive values 642 to 659. Because of the compile-time copying,
     * a caller keeps the number it was built with even if this block is renumbered.
     */
    public static final int ep_need_always_showright = 651;
    public static final int ep_need_animation = 652;
    public static final int ep_need_contract = 653;
    public static final int ep_need_convert_url = 654;
    public static final int ep_need_expand = 655;
    public static final int ep_need_link = 656;
    public static final int ep_need_mention = 657;
    public static final int ep_need_self = 658;
    public static final int ep_self_color = 659;
    public static final int errorEnabled = 660;
    public static final int errorIconDrawable = 661;
    public static final int errorIconTint = 662;
    public static final int errorIconTintMode = 663;
    public static final int errorTextAppearance = 664;
    public static final int errorTextColor = 665;
    public static final int expandActivityOverflowButtonDrawable = 666;
    public static final int expandDrawable = 667;
    public static final int expanded = 668;
    public static final int expandedTitleGravity = 669;
    public static final int expandedTitleMargin = 670;
    public static final int expandedTitleMarginBottom = 671;
    public static final int expandedTitleMarginEnd = 672;
    public static final int expandedTitleMarginStart = 673;
    public static final int expandedTitleMarginTop = 674;
    public static final int expandedTitleTextAppearance = 675;
    public static final int extendMotionSpec = 676;
    public static final int extendedFloatingActionButtonStyle = 677;
    public static final int fabAlignmentMode = 678;
    public static final int fabAnimationMode = 679;
    public static final int fabCradleMargin = 680;
    public static final int fabCradleRoundedCornerRadius = 681;
    public static final int fabCradleVerticalOffset = 682;
    public static final int fabCustomSize = 683;
    public static final int fabSize = 684;
    public static final int fastScrollEnabled = 685;
    public static final int fastScrollHorizontalThumbDrawable = 686;
    public static final int fastScrollHorizontalTrackDrawable = 687;
    public static final int fastScrollVerticalThumbDrawable = 688;
    public static final int fastScrollVerticalTrackDrawable = 689;
    public static final int fastforward_increment = 690;
    public static final int firstBaselineToTopHeight = 691;
    public static final int flash = 692;
    public static final int flexDirection = 693;
    public static final int flexWrap = 694;
    public static final int floatingActionButtonStyle = 695;
    public static final int flow_firstHorizontalBias = 696;
    public static final int flow_firstHorizontalStyle = 697;
    public static final int flow_firstVerticalBias = 698;
    public static final int flow_firstVerticalStyle = 699;
    public static final int flow_horizontalAlign = 700;
    public static final int flow_horizontalBias = 701;
    public static final int flow_horizontalGap = 702;
    public static final int flow_horizontalStyle = 703;
    public static final int flow_lastHorizontalBias = 704;
    public static final int flow_lastHorizontalStyle = 705;
    public static final int flow_lastVerticalBias = 706;
    public static final int flow_lastVerticalStyle = 707;
    public static final int flow_maxElementsWrap = 708;
    public static final int flow_padding = 709;
    public static final int flow_verticalAlign = 710;
    public static final int flow_verticalBias = 711;
    public static final int flow_verticalGap = 712;
    public static final int flow_verticalStyle = 713;
    public static final int flow_wrapMode = 714;
    public static final int font = 715;
    public static final int fontFamily = 716;
    public static final int fontProviderAuthority = 717;
    public static final int fontProviderCerts = 718;
    public static final int fontProviderFetchStrategy = 719;
    public static final int fontProviderFetchTimeout = 720;
    public static final int fontProviderPackage = 721;
    public static final int fontProviderQuery = 722;
    public static final int fontProviderSystemFontFamily = 723;
    public static final int fontStyle = 724;
    public static final int fontVariationSettings = 725;
    public static final int fontWeight = 726;
    public static final int foregroundInsidePadding = 727;
    public static final int fraction = 728;
    public static final int frameColor = 729;
    public static final int framePadding = 730;
    public static final int framePosition = 731;
    public static final int frameWidth = 732;
    public static final int freezesAnimation = 733;
    public static final int gapBetweenBars = 734;
    public static final int gifSource = 735;
    public static final int goIcon = 736;
    public static final int gravity = 737;
    public static final int headerLayout = 738;
    public static final int height = 739;
    public static final int helperText = 740;
    public static final int helperTextEnabled = 741;
    public static final int helperTextTextAppearance = 742;
    public static final int helperTextTextColor = 743;
    public static final int hideMotionSpec = 744;
    public static final int hideOnContentScroll = 745;
    public static final int hideOnScroll = 746;
    /**
     * hide_during_ads (747) and hide_on_touch (748) are separate entries from hideMotionSpec,
     * hideOnContentScroll and hideOnScroll (744 to 746). Underscore and camel-case forms of
     * similar words never alias one another in this class.
     */
    public static final int hide_during_ads = 747;
    public static final int hide_on_touch = 748;
    public static final int hintAnimationEnabled = 749;
    public static final int hintEnabled = 750;
    public static final int hintTextAppearance = 751;
    public static final int hintTextColor = 752;
    public static final int hl_angle = 753;
    public static final int hl_bindTextView = 754;
    public static final int hl_centerColor = 755;
    public static final int hl_cornerRadius = 756;
    public static final int hl_cornerRadius_leftBottom = 757;
    public static final int hl_cornerRadius_leftTop = 758;
    public static final int hl_cornerRadius_rightBottom = 759;
    public static final int hl_cornerRadius_rightTop = 760;
    public static final int hl_endColor = 761;
    public static final int hl_layoutBackground = 762;
    public static final int hl_layoutBackground_clickFalse = 763;
    public static final int hl_layoutBackground_true = 764;
    public static final int hl_shadowColor = 765;
    public static final int hl_shadowHidden = 766;
    public static final int hl_shadowHiddenBottom = 767;
    public static final int hl_shadowHiddenLeft = 768;
    public static final int hl_shadowHiddenRight = 769;
    public static final int hl_shadowHiddenTop = 770;
    public static final int hl_shadowLimit = 771;
    public static final int hl_shadowOffsetX = 772;
    public static final int hl_shadowOffsetY = 773;
    public static final int hl_shadowSymmetry = 774;
    public static final int hl_shapeMode = 775;
    public static final int hl_startColor = 776;
    public static final int hl_strokeColor = 777;
    public static final int hl_strokeColor_true = 778;
    public static final int hl_strokeWith = 779;
    public static final int hl_text = 780;
    public static final int hl_textColor = 781;
    public static final int hl_textColor_true = 782;
    public static final int hl_text_true = 783;
    public static final int homeAsUpIndicator = 784;
    public static final int homeLayout = 785;
    public static final int hoveredFocusedTranslationZ = 786;
    public static final int icon = 787;
    public static final int iconEndPadding = 788;
    public static final int iconGravity = 789;
    public static final int iconLeft = 790;
    public static final int iconMargin = 791;
    public static final int iconPadding = 792;
    public static final int iconRight = 793;
    public static final int iconSize = 794;
    public static final int iconSrc = 795;
    public static final int iconStartPadding = 796;
    public static final int iconTint = 797;
    public static final int iconTintMode = 798;
    public static final int iconifiedByDefault = 799;
    public static final int imageButtonStyle = 800;
    /**
     * image_radius (801) is a different value from editor_image_radius (620). Using one where the
     * other is expected compiles without complaint but refers to a different entry.
     */
    public static final int image_radius = 801;
    public static final int imgborder_color = 802;
    public static final int imgborder_width = 803;
    public static final int implementationMode = 804;
    public static final int indeterminateProgressStyle = 805;
    public static final int indexBarPressBackground = 806;
    public static final int indexBarTextSize = 807;
    public static final int indicatorColor = 808;
    public static final int indicatorColorSelected = 809;
    public static final int indicatorName = 810;
    public static final int indicatorWidth = 811;
    public static final int initialActivityCount = 812;
    public static final int inner_border_color = 813;
    public static final int inner_border_width = 814;
    public static final int inner_corner_color = 815;
    public static final int inner_corner_length = 816;
    public static final int inner_corner_width = 817;
    public static final int inner_height = 818;
    public static final int inner_margintop = 819;
    public static final int inner_scan_bitmap = 820;
    public static final int inner_scan_iscircle = 821;
    public static final int inner_scan_speed = 822;
    public static final int inner_width = 823;
    public static final int input_line_color = 824;
    public static final int insetForeground = 825;
    public static final int interval_width = 826;
    public static final int isBottom = 827;
    public static final int isLightTheme = 828;
    public static final int isMaterialTheme = 829;
    public static final int isOpaque = 830;
    public static final int isPermanent = 831;
    public static final int isShare = 832;
    public static final int isShowBack = 833;
    public static final int isShowBar = 834;
    public static final int isShowLeft = 835;
    public static final int isShowLine = 836;
    public static final int isSwitch = 837;
    public static final int isTracked = 838;
    public static final int isWhiteBack = 839;
    public static final int is_circle = 840;
    public static final int is_cover_src = 841;
    public static final int is_show_input_line = 842;
    /**
     * Fields are not in strict character order. item_checkCircle_backgroundColor,
     * item_checkCircle_borderColor and item_placeholder (843 to 845) come before itemBackground
     * (846), while item_height and item_width come later at 870 and 871. Find a field by its name,
     * not by its position or by a binary search over the names.
     */
    public static final int item_checkCircle_backgroundColor = 843;
    public static final int item_checkCircle_borderColor = 844;
    public static final int item_placeholder = 845;
    public static final int itemBackground = 846;
    public static final int itemFillColor = 847;
    public static final int itemHorizontalPadding = 848;
    public static final int itemHorizontalTranslationEnabled = 849;
    public static final int itemIconPadding = 850;
    public static final int itemIconSize = 851;
    public static final int itemIconTint = 852;
    public static final int itemMaxLines = 853;
    public static final int itemPadding = 854;
    public static final int itemRippleColor = 855;
    public static final int itemShapeAppearance = 856;
    public static final int itemShapeAppearanceOverlay = 857;
    public static final int itemShapeFillColor = 858;
    public static final int itemShapeInsetBottom = 859;
    public static final int itemShapeInsetEnd = 860;
    public static final int itemShapeInsetStart = 861;
    public static final int itemShapeInsetTop = 862;
    public static final int itemSpacing = 863;
    public static final int itemStrokeColor = 864;
    public static final int itemStrokeWidth = 865;
    public static final int itemTextAppearance = 866;
    public static final int itemTextAppearanceActive = 867;
    public static final int itemTextAppearanceInactive = 868;
    public static final int itemTextColor = 869;
    /**
     * item_height and item_width sit after itemTextColor (869) rather than next to the other item_
     * fields at 843 to 845. Only the numbering is consecutive; the grouping by name is not.
     */
    public static final int item_height = 870;
    public static final int item_width = 871;
    public static final int justifyContent = 872;
    public static final int keep_content_on_player_reset = 873;
    public static final int keyPositionType = 874;
    public static final int keylines = 875;
    public static final int labelVisibilityMode = 876;
    public static final int lastBaselineToBottomHeight = 877;
    public static final int layout = 878;
    public static final int layoutDescription = 879;
    public static final int layoutDuringTransition = 880;
    public static final int layoutManager = 881;
    public static final int layout_align = 882;
    public static final int layout_alignSelf = 883;
    public static final int layout_anchor = 884;
    public static final int layout_anchorGravity = 885;
    public static final int layout_behavior = 886;
    public static final int layout_collapseMode = 887;
    public static final int layout_collapseParallaxMultiplier = 888;
    public static final int layout_constrainedHeight = 889;
    public static final int layout_constrainedWidth = 890;
    /**
     * Each layout_constraint*_creator field is its own value, separate from the matching _to*Of
     * field beside it. For example, layout_constraintBottom_creator is 893, while
     * layout_constraintBottom_toBottomOf is 894 and layout_constraintBottom_toTopOf is 895.
     */
    public static final int layout_constraintBaseline_creator = 891;
    public static final int layout_constraintBaseline_toBaselineOf = 892;
    public static final int layout_constraintBottom_creator = 893;
    public static final int layout_constraintBottom_toBottomOf = 894;
    public static final int layout_constraintBottom_toTopOf = 895;
    public static final int layout_constraintCircle = 896;
    public static final int layout_constraintCircleAngle = 897;
    public static final int layout_constraintCircleRadius = 898;
    public static final int layout_constraintDimensionRatio = 899;
    public static final int layout_constraintEnd_toEndOf = 900;
    public static final int layout_constraintEnd_toStartOf = 901;
    public static final int layout_constraintGuide_begin = 902;
    public static final int layout_constraintGuide_end = 903;
    public static final int layout_constraintGuide_percent = 904;
    public static final int layout_constraintHeight_default = 905;
    public static final int layout_constraintHeight_max = 906;
    public static final int layout_constraintHeight_min = 907;
    public static final int layout_constraintHeight_percent = 908;
    public static final int layout_constraintHorizontal_bias = 909;
    public static final int layout_constraintHorizontal_chainStyle = 910;
    public static final int layout_constraintHorizontal_weight = 911;
    public static final int layout_constraintLeft_creator = 912;
    public static final int layout_constraintLeft_toLeftOf = 913;
    public static final int layout_constraintLeft_toRightOf = 914;
    public static final int layout_constraintRight_creator = 915;
    public static final int layout_constraintRight_toLeftOf = 916;
    public static final int layout_constraintRight_toRightOf = 917;
    public static final int layout_constraintStart_toEndOf = 918;
    public static final int layout_constraintStart_toStartOf = 919;
    public static final int layout_constraintTag = 920;
    public static final int layout_constraintTop_creator = 921;
    public static final int layout_constraintTop_toBottomOf = 922;
    public static final int layout_constraintTop_toTopOf = 923;
    public static final int layout_constraintVertical_bias = 924;
    public static final int layout_constraintVertical_chainStyle = 925;
    public static final int layout_constraintVertical_weight = 926;
    public static final int layout_constraintWidth_default = 927;
    public static final int layout_constraintWidth_max = 928;
    public static final int layout_constraintWidth_min = 929;
    public static final int layout_constraintWidth_percent = 930;
    public static final int layout_dodgeInsetEdges = 931;
    public static final int layout_editor_absoluteX = 932;
    public static final int layout_editor_absoluteY = 933;
    public static final int layout_flexBasisPercent = 934;
    public static final int layout_flexGrow = 935;
    public static final int layout_flexShrink = 936;
    public static final int layout_goneMarginBottom = 937;
    public static final int layout_goneMarginEnd = 938;
    public static final int layout_goneMarginLeft = 939;
    public static final int layout_goneMarginRight = 940;
    public static final int layout_goneMarginStart = 941;
    public static final int layout_goneMarginTop = 942;
    public static final int layout_id = 943;
    public static final int layout_insetEdge = 944;
    public static final int layout_isConsecutive = 945;
    public static final int layout_isNestedScroll = 946;
    public static final int layout_isSink = 947;
    public static final int layout_isSticky = 948;
    public static final int layout_isTriggerScroll = 949;
    public static final int layout_keyline = 950;
    /**
     * layout_maxHeight (951), layout_maxWidth (952), layout_minHeight (953) and layout_minWidth
     * (954) are not the same entries as maxHeight (1052), maxWidth (1056), minHeight (1067) and
     * minWidth (1069). The layout_ prefix marks a separate value, not an alias.
     */
    public static final int layout_maxHeight = 951;
    public static final int layout_maxWidth = 952;
    public static final int layout_minHeight = 953;
    public static final int layout_minWidth = 954;
    public static final int layout_optimizationLevel = 955;
    public static final int layout_order = 956;
    public static final int layout_scrollChild = 957;
    public static final int layout_scrollFlags = 958;
    public static final int layout_scrollInterpolator = 959;
    public static final int layout_srlBackgroundColor = 960;
    public static final int layout_srlSpinnerStyle = 961;
    public static final int layout_wrapBefore = 962;
    public static final int left1ViewId = 963;
    public static final int leftColor = 964;
    public static final int leftMenuView = 965;
    public static final int leftThumbDrawable = 966;
    public static final int leftThumbIndex = 967;
    public static final int leftTitle = 968;
    public static final int leftViewId = 969;
    public static final int lensFacing = 970;
    public static final int liftOnScroll = 971;
    public static final int liftOnScrollTargetViewId = 972;
    public static final int limitBoundsTo = 973;
    public static final int lineColor = 974;
    public static final int lineHeight = 975;
    public static final int lineOrientation = 976;
    public static final int linePadding = 977;
    public static final int lineSpacing = 978;
    public static final int lineStyle = 979;
    public static final int lineStyleDashGap = 980;
    public static final int lineStyleDashLength = 981;
    public static final int lineWidth = 982;
    public static final int listChoiceBackgroundIndicator = 983;
    public static final int listChoiceIndicatorMultipleAnimated = 984;
    public static final int listChoiceIndicatorSingleAnimated = 985;
    public static final int listDividerAlertDialog = 986;
    public static final int listItemLayout = 987;
    public static final int listLayout = 988;
    public static final int listMenuViewStyle = 989;
    public static final int listPopupWindowStyle = 990;
    public static final int listPreferredItemHeight = 991;
    public static final int listPreferredItemHeightLarge = 992;
    public static final int listPreferredItemHeightSmall = 993;
    public static final int listPreferredItemPaddingEnd = 994;
    public static final int listPreferredItemPaddingLeft = 995;
    public static final int listPreferredItemPaddingRight = 996;
    public static final int listPreferredItemPaddingStart = 997;
    public static final int logo = 998;
    public static final int logoDescription = 999;
    public static final int loopCount = 1000;
    public static final int looping = 1001;
    public static final int lottie_autoPlay = 1002;
    public static final int lottie_cacheComposition = 1003;
    public static final int lottie_colorFilter = 1004;
    public static final int lottie_enableMergePathsForKitKatAndAbove = 1005;
    public static final int lottie_fallbackRes = 1006;
    public static final int lottie_fileName = 1007;
    public static final int lottie_imageAssetsFolder = 1008;
    public static final int lottie_loop = 1009;
    public static final int lottie_progress = 1010;
    public static final int lottie_rawRes = 1011;
    public static final int lottie_renderMode = 1012;
    public static final int lottie_repeatCount = 1013;
    public static final int lottie_repeatMode = 1014;
    public static final int lottie_scale = 1015;
    public static final int lottie_speed = 1016;
    public static final int lottie_url = 1017;
    public static final int marker = 1018;
    public static final int markerInCenter = 1019;
    public static final int markerPaddingBottom = 1020;
    public static final int markerPaddingLeft = 1021;
    public static final int markerPaddingRight = 1022;
    public static final int markerPaddingTop = 1023;
    /**
     * markerSize being 1024 comes only from its position in the run (1023 + 1). The number carries
     * no size.
     */
    public static final int markerSize = 1024;
    /**
     * maskColor (1025) and mask_color (1026) differ only in naming style, yet they are two
     * separate values. Swapping one for the other changes which entry a caller refers to.
     */
    public static final int maskColor = 1025;
    public static final int mask_color = 1026;
    public static final int materialAlertDialogBodyTextStyle = 1027;
    public static final int materialAlertDialogTheme = 1028;
    public static final int materialAlertDialogTitleIconStyle = 1029;
    public static final int materialAlertDialogTitlePanelStyle = 1030;
    public static final int materialAlertDialogTitleTextStyle = 1031;
    public static final int materialButtonOutlinedStyle = 1032;
    public static final int materialButtonStyle = 1033;
    public static final int materialButtonToggleGroupStyle = 1034;
    public static final int materialCalendarDay = 1035;
    public static final int materialCalendarFullscreenTheme = 1036;
    public static final int materialCalendarHeaderConfirmButton = 1037;
    public static final int materialCalendarHeaderDivider = 1038;
    public static final int materialCalendarHeaderLayout = 1039;
    public static final int materialCalendarHeaderSelection = 1040;
    public static final int materialCalendarHeaderTitle = 1041;
    public static final int materialCalendarHeaderToggleButton = 1042;
    public static final int materialCalendarStyle = 1043;
    public static final int materialCalendarTheme = 1044;
    public static final int materialCardViewStyle = 1045;
    public static final int materialThemeOverlay = 1046;
    public static final int maxAcceleration = 1047;
    public static final int maxActionInlineWidth = 1048;
    public static final int maxButtonHeight = 1049;
    public static final int maxCharacterCount = 1050;
    public static final int maxCollapsedLines = 1051;
    public static final int maxHeight = 1052;
    public static final int maxImageSize = 1053;
    /**
     * maxLine (1054), maxCollapsedLines (1051), itemMaxLines (853) and ep_max_line (649) are four
     * unrelated values despite their similar names.
     */
    public static final int maxLine = 1054;
    public static final int maxVelocity = 1055;
    public static final int maxWidth = 1056;
    public static final int max_select = 1057;
    public static final int max_time = 1058;
    public static final int measureWithLargestChild = 1059;
    public static final int menu = 1060;
    public static final int mhPrimaryColor = 1061;
    public static final int mhScrollableWhenRefreshing = 1062;
    public static final int mhShadowColor = 1063;
    public static final int mhShadowRadius = 1064;
    public static final int mhShowBezierWave = 1065;
    public static final int midThumbDrawable = 1066;
    public static final int minHeight = 1067;
    public static final int minTouchTargetSize = 1068;
    public static final int minWidth = 1069;
    public static final int mock_diagonalsColor = 1070;
    public static final int mock_label = 1071;
    public static final int mock_labelBackgroundColor = 1072;
    public static final int mock_labelColor = 1073;
    public static final int mock_showDiagonals = 1074;
    public static final int mock_showLabel = 1075;
    public static final int moreImg = 1076;
    public static final int moreText = 1077;
    public static final int moreTextRightImg = 1078;
    public static final int motionDebug = 1079;
    public static final int motionInterpolator = 1080;
    public static final int motionPathRotate = 1081;
    public static final int motionProgress = 1082;
    public static final int motionStagger = 1083;
    public static final int motionTarget = 1084;
    public static final int motion_postLayoutCollision = 1085;
    public static final int motion_triggerOnCollision = 1086;
    public static final int moveWhenScrollAtTop = 1087;
    public static final int multiChoiceItemLayout = 1088;
    /**
     * The mv fields without an underscore (1089 to 1096) and the mv_ fields with one (1097 to
     * 1099) share a prefix but are consecutive, separate values. mvTextColor and
     * mv_backgroundColor, for example, are 1095 and 1097.
     */
    public static final int mvAnimDuration = 1089;
    public static final int mvDirection = 1090;
    public static final int mvFont = 1091;
    public static final int mvGravity = 1092;
    public static final int mvInterval = 1093;
    public static final int mvSingleLine = 1094;
    public static final int mvTextColor = 1095;
    public static final int mvTextSize = 1096;
    public static final int mv_backgroundColor = 1097;
    public static final int mv_cornerRadius = 1098;
    /**
     * This is the last field of the run. A field added after it and kept consecutive would take
     * 1100, and no field before it would need a new value.
     */
    public static final int mv_isRadiusHalfHeight = 1099;
/*
 * Every field below is a static final int with a constant initializer, so each is a compile-time
 * constant. It can appear in annotation arguments and switch case labels, and javac copies its
 * value into each class that uses it. Changing a number here therefore reaches other classes only
 * when they are recompiled too.
 */
  /**
   * A static nested class, so members are reached as R2.attr.name with no R2 or attr instance. It
   * holds only constants, so loading it has no side effects.
   */
    /**
     * The values run upward by exactly one per line, from 1100 here to 1575 on the last line. That
     * makes 1575 - 1100 + 1 = 476 constants, each with its own number. Keep that uniqueness when
     * adding a line. Two fields sharing a value would make two case labels in one switch a compile
     * error, and would make the two names indistinguishable to any code that compares them.
     */
    public static final int mv_isWidthHeightEqual=1100;
    public static final int mv_strokeColor=1101;
    public static final int mv_strokeWidth=1102;
    /**
     * A one-word name like this is still just an int, 1103, with no tie to any other member called
     * name. Only the enclosing class keeps it apart from same-named fields elsewhere.
     */
    public static final int name=1103;
    public static final int navigationContentDescription=1104;
    public static final int navigationIcon=1105;
    public static final int navigationMode=1106;
    public static final int navigationViewStyle=1107;
    public static final int nestedScrollFlags=1108;
    public static final int nextIcon=1109;
    public static final int normalBackground=1110;
    public static final int normalBackgroundColor=1111;
    public static final int normalBackgroundDrawable=1112;
    public static final int normalStrokeColor=1113;
    public static final int normalStrokeWidth=1114;
    public static final int normalTextColor=1115;
    public static final int number=1116;
    public static final int numericModifiers=1117;
    public static final int onCross=1118;
    public static final int onHide=1119;
    public static final int onNegativeCross=1120;
    public static final int onPositiveCross=1121;
    public static final int onShow=1122;
    public static final int onTouchUp=1123;
    /**
     * orientation (1124) is distinct from spv_orientation (1463) further down. Names that differ
     * only by a prefix are separate values and must not be treated as one.
     */
    public static final int orientation=1124;
    public static final int overlapAnchor=1125;
    public static final int overlay=1126;
    public static final int paddingBottomNoButtons=1127;
    public static final int paddingEnd=1128;
    public static final int paddingStart=1129;
    public static final int paddingTopNoTitle=1130;
    /**
     * Identifiers keep their exact spelling, underscores and mixed case included. Java names are
     * case-sensitive, so page_bg and a differently cased spelling would be two separate fields.
     */
    public static final int page_bg=1131;
    public static final int pagemenu_row_count=1132;
    public static final int pagemenu_span_count=1133;
    public static final int panEnabled=1134;
    public static final int panelBackground=1135;
    public static final int panelMenuListTheme=1136;
    public static final int panelMenuListWidth=1137;
    public static final int pass_inputed_type=1138;
    public static final int pass_leng=1139;
    public static final int passwordToggleContentDescription=1140;
    public static final int passwordToggleDrawable=1141;
    public static final int passwordToggleEnabled=1142;
    public static final int passwordToggleTint=1143;
    public static final int passwordToggleTintMode=1144;
    public static final int pathMotionArc=1145;
    public static final int path_percent=1146;
    public static final int pb_background_color=1147;
    public static final int pb_center_color=1148;
    public static final int pb_circle_radius=1149;
    public static final int pb_color=1150;
    public static final int pb_running_background_color=1151;
    public static final int pb_segment_color=1152;
    public static final int pb_start_direction=1153;
    public static final int pb_width=1154;
    public static final int percentHeight=1155;
    public static final int percentWidth=1156;
    public static final int percentX=1157;
    public static final int percentY=1158;
    public static final int perpendicularPath_percent=1159;
    public static final int pickerDelIcon=1160;
    public static final int pickerNextIcon=1161;
    public static final int picture_ac_preview_bottom_bg=1162;
    public static final int picture_ac_preview_complete_textColor=1163;
    public static final int picture_ac_preview_title_bg=1164;
    public static final int picture_ac_preview_title_textColor=1165;
    public static final int picture_arrow_down_icon=1166;
    public static final int picture_arrow_up_icon=1167;
    public static final int picture_bottom_bg=1168;
    public static final int picture_checked_style=1169;
    public static final int picture_complete_textColor=1170;
    public static final int picture_container_backgroundColor=1171;
    public static final int picture_crop_status_color=1172;
    public static final int picture_crop_title_color=1173;
    public static final int picture_crop_toolbar_bg=1174;
    public static final int picture_folder_textColor=1175;
    public static final int picture_folder_textSize=1176;
    /**
     * The numbering follows line order, not alphabetical order of the names. This entry sorts
     * differently from its neighbours yet still takes the next number, 1177. Code must not derive
     * one constant's value from another name's alphabetical position.
     */
    public static final int picture_folder_checked_dot=1177;
    public static final int picture_leftBack_icon=1178;
    public static final int picture_num_style=1179;
    public static final int picture_original_check_style=1180;
    public static final int picture_original_text_color=1181;
    public static final int picture_preview_leftBack_icon=1182;
    public static final int picture_preview_textColor=1183;
    public static final int picture_right_textColor=1184;
    public static final int picture_status_color=1185;
    public static final int picture_statusFontColor=1186;
    public static final int picture_style_checkNumMode=1187;
    public static final int picture_style_numComplete=1188;
    public static final int picture_title_textColor=1189;
    public static final int picture_titleBar_height=1190;
    public static final int picture_titleRightArrow_LeftPadding=1191;
    /**
     * The counting is unbroken across prefix groups. pinchToZoomEnabled takes 1192 straight after
     * the last picture_ entry at 1191. Inserting a field in the middle shifts every later number
     * by one, and callers compiled against the old numbers keep the old ones.
     */
    public static final int pinchToZoomEnabled=1192;
    public static final int pivotAnchor=1193;
    public static final int placeholder_emptyVisibility=1194;
    public static final int play_bg_line_color=1195;
    public static final int play_bg_line_width=1196;
    public static final int play_line_color=1197;
    public static final int play_line_width=1198;
    public static final int played_ad_marker_color=1199;
    public static final int played_color=1200;
    public static final int playerBackgroundColor=1201;
    public static final int player_layout_id=1202;
    public static final int popupMenuBackground=1203;
    public static final int popupMenuStyle=1204;
    public static final int popupTheme=1205;
    public static final int popupWindowStyle=1206;
    public static final int preserveIconSpacing=1207;
    public static final int pressedBackground=1208;
    public static final int pressedBackgroundColor=1209;
    public static final int pressedBackgroundDrawable=1210;
    public static final int pressedStrokeColor=1211;
    public static final int pressedStrokeWidth=1212;
    public static final int pressedTextColor=1213;
    public static final int pressedTranslationZ=1214;
    public static final int preview_bottomToolbar_apply_textColor=1215;
    public static final int preview_bottomToolbar_back_textColor=1216;
    public static final int progColor=1217;
    public static final int progFirstColor=1218;
    public static final int progStartColor=1219;
    public static final int progWidth=1220;
    public static final int progress=1221;
    public static final int progressBarPadding=1222;
    public static final int progressBarStyle=1223;
    public static final int progressBriefTextVisibility=1224;
    public static final int progressColor=1225;
    public static final int progressDuration=1226;
    public static final int progressTextColor=1227;
    public static final int progressTextSize=1228;
    public static final int progressTextVisibility=1229;
    public static final int progress_current=1230;
    public static final int progress_max=1231;
    public static final int progress_reached_bar_height=1232;
    public static final int progress_reached_color=1233;
    public static final int progress_text_color=1234;
    public static final int progress_text_offset=1235;
    public static final int progress_text_size=1236;
    public static final int progress_text_visibility=1237;
    public static final int progress_unreached_bar_height=1238;
    public static final int progress_unreached_color=1239;
    /**
     * The pwv_ group runs from 1240 to 1249, ten consecutive values. Consecutive numbering within
     * a group comes only from line order, so a reordered group gets different numbers.
     */
    public static final int pwv_asterisk=1240;
    public static final int pwv_borderColor=1241;
    public static final int pwv_borderStyle=1242;
    public static final int pwv_haveInputBorderColor=1243;
    public static final int pwv_maxLength=1244;
    public static final int pwv_pwdColor=1245;
    public static final int pwv_pwdStyle=1246;
    public static final int pwv_radius=1247;
    public static final int pwv_spacing=1248;
    public static final int pwv_strokeWidth=1249;
    public static final int queryBackground=1250;
    public static final int queryHint=1251;
    public static final int quickScaleEnabled=1252;
    public static final int radioButtonStyle=1253;
    public static final int radius=1254;
    public static final int rangeFillColor=1255;
    public static final int ratingBarStyle=1256;
    public static final int ratingBarStyleIndicator=1257;
    public static final int ratingBarStyleSmall=1258;
    public static final int react_keys=1259;
    public static final int recordAspect11Icon=1260;
    public static final int recordAspect169Icon=1261;
    public static final int recordAspect34Icon=1262;
    public static final int recordAspect43Icon=1263;
    public static final int recordAspect916Icon=1264;
    public static final int recordAudioEffectIcon=1265;
    public static final int recordBeautyIcon=1266;
    public static final int recordButtonPhotoModeInnerBackground=1267;
    public static final int recordButtonPhotoModeOutterBackground=1268;
    public static final int recordButtonPressModeInnerBackground=1269;
    public static final int recordButtonPressModeOutterBackground=1270;
    public static final int recordButtonTapModeInnerBackground=1271;
    public static final int recordButtonTapModeOutterBackground=1272;
    public static final int recordDeleteIcon=1273;
    public static final int recordMusicIcon=1274;
    public static final int recordSpeedFastBackground=1275;
    public static final int recordSpeedFastestBackground=1276;
    public static final int recordSpeedNormalBackground=1277;
    public static final int recordSpeedSlowBackground=1278;
    /**
     * The field is referenced exactly as spelled here. Renaming it changes the identifier every
     * user must compile against, but leaves its value, 1279, unchanged.
     */
    public static final int recordSpeedSlowestBackgroud=1279;
    public static final int recordSwitchCameraIcon=1280;
    public static final int recordTimelineColor=1281;
    public static final int recordTimelineSelectionColor=1282;
    public static final int recordTimelineSeperatorColor=1283;
    public static final int recordTorchDisableIcon=1284;
    public static final int recordTorchOffIcon=1285;
    public static final int recordTorchOnIcon=1286;
    public static final int recyclerViewStyle=1287;
    public static final int redus_color=1288;
    public static final int region_heightLessThan=1289;
    public static final int region_heightMoreThan=1290;
    public static final int region_widthLessThan=1291;
    public static final int region_widthMoreThan=1292;
    public static final int repeat_toggle_modes=1293;
    public static final int resize_mode=1294;
    public static final int reverseLayout=1295;
    public static final int rewind_increment=1296;
    public static final int right1ViewId=1297;
    public static final int rightColor=1298;
    public static final int rightIcon=1299;
    public static final int rightMenuView=1300;
    public static final int rightThumbDrawable=1301;
    public static final int rightThumbIndex=1302;
    public static final int rightTitle=1303;
    public static final int rightViewId=1304;
    public static final int rippleAutoRunning=1305;
    public static final int rippleCenterIcon=1306;
    public static final int rippleColor=1307;
    public static final int rippleCount=1308;
    public static final int rippleSpacing=1309;
    public static final int rippleSpeed=1310;
    /**
     * The riv_ group has twelve entries, 1311 to 1322. Four corner-specific radii sit next to a
     * general one, all as independent constants with no arithmetic link between them.
     */
    public static final int riv_border_color=1311;
    public static final int riv_border_width=1312;
    public static final int riv_corner_radius=1313;
    public static final int riv_corner_radius_bottom_left=1314;
    public static final int riv_corner_radius_bottom_right=1315;
    public static final int riv_corner_radius_top_left=1316;
    public static final int riv_corner_radius_top_right=1317;
    public static final int riv_mutate_background=1318;
    public static final int riv_oval=1319;
    public static final int riv_tile_mode=1320;
    public static final int riv_tile_mode_x=1321;
    public static final int riv_tile_mode_y=1322;
    public static final int round=1323;
    public static final int roundPercent=1324;
    public static final int rs_backgroundColor=1325;
    public static final int rs_pointerBackground=1326;
    public static final int rs_progress=1327;
    public static final int rs_progressColor=1328;
    public static final int rsb_backgroundColor=1329;
    public static final int rsb_pointerBackground=1330;
    public static final int rsb_progressColor=1331;
    public static final int rsb_range=1332;
    /**
     * The rv_ group covers 1333 to 1352, twenty values. It is distinct from the rs_ group (1325 to
     * 1328) and the rsb_ group (1329 to 1332) just above, though some field names differ only by
     * that prefix.
     */
    public static final int rv_backgroundColor=1333;
    public static final int rv_backgroundEndColor=1334;
    public static final int rv_backgroundPressColor=1335;
    public static final int rv_backgroundPressEndColor=1336;
    public static final int rv_backgroundPressStartColor=1337;
    public static final int rv_backgroundStartColor=1338;
    public static final int rv_cornerRadius=1339;
    public static final int rv_cornerRadius_BL=1340;
    public static final int rv_cornerRadius_BR=1341;
    public static final int rv_cornerRadius_TL=1342;
    public static final int rv_cornerRadius_TR=1343;
    public static final int rv_isRadiusHalfHeight=1344;
    public static final int rv_isRippleEnable=1345;
    public static final int rv_isWidthHeightEqual=1346;
    public static final int rv_strokeColor=1347;
    public static final int rv_strokeDashGap=1348;
    public static final int rv_strokeDashWidth=1349;
    public static final int rv_strokePressColor=1350;
    public static final int rv_strokeWidth=1351;
    public static final int rv_textPressColor=1352;
    public static final int sampleProgressButtonBackgroundColor=1353;
    public static final int sampleProgressButtonForegroundColor=1354;
    public static final int sampleProgressButtonMax=1355;
    public static final int sampleProgressButtonNormalColor=1356;
    public static final int sampleProgressButtonProgress=1357;
    public static final int sampleProgressButtonText=1358;
    public static final int sampleProgressButtonTextSize=1359;
    public static final int sampleProgressButtonTextcolor=1360;
    public static final int saturation=1361;
    public static final int sb_background=1362;
    public static final int sb_border_width=1363;
    public static final int sb_button_color=1364;
    public static final int sb_checked=1365;
    public static final int sb_checked_color=1366;
    public static final int sb_checkline_color=1367;
    public static final int sb_checkline_width=1368;
    public static final int sb_effect_duration=1369;
    public static final int sb_enable_effect=1370;
    public static final int sb_handlerColor=1371;
    public static final int sb_horizontal=1372;
    public static final int sb_indicatorColor=1373;
    public static final int sb_indicatorTextColor=1374;
    public static final int sb_shadow_color=1375;
    public static final int sb_shadow_effect=1376;
    public static final int sb_shadow_offset=1377;
    public static final int sb_shadow_radius=1378;
    public static final int sb_show_indicator=1379;
    public static final int sb_uncheck_color=1380;
    public static final int sb_uncheckcircle_color=1381;
    public static final int sb_uncheckcircle_radius=1382;
    public static final int sb_uncheckcircle_width=1383;
    public static final int scale=1384;
    public static final int scaleType=1385;
    public static final int screenScaleType=1386;
    public static final int scrimAnimationDuration=1387;
    public static final int scrimBackground=1388;
    public static final int scrimVisibleHeightTrigger=1389;
    public static final int scrubber_color=1390;
    public static final int scrubber_disabled_size=1391;
    public static final int scrubber_dragged_size=1392;
    public static final int scrubber_drawable=1393;
    public static final int scrubber_enabled_size=1394;
    public static final int searchHintIcon=1395;
    public static final int searchIcon=1396;
    public static final int searchViewStyle=1397;
    public static final int seekBarStyle=1398;
    public static final int selectableItemBackground=1399;
    public static final int selectableItemBackgroundBorderless=1400;
    /**
     * These set-prefixed names are plain int fields, not methods. A name starting with set carries
     * no behaviour in this class.
     */
    public static final int setBorderColor=1401;
    public static final int setBorderCornerRadius=1402;
    public static final int setBorderSpacing=1403;
    public static final int setBorderStyle=1404;
    public static final int setBoxBackgroundColor=1405;
    public static final int setCipherMask=1406;
    public static final int setFakeBoldText=1407;
    public static final int setFocusBorderColor=1408;
    public static final int setInputBorderColor=1409;
    public static final int setMaxLength=1410;
    public static final int setStrokeWidth=1411;
    public static final int setTextStyle=1412;
    public static final int shadeRadio=1413;
    public static final int shadeWidth=1414;
    public static final int shapeAppearance=1415;
    public static final int shapeAppearanceLargeComponent=1416;
    public static final int shapeAppearanceMediumComponent=1417;
    public static final int shapeAppearanceOverlay=1418;
    public static final int shapeAppearanceSmallComponent=1419;
    public static final int showAsAction=1420;
    public static final int showDivider=1421;
    public static final int showDividerHorizontal=1422;
    public static final int showDividerVertical=1423;
    public static final int showDividers=1424;
    public static final int showMotionSpec=1425;
    public static final int showPaths=1426;
    public static final int showSoild=1427;
    public static final int showText=1428;
    public static final int showTitle=1429;
    public static final int show_buffering=1430;
    public static final int show_fastforward_button=1431;
    public static final int show_next_button=1432;
    public static final int show_previous_button=1433;
    public static final int show_rewind_button=1434;
    public static final int show_shuffle_button=1435;
    public static final int show_subtitle_button=1436;
    public static final int show_timeout=1437;
    public static final int show_vr_button=1438;
    public static final int shrinkMotionSpec=1439;
    public static final int shutter_background_color=1440;
    public static final int singleChoiceItemLayout=1441;
    public static final int singleLine=1442;
    public static final int singleSelection=1443;
    public static final int sizePercent=1444;
    public static final int sliderColor=1445;
    public static final int snackbarButtonStyle=1446;
    public static final int snackbarStyle=1447;
    public static final int sp_mode=1448;
    public static final int spanCount=1449;
    public static final int spinBars=1450;
    public static final int spinnerDropDownItemStyle=1451;
    public static final int spinnerStyle=1452;
    public static final int splitTrack=1453;
    public static final int spv_alignment=1454;
    public static final int spv_center_item_background=1455;
    public static final int spv_center_item_position=1456;
    public static final int spv_disallow_intercept_touch=1457;
    public static final int spv_end_color=1458;
    public static final int spv_is_circulation=1459;
    public static final int spv_max_line_width=1460;
    public static final int spv_max_text_size=1461;
    public static final int spv_min_text_size=1462;
    public static final int spv_orientation=1463;
    public static final int spv_start_color=1464;
    public static final int spv_visible_item_count=1465;
    public static final int src=1466;
    public static final int srcCompat=1467;
    /**
     * The srl group is the longest run here, 1468 to 1531, which is 64 consecutive values. Adding
     * one entry inside it moves every value from that point down to tabBackground.
     */
    public static final int srlAccentColor=1468;
    public static final int srlAnimatingColor=1469;
    public static final int srlClassicsSpinnerStyle=1470;
    public static final int srlDisableContentWhenLoading=1471;
    public static final int srlDisableContentWhenRefresh=1472;
    public static final int srlDragRate=1473;
    public static final int srlDrawableArrow=1474;
    public static final int srlDrawableArrowSize=1475;
    public static final int srlDrawableMarginRight=1476;
    public static final int srlDrawableProgress=1477;
    public static final int srlDrawableProgressSize=1478;
    public static final int srlDrawableSize=1479;
    public static final int srlEnableAutoLoadMore=1480;
    public static final int srlEnableClipFooterWhenFixedBehind=1481;
    public static final int srlEnableClipHeaderWhenFixedBehind=1482;
    public static final int srlEnableFooterFollowWhenLoadFinished=1483;
    public static final int srlEnableFooterFollowWhenNoMoreData=1484;
    public static final int srlEnableFooterTranslationContent=1485;
    public static final int srlEnableHeaderTranslationContent=1486;
    public static final int srlEnableHorizontalDrag=1487;
    public static final int srlEnableLastTime=1488;
    public static final int srlEnableLoadMore=1489;
    public static final int srlEnableLoadMoreWhenContentNotFull=1490;
    public static final int srlEnableNestedScrolling=1491;
    public static final int srlEnableOverScrollBounce=1492;
    public static final int srlEnableOverScrollDrag=1493;
    public static final int srlEnablePreviewInEditMode=1494;
    public static final int srlEnablePureScrollMode=1495;
    public static final int srlEnableRefresh=1496;
    public static final int srlEnableScrollContentWhenLoaded=1497;
    public static final int srlEnableScrollContentWhenRefreshed=1498;
    public static final int srlFinishDuration=1499;
    public static final int srlFixedFooterViewId=1500;
    public static final int srlFixedHeaderViewId=1501;
    public static final int srlFooterHeight=1502;
    public static final int srlFooterInsetStart=1503;
    public static final int srlFooterMaxDragRate=1504;
    public static final int srlFooterTranslationViewId=1505;
    public static final int srlFooterTriggerRate=1506;
    public static final int srlHeaderHeight=1507;
    public static final int srlHeaderInsetStart=1508;
    public static final int srlHeaderMaxDragRate=1509;
    public static final int srlHeaderTranslationViewId=1510;
    public static final int srlHeaderTriggerRate=1511;
    public static final int srlNormalColor=1512;
    public static final int srlPrimaryColor=1513;
    public static final int srlReboundDuration=1514;
    public static final int srlScrollableWhenRefreshing=1515;
    public static final int srlShadowColor=1516;
    public static final int srlShadowRadius=1517;
    public static final int srlShowBezierWave=1518;
    public static final int srlStyle=1519;
    public static final int srlTextFailed=1520;
    public static final int srlTextFinish=1521;
    public static final int srlTextLoading=1522;
    public static final int srlTextNothing=1523;
    public static final int srlTextPulling=1524;
    public static final int srlTextRefreshing=1525;
    public static final int srlTextRelease=1526;
    public static final int srlTextSecondary=1527;
    public static final int srlTextSizeTime=1528;
    public static final int srlTextSizeTitle=1529;
    public static final int srlTextTimeMarginTop=1530;
    public static final int srlTextUpdate=1531;
    public static final int stackFromEnd=1532;
    public static final int staggered=1533;
    public static final int startIconCheckable=1534;
    public static final int startIconContentDescription=1535;
    public static final int startIconDrawable=1536;
    public static final int startIconTint=1537;
    public static final int startIconTintMode=1538;
    public static final int startLineColor=1539;
    public static final int start_color=1540;
    public static final int start_progress=1541;
    public static final int state_above_anchor=1542;
    public static final int state_collapsed=1543;
    public static final int state_collapsible=1544;
    public static final int state_dragged=1545;
    public static final int state_liftable=1546;
    public static final int state_lifted=1547;
    public static final int state_round=1548;
    public static final int statusBarBackground=1549;
    public static final int statusBarForeground=1550;
    public static final int statusBarScrim=1551;
    public static final int stickyOffset=1552;
    public static final int strokeColor=1553;
    public static final int strokeDashGap=1554;
    public static final int strokeDashWidth=1555;
    /**
     * strokeWidth (1556) and stroke_width (1557) are two separate constants with adjacent values.
     * The same holds for the prefixed forms: mv_strokeWidth is 1102, pwv_strokeWidth is 1249,
     * rv_strokeWidth is 1351 and setStrokeWidth is 1411. None of them is an alias for another.
     */
    public static final int strokeWidth=1556;
    public static final int stroke_width=1557;
    public static final int subMenuArrow=1558;
    public static final int subject=1559;
    public static final int submitBackground=1560;
    public static final int subtitle=1561;
    public static final int subtitleTextAppearance=1562;
    public static final int subtitleTextColor=1563;
    public static final int subtitleTextStyle=1564;
    public static final int suggestionRowLayout=1565;
    public static final int surface_type=1566;
    public static final int switchMinWidth=1567;
    public static final int switchPadding=1568;
    public static final int switchStyle=1569;
    public static final int switchTextAppearance=1570;
    public static final int synthesized_default_image=1571;
    public static final int synthesized_image_bg=1572;
    public static final int synthesized_image_gap=1573;
    public static final int synthesized_image_size=1574;
    /**
     * This is the highest value in the class, 1575. A field appended after it would take 1576 to
     * keep the sequence unbroken and leave every existing value unchanged. Appending at the end is
     * the only place to add a field without renumbering.
     */
    public static final int tabBackground=1575;
  }
  public static final class bool {
  /**
   * Values here run in a gapless sequence from 0x77d (1917) to 0x780 (1920), one step per field,
   * in the order the names are listed.
   */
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
  public static final class color {
  /**
   * This group holds 432 fields, from 0x834 (2100) to 0x9e3 (2531). Each value is exactly one more
   * than the value on the line above, so 2531 - 2100 + 1 = 432.
   */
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
