/*
 * Abstract web screen that loads a StringLookup address after the parent's view setup and appends
 * one extra script to the parent's injection list.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import android.view.View
import crypto.StringLookup

abstract class Mobile20WebFragment : EmberWebFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUrl(StringLookup.get(1031))
    }

    /**
     * Keeps every script the parent prepares and adds invokeStarter's string last, so it comes
     * after them in list order.
     */
    override fun prepareJSInjection(): MutableList<String> {
        val jsList = super.prepareJSInjection()
        jsList.add(invokeStarter())
        return jsList
    }

    private fun invokeStarter(): String {
        return StringLookup.get(1029)
    }

}
