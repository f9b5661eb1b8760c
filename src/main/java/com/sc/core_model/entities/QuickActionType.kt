/*
 * Fixed quick-action list for SG: AddPayee first, then Click2Pay.
 */
package com.sc.core_model.entities

val quickActionListSG: List<QuickActions> = listOf(
    QuickActions.AddPayee,
    QuickActions.Click2Pay
)
