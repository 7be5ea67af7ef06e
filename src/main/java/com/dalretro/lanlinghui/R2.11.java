package com.dalretro.lanlinghui;

/**
 * Resource identifiers for attributes, grouped in a nested class.
 */
public final class R2 {

  /**
   * Every field below is a static final int set from a literal, so each one is a compile-time
   * constant under the Java language rules. The compiler copies the number into every class that
   * reads the field. That is also why these fields can be used as switch case labels and
   * annotation element values. A changed value here does not reach callers that were already
   * compiled until they are compiled again.
   */
  public static final class attr {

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
  }
}
