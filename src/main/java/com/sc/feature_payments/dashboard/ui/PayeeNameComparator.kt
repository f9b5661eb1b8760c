/*
 * Orders two payees by their PayeeMapper display names, using a Collator for the Chinese locale,
 * and returns a negative, zero or positive Int as collation dictates.
 */
package com.sc.feature_payments.dashboard.ui

import app.payee.getDisplayName
import com.sc.feature_payments.domain.entities.PayeeEntity
import java.text.Collator
import java.util.Locale

private object PayeeNameComparator : Function2<PayeeEntity, PayeeEntity, Int> {
    override operator fun invoke(p1: PayeeEntity, p2: PayeeEntity): Int {
        // A fresh Collator is obtained on every comparison.
        val collator = Collator.getInstance(Locale.CHINESE)
        return collator.compare(p1.getDisplayName(), p2.getDisplayName())
    }
}
