package com.dalretro.txlive

/**
liveId	int	直播间id
anchorId	int	主播ID
nickname	string	主播昵称
avatar	string	主播头像
watchCount	int	观看人数
rtmpUrl	string	Rtmp 推流地址
playUrl	string	拉流地址
followStatus	bool	是否关注
administratorStatus	bool	True: 是管理员，False:不是管理员
groupId	string	直播群id
watchPeopleNum	int	历史观看人数
giftPrice	int	历史礼物价值
onlineNum	int	在线人数
hint    string  进出直播间飘屏提示
streamState string  状态
liveTitle   string  直播标题
coverUrl    string  封面图URL
blockAnchorStatus   bool    主播是否被禁言
 */
data class EnterLive(
    val liveId: Int,
    val anchorId: Int,
    val nickname: String,
    val avatar: String,
    val watchCount: Int,
    val rtmpUrl: String,
    val playUrl: String,
    val followStatus: Boolean,
    val administratorStatus: Boolean,
    val muteStatus: Boolean,
    val groupId: String,
    val watchPeopleNum: Int,
    val giftPrice: Int,
    val onlineNum: Int,
    val hint: String,
    val intoDelayDuration: Int,
    val giftId: Int,
    val streamState: String,
    val liveTitle: String,
    val coverUrl: String,
    var blockAnchorStatus: Boolean?
)
