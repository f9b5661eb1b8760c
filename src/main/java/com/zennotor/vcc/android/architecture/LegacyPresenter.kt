/*
 * An older presenter (LegacyBasePresenter): it attaches a view, is told once attached, and is told
 * before the view detaches.
 */
package com.zennotor.vcc.android.architecture

interface LegacyPresenter<V : LegacyView> {
    fun attach(view: V)
    fun detach()
    fun onAttached()
    fun onBeforeDetach()
}
