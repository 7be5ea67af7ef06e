package com.dalretro.lanlinghui.net.service.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.login.RealNameReadCardInfo;
import com.dalretro.lanlinghui.entry.login.RealNameReal;
import com.dalretro.lanlinghui.entry.login.RealNameUploadBean;
import com.dalretro.lanlinghui.net.service.CommonService;
import com.dalretro.lanlinghui.utils.EncryptionUtil;
import com.ui.BaseThrowable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Identity checks done with the identity-verification service (through CommonService's realName*
 * calls): reading an ID card photo, checking that a name and ID number belong together, and
 * comparing a face photo with the ID card's owner. Photos are uploaded first and the service
 * works on the uploaded file. Requests are signed with the app key (a YOUR_ placeholder until
 * configured). Results come back on the main thread.
 */
public class DataPayControl {

    private static final String HOST = "https://datapay.example";
    /**
     * The Java system property that points the service at another host (its stand-in on this
     * machine), as lanlinghui.baseUrl does for the backend.
     */
    public static final String HOST_PROPERTY = "lanlinghui.datapayUrl";
    private static final String APP_KEY = "YOUR_DATAPAY_APPKEY";
    private static final String APP_SECRET = "YOUR_DATAPAY_SECRET";

    private static final String URL_UPLOAD = "/api/upload";
    private static final String URL_READ_CARD = "/api/idcard/ocr";
    private static final String URL_REAL_NAME = "/api/idcard/verify";
    private static final String URL_PORTRAIT = "/api/face/compare";

    private static String url(String path) {
        return System.getProperty(HOST_PROPERTY, HOST).replaceAll("/+$", "") + path;
    }

    private static CommonService service() {
        return RetrofitManager.getRetrofitManager().getCommonService();
    }

    /**
     * Reads the ID card on the photo at imagePath (front: authority and validity; back: name,
     * ID number, address ...).
     */
    public static void realNameAuthentication(Context context, String imagePath,
                                              final RealNameAuthenticationListener listener) {
        upload(imagePath)
                .flatMap(image -> {
                    Map<String, String> map = signed();
                    map.put("image", image);
                    return service().realNameReadCardInfo(url(URL_READ_CARD), map);
                })
                .flatMap(result -> result.data == null
                        ? Flowable.<RealNameReadCardInfo.DataBean>error(new BaseThrowable(result.code, result.message))
                        : Flowable.just(result.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onAuthenticationSuccess, listener::onAuthenticationError);
    }

    /**
     * Checks that the name and the ID number belong to the same person.
     */
    public static void realName(Context context, String name, String idCard, final RealNameListener listener) {
        Map<String, String> map = signed();
        map.put("name", name == null ? "" : name);
        map.put("idcard", idCard == null ? "" : idCard);
        service().realNameReal(url(URL_REAL_NAME), map)
                .flatMap(result -> result.data == null || !"1".equals(result.data.result)
                        ? Flowable.<RealNameReal>error(new BaseThrowable(result.code, result.message))
                        : Flowable.just(result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onRealNameSuccess(), listener::onRealNameError);
    }

    /**
     * Compares the face on the photo at imagePath with the holder of the given ID; the listener
     * gets the similarity (0 to 1).
     */
    public static void portraitComparison(Context context, String imagePath, String name, String idCard,
                                          final PortraitComparisonListener listener) {
        upload(imagePath)
                .flatMap(image -> {
                    Map<String, String> map = signed();
                    map.put("name", name == null ? "" : name);
                    map.put("idcard", idCard == null ? "" : idCard);
                    map.put("image", image);
                    return service().realNamePersonal(url(URL_PORTRAIT), map);
                })
                .flatMap(result -> result.data == null
                        ? Flowable.<Double>error(new BaseThrowable(result.code, result.message))
                        : Flowable.just(result.data.score))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onComparisonSuccess, listener::onComparisonError);
    }

    private static Flowable<String> upload(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return Flowable.error(new IllegalArgumentException("no photo: " + path));
        }
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        return service().realNameUpload(url(URL_UPLOAD), part)
                .flatMap((RealNameUploadBean result) -> !result.success || TextUtils.isEmpty(result.data)
                        ? Flowable.<String>error(new BaseThrowable(result.code, result.msg))
                        : Flowable.just(result.data));
    }

    private static Map<String, String> signed() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("appkey", APP_KEY);
        map.put("timestamp", timestamp);
        map.put("sign", EncryptionUtil.getMD5(APP_KEY + timestamp + APP_SECRET));
        return map;
    }

    public interface RealNameAuthenticationListener {
        void onAuthenticationSuccess(RealNameReadCardInfo.DataBean value);

        void onAuthenticationError(Throwable value);
    }

    public interface RealNameListener {
        void onRealNameSuccess();

        void onRealNameError(Throwable value);
    }

    public interface PortraitComparisonListener {
        void onComparisonSuccess(double score);

        void onComparisonError(Throwable throwable);
    }
}
