package com.dalretro.lanlinghui;

/**
 * Holds int identifiers grouped by kind in nested classes. Every field is static final with a
 * literal initializer, which makes it a compile-time constant. The Java compiler copies such
 * values into each class that reads them. So changing a number here does not reach callers that
 * were compiled earlier; they keep the old value until they are rebuilt as well.
 */
public final class R2 {

    /**
     * The entries are sorted by name, and their values rise by one per entry in that same order.
     * The only breaks are the two jumps noted below. Any entry added by hand must keep both the
     * name order and a value not used by any other entry here.
     */
    public static final class style {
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
}
