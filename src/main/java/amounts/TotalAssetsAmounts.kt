/*
 * Reads the amount out of a portfolio's totalAssets outcome: the display balance as a signed
 * number (a Debit balance counts as negative), or null when the outcome is not a Success or has
 * no balance.
 */
package amounts

import app.network.response.Outcome
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.TotalAssetsEntity
import java.math.BigDecimal

fun Outcome<TotalAssetsEntity?>?.getAmount(): BigDecimal? =
    (this as? Outcome.Success)?.data?.displayBalance?.let {
        if (it.type == CreditDebit.Debit) it.decimalAmount.negate() else it.decimalAmount
    }

/** The investments response's total reads the same way. */
fun Outcome<TotalAssetsEntity?>?.getInvestmentsAmount(): BigDecimal? = getAmount()
