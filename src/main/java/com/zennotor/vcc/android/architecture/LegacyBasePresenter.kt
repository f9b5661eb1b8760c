/*
 * Holds the view between attach and detach, calling onAttached after the view is set and
 * onBeforeDetach while it is still set, so subclass hooks can still reach it.
 */
package com.zennotor.vcc.android.architecture

import timber.log.Timber

abstract class LegacyBasePresenter<V : LegacyView> : LegacyPresenter<V> {

    internal var view: V? = null

    override fun attach(view: V) {
        Timber.d("attach(), view: $view")
        this.view = view
        onAttached()
    }

    override fun detach() {
        onBeforeDetach()
        Timber.d("detach()")
        this.view = null
    }

    override fun onAttached() {
        Timber.d("onAttached()")

    }

    override fun onBeforeDetach() {
        Timber.d("onBeforeDetach()")
    }
}
