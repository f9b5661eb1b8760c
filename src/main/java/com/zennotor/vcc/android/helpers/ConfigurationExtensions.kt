/*
 * Extension reporting whether a Configuration's orientation is portrait; otherwise false.
 */
package com.zennotor.vcc.android.helpers

import android.content.res.Configuration

/**
 * EXTENSION FUNCTIONS
 */

fun Configuration.isPortraitMode(): Boolean {
    return orientation == Configuration.ORIENTATION_PORTRAIT
}
