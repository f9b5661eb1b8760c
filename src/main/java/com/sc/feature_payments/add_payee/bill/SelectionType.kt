/*
 * Written from its callers (no file declared it): which list the biller selection page shows
 * while a bill payee is added.
 */
package com.sc.feature_payments.add_payee.bill

enum class SelectionType { MERCHANT_TYPE, MERCHANT, BILL_TYPE }
