/*
 * Extension checks on FpsProfileVO that pass only when usageInd equals a looked-up string and
 * p2pACStatus matches the ACTIVE or CLOSE FpsStatus value.
 */
@file:JvmName("FpsProfileEntityKt")

package com.sc.core_model.entities

import crypto.StringLookup

fun FpsProfileVO.isReadyToPay(): Boolean {
    // The two checks differ only in the lookup key used here.
    val readyToPayUsageInd = usageInd == StringLookup.lookup(16996)
    val readyToPayFpsStatus = p2pACStatus == FpsStatus.ACTIVE.value || p2pACStatus == FpsStatus.CLOSE.value
    return readyToPayUsageInd && readyToPayFpsStatus
}

fun FpsProfileVO.isReadyToShowSettingItem(): Boolean {
    val readyToPayUsageInd = usageInd == StringLookup.lookup(16998)
    val readyToPayFpsStatus = p2pACStatus == FpsStatus.ACTIVE.value || p2pACStatus == FpsStatus.CLOSE.value
    return readyToPayUsageInd && readyToPayFpsStatus
}
