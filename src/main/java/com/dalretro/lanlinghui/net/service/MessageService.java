/*
 * Declares the messaging endpoints as a Retrofit interface. These cover interaction records, group
 * applications, membership, admins, notices and reports, and system notifications. They also cover
 * buddies, unread counts, the group voice chat room and its red packets, and message search. Every
 * URL is built by joining PREFIX to a fixed path, with ids filled in through path placeholders.
 * Paged lists take pageNo and pageSize as query parameters. Each call is independent and yields a
 * Flowable of the BaseResp envelope, except interactiveDelete, which yields RequestResp. No state
 * is shared beyond the PREFIX constant.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.SystemNotificationBean;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.list.InteractiveList;
import com.dalretro.lanlinghui.entry.list.NotifyList;
import com.dalretro.lanlinghui.entry.message.Buddy;
import com.dalretro.lanlinghui.entry.message.GroupNotice;
import com.dalretro.lanlinghui.entry.message.GroupSearch;
import com.dalretro.lanlinghui.entry.message.Interactive;
import com.dalretro.lanlinghui.entry.message.MessageAccount;
import com.dalretro.lanlinghui.entry.message.MessageGroup;
import com.dalretro.lanlinghui.entry.message.MessageGroupApply;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.entry.message.MessageGroupMember;
import com.dalretro.lanlinghui.entry.message.MessageLive;
import com.dalretro.lanlinghui.entry.message.MessagePeople;
import com.dalretro.lanlinghui.entry.message.MessageSearch;
import com.dalretro.lanlinghui.entry.message.MessageVideo;
import com.dalretro.lanlinghui.entry.message.PeopleSearch;
import com.dalretro.lanlinghui.entry.message.RedPackCheck;
import com.dalretro.lanlinghui.entry.message.RedPackRecord;
import com.dalretro.lanlinghui.entry.message.RoomBean;
import com.dalretro.lanlinghui.entry.message.UnreadMsgNumBean;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyPassRequest;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyPutRequest;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyRequest;
import com.dalretro.lanlinghui.entry.message.request.GroupAssignRequest;
import com.dalretro.lanlinghui.entry.message.request.GroupCreateRequest;
import com.dalretro.lanlinghui.entry.message.request.GroupInformRequest;
import com.dalretro.lanlinghui.entry.message.request.GroupNoticeRequest;
import com.dalretro.lanlinghui.entry.message.request.GroupSettingAdminRequest;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.net.RequestResp;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageService {
    /**
     * Annotation values must be compile-time constants, which is why the prefix is an interface
     * constant, implicitly public static final. Being empty, it leaves every path as written. For
     * example, PREFIX + "/app/v1/message/groups" gives "/app/v1/message/groups". Setting it moves
     * every endpoint in this interface at once.
     */
    String PREFIX = "";

    /**
     * Retrofit fills the {accountId} placeholder with the int argument, so accountId 42 requests
     * /app/v1/message/account/42. An int can never be null, so the path segment is always present.
     */
    @GET(PREFIX + "/app/v1/message/account/{accountId}")
    Flowable<BaseResp<MessageAccount>> account(@Path("accountId") int accountId);

    // 获取行为
    @GET(PREFIX + "/app/v1/message/interactives")
    Flowable<BaseResp<List<Interactive>>> interactives(@Query("interactiveCategory") String type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // 删除行为
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/message/interactive", hasBody = true)
    Flowable<RequestResp> interactiveDelete(@Body InteractiveList dataList);

    // 获取视频
    @GET(PREFIX + "/app/v1/message/account/{accountId}/videos")
    Flowable<BaseResp<List<MessageVideo>>> accountVideos(@Path("accountId") int accountId);

    // 获取直播
    @GET(PREFIX + "/app/v1/message/account/{accountId}/lives")
    Flowable<BaseResp<List<MessageLive>>> accountLives(@Path("accountId") int accountId);

    // 获取接受接口
    @GET(PREFIX + "/app/v1/message/group/{groupId}/applys")
    Flowable<BaseResp<List<MessageGroupApply>>> applys(@Path("groupId") int groupId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // 全部接收
    @POST(PREFIX + "/app/v1/message/group/{groupId}/apply/all/passed")
    Flowable<BaseResp> applyAllPassed(@Path("groupId") int groupId);

    // 申请入群
    @POST(PREFIX + "/app/v1/message/group/apply")
    Flowable<BaseResp> groupApply(@Body GroupApplyRequest request);

    //修改入群申请
    @PUT(PREFIX + "/app/v1/message/group/{groupId}/apply")
    Flowable<BaseResp> groupApply(@Path(value = "groupId") int groupId, @Body GroupApplyPutRequest request);

    // 同意入群申请
    @POST(PREFIX + "/app/v1/message/group/apply/{applicationId}")
    Flowable<BaseResp> groupApplyPass(@Path("applicationId") int applicationId, @Body GroupApplyPassRequest request);

    // 入群申请列表
    @GET(PREFIX + "/app/v1/message/group/apply")
    Flowable<BaseResp<List<MessageGroupApply>>> groupApply(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // 分配管理员
    @PUT(PREFIX + "/app/v1/message/group/assign")
    Flowable<BaseResp> groupAssign(@Body GroupAssignRequest request);

    // 创建群
    @POST(PREFIX + "/app/v1/message/group")
    Flowable<BaseResp<MessageGroup>> groupCreate(@Body GroupCreateRequest request);

    // 批量移除群成员
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/message/group/{groupId}/remove-batch", hasBody = true)
    Flowable<BaseResp> groupDelete(@Path("groupId") int groupId, @Body AccountList list);

    // 解散群
    @DELETE(PREFIX + "/app/v1/message/group/disband/{groupId}")
    Flowable<BaseResp> groupDisband(@Path("groupId") int groupId);

    // 移除群聊、退出群聊
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/message/group/exit", hasBody = true)
    Flowable<BaseResp> groupExit(@Body IdList idList);

    //群邀请
    @POST(PREFIX + "/app/v1/message/group/{groupId}/invitation")
    Flowable<BaseResp> groupInvitation(@Path("groupId") int groupId, @Body AccountList list);

    //获取群成员列表
    @GET(PREFIX + "/app/v1/message/group/{groupId}/members")
    Flowable<BaseResp<List<MessageGroupMember>>> groupMembers(@Path("groupId") int groupId);

    //群推荐
    @GET(PREFIX + "/app/v1/message/group/recommend")
    Flowable<BaseResp<List<MessageGroup>>> groupRecommend();

    //群搜索
    @GET(PREFIX + "/app/v1/message/group/search")
    Flowable<BaseResp<List<GroupSearch>>> groupSearch(@Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //获取群列表
    @GET(PREFIX + "/app/v1/message/groups")
    Flowable<BaseResp<List<MessageGroup>>> groups();

    //按角色类型获取新的群列表
    @GET(PREFIX + "/app/v1/message/groups/new")
    Flowable<BaseResp<List<MessageGroup>>> groupsNew(@Query("roleType") String roleType);

    //获取群聊详情-群id
    @GET(PREFIX + "/app/v1/message/group/{groupId}")
    Flowable<BaseResp<MessageGroupDetail>> groupDetailForId(@Path("groupId") int groupId);

    //获取群聊详情-Im群id
    @GET(PREFIX + "/app/v1/message/group/im/{imGroupId}")
    Flowable<BaseResp<MessageGroupDetail>> groupDisbandForImId(@Path("imGroupId") String imGroupId);

    // 设置管理员
    @POST(PREFIX + "/app/v1/message/group/{groupId}/setting/admin")
    Flowable<BaseResp> settingAdmin(@Path("groupId") int groupId, @Body GroupSettingAdminRequest request);

    // 群公告-发布
    @POST(PREFIX + "/app/v1/message/group/{groupId}/notice/publish")
    Flowable<BaseResp> noticePublish(@Path("groupId") int groupId, @Body GroupNoticeRequest request);

    // 获取最新公告
    @GET(PREFIX + "/app/v1/message/group/{groupId}/notice/new")
    Flowable<BaseResp<GroupNotice>> noticeNew(@Path("groupId") int groupId);

    // 通知
    @GET(PREFIX + "/app/v1/message/notification")
    Flowable<BaseResp<List<SystemNotificationBean>>> notification(@Query("pageNo") int page, @Query("pageSize") int pageSize, @Query("enterClear") boolean enterClear);

    // 删除通知
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/message/notify", hasBody = true)
    Flowable<BaseResp> notificationDelete(@Body NotifyList list);

    // 人员推荐
    @GET(PREFIX + "/app/v1/message/people/recommend")
    Flowable<BaseResp<List<MessagePeople>>> peopleRecommend();

    //人员搜索
    @GET(PREFIX + "/app/v1/message/people/search")
    Flowable<BaseResp<List<PeopleSearch>>> peopleSearch(@Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // 删除好友
    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/message/buddy/unfollow", hasBody = true)
    Flowable<BaseResp> buddyDelete(@Body AccountList list);

    // 好友列表
    @GET(PREFIX + "/app/v1/message/buddy")
    Flowable<BaseResp<List<Buddy>>> buddy();

    /**
     * Sends a POST with no body to the same base path that the buddy list is read from. The buddy
     * id is carried only in the path, so buddyId 15 posts to /app/v1/message/buddy/15. Removal of
     * buddies goes through buddyDelete instead, which sends an AccountList body to the unfollow
     * path.
     */
    @POST(PREFIX + "/app/v1/message/buddy/{buddyId}")
    Flowable<BaseResp> faceBuddy(@Path("buddyId") int buddyId);

    //修改群成员信息
    @PUT(PREFIX + "/app/v1/message/group/{groupId}/update-member")
    Flowable<BaseResp> updateGroupNickName(@Path("groupId") int groupId, @Body RequestBody body);

    // 修改群信息
    @PUT(PREFIX + "/app/v1/message/group/{groupId}")
    Flowable<BaseResp> putGroup(@Path("groupId") int groupId, @Body RequestBody body);

    //删除群申请
    @DELETE(PREFIX + "/app/v1/message/group/applys")
    Flowable<BaseResp> deleteGroupApply();

    //举报群聊
    @POST(PREFIX + "/app/v1/message/group/{groupId}/inform")
    Flowable<BaseResp> groupInform(@Path("groupId") int groupId, @Body GroupInformRequest request);

    //已读系统消息
    @POST(PREFIX + "/app/v1/message/notification/read")
    Flowable<BaseResp> readSystemNotification();

    //获取各个未读数量
    @GET(PREFIX + "/app/v1/message/unread/all")
    Flowable<BaseResp<UnreadMsgNumBean>> unreadMsgNum();

    // 获取未读的系统消息数量
    @GET(PREFIX + "/app/v1/message/unread/notify")
    Flowable<BaseResp<Integer>> unreadNotify();

    // 获取未读的互动信息数量
    @GET(PREFIX + "/app/v1/message/unread/interactive")
    Flowable<BaseResp<Integer>> unreadInteractive();


    //获取红包状态及结果
    @GET(PREFIX + "/app/v1/message/group/room/apply/{giftId}/check")
    Flowable<BaseResp<RedPackCheck>> checkRedpack(@Path("giftId") int giftId);

    /*获取红包领取记录*/
    @GET(PREFIX + "/app/v1/message/group/room/apply/{giftId}")
    Flowable<BaseResp<RedPackRecord>> getRedPackRecordList(@Path("giftId") int giftId);

    //进入语音聊天室
    @POST(PREFIX + "/app/v1/message/group/room/into/{groupId}")
    Flowable<BaseResp> goIntoChatRoom(@Path("groupId") int groupId);

    //查询聊天室信息
    @GET(PREFIX + "/app/v1/message/group/room/info")
    Flowable<BaseResp<RoomBean>> getRoomInfo();

    //开启或者关闭聊天室
    @POST(PREFIX + "/app/v1/message/group/room/valid")
    Flowable<BaseResp> openOrCloseChatRoom();

    //打开红包
    @POST(PREFIX + "/app/v1/message/group/room/apply/{giftId}")
    Flowable<BaseResp> openRoomRedpack(@Path("giftId") int giftId);

    // 将用户移出聊天室
    @POST(PREFIX + "/app/v1/message/group/room/{accountId}/punish")
    Flowable<BaseResp> removeUserFromRoom(@Path("accountId") int accountId);

    /**
     * The IM id is a String placed in the path, and Retrofit percent-encodes it by default, so
     * characters such as spaces or slashes cannot split the path. The reply is a boxed Integer.
     * Callers that pass it on to the int-parameter methods here must unbox it, so a missing value
     * has to be checked first.
     */
    @GET(PREFIX + "/app/v1/message/group/custom/{imId}")
    Flowable<BaseResp<Integer>> getAccountIdByImId(@Path("imId") String imId);


    //搜索
    @GET(PREFIX + "/app/v1/message/search")
    Flowable<BaseResp<MessageSearch>> search(@Query("type") String type, @Query("keyword") String keyword);


    @HTTP(method = "DELETE", path = PREFIX + "/app/v1/message/group/{groupId}/remove/account/{accountId}", hasBody = true)
    Flowable<BaseResp> removeAccount(@Path("groupId") int groupId, @Path("accountId") int accountId);

}
