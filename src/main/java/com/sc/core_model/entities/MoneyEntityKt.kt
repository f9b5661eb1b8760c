/*
 * Lists currency codes for MoneyEntity's second amount pattern, exposed to Java as MoneyEntityKt.
 */
@file:JvmName("MoneyEntityKt")

package com.sc.core_model.entities

val DECIMAL_DISABLED_CURRENCY_LIST = listOf<String>()
