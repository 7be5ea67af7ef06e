@file:JvmName("MD5")

package com.dalretro.lanlinghui.utils

import java.security.MessageDigest

/**
 * Returns the lowercase hex MD5 digest of this string, or an empty string on failure.
 */
fun String.encryption(): String {

    var result = ""
    try {
        val md: MessageDigest = MessageDigest.getInstance("MD5")
        // Kotlin's toByteArray encodes as UTF-8.
        md.update(this.toByteArray())
        val digest: ByteArray = md.digest()
        var i: Int
        val buf = StringBuilder("")
        for (offset in digest.indices) {
            i = digest[offset].toInt()
            // Bytes are signed. For example, -1 becomes 255, which prints as "ff".
            if (i < 0) i += 256
            // Pads single-digit values, e.g. 10 becomes "0a", so the result is always 32
            // characters.
            if (i < 16) buf.append("0")
            buf.append(Integer.toHexString(i))
        }

        result = buf.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}
