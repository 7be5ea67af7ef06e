/*
 * Seven read-only fields, including fan counts and ID-card picture strings, compared together by
 * data-class equality.
 */
package com.dalretro.txlive

data class LivePremise(
    val certificateStatus: Boolean,
    val confirmFansNum: Boolean,
    val idcardNormalPicture: String,
    val idcardReversePicture: String,
    val minFansNum: Int,
    val myFansNum: Int,
    val realname: String
)
