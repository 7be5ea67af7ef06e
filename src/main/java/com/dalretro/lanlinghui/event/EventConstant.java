/*
 * Defines int codes that name UI actions across the general, video study, personal center and
 * messaging areas, grouped by the divider comments below. Each code is a public static final int
 * compile-time constant, so code that uses it gets the number built in at compile time. After a
 * value changes here, that code must be rebuilt to see the new number. The values run from 100 to
 * 173, one per constant, with no gaps and none repeated.
 */
package com.dalretro.lanlinghui.event;

/**
 * Holds only constants. A new code needs a number not already used here; since the current set
 * fills 100 through 173, the next free value is 174. Declaration order does not follow value order
 * everywhere. SELECT_INTEREST_FINISH_ACTIVITY is 129, while ShortVideoPermissionEdit, declared
 * after it, is 127, so look a value up by name rather than by position. Names mix camel case, such
 * as EnableHomeViewpager, with upper snake case, such as REMOVE_LEARN_VIDEO. Each name is used as
 * it stands, so renaming one would break every reference to it.
 */
public class EventConstant {

//    ------------------------------------------------通用

    //允许主页viewpager滑动
    public static final int EnableHomeViewpager = 100;

    //禁止主页viewpager滑动
    public static final int DisableHomeViewpager = 101;

//    ------------------------------------------------视频学习
    //视频学习取消订阅ui处理
    public static final int Unsubscribe = 102;

    //视频学习订阅ui处理
    public static final int SubscribeUp = 103;

    //根据uid视频学习取消订阅ui处理
    public static final int UnsubscribeById = 104;

    //根据uid视频学习订阅ui处理
    public static final int SubscribeById = 105;

    //我的主页取消订阅ui处理
    public static final int MyUnsubscribeById = 106;

    //所有地方根据uid处理取消订阅
    public static final int AllUnSubscribeById = 107;

    //所有地方根据uid处理订阅
    public static final int AllSubscribeById = 108;

//    -------------------------------------------------------个人中心

    //撤销注销账号申请
    public static final int RevokeLogoffApply = 109;

    //设置动态权限成功后，回到个人主页页面修改数据
    public static final int DynamicPermissionSetupSuccess = 110;

    //在个人主页删除指定id的动态
    public static final int DeleteDynamicById = 111;

    //删除证书
    public static final int DeleteCertificate = 112;

    //设置支付密码成功
    public static final int SetupPaymentPasswordSuccess = 113;

    // 删除我的必考视频
    public static final int DeleteStudyVideo = 114;

    // 必考视频设置权限成功
    public static final int StudyVideoPermissionEdit = 115;

    // 搜索好友或群聊时的关注操作
    public static final int SearchFriendGroupFollowOperate = 116;

    // 群聊申请状态变化
    public static final int GroupApplyStatusChange = 117;

    //-------------------------------------------------------------消息

    //交流群更新是否开启书签时，同步到聊天页面
    public static final int BookmarksSwitch = 118;

    //发送聊天消息
    public static final int ChatMessageSend = 119;

    //手动更新聊天列表信息
    public static final int ChatMessageUpdate = 120;

    // 群聊添加成员弹窗的关键词输入框变化，同步到弹窗中
    public static final int AddUserGroupSearchKeywordChange = 121;

    // 好友转发成功
    public static final int FriendForwardSuccess = 122;

    // 移除学习视频
    public static final int REMOVE_LEARN_VIDEO = 123;

    // 移除学习动态
    public static final int REMOVE_LEARN_DYNAMIC = 124;

    // 视频学习页，动态点赞状态改变
    public static final int DYNAMIC_GOOD_CHANGE = 125;

    // 视频学习页，动态喜欢状态改变
    public static final int DYNAMIC_LIKE_CHANGE = 126;

    // 选择兴趣完成后关闭页面
    public static final int SELECT_INTEREST_FINISH_ACTIVITY = 129;

    // 切换到主页并显示添加弹窗
    public static final int SWITCH_HOME_SHOW_ADD_DIALOG = 128;

    // 短视频设置可见权限
    public static final int ShortVideoPermissionEdit = 127;

    // 发布成功通知刷新
    public static final int DYNAMIC_PUBLISH_SUCCESS = 130;

    // 视频学习页，修改视频的点赞数
    public static final int LEARN_VIDEO_GOOD_CHANGE = 131;

    // 视频学习页，视频点赞或取消点赞
    public static final int LEARN_VIDEO_LIKE_CHANGE = 132;

    // 更新群昵称成功
    public static final int UPDATE_GROUP_NICK_NAME_SUCCESS = 133;

    // 群昵称变化
    public static final int GROUP_NICKNAME_CHANGE = 134;

    // 更新关注用户信息，备注昵称
    public static final int SETUP_FOLLOW_USER_REMARK_SUCCESS = 135;

    // 教程视频页，修改点赞数
    public static final int TUTORIALS_VIDEO_GOOD_CHANGE = 136;

    // 勋章状态变化
    public static final int MEDAL_STATUS_CHANGE = 137;

    // 隐私声明关闭页面
    public static final int HOME_PRIVACY_POLICY_CLOSE = 138;

    // 学习视频上传进度变化
    public static final int UPLOAD_LEARN_VIDEO_PROGRESS_CHANGE = 139;

    // 开始上传视频
    public static final int START_UPLOAD_VIDEO = 140;

    // 通知发布页面开启视频上传服务
    public static final int START_UPLOAD_VIDEO_SERVICE = 141;

    // 视频上传成功，通知发布页面更新上传状态
    public static final int UPLOAD_VIDEO_SUCCESS = 142;

    // 视频上传成功，更新列表上传态
    public static final int UPLOAD_VIDEO_SUCCESS_CHANGE_STATE = 143;

    // 取消上传视频
    public static final int CANCEL_UPLOAD_VIDEO = 144;

    // 开启短视频上传服务
    public static final int START_UPLOAD_SHORT_VIDEO_SERVICE = 145;

    // 聊天列表，打开聊天页后可以单独刷新那一个对话列表
    public static final int ROOM_MESSAGE_READ = 146;

    // 选择城市后刷新数据
    public static final int SETUP_CITY_SUCCESS = 147;

    // 更新直播封面
    public static final int UPDATE_LIVE_COVER = 148;

    // 修改家乡
    public static final int CHANGE_HOMETOWN = 149;

    // 修改我的分类标签，刷新视频学习页的我的订阅
    public static final int LEARN_HOME_TAG_CHANGE = 150;

    // 删除提问
    public static final int QUESTION_DELETE = 151;

    // 问答选择职业
    public static final int QUESTION_ANSWER_SELECT_PROFESSION = 152;

    // 删除回答
    public static final int ANSWER_DELETE = 153;

    // 回答问题成功
    public static final int ANSWER_QUESTION_SUCCESS = 154;

    // 转行成功
    public static final int SWITCH_CAREERS_SUCCESS = 155;

    // 退出登录
    public static final int LOGOUT_ACCOUNT = 156;

    // 关注或者取消关注问题，更新页面数据
    public static final int CANCEL_OR_ATTENTION_QUESTION = 157;

    // 获取首页活动任务的执行结果
    public static final int GET_HOME_ACTIVE_TASK_CALLBACK = 158;

    // 重启首页
    public static final int HOME_PAGE_RESTART = 159;

    // 我的视频详情里的操作
    public static final int MY_LEARN_VIDEO_DETAIL_OPTION = 160;

    // qq登录用于一键登录
    public static final int QQ_LOGIN_FOR_ONE_KEY_LOGIN = 161;

    // 微信登录用于一键登录
    public static final int WECHAT_LOGIN_FOR_ONE_KEY_LOGIN = 162;

    // 选择标签，刷新视频学习页的数据
    public static final int LEARN_HOME_TAG_SELECT = 163;

    // 个人中心搜索关键词
    public static final int PERSONAL_CENTER_SEARCH_KEYWORD = 164;

    // 返回到主页
    public static final int GO_BACK_HOME_PAGE = 165;

    // 创建收藏夹成功，刷新列表
    public static final int CREATE_COLLECT_SUCCESS = 166;

    // 编辑收藏夹成功，刷新列表
    public static final int EDIT_COLLECT_SUCCESS = 167;

    // 收藏列表搜索关键词
    public static final int COLLECT_SEARCH_KEYWORD = 168;

    // 浏览记录搜索关键词
    public static final int RECORD_SEARCH_KEYWORD = 169;

    // 作者，关注状态变更
    public static final int FOLLOW_STATUS_CHANGE = 170;

    // 视频播放时间历史记录,通知列表更新播放时间
    public static final int LEARN_VIDEO_PLAY_TIME_NOTIFY = 171;

    // 未领取红包标示
    public static final int UN_RECEIVE_RED_PACK_NOTIFY = 172;

    // 充值蓝币成功
    public static final int RECHARGE_BLUE_COIN_SUCCESS = 173;


}
