/*
 * Lets a hosted page ask its container to close the image viewer.
 */
package com.dalretro.lanlinghui.base

interface ImageMultipleDismiss {

    fun imageDismiss()
}
