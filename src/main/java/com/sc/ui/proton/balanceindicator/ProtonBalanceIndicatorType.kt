/*
 * How a balance is marked: DEBIT and CREDIT add a sign, CREDIT also turns the amount green, and
 * CREDIT_WITH_TEXT_COLOR adds the credit sign but keeps the caller's color.
 */
package com.sc.ui.proton.balanceindicator

enum class ProtonBalanceIndicatorType { DEFAULT, DEBIT, CREDIT, CREDIT_WITH_TEXT_COLOR }
