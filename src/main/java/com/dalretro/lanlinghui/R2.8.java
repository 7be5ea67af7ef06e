package com.dalretro.lanlinghui;

/**
 * Every field here is a public static final int set from a literal, so each one is a compile-time
 * constant. The compiler copies its value into any class that reads it. If a value here changes,
 * every class that uses it must be recompiled, or it keeps the old number.
 */
public final class R2 {

    /**
     * Constants are listed in ascending value order, and that order matches the names sorted by
     * character code. Uppercase letters sort before underscore, and underscore sorts before
     * lowercase letters. The values are unique, so any subset of them can share one switch without
     * a duplicate case label.
     */
    public static final class id {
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

}
