/*
 * Renders a string as a QR code bitmap with ZXing and stamps a rounded logo on a white square at
 * its center. createQRCodeBitmap encodes the text into a bit matrix of the requested size and
 * paints each module black or white into an ARGB_8888 bitmap. It then hands that bitmap to
 * addLogo, which uses roundedCornerBitmap to clip the logo's corners before drawing it.
 */
@file:JvmName("QRCodeExtKt")

package com.dalretro.lanlinghui.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.util.Hashtable

/**
 * 创建二维码位图 (支持自定义配置和中心头像)
 */
@JvmOverloads
fun String.createQRCodeBitmap(
    width: Int = 100, // 位图宽度,单位:px,默认100
    height: Int = 100, // 位图高度,单位:px,默认100
    character_set: String = "UTF-8", // 字符集/字符转码格式,支持ISO-8859-1等,默认UTF-8
    error_correction: ErrorCorrectionLevel = ErrorCorrectionLevel.H, // 容错级别,默认H
    margin: Int = 2, // 空白边距,二维码图片留白,默认2
    color_black: Int = 0xff000000.toInt(), // 黑色色块,默认黑色
    color_white: Int = 0xffffffff.toInt(), // 白色色块,默认白色
    headBitmap: Bitmap, //二维码中心头像
    edgeMargin: Int = 10, //头像白底向外扩展的边距
    round: Int = 50 //头像圆角半径
): Bitmap {
    // 配置参数
    val hints = Hashtable<EncodeHintType, Any>()
    hints[EncodeHintType.CHARACTER_SET] = character_set
    hints[EncodeHintType.ERROR_CORRECTION] = error_correction
    hints[EncodeHintType.MARGIN] = margin

    // 生成二维码
    val matrix = QRCodeWriter()
        .encode(this, BarcodeFormat.QR_CODE, width, height, hints)
    // Pixels are row-major: with width 100, the module at x=3, y=2 lands at index 2*100+3 = 203.
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            if (matrix.get(x, y)) {
                pixels[y * width + x] = color_black
            } else {
                pixels[y * width + x] = color_white
            }
        }
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

    return addLogo(bitmap, headBitmap, edgeMargin, round)
}

private fun addLogo(src: Bitmap, logo: Bitmap, edgeMargin: Int, round: Int): Bitmap {
    val srcWidth: Int = src.getWidth()
    val srcHeight: Int = src.getHeight()
    val logoWidth: Int = logo.getWidth()
    val logoHeight: Int = logo.getHeight()
    // Sizes the logo to one fifth of the code's width: a 500 px code with a 200 px logo gives
    // 500/5/200 = 0.5.
    val scaleFactor = srcWidth * 1.0f / 5 / logoWidth
    val bitmap: Bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(src, 0f, 0f, null)
    val paint = Paint()
    paint.setAntiAlias(true)
    // -0x1 is ARGB 0xFFFFFFFF, opaque white.
    paint.setColor(-0x1)
    // The white backing covers the middle fifth, widened by edgeMargin on each side; with 500 px
    // and margin 10 it spans 190 to 310. Integer division truncates, so widths not divisible by 5
    // shift it slightly.
    canvas.drawRect(
        (srcWidth / 5 * 2 - edgeMargin).toFloat(), (srcHeight / 5 * 2 - edgeMargin).toFloat(),
        (srcWidth / 5 * 3 + edgeMargin).toFloat(), (srcHeight / 5 * 3 + edgeMargin).toFloat(), paint
    )
    // Scaling about the center lets the logo be drawn at unscaled centered coordinates: a 200 px
    // logo at 150 maps, with factor 0.5 around 250, to 200..300, inside the white square.
    canvas.scale(scaleFactor, scaleFactor, (srcWidth / 2).toFloat(), srcHeight / 2f)
    val rsLogo = roundedCornerBitmap(logo, round)
    canvas.drawBitmap(rsLogo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null)
    canvas.save()
    canvas.restore()
    return bitmap
}

/**
 * Returns a new bitmap of the same size whose corners outside a rounded rectangle of radius round
 * are transparent; the source bitmap is only read.
 */
fun roundedCornerBitmap(sourceBitmap: Bitmap, round: Int): Bitmap {
    val targetBitmap = Bitmap.createBitmap(
        sourceBitmap.getWidth(), sourceBitmap.getHeight(),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(targetBitmap)
    val paint = Paint()
    paint.setAntiAlias(true)
    val rect = Rect(
        0, 0, sourceBitmap.getWidth(),
        sourceBitmap.getHeight()
    )
    val rectF = RectF(rect)
    // Clears to fully transparent so the SRC_IN pass leaves the corners empty.
    canvas.drawARGB(0, 0, 0, 0)
    canvas.drawRoundRect(rectF, round.toFloat(), round.toFloat(), paint)
    // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so it must be set
    // after drawRoundRect and before drawing the source.
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
    canvas.drawBitmap(sourceBitmap, rect, rect, paint)
    return targetBitmap
}
