/*
 * Declares the contract for a debug overlay view that spawns primary and auxiliary guide lines and
 * circles, sized from the screen's width and height in pixels, plus a hook for orientation
 * changes.
 */
package com.zennotor.vcc.android.activities.contracts

import android.util.DisplayMetrics
import android.view.LayoutInflater

import com.zennotor.vcc.android.architecture.LegacyView

interface AVRendererDebugView : LegacyView {

    fun spawnChildren()

    fun spawnLinesPrimary(layoutInflater: LayoutInflater, displayMetrics: DisplayMetrics, screenWidthPx: Int, screenHeightPx: Int, divider: Float = 3f)

    fun spawnLinesAuxiliary(layoutInflater: LayoutInflater, displayMetrics: DisplayMetrics, screenWidthPx: Int, screenHeightPx: Int, auxiliaryLinesSpacingPx: Int = 100)

    fun spawnCirclesPrimary(layoutInflater: LayoutInflater, screenWidthPx: Int, screenHeightPx: Int, divider: Int = 4)

    fun spawnCirclesAuxiliary(layoutInflater: LayoutInflater, screenWidthPx: Int, screenHeightPx: Int, circumferencePx: Int = 100)

    /**
     * The spawn methods take screen width and height, which swap on rotation, so the
     * implementation reacts here.
     */
    fun onOrientationChanged()

}
