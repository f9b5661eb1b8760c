/*
 * Uses the arrow bitmap's full pixel width as its horizontal translation.
 */
package com.zennotor.vcc.android.helpers

import android.graphics.Bitmap

class PelvitorPresentationArrowTranslator : PresentationArrowTranslator {
    override fun getTranslationX(arrowBitmap: Bitmap): Int {
        return arrowBitmap.width
    }
}
