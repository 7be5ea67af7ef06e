package com.dalretro.lanlinghui;

/**
 * Every field below is a static final int with a constant initializer, so each is a compile-time
 * constant. It can appear in annotation arguments and switch case labels, and javac copies its
 * value into each class that uses it. Changing a number here therefore reaches other classes only
 * when they are recompiled too.
 */
public final class R2 {
  /**
   * A static nested class, so members are reached as R2.attr.name with no R2 or attr instance. It
   * holds only constants, so loading it has no side effects.
   */
  public static final class attr {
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
}
