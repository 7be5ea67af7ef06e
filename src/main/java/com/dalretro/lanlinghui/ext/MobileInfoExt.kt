/*
 * Derives a device token and reads hardware identifiers. getDeviceId returns the cached token when
 * one is present. Otherwise it joins a stored first-run timestamp (systemTime) with a digit string
 * built from Build field lengths (deviceUUID). It hashes that with SHA1 through getHashByString,
 * hex-encodes the digest through bytesToHex and caches the result in
 * CurrentInfoSetting.local_token. The IMEI, ANDROID_ID and serial readers return an empty string
 * below API 26 or on any exception.
 */
package com.dalretro.lanlinghui.ext

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.RequiresPermission
import com.dalretro.lanlinghui.db.DataSettings
import com.ui.setting.CurrentInfoSetting
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID

/**
 * 描述　获取手机具体信息 工具类
 */



fun Context.getDeviceId(): String {
    if (!TextUtils.isEmpty(CurrentInfoSetting.local_token)) {
        return CurrentInfoSetting.local_token
    }
    val deviceId = StringBuilder()

    // The hash value may be negative, so removing dashes also strips its leading minus sign.
    val device_et = deviceUUID?.replace("-", "")

    deviceId.append(systemTime)

    if (device_et != null && device_et.isNotEmpty()) {
        deviceId.append(device_et)
    }
    // systemTime never returns an empty string, so this block is always entered. The result is 40
    // uppercase hex characters from the 20-byte SHA1 digest.
    if (deviceId.isNotEmpty()) {
        try {
            val encoder =
                deviceId.toString().getHashByString().bytesToHex()
            if (encoder.isNotEmpty()) {
                CurrentInfoSetting.local_token = encoder
                return encoder
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // 摘要生成失败时退回随机UUID
    val uuid = UUID.randomUUID().toString()
    // The fallback token is 32 hex characters and is cached the same way as the hashed one.
    val token = uuid.replace("-", "")
    CurrentInfoSetting.local_token = token
    return token
}


/**
 * 获取设备IMEI，API 26 以下或获取失败时返回空字符串
 */
@RequiresPermission(Manifest.permission.READ_PHONE_STATE)
fun Context.getImei(): String {
    var result = ""
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        try {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            result =  telephonyManager.imei
        } catch (e: Exception) {
        }
    }
    return result
}

/*** 获取 ANDROID_ID，获取失败时返回空字符串 */
@SuppressLint("MissingPermission")
fun Context.getAndroidId(): String {
    var androidId = ""
    try {
        androidId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
    } catch (e: Exception) {
    }
    return androidId
}




/*** 系统序列号，API 26 以下或获取失败时返回空字符串 */
fun getSERIAL(): String {
    var result = ""
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        try {

            result = Build.getSerial()
        } catch (e: Exception) {
        }
    }
    return result
}

val deviceUUID: String?
    get() {
        // Each length % 10 adds exactly one digit, so the string is the fixed prefix plus seven
        // digits; for example, a MODEL of length 12 contributes 2.
        val m_szDevIDShort = "756554382" +
                Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.DEVICE.length % 10 +
                Build.HARDWARE.length % 10 +
                Build.ID.length % 10 +
                Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10
        return m_szDevIDShort.hashCode().toLong().toString()
    }





@Throws(NoSuchAlgorithmException::class)
fun String.getHashByString(): ByteArray { // 使用SHA1算法计算字符串摘要，返回字节数组
    val sha: MessageDigest = MessageDigest.getInstance("SHA1")
    sha.reset()
    sha.update(this.toByteArray(Charset.forName("UTF-8")))
    return sha.digest()
}


fun ByteArray.bytesToHex(): String { // 转hex
    var hex: String
    val stringBuilder = StringBuilder()
    for (b in this) {
        // Masking with 0xff drops sign extension: byte -1 becomes 255, giving ff, and byte 10
        // gives a, which is padded below to 0a.
        hex = Integer.toHexString(b.toInt() and 0xff)
        if (hex.length == 1) {
            stringBuilder.append('0')
        }
        stringBuilder.append(hex)
    }
    return stringBuilder.toString().uppercase(Locale.CHINA)
}


val systemTime: String
    get() {
        // The first call stores the current time, so later calls reuse that first timestamp as
        // long as DataSettings keeps it.
        var sstm: String? = DataSettings.user_come_system_time
        if (TextUtils.isEmpty(sstm)) {
            var stm = System.currentTimeMillis()
            sstm = stm.toString()
            DataSettings.user_come_system_time = sstm
        }
        return sstm!!
    }
