/*
 * Reports a feature's blocked state, both now and as a flow, and shows a block dialog.
 */
package com.sc.core_utils

import kotlinx.coroutines.flow.Flow

interface FeatureProvider {
    val isBlocked: Boolean
    val message: String
    val blockedFlow: Flow<Boolean>

    fun showBlockDialog(onAction: () -> Unit)
    fun showBlockDialog() {
        showBlockDialog {}
    }

    companion object
}
