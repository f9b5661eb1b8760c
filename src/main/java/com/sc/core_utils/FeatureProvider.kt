/*
 * Reports a feature's blocked state, both now and as a flow, and shows a block dialog.
 */
package com.sc.core_utils

import kotlinx.coroutines.flow.Flow

interface FeatureProvider {
    fun isBlocked(): Boolean
    fun getMessage(): String
    val isFeatureEnabledFlow: Flow<Boolean>

    fun showBlockDialog(onAction: () -> Unit)
    fun showDefaultBlockDialog() {
        showBlockDialog {}
    }

    companion object
}
