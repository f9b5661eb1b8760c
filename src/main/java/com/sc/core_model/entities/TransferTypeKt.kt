/*
 * Supplies the fixed lists of transfer frequencies offered as choices.
 */
@file:JvmName("TransferTypeKt")

package com.sc.core_model.entities

fun getFrequencies() = listOf(TransferFrequency.ONCE, TransferFrequency.MONTHLY, TransferFrequency.QUARTERLY, TransferFrequency.YEARLY)

/**
 * Adds weekly and daily; TransferType uses this list by default.
 */
fun getFrequenciesForOthers() = listOf(TransferFrequency.ONCE, TransferFrequency.WEEKLY,TransferFrequency.DAILY, TransferFrequency.MONTHLY, TransferFrequency.QUARTERLY, TransferFrequency.YEARLY)
