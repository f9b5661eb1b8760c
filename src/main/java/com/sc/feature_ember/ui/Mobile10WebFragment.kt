/*
 * Abstract web screen that lets the parent's onViewCreated set up the view first, then loads one
 * fixed address taken from StringLookup.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import android.view.View
import crypto.StringLookup

abstract class Mobile10WebFragment : EmberWebFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUrl(StringLookup.get(10691))
    }

}
