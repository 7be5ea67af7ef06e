/*
 * Builds one process-wide Retrofit instance and exposes a typed API proxy for each service
 * interface, all of them sharing one OkHttpClient. The private constructor first builds the client
 * in initOkHttpClient. It then hands that client to a Retrofit builder with a lenient Gson
 * converter and an RxJava2 call adapter, and creates every service proxy from that single
 * Retrofit. Every outgoing request passes through a static header interceptor that reads the
 * current token and app settings at call time, so later login or logout changes reach requests
 * without rebuilding anything. Callers reach all of this through getRetrofitManager, which creates
 * the instance on first use.
 */
package com.dalretro.lanlinghui.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.net.service.CommentService;
import com.dalretro.lanlinghui.net.service.CommonService;
import com.dalretro.lanlinghui.net.service.DynamicService;
import com.dalretro.lanlinghui.net.service.HomeService;
import com.dalretro.lanlinghui.net.service.ImageService;
import com.dalretro.lanlinghui.net.service.LearnVideoService;
import com.dalretro.lanlinghui.net.service.LiveService;
import com.dalretro.lanlinghui.net.service.LoginService;
import com.dalretro.lanlinghui.net.service.MessageService;
import com.dalretro.lanlinghui.net.service.MoneyService;
import com.dalretro.lanlinghui.net.service.MyService;
import com.dalretro.lanlinghui.net.service.QuestionAnswerService;
import com.dalretro.lanlinghui.net.service.ShortVideoService;
import com.dalretro.lanlinghui.net.service.StudyService;
import com.dalretro.lanlinghui.utils.AppUtils;
import com.dalretro.lanlinghui.utils.OkHttpUtils;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final int PAGE_SIZE = 20;
    /**
     * BASE_URL and RELEASE_BASE_URL hold the same host, and the constructor uses BASE_URL as the
     * fallback base URL when no system property overrides it.
     */
    public static final String LOCAL_BASE_URL = "https://backend.local-host.example";

    public static final String BETA_BASE_URL = "https://backend.beta-host.example";
    public static final String BASE_URL = "https://backend.prod-host.example";
    public static final String RELEASE_BASE_URL = "https://backend.prod-host.example";


    /**
     * The share-link bases each end with a slash, unlike the API base URLs above, and the
     * production and release values are the same string.
     */
    public static final String LOCAL_BASE_SHARE_URL = "https://links.local-host.example/";

    public static final String BETA_BASE_SHARE_URL = "https://links.beta-host.example/";

    public static final String BASE_SHARE_URL = "https://links.prod-host.example/";

    public static final String RELEASE_BASE_SHARE_URL = "https://links.prod-host.example/";

    /**
     * Created on first use and set only inside the synchronized block of getRetrofitManager.
     */
    private static RetrofitManager retrofitManager;
    /**
     * Each service proxy is created once in the constructor from the same Retrofit, so all of them
     * share its client, converter and call adapter; the getters below only return these fields.
     */
    private final LiveService liveService;
    private final StudyService studyService;
    private final ShortVideoService shortVideoService;
    private final MyService myService;
    private final LoginService loginService;
    private final ImageService imageService;
    private final CommentService commentService;
    private final DynamicService dynamicService;
    private final LearnVideoService learnVideoService;
    private final CommonService commonService;
    private final HomeService homeService;
    private final MoneyService moneyService;
    private final MessageService mMessageService;
    private final QuestionAnswerService questionAnswerService;

    public MessageService getMessageService() {
        return mMessageService;
    }

    public LiveService getLiveService() {
        return liveService;
    }


    public ShortVideoService getShortVideoService() {
        return shortVideoService;
    }


    public StudyService getStudyService() {
        return studyService;
    }

    public MyService getMyService() {
        return myService;
    }

    public LoginService getLoginService() {
        return loginService;
    }

    public ImageService getImageService() {
        return imageService;
    }

    public CommentService getCommentService() {
        return commentService;
    }

    public DynamicService getDynamicService() {
        return dynamicService;
    }

    public LearnVideoService getLearnVideoService() {
        return learnVideoService;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    public HomeService getHomeService() {
        return homeService;
    }

    public MoneyService getMoneyService() {
        return moneyService;
    }

    public QuestionAnswerService getQuestionAnswerService() {
        return questionAnswerService;
    }

    /**
     * Order matters here: getRetrofitBuilder reads the okHttpClient field, so initOkHttpClient
     * must run first or the builder would receive a null client.
     */
    private RetrofitManager() {
        initOkHttpClient();
        // The base URL comes from the JVM system property lanlinghui.baseUrl when it is set,
        // otherwise from BASE_URL; it is read once, so changing the property later has no effect
        // on this instance.
        Retrofit retrofit = getRetrofitBuilder()
                .baseUrl(System.getProperty("lanlinghui.baseUrl", BASE_URL))
                .build();
        liveService = retrofit.create(LiveService.class);
        studyService = retrofit.create(StudyService.class);
        shortVideoService = retrofit.create(ShortVideoService.class);
        myService = retrofit.create(MyService.class);
        loginService = retrofit.create(LoginService.class);
        imageService = retrofit.create(ImageService.class);
        commentService = retrofit.create(CommentService.class);
        dynamicService = retrofit.create(DynamicService.class);
        learnVideoService = retrofit.create(LearnVideoService.class);
        commonService = retrofit.create(CommonService.class);
        homeService = retrofit.create(HomeService.class);
        moneyService = retrofit.create(MoneyService.class);
        mMessageService = retrofit.create(MessageService.class);
        questionAnswerService = retrofit.create(QuestionAnswerService.class);
    }

    /**
     * The first null test skips locking once the instance exists, and the second test inside the
     * lock stops two threads that both saw null from building two managers.
     */
    public static RetrofitManager getRetrofitManager() {
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager();
                }
            }
        }
        return retrofitManager;
    }

    /**
     * Each call builds a fresh lenient Gson, which accepts JSON that strict parsing would reject,
     * such as unquoted names; the returned builder still needs a base URL before build.
     */
    private Retrofit.Builder getRetrofitBuilder() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient);
    }

    /**
     * One static interceptor serves every request; as the first application interceptor it copies
     * each request and adds the common headers before the request reaches the network.
     */
    private static final Interceptor headerInterceptor = chain -> {
        // Only *** is logged when a token is present, and nothing when it is empty, so the token
        // value itself never reaches the log.
        XLog.d("Token：" + (TextUtils.isEmpty(CurrentInfoSetting.INSTANCE.getToken()) ? "" : "***"));
        String token = CurrentInfoSetting.INSTANCE.getToken();
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Content-Type", "application/json")
                .addHeader("channelName", MyApp.getInstance().getChannelName())
                .addHeader("versionNum", AppUtils.getVersionCode(MyApp.getInstance().getApplicationContext()) + "")
                .addHeader("versionCode", AppUtils.getVersionName(MyApp.getInstance().getApplicationContext()));
        // The OS version and device brand and model headers are sent only once the stored
        // privacy-agreement flag is true; before that, requests carry the app headers alone.
        if (DataSettings.INSTANCE.getRead_agreement_privacy()) {
            builder.addHeader("osVersion", Build.VERSION.RELEASE)
                    .addHeader("phoneVersion", Build.BRAND + " " + Build.MODEL);
        }
        builder.addHeader("platform", "android");
        boolean debuggable = MyUtil.isDebuggable(MyApp.getInstance());
        // Builds where the app is not debuggable send pro, and debuggable builds send dev.
        builder.addHeader("profile", !debuggable ? "pro" : "dev");
        Request build;
        // accessToken is added only for a non-empty token, so a logged-out request goes out
        // without the header rather than with an empty value.
        if (!TextUtils.isEmpty(token)) {
            build = builder.addHeader("accessToken", token).build();
            return chain.proceed(build);
        }
        build = builder.build();
        return chain.proceed(build);
    };

    /**
     * Built once by initOkHttpClient during construction; getOkHttpClient hands out this same
     * instance, so its connection pool and interceptors are shared by every user.
     */
    private OkHttpClient okHttpClient;

    private void initOkHttpClient() {
        if (okHttpClient == null) {
            KeyManager[] keyManagers = OkHttpUtils.INSTANCE.prepareKeyManager(null, null);
            // The same trust manager object goes both into the SSL context and into
            // sslSocketFactory below, so the context and the client use one trust decision.
            SafeTrustManager trustManager = new SafeTrustManager();
            TrustManager[] tm = new TrustManager[]{trustManager};
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(keyManagers, tm, new SecureRandom());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                // If TLS setup throws, the error is only printed and sslContext stays null, so the
                // client keeps OkHttp's default socket factory (see the null check below).
                e.printStackTrace();
            }
            // Logs full request and response bodies through XLog at error level. As a network
            // interceptor it sees each request after headerInterceptor has added headers.
            // redactHeader masks accessToken only in these log lines; the request itself still
            // carries it.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(XLog::e);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpLoggingInterceptor.redactHeader("accessToken");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect, read and write each time out after 10 seconds.
            builder.connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(headerInterceptor)
                    .addNetworkInterceptor(httpLoggingInterceptor)
                    .hostnameVerifier(new SafeHostnameVerifier());
            // Without this call, OkHttp uses the platform's default socket factory and trust
            // manager.
            if (sslContext != null) {
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            }
            okHttpClient = builder.build();
        }
    }

    /**
     * Exposes the client the services use, so direct OkHttp calls made with it get the same
     * headers, logging and TLS setup.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
