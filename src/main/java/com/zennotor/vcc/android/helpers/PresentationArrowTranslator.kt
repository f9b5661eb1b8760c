/*
 * Where the presentation's pointer arrow bitmap is drawn relative to the pointed spot
 * (PelvitorPresentationArrowTranslator implements it). Written from that implementation.
 */
package com.zennotor.vcc.android.helpers

import android.graphics.Bitmap

interface PresentationArrowTranslator {
    fun getTranslationX(arrowBitmap: Bitmap): Int
}
