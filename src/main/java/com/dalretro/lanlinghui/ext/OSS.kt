@file:JvmName("OSSKt")

package com.dalretro.lanlinghui.ext

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.MimeTypeMap
import com.dalretro.lanlinghui.R
import com.ui.ToastUtil
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Uploads to the object storage described by an [Upload] (from CommonService.ossSts): each file
 * is PUT to `<endpoint>/<dir><random name>.<ext>`, signed with the temporary credentials
 * (OSS header signature: HMAC-SHA1 over verb, content type, date, the security-token header and
 * `/<bucket>/<key>`), and is then reachable at `<host>/<key>`.
 */
private val ossHttp: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.MINUTES)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
}

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Uploads one file in the background. [success] gets the file's URL, [error] a message; both run
 * on the main thread. By default a failure shows a toast.
 */
@JvmOverloads
fun uploadSingleFile(
    context: Context,
    upload: Upload?,
    file: File,
    success: (String) -> Unit,
    error: (String) -> Unit = { ToastUtil.showToast(context.getString(R.string.upload_failed)) }
) {
    Thread {
        val result = putFile(upload, file)
        mainHandler.post {
            val url = result.ossUrl
            if (url != null) success(url) else error(result.error?.message ?: "upload failed")
        }
    }.start()
}

/**
 * Uploads the files one after another on the calling thread (callers run it off the main
 * thread) and returns one result per file, in order: the URL, or the error for a file that
 * failed.
 */
fun uploadMultipleFile(context: Context, upload: Upload?, files: List<File>?): List<UploadResult> {
    val results = ArrayList<UploadResult>()
    files?.forEach { results.add(putFile(upload, it)) }
    return results
}

private fun putFile(upload: Upload?, file: File): UploadResult {
    val endpoint = upload?.endpoint
    val name = UUID.randomUUID().toString().replace("-", "") + extensionOf(file)
    val key = (upload?.dir ?: "") + name
    if (upload == null || endpoint.isNullOrEmpty()) {
        return UploadResult(key, null, UploadThrowable("no upload settings"))
    }
    if (!file.isFile) {
        return UploadResult(key, null, UploadThrowable("file not found: ${file.path}"))
    }
    val contentType = contentTypeOf(file)
    val date = httpDate()
    val builder = Request.Builder()
        .url(endpoint.trimEnd('/') + "/" + key)
        .put(RequestBody.create(MediaType.parse(contentType), file))
        .header("Date", date)
    val token = upload.securityToken
    var canonicalHeaders = ""
    if (!token.isNullOrEmpty()) {
        builder.header("x-oss-security-token", token)
        canonicalHeaders = "x-oss-security-token:$token\n"
    }
    val keyId = upload.accessKeyId
    val secret = upload.accessKeySecret
    if (!keyId.isNullOrEmpty() && !secret.isNullOrEmpty()) {
        val toSign = "PUT\n\n$contentType\n$date\n$canonicalHeaders/${upload.bucketName ?: ""}/$key"
        builder.header("Authorization", "OSS $keyId:${hmacSha1(secret, toSign)}")
    }
    return try {
        ossHttp.newCall(builder.build()).execute().use { response ->
            if (response.isSuccessful) {
                val base = if (!upload.host.isNullOrEmpty()) upload.host!! else endpoint
                UploadResult(key, base.trimEnd('/') + "/" + key)
            } else {
                UploadResult(key, null, UploadThrowable("upload failed: HTTP ${response.code()}"))
            }
        }
    } catch (e: IOException) {
        UploadResult(key, null, UploadThrowable("upload failed: ${e.message}"))
    }
}

private fun extensionOf(file: File): String {
    val dot = file.name.lastIndexOf('.')
    return if (dot >= 0 && dot < file.name.length - 1) file.name.substring(dot).lowercase(Locale.ROOT) else ""
}

private fun contentTypeOf(file: File): String {
    val ext = extensionOf(file).removePrefix(".")
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
}

private fun httpDate(): String {
    val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
    format.timeZone = TimeZone.getTimeZone("GMT")
    return format.format(Date())
}

private fun hmacSha1(secret: String, data: String): String {
    val mac = Mac.getInstance("HmacSHA1")
    mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA1"))
    return Base64.encodeToString(mac.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
}
