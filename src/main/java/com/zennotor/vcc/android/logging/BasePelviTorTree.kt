/*
 * Timber tree of customer video that LogbackLoggingManager tells when it is planted in and uprooted
 * from Timber's forest. Written from its callers (LogbackLoggingManager, RemoteTree).
 */
package com.zennotor.vcc.android.logging

import timber.log.Timber

abstract class BasePelviTorTree : Timber.Tree() {

    open fun onPlant() {
    }

    open fun onUproot() {
    }
}
