/*
 * Declares the HTTP endpoints behind the account's own area: blacklist, profile and settings,
 * follows and fans, certificates and enterprise certification, favorites and video collections,
 * help center, reports, protocols and signing. Retrofit turns each method into one request. @Path
 * values are substituted into the URL template, @Query values go into the query string, and @Body
 * objects are serialized by whatever converter the Retrofit instance was built with. Each response
 * comes back as a Flowable of BaseResp, typed with a payload when data is expected or raw when
 * only the status matters. The methods share no state except the PREFIX constant, and nothing here
 * forces an order of calls.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.Fan;
import com.dalretro.lanlinghui.entry.Follow;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.LiveParentBean;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.list.CategoryList;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.login.NewAccountTag;
import com.dalretro.lanlinghui.entry.my.Blacklist;
import com.dalretro.lanlinghui.entry.my.Certificates;
import com.dalretro.lanlinghui.entry.my.CertificatesDetails;
import com.dalretro.lanlinghui.entry.my.CertificationEnterprise;
import com.dalretro.lanlinghui.entry.my.CertificationLevelBean;
import com.dalretro.lanlinghui.entry.my.CustomNotification;
import com.dalretro.lanlinghui.entry.my.FansDataBean;
import com.dalretro.lanlinghui.entry.my.FeedbackHelpChildBean;
import com.dalretro.lanlinghui.entry.my.FeedbackHelpSearchBean;
import com.dalretro.lanlinghui.entry.my.Help;
import com.dalretro.lanlinghui.entry.my.HelpDetails;
import com.dalretro.lanlinghui.entry.my.HelpTabBean;
import com.dalretro.lanlinghui.entry.my.LawConsultRequest;
import com.dalretro.lanlinghui.entry.my.LevelExplain;
import com.dalretro.lanlinghui.entry.my.MedalBean;
import com.dalretro.lanlinghui.entry.my.Permission;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.entry.my.Privacy;
import com.dalretro.lanlinghui.entry.my.PromoteDataBean;
import com.dalretro.lanlinghui.entry.my.PromoteListBean;
import com.dalretro.lanlinghui.entry.my.ProtocolBean;
import com.dalretro.lanlinghui.entry.my.ProtocolDetailBean;
import com.dalretro.lanlinghui.entry.my.Security;
import com.dalretro.lanlinghui.entry.my.SigningDetailBean;
import com.dalretro.lanlinghui.entry.my.UnReceiveRedPackNumBean;
import com.dalretro.lanlinghui.entry.my.collect.CollectBean;
import com.dalretro.lanlinghui.entry.my.request.CertificateRequest;
import com.dalretro.lanlinghui.entry.my.request.CertificationEnterpriseRequest;
import com.dalretro.lanlinghui.entry.my.request.Feedback;
import com.dalretro.lanlinghui.entry.my.request.HelpFeedback;
import com.dalretro.lanlinghui.entry.my.request.InfoRequest;
import com.dalretro.lanlinghui.entry.my.request.PermissionRequest;
import com.dalretro.lanlinghui.entry.my.request.ProductionRequest;
import com.dalretro.lanlinghui.entry.my.set.MyCollectVideoSetBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetDetailBean;
import com.dalretro.lanlinghui.entry.my.set.VideoSetListDetailBean;
import com.dalretro.lanlinghui.entry.personal.PersonalVideoSetBean;
import com.dalretro.lanlinghui.entry.publish.request.RoomUserInformRequest;
import com.dalretro.lanlinghui.entry.publish.request.UserInformRequest;
import com.dalretro.lanlinghui.net.BaseResp;
import com.ui.setting.MyInfo;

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

/**
 * A Flowable return type only works if the Retrofit instance that creates this interface has an
 * RxJava 2 call adapter registered. Methods that return a raw BaseResp give callers only the
 * response envelope, with no typed payload to read.
 */
public interface MyService {

    /**
     * Concatenated in front of every path in this interface. Interface fields are implicitly
     * static final, and annotation values must be compile-time constants, so this must stay a
     * constant expression. Editing it moves every endpoint below at the same time.
     */
    String PREFIX = "";

    /*
    * 账号黑名单列表
    * */
    @GET(PREFIX + "/app/v1/my/blacklist")
    Flowable<BaseResp<List<Blacklist>>> blacklist(@Query("pageNo")int pageNo, @Query("pageSize")int pageSize);

    /*
    * 账号移出黑名单
    * */
    @DELETE(PREFIX + "/app/v1/my/blacklist/{blockId}/unblock")
    Flowable<BaseResp> blacklistUnblock(@Path("blockId") int blockId);

    /*
    * 账号加入黑名单
    * */
    @POST(PREFIX + "/app/v1/my/blacklist/{blockId}")
    Flowable<BaseResp> black(@Path("blockId") int blockId);

    /*
    * 检测指定用户是否在你的黑名单里（主页中显示移出黑名单？）
    * */
    @GET(PREFIX + "/app/v1/my/blacklist/check/{accountId}")
    Flowable<BaseResp<Boolean>> checkBlacklist(@Path("accountId") int accountId);

    /*
    * 检查手机号验证码是否正确
    * */
    @GET(PREFIX + "/app/v1/common/validatecode/check")
    Flowable<BaseResp<Boolean>> checkValidateCode(@Query("phoneNumber")String phoneNumber, @Query("validateCode")String validateCode);

    /*
    * 获取创作者激励计划宣传列表
    * */
    @GET(PREFIX + "/app/v1/my/business/invite/list")
    Flowable<BaseResp<PromoteListBean>> getPromoteList(@Query("pageNo")int pageNo,
                                                       @Query("pageSize")int pageSize,
                                                       @Query("startDate")String startDate,
                                                       @Query("endDate")String endDate);

    /*
    * 获取创作者激励计划宣传数据
    * */
    @GET(PREFIX + "/app/v1/my/business/invite/data")
    Flowable<BaseResp<PromoteDataBean>> getPromoteData();

    /*
    * 标记创作者激励宣传
    * */
    @POST(PREFIX + "/app/v1/my/business/invite/{accountId}")
    Flowable<BaseResp> scanPromote(@Path("accountId")int accountId);


    /**
    * 获取我的直播列表
    * @param pageNo
     * @param pageSize
     */

    @GET(PREFIX + "/app/v1/my/lives")
    Flowable<BaseResp<LiveParentBean>> live(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 提交徽章
     *
     * @param titleId 徽章id
     */

    @POST(PREFIX + "/app/v1/my/medal/{titleId}/wear")
    Flowable<BaseResp> wearMedal(@Path("titleId") int titleId);

    /**
     * 获取我的等级-等级称号说明
     */

    @GET(PREFIX + "/app/v1/my/level/explain")
    Flowable<BaseResp<List<LevelExplain>>> levelExplain();

    /**
     * 获取我的徽章
     */
    @GET(PREFIX + "/app/v1/my/medal")
    Flowable<BaseResp<List<MedalBean>>> getMyMedal();

    /**
     * 署名和短视频特权 -- 提交
     *
     * @param productionRequest
     */

    @PUT(PREFIX + "/app/v1/my/privacy/production/protect")
    Flowable<BaseResp> productionProtect(@Body ProductionRequest productionRequest);


    /**
     * 获取我的相关证书
     */
    @GET(PREFIX + "/app/v1/my/certificates")
    Flowable<BaseResp<List<Certificates>>> certificates();

    /**
     * 提交 我的 相关证书
     */
    @POST(PREFIX + "/app/v1/my/certificate")
    Flowable<BaseResp> certificate(@Body CertificateRequest certificateRequest);


    /**
     * 获取我的相关证书详情
     */
    @GET(PREFIX + "/app/v1/my/certificate/{certificateId}")
    Flowable<BaseResp<CertificatesDetails>> certificatesDetails(@Path("certificateId") int certificateId);

    /**
     * 我的通知栏(获取是否收到官方私信)
     */
    @GET(PREFIX + "/app/v1/my/notification")
    Flowable<BaseResp<CustomNotification>> notification();

    /**
     * 提交 我的通知栏设置
     */
    @PUT(PREFIX + "/app/v1/my/notification")
    Flowable<BaseResp> notificationPut(@Body CustomNotification customNotification);

    /**
     * 获取我的功能权限
     */
    @GET(PREFIX + "/app/v1/my/permission")
    Flowable<BaseResp<Permission>> permission();

    /**
     * 提交 我的功能权限
     */
    @PUT(PREFIX + "/app/v1/my/permission")
    Flowable<BaseResp> permissionPut(@Body PermissionRequest permissionRequest);

    /**
     * 获取我的账号安全状态
     */
    @GET(PREFIX + "/app/v1/my/account/security")
    Flowable<BaseResp<Security>> security();

    /**
     * 获取 我的隐私状态
     */
    @GET(PREFIX + "/app/v1/my/privacy")
    Flowable<BaseResp<Privacy>> privacy();

    /**
     * 获取我的信息
     */
    @GET(PREFIX + "/app/v1/my/info")
    Flowable<BaseResp<MyInfo>> info();

    /**
     * 提交 我的信息
     */
    @PUT(PREFIX + "/app/v1/my/info")
    Flowable<BaseResp> infoPut(@Body InfoRequest infoRequest);

    /**
     * 提交 意见反馈
     */
    @POST(PREFIX + "/app/v1/my/feedback")
    Flowable<BaseResp> feedback(@Body Feedback feedback);

    /**
     * 个人主页
     */
    @GET(PREFIX + "/app/v1/account/{accountId}")
    Flowable<BaseResp<PersonalInfo>> personal(@Path("accountId") int accountId);

    /**
     * 获取关注列表
     */
    @GET(PREFIX + "/app/v1/my/follows")
    Flowable<BaseResp<List<Follow>>> follows(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 关注及取消关注
     */
    @POST(PREFIX + "/app/v1/account/{accountId}/follow")
    Flowable<BaseResp> followAccount(@Path("accountId") int accountId);

    /**
     * 获取粉丝列表
     */
    @GET(PREFIX + "/app/v1/my/fans")
    Flowable<BaseResp<List<Fan>>> fans(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 批量取消关注列表
     */
    @HTTP(hasBody = true, method = "DELETE", path = PREFIX + "/app/v1/my/follows")
    Flowable<BaseResp> followsDelete(@Body AccountList accountList);

    /**
     * 批量移除粉丝列表
     */
    @HTTP(hasBody = true, method = "DELETE", path = PREFIX + "/app/v1/my/fans")
    Flowable<BaseResp> fansDelete(@Body IdList idList);

    /**
     * 创建和编辑企业认证
     */
    @POST(PREFIX + "/app/v1/account/certification/enterprise")
    Flowable<BaseResp> certificationEnterprise(@Body CertificationEnterpriseRequest certificationEnterpriseRequest);

    /**
     * 获取企业认证信息
     */
    @GET(PREFIX + "/app/v1/account/certification/enterprise")
    Flowable<BaseResp<CertificationEnterprise>> certificationEnterpriseInfo();

    /**
     * 企业认证获取验证码
     */
    @GET(PREFIX + "/app/v1/account/certification/enterprise/send/validatecode")
    Flowable<BaseResp> enterpriseSendValidateCode(@Query("phoneNumber") String phoneNumber);

    /**
     * 企业 检测昵称
     */
    @GET(PREFIX + "/app/v1/account/certification/enterprise/check/nickname")
    Flowable<BaseResp<Boolean>> enterpriseCheckNickname(@Query("enterpriseNickname") String enterpriseNickname);

    /**
     * 专业兴趣标签选择
     */
    @POST(PREFIX + "/app/v1/major/category/interest")
    Flowable<BaseResp> majorInterestTag(@Body CategoryList categoryList);

    /**
     * 专业标签选择
     */
    @POST(PREFIX + "/app/v1/major/tag/{tagId}")
    Flowable<BaseResp> majorTag(@Path("tagId") int tagId);


    /**
     * 获取收藏夹列表
     */
    @GET(PREFIX + "/app/v1/accountFavorites/favorite/list")
    Flowable<BaseResp<List<CollectBean>>> getMyFavoriteList(@Query("favoritesId")int favoritesId);


    /**
     * 链接收藏夹
     * */
    @GET(PREFIX + "/app/v1/accountFavorites/favorite/record")
    Flowable<BaseResp<List<DynamicBean>>> getDynamicCollect(@Query("favoriteId") int favoriteId,
                                                            @Query("favoriteType") String favoriteType,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("content") String content);

    @GET(PREFIX + "/app/v1/accountFavorites/favorite/record")
    Flowable<BaseResp<List<LearnVideoBean>>> getLearnCollect(@Query("favoriteId") int favoriteId,
                                                            @Query("favoriteType") String favoriteType,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("content") String content);

    /**
     * Third view of the same favorite record endpoint, this time deserializing the payload as a
     * list of VideoDetail for short videos. Pick the method whose element type matches the
     * favoriteType being requested.
     */
    @GET(PREFIX + "/app/v1/accountFavorites/favorite/record")
    Flowable<BaseResp<List<VideoDetail>>> getShortVideoCollect(@Query("favoriteId") int favoriteId,
                                                             @Query("favoriteType") String favoriteType,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("content") String content);

    /**
     * Fourth view of the favorite record endpoint. It differs in two ways: it also sends
     * collectType, and it expects a single MyCollectVideoSetBean wrapper rather than a bare list,
     * so the payload for video sets has a different JSON shape. Parameter order here is
     * favoriteId, collectType, favoriteType, pageNo, pageSize, content. It is not the same order
     * as the three sibling methods, so check call sites when editing.
     */
    @GET( PREFIX + "/app/v1/accountFavorites/favorite/record")
    Flowable<BaseResp<MyCollectVideoSetBean>> getVideoSetCollect(@Query("favoriteId") int favoriteId,
                                                                @Query("collectType") int collectType,
                                                                @Query("favoriteType") String favoriteType,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("content") String content);


    /**
     * 创建收藏夹
     */
    @POST(PREFIX + "/app/v1/accountFavorites/favorite/create")
    Flowable<BaseResp<Integer>> createCollect(@Body RequestBody requestBody);

    /**
     * 删除收藏夹
     * @param favoritesId
     */
    @DELETE(PREFIX + "/app/v1/accountFavorites/favorite/delete")
    Flowable<BaseResp> deleteCollect(@Query("favoritesId") int favoritesId);

    /**
     * 移动收藏夹
     */
    @POST(PREFIX + "/app/v1/accountFavorites/favorite/change")
    Flowable<BaseResp> transferCollect(@Body RequestBody requestBody);

    /**
     * 获取视频集合
     */
    @GET(PREFIX + "/app/v1/video-collection/{accountId}//list")
    Flowable<BaseResp<PersonalVideoSetBean>> getPersonalVideoSet(@Path("accountId")int accountId);

    /**
     * 获取视频集合详情
     */
    @GET(PREFIX + "/app/v1/video-collection/{collectionId}/detail")
    Flowable<BaseResp<VideoSetDetailBean>> getVideoSetDetail(@Path("collectionId")int collectionId, @Query("portType")int portType);

    /**
     * 获取视频集合列表详情
     */
    @GET(PREFIX + "/app/v1/video-collection/{collectionId}/video/detail")
    Flowable<BaseResp<VideoSetListDetailBean>> getVideoSetDetailList(@Path("collectionId")int collectionId, @Query("pageNo")int pageNo, @Query("pageSize")int pageSize, @Query("portType")int portType);

    /**
     * 收藏视频集合
     */
    @POST(PREFIX + "/app/v1/video-collection/{collectionId}/collect")
    Flowable<BaseResp> collectVideoSet(@Path("collectionId")int collectionId,@Body RequestBody requestBody);

    /**
     * 删除收藏专辑
     */
    @HTTP(hasBody = true, method = "DELETE", path = PREFIX + "/app/v1/collection-collect/remove")
    Flowable<BaseResp> removeCollection(@Body RequestBody requestBody);

    /**
     * 获取收藏的视频集合列表
     */
    @Deprecated
    @GET(PREFIX + "/app/v1/collection-collect/list")
    Flowable<BaseResp<MyCollectVideoSetBean>> getVideoCollectList(@Query("collectType") int collectType, @Query("pageNo")int pageNo, @Query("pageSize")int pageSize);

    /**
     * 获取视频集合详情
     */
    @GET(PREFIX + "/app/v1/video-collection/{videoId}/collection/detail")
    Flowable<BaseResp<VideoSetDetailBean>> getVideoSetDetailById(@Path("videoId")int videoId,@Query("videoType") int videoType);

    /**
     * Fetches the list of certification levels, one CertificationLevelBean per entry. It takes no
     * parameters.
     */
    @GET(PREFIX + "/app/v1/my/certificate/level")
    Flowable<BaseResp<List<CertificationLevelBean>>> getCertificateLevel();

    /**
     * Posts a crash log. The caller builds the RequestBody, including its media type, so the
     * converter is bypassed and the body is sent exactly as given.
     */
    @POST(PREFIX + "/app/v1/collapse/log/save")
    Flowable<BaseResp> crashReport(@Body RequestBody requestBody);

    /**快捷操作帮助中心相关接口**/
    @GET(PREFIX + "/app/v1/helps")
    Flowable<BaseResp<Help>> helps();

    /**
     * Fetches one help entry. helpId is a String, not an int like the other ids in this interface,
     * and it is placed into the path as given.
     */
    @GET(PREFIX + "/app/v1/help/{helpId}")
    Flowable<BaseResp<HelpDetails>> helpsDetails(@Path("helpId") String helpId);

    /**
     * Sends feedback about the help entry named by helpId. The HelpFeedback body is serialized by
     * the converter.
     */
    @POST(PREFIX + "/app/v1/help/{helpId}/feedback")
    Flowable<BaseResp> helpsFeedback(@Path("helpId") String helpId, @Body HelpFeedback feedback);

    /*
    * 意见反馈-帮助中心
    * */
    @GET(PREFIX + "/app/v1/helpTypes")
    Flowable<BaseResp<List<HelpTabBean>>> getHelpTypeList();

    /**
     * Hits the same /app/v1/helps path as helps(), but adds helpTypeId and paging parameters. It
     * reads the payload as a FeedbackHelpChildBean, so one entry point returns a type-filtered
     * page instead of the whole help structure.
     */
    @GET(PREFIX + "/app/v1/helps")
    Flowable<BaseResp<FeedbackHelpChildBean>> getHelpQuestionList(@Query("helpTypeId") int id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Pages through help questions matching keyword. A null keyword is dropped from the query
     * string rather than sent empty.
     */
    @GET(PREFIX + "/app/v1/help/keyword")
    Flowable<BaseResp<FeedbackHelpSearchBean>> searchHelpQuestionList(@Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Returns the payload as a plain String, with no bean to map it into.
     */
    @GET(PREFIX + "/app/v1/system/confirmation")
    Flowable<BaseResp<String>> systemConfirmation();

    /**
     * Submits a legal consultation request as a converter-serialized LawConsultRequest body.
     */
    @POST(PREFIX + "/app/v1/my/law/consult")
    Flowable<BaseResp> consultLaw(@Body LawConsultRequest lawConsultRequest);

    /**
     * Reports a user in a chat room context. accountId goes in the path, and the reason details
     * travel in the RoomUserInformRequest body.
     */
    @POST(PREFIX + "/app/v1/message/chatroom/{accountId}/inform")
    Flowable<BaseResp> informRoomUser(@Path("accountId") int accountId, @Body RoomUserInformRequest informRequest);

    /**
     * Reports a user outside the chat room context. It uses the account inform path and a
     * UserInformRequest body, but keeps the same path-id scheme as informRoomUser.
     */
    @POST(PREFIX + "/app/v1/message/account/{accountId}/inform")
    Flowable<BaseResp> informUser(@Path("accountId") int accountId, @Body UserInformRequest informRequest);

    /*
    * 设置关注用户备注
    * */
    @POST(PREFIX + "/app/v1/my/follow/remark")
    Flowable<BaseResp> setAttentionUserRemark(@Body RequestBody requestBody);

    /**
     * Reads the remark stored for a followed account, which setAttentionUserRemark writes through
     * a raw RequestBody. The payload is just the remark String.
     */
    @GET(PREFIX + "/app/v1/my/follow/remark/{accountId}")
    Flowable<BaseResp<String>> getFollowRemark(@Path("accountId") int accountId);

    /**
     * 获取协议
     */
    @GET(PREFIX + "app/v1/common/protocols")
    Flowable<BaseResp<List<ProtocolBean>>> getProtocols();

    /**
     * Fetches the full text of one protocol. protocolId comes from the list that getProtocols
     * returns.
     */
    @GET(PREFIX + "app/v1/common/protocols/{protocolId}")
    Flowable<BaseResp<ProtocolDetailBean>> getProtocolDetails(@Path("protocolId") int protocolId);

    /**
     * Fetches follower statistics. limit is sent as a query value and bounds how much data is
     * requested.
     */
    @GET(PREFIX + "/app/v1/my/composer/data/follow")
    Flowable<BaseResp<FansDataBean>> getFansData(@Query("limit") int limit);

    /*
    * 签约合作
    * */

    @POST(PREFIX + "/app/v1/h5/share/account/agreement/signing")
    Flowable<BaseResp> signingCooperationAgreement(@Body RequestBody requestBody);

    /**
     * Reads the signing details identified by token, which is passed as a query parameter rather
     * than in the path. It pairs with signingCooperationAgreement, which posts the signing itself.
     */
    @GET(PREFIX + "/app/v1/h5/share/account/signing/detail")
    Flowable<BaseResp<SigningDetailBean>> getSigningDetail(@Query("token") String token);

    /**
     * Posts a new major tag. The JSON is built by the caller as a raw RequestBody, unlike
     * majorTag, which only sends an id in the path.
     */
    @POST(PREFIX + "/app/v1/major/tag/new")
    Flowable<BaseResp> postMajor(@Body RequestBody requestBody);

    /**红包开关*/
    @GET(PREFIX + "/app/v1/activity/start")
    Flowable<BaseResp<UnReceiveRedPackNumBean>> getUnReceiveRedPackNum();

    //标签筛选
    /**账号标签（实名认证-标签） */
    @GET(PREFIX + "/app/v1/account/tags")
    Flowable<BaseResp<List<NewAccountTag>>>accountTags(@Query("tagType")String tagType);

    /**账号申诉*/
    @POST(PREFIX + "/app/v1/inform/appeal")
    Flowable<BaseResp>accountAppeal(@Body RequestBody requestBody);
}
