/*
 * Declares Retrofit calls for account-wide features, among them upload credentials, real-name
 * certification, protocol text, version checks, followed-user statistics, reports, tags, account
 * deletion, certificate removal and home-page visits. Most replies decode as BaseResp, but the
 * four real-name calls return their beans directly and take a full target URL through @Url. Those
 * calls send either form-encoded @FieldMap pairs or one multipart part. The two certification
 * overloads are told apart by HTTP method: GET reads, POST submits a CertificationRequest.
 * delCertificate uses @HTTP because Retrofit's @DELETE rejects a @Body parameter.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.AppVersionBean;
import com.dalretro.lanlinghui.entry.InformBean;
import com.dalretro.lanlinghui.entry.common.AttentionUserPublishBean;
import com.dalretro.lanlinghui.entry.common.RecommendTagsBean;
import com.dalretro.lanlinghui.entry.login.Protocol;
import com.dalretro.lanlinghui.entry.login.RealNamePersonal;
import com.dalretro.lanlinghui.entry.login.RealNameReadCardInfo;
import com.dalretro.lanlinghui.entry.login.RealNameReal;
import com.dalretro.lanlinghui.entry.login.RealNameUploadBean;
import com.dalretro.lanlinghui.entry.my.Certification;
import com.dalretro.lanlinghui.entry.my.request.CertificationRequest;
import com.dalretro.lanlinghui.entry.publish.request.ContentInformRequest;
import com.dalretro.lanlinghui.ext.Upload;
import com.dalretro.lanlinghui.net.BaseResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 通用接口
 */
public interface CommonService {


    /**
     * 获取阿里云oss相关token
     *
     * @return
     */
    @GET("/app/v1/account/upload/oss/sts")
    Flowable<BaseResp<Upload>> ossSts();

    /**
     * 添加用户浏览记录
     *
     * @param dataType
     * @param dataId
     * @return
     */
    @GET("/app/v1/account/search/keyword")
    Flowable<BaseResp> recordUserSearch(@Query("dataType") int dataType, @Query("dataId") int dataId);


    /**
     * 获取用户的实名认证状态和一些法律信息
     */
    @GET("/app/v1/account/certification")
    Flowable<BaseResp<Certification>> certification();


    /**
     * 提交实名认证信息
     *
     * @param body
     * @return
     */
    @POST("/app/v1/account/certification")
    Flowable<BaseResp> certification(@Body CertificationRequest body);


    /**
     * 获取类型的协议
     *
     * @param protocolType
     * @return
     */
    @GET("/app/v1/common/protocol")
    Flowable<BaseResp<Protocol>> protocol(@Query("protocolType") String protocolType);


    /**
     * 获取版本信息
     *
     * @return
     */
    @GET("/app/v1/common/version")
    Flowable<BaseResp<AppVersionBean>> appVersion(@Query("osType") String osType, @Query("versionNum") int versionNum);


    /**
     * 清空用户的信息列表
     *
     * @return
     */
    @GET("/app/v1/attention/dataClean")
    Flowable<BaseResp> clearAttentionUserPublishVideoNum();

    /**
     * 获取信息列表
     *
     * @return
     */
    @GET("/app/v1/attention/dataStatistics")
    Flowable<BaseResp<AttentionUserPublishBean>> getAttentionUserPublishVideoNum();


    /**
     * 获取举报内容列表
     *
     * @return
     */
    @GET("/app/v1/inform/list")
    Flowable<BaseResp<List<InformBean>>> getInformList(@Query("belongsType") String belongsType);


    /**
     * 请求举报接口
     *
     * @return
     */
    @POST("/app/v1/informInfo/content")
    Flowable<BaseResp> informContent(@Body ContentInformRequest body);


    /**
     * 获取个人认证-人员信息
     *
     * @return RealNamePersonal
     */
    @FormUrlEncoded
    @POST
    Flowable<RealNamePersonal> realNamePersonal(@Url String url, @FieldMap Map<String, String> map);


    /**
     * 获取个人认证-读取身份证信息
     *
     * @return RealNameReadCardInfo
     */
    @FormUrlEncoded
    @POST
    Flowable<RealNameReadCardInfo> realNameReadCardInfo(@Url String url, @FieldMap Map<String, String> map);


    /**
     * 获取个人认证-实人校验
     *
     * @return RealNameReal
     */
    @FormUrlEncoded
    @POST
    Flowable<RealNameReal> realNameReal(@Url String url, @FieldMap Map<String, String> map);


    /**
     * 获取个人认证-实人校验-活体检测文件上传
     *
     * @return RealNameUploadBean
     */
    @Multipart
    @POST
    Flowable<RealNameUploadBean> realNameUpload(@Url String url, @Part MultipartBody.Part file);




    /**
     * 获取标签列表
     *
     * @return BaseResp<RecommendTagsBean>
     */
    @GET("/app/v1/categoryLog/recommendTagList")
    Flowable<BaseResp<RecommendTagsBean>> getRecommendTagList(@Query("tagType") String tagType);


    /**
     * 添加自定义标签
     *
     * @return BaseResp<String>
     */
    @POST("/app/v1/create/new/tag")
    Flowable<BaseResp<String>> addCustomizeTag(@Body RequestBody tag);




    /**
     * 注销账号获取验证码
     * @return
     */
    @GET("app/v1/account/delete/validatecode")
    Flowable<BaseResp> getLogoffCode();

    /**
     * 注销账号
     * @return
     */
    @POST("app/v1/account/delete/apply")
    Flowable<BaseResp> deleteAccount(@Body RequestBody body);

    /**
     * 删除证书获取验证码
     * @return
     */
    @GET("app/v1/my/delete/certificate/validatecode")
    Flowable<BaseResp> getCertificateCode();


    /**
     * 检查是否开启注销账号模式
     * @return
     */
    @GET("app/v1/account/delete/check")
    Flowable<BaseResp<Boolean>> checkIsLogoff();


    /**
     * 删除证书
     * @return
     */
    @HTTP(method = "DELETE", path = "app/v1/my/delete/certificate/{certificateId}", hasBody = true)
    Flowable<BaseResp> delCertificate(@Path("certificateId") int certificateId, @Body RequestBody body);


    /**
     * POSTs to the recall route of the app/v1/account/delete family shared with getLogoffCode,
     * deleteAccount and checkIsLogoff. It declares no body or parameters, and Retrofit sends an
     * empty request body for such a POST. Like the other app/... paths here, it has no leading
     * slash, so it resolves against the base URL's own path; the slash-prefixed paths resolve from
     * the host root.
     */
    @POST("app/v1/account/delete/recall")
    Flowable<BaseResp> revokeLogoff();

    /**
     * 用户进入个人或者社群主页
     * @param accountId
     * @return
     */
    @PUT("/app/v1/account_home/{accountId}/visit")
    Flowable<BaseResp> visitUser(@Path("accountId") int accountId);


}
