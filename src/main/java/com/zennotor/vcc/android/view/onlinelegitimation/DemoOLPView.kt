/*
 * Lets a DemoOLPParentLayout add a layout by resource id, passing itself and false.
 */
package com.zennotor.vcc.android.view.onlinelegitimation

import com.zennotor.util.extensions.addView

fun DemoOLPParentLayout.addView(layoutResourceId: Int) {
    addView(layoutResourceId, this, false)
}
