/*
 * Wraps ranking LiveAccount records together with a total count held as a string.
 */
package com.dalretro.txlive

data class Ranking(val records: List<LiveAccount>, val totalNum: String)
