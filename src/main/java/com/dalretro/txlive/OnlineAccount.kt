/*
 * One page of LiveAccount records, with page number and total as strings.
 */
package com.dalretro.txlive

data class OnlineAccount(
    val pageNo: String,
    val records: List<LiveAccount>,
    val totalNum: String
)
