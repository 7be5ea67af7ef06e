package com.dalretro.lanlinghui;

/**
 * Every field is a static final int with a constant initializer, so each one is a compile-time
 * constant. The compiler copies the number into any class that reads it. That lets the fields
 * serve as annotation arguments and switch case labels. It also means that changing a value here
 * leaves the old number in every class compiled against it until those classes are rebuilt.
 */
public final class R2 {
  /**
   * Each name is the group prefix, an underscore, then the attribute name, as in
   * Constraint_android_alpha. Fields are declared in name order, but the numbers follow their own
   * order, so neighbouring lines are not always neighbouring values. Every value in this class is
   * distinct, so two fields from different groups can share one switch without a duplicate case
   * label.
   */
  public static final class styleable {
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
  }
}
