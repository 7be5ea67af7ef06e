/*
 * Declares the app's account endpoints as a Retrofit interface. They cover ordinary, one-key and
 * third-party login, logout, verification codes and phone binding. They also cover password
 * changes, region and address lookup, youth-mode password and lock control, and payment-password
 * changes. The rest are device token upload, startup data, web QR login and the home page query.
 * Retrofit generates the implementation, and each method becomes one HTTP request whose reply is
 * parsed into the BaseResp envelope and handed out through a Flowable. The methods share no state,
 * and nothing here enforces an order between them.
 */
package com.dalretro.lanlinghui.net.service;

import com.dalretro.lanlinghui.entry.AddressSelectedBean;
import com.dalretro.lanlinghui.entry.DeviceToken;
import com.dalretro.lanlinghui.entry.StartInitBean;
import com.dalretro.lanlinghui.entry.login.StartData;
import com.dalretro.lanlinghui.entry.login.request.ForgotRequest;
import com.dalretro.lanlinghui.entry.login.request.LoginRequest;
import com.dalretro.lanlinghui.entry.login.request.LoginThirdRequest;
import com.dalretro.lanlinghui.entry.login.request.ModifyRequest;
import com.dalretro.lanlinghui.entry.login.request.ReboundRequest;
import com.dalretro.lanlinghui.entry.login.request.RegionRequest;
import com.dalretro.lanlinghui.entry.login.request.UnboundRequest;
import com.dalretro.lanlinghui.entry.login.request.YouthPasswordPutRequest;
import com.dalretro.lanlinghui.entry.login.request.YouthPasswordRequest;
import com.dalretro.lanlinghui.entry.login.request.YouthResetRequest;
import com.dalretro.lanlinghui.entry.my.request.PhoneRequest;
import com.dalretro.lanlinghui.net.BaseResp;
import com.ui.setting.Homepage;
import com.ui.setting.LoginBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface LoginService {
    //登录
    @POST("/app/v1/account/login/common")
    Flowable<BaseResp<LoginBean>> login(@Body LoginRequest request);

    // 一键登录
    @POST("/app/v1/account/login/common/auto")
    Flowable<BaseResp<LoginBean>> oneKeyLogin(@Body RequestBody requestBody);

    // 第三方登录
    @POST("/app/v1/account/login/third")
    Flowable<BaseResp<LoginBean>> loginThird(@Body LoginThirdRequest request);

    //第三方绑定手机号
    @PUT("/app/v1/account/third/change/bind")
    Flowable<BaseResp> thirdBind(@Body LoginThirdRequest request);

    //退出登录
    @POST("/app/v1/account/logout")
    Flowable<BaseResp> logout();

    //验证码
    @GET("/app/v1/common/validatecode")
    Flowable<BaseResp> validatecode(@Query(value = "phoneNumber") String phoneNumber);

    // 绑定手机号
    @POST("/app/v1/bind/phone")
    Flowable<BaseResp> phone(@Body PhoneRequest request);

    // 账号绑定
    @POST("/app/v1/account/phone/rebound")
    Flowable<BaseResp> rebound(@Body ReboundRequest request);

    // 忘记密码-修改密码
    @POST("/app/v1/account/password/forgot")
    Flowable<BaseResp> forgot(@Body ForgotRequest request);

    // 设置-修改密码
    @PUT("/app/v1/account/password")
    Flowable<BaseResp> modify(@Body ModifyRequest request);

    //解绑
    @POST("/app/v1/account/third/unbound")
    Flowable<BaseResp> thirdUnbound(@Body UnboundRequest request);

    // 首次登录选择区域
    @POST("/app/v1/account/first/login/region")
    Flowable<BaseResp> region(@Body RegionRequest request);

    // 中国地区列表
    @GET("/app/v1/common/addresses")
    Flowable<BaseResp<List<AddressSelectedBean>>> addresses(@Query(value = "districtName") String code,
                                                            @Query(value = "districtLevel") String level);

    // 忘记密码-场景认证
    @Multipart
    @POST("/app/v1/youth/mode/password/forgot/certification")
    Flowable<BaseResp<String>> certification(@Part MultipartBody.Part part);

    // ====  设置-青少年模式   ====//

    //青少年密码验证
    @POST("/app/v1/youth/mode/password/check")
    Flowable<BaseResp<Boolean>> passwordCheck(@Body YouthPasswordRequest request);
    // 刷新青少年模式锁定时间
    @PUT("/app/v1/youth/mode/timer/lock/refresh")
    Flowable<BaseResp> youthModeRefresh();

    //开启青少年模式
    @PUT("/app/v1/youth/mode")
    Flowable<BaseResp> youthMode(@Body YouthPasswordRequest request);

    //关闭青少年模式
    @PUT("/app/v1/youth/mode/timer/lock/reset")
    Flowable<BaseResp> youthModeReset(@Body YouthResetRequest request);

    //创建青少年口令
    @POST("/app/v1/youth/mode/password")
    Flowable<BaseResp> youthPassword(@Body YouthPasswordRequest request);

    //修改或重置青少年口令
    @PUT("/app/v1/youth/mode/password")
    Flowable<BaseResp> youthModePassword(@Body YouthPasswordPutRequest request);


    // 获取支付密码验证码
    @GET("/app/v1/account/paypassword/validatecode")
    Flowable<BaseResp> getPwdValidateCode();

    // 修改支付密码，验证码检测
    @POST("/app/v1/account/paypassword/check-validatecode")
    Flowable<BaseResp> checkPayPwdCode(@Body RequestBody requestBody);

    // 修改支付密码，原密码检测
    @POST("/app/v1/account/paypassword/change-check")
    Flowable<BaseResp> checkPayPassword(@Body RequestBody requestBody);

    // 修改支付密码
    @POST("/app/v1/account/paypassword/change-password")
    Flowable<BaseResp> editPayPassword(@Body RequestBody requestBody);

    // 修改支付密码
    @POST("/app/v1/account/paypassword/change")
    Flowable<BaseResp> changePayPassword(@Body RequestBody requestBody);

    // 提交 Token
    @POST("/app/v1/account/login/device/token")
    Flowable<BaseResp> deviceToken(@Body DeviceToken deviceToken);

    // 获取启动页数据,页面预渲染接口
    @GET("/app/v1/start/data")
    Flowable<BaseResp<StartData>> startData(@Query("test") String test);

    // 扫码登录
    @GET("/app/v1/account/scanQrCode")
    Flowable<BaseResp<String>> scanWebQrCode(@Query("qrCodeSerial") String random);

    // 确定登录网页版
    @GET("/app/v1/account/scanQrCodeAffirm")
    Flowable<BaseResp> sureLoginWebPage();

    // 启动项的接口
    @GET("/app/v1/start/init")
    Flowable<BaseResp<StartInitBean>> getInitStart();

    //获取阿里授权认证
    @GET("/app/v1/account/third/ali/authinfo")
    Flowable<BaseResp<String>> getAliAuthInfo();

    //查询我的主页接口
    @GET("/app/v1/my/homepage")
    Flowable<BaseResp<Homepage>> homepage();
}
