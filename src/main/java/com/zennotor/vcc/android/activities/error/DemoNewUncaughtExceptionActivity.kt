/*
 * Error screen that reports a startup connection problem in an alert dialog whose close button
 * ends the activity.
 */
package com.zennotor.vcc.android.activities.error

import android.content.DialogInterface

import com.zennotor.vcc.android.R

class DemoNewUncaughtExceptionActivity : UncaughtExceptionActivity() {
    override fun initViews() {
        val alert = androidx.appcompat.app.AlertDialog.Builder(this).setTitle(getString(R.string.ConnectionStartupProblemContent)).setCancelable(false).setPositiveButton(getString(R.string.CloseButtonCaption), object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                finish()
            }
        }).create()
        // Built and shown in initViews, which the base class calls only after the layout is set.
        alert.show()
    }
}
