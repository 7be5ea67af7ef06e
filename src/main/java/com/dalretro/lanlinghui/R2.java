package com.dalretro.lanlinghui;

/**
 * The class is final and holds only the nested constants class, so its values are read as
 * R2.styleable.NAME and never through an instance or a subclass.
 */
public final class R2 {
  /**
   * Each field is a static final int with a constant initializer, which makes it a compile-time
   * constant. The Java compiler copies the number into every class that reads it. Such a field may
   * also appear in a switch case label or an annotation element, which a plain static int cannot.
   * A changed value reaches callers only once they are recompiled. The 319 fields cover every
   * integer from 12648 to 12966 exactly once (12966 - 12648 + 1 = 319), so no number names two
   * attributes. Outside the transition block, a field's value runs one higher than the field
   * before it.
   */
  public static final class styleable {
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
  }
}
