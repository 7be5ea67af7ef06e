/*
 * Holds a second process-wide Retrofit with the same service proxies as RetrofitManager, built on
 * its own OkHttpClient that repeats a request once when the server answers with a non-success
 * status. Construction follows the same order: the client first, then the lenient Gson and RxJava2
 * Retrofit builder, then one proxy per service. Its header interceptor sends a smaller set of
 * headers, without channel, version name or device details. The base URL falls back to
 * RetrofitManager.BASE_URL, so both managers target the same host unless the lanlinghui.baseUrl
 * property is set.
 */
package com.dalretro.lanlinghui.base.net;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalretro.lanlinghui.MyApp;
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

import java.io.IOException;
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
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetryRetrofitManager {

    /**
     * This singleton is separate from RetrofitManager's, so the two classes hold separate clients,
     * connection pools and service proxies.
     */
    private static RetryRetrofitManager retrofitManager;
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
     * initOkHttpClient must run before getRetrofitBuilder, because the builder reads the
     * okHttpClient field.
     */
    private RetryRetrofitManager() {
        initOkHttpClient();
        Retrofit retrofit = getRetrofitBuilder()
                .baseUrl(System.getProperty("lanlinghui.baseUrl", RetrofitManager.BASE_URL))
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
     * The same double-checked creation as RetrofitManager, here locking on this class.
     */
    public static RetryRetrofitManager getRetrofitManager() {
        if (retrofitManager == null) {
            synchronized (RetryRetrofitManager.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetryRetrofitManager();
                }
            }
        }
        return retrofitManager;
    }

    /**
     * Each call creates a fresh lenient Gson, so slightly malformed JSON still parses; the caller
     * adds the base URL before build.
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
     * Adds Content-Type, versionNum, platform and profile to every request, plus accessToken when
     * the token is non-empty; unlike RetrofitManager's interceptor, it sends no channel, version
     * name or device headers.
     */
    private static final Interceptor headerInterceptor = chain -> {
        XLog.d("Token：" + (TextUtils.isEmpty(CurrentInfoSetting.INSTANCE.getToken()) ? "" : "***"));
        String token = CurrentInfoSetting.INSTANCE.getToken();
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Content-Type", "application/json")
                .addHeader("versionNum", AppUtils.getVersionCode(MyApp.getInstance().getApplicationContext()) + "");
        builder.addHeader("platform", "android");
        boolean debuggable = MyUtil.isDebuggable(MyApp.getInstance());
        // pro when the app is not debuggable, dev otherwise.
        builder.addHeader("profile", !debuggable ? "pro" : "dev");
        Request build;
        if (!TextUtils.isEmpty(token)) {
            build = builder.addHeader("accessToken", token).build();
        } else {
            build = builder.build();
        }
        return chain.proceed(build);
    };

    /**
     * Built once in initOkHttpClient and returned as the same instance by getOkHttpClient.
     */
    private OkHttpClient okHttpClient;

    private void initOkHttpClient() {
        if (okHttpClient == null) {
            KeyManager[] keyManagers = OkHttpUtils.INSTANCE.prepareKeyManager(null, null);
            SafeTrustManager trustManager = new SafeTrustManager();
            TrustManager[] tm = new TrustManager[]{trustManager};
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(keyManagers, tm, new SecureRandom());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                // On failure, sslContext stays null and the client keeps OkHttp's default socket
                // factory.
                e.printStackTrace();
            }
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(XLog::e);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The access token is masked only in the logged output; the request still sends it.
            httpLoggingInterceptor.redactHeader("accessToken");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Application interceptors run in the order added. headerInterceptor comes before
            // RetryInterceptor, so the request that gets repeated already carries its headers,
            // which are added once rather than per attempt; the logging network interceptor sees
            // each attempt separately. retryOnConnectionFailure(false) turns off OkHttp's own
            // silent retry after connection failures, so repeats come only from RetryInterceptor.
            builder.connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(headerInterceptor)
                    .addNetworkInterceptor(httpLoggingInterceptor)
                    .hostnameVerifier(new SafeHostnameVerifier())
                    .addInterceptor(new RetryInterceptor(1))
                    .retryOnConnectionFailure(false);
            if (sslContext != null) {
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            }
            okHttpClient = builder.build();
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Repeats a request while the response is not successful (outside 200–299), up to maxRetry
     * extra attempts. With maxRetry 1, as configured above, a 500 followed by a 200 returns the
     * 200, and two 500s return the second 500. IOExceptions thrown by proceed are not caught, so
     * network failures propagate without a repeat.
     */
    private static class RetryInterceptor implements Interceptor {
        public int maxRetry;

        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // retries are counted per request
            int retryNum = 0;
            Request request = chain.request();
            // This first attempt is logged as num:0 below.
            Response response = chain.proceed(request);
            XLog.i("Retry", "num:" + retryNum);
            while (!response.isSuccessful() && retryNum < maxRetry) {
                retryNum++;
                XLog.i("Retry", "num:" + retryNum);
                // Closing the earlier response releases its connection before the next proceed;
                // OkHttp rejects a new proceed while the previous response is still open.
                response.close();
                response = chain.proceed(request);
            }
            // Returns the last response whatever its status, so callers still see the error status
            // once the extra attempts are used up.
            return response;
        }
    }
}
