/*
 * Holds a payment outcome as three nullable strings, defaulting to null.
 */
package com.dalretro.lanlinghui.ext

data class PayResult(

        var resultStatus: String? = null,

        var result: String? = null,

        var memo: String? = null

)
