/*
 * Base for error activities: onCreate sets the shared error layout, then lets the subclass build
 * its views.
 */
package com.zennotor.vcc.android.activities.error

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zennotor.vcc.android.R

abstract class UncaughtExceptionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_uncaught_exception)
        // Called after setContentView, so subclasses can rely on the layout being in place.
        initViews()
    }

    abstract fun initViews()
}
