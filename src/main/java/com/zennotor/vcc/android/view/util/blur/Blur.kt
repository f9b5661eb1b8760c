/*
 * Produces a blurred, shrunken copy of a bitmap. The image is scaled down first, then run through
 * the RenderScript intrinsic blur, and the result is copied into a new bitmap.
 */
package com.zennotor.vcc.android.view.util.blur

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.annotation.RequiresApi

object Blur {
    private const val BITMAP_SCALE = 0.1f
    private const val BLUR_RADIUS = 20f

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun blurImage(context: Context, image: Bitmap): Bitmap {
        // A scale of 0.1 turns a 400x300 image into 40x30, so the blur works on far fewer pixels
        // and the returned bitmap stays at that reduced size.
        val bitmap = Bitmap.createScaledBitmap(image, Math.round(image.width * BITMAP_SCALE), Math.round(image.height * BITMAP_SCALE), false)

        val outputBitmap = Bitmap.createBitmap(bitmap)
        val renderScript = RenderScript.create(context)
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

        //Create allocation from Bitmap
        val allocationInput = Allocation.createFromBitmap(renderScript, bitmap)
        val allocationOutput = Allocation.createFromBitmap(renderScript, outputBitmap)

        scriptIntrinsicBlur.setRadius(BLUR_RADIUS)

        scriptIntrinsicBlur.setInput(allocationInput)
        scriptIntrinsicBlur.forEach(allocationOutput)

        // The result is copied out before the allocations are destroyed.
        allocationOutput.copyTo(outputBitmap)

        allocationInput.destroy()
        allocationOutput.destroy()
        scriptIntrinsicBlur.destroy()
        renderScript.destroy()

        return outputBitmap
    }
}
