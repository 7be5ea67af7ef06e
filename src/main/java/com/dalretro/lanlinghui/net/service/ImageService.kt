/*
 * Retrofit endpoint that fetches any absolute URL as a raw, unbuffered streamed body for the
 * caller to read.
 */
package com.dalretro.lanlinghui.net.service

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ImageService {
    @GET
    @Streaming
    fun downloadPicFromNet(@Url fileUrl: String): Flowable<ResponseBody>
}
