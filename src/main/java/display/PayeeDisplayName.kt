/*
 * Written from its caller (no file declared it): the name a payee is shown by on its details page,
 * in the row (user-gear icon) where a local payee shows its nickname: the nickname, else its name.
 */
package display

import com.sc.feature_payments.domain.entities.PayeeEntity

fun payeeDisplayName(payee: PayeeEntity): String = payee.nickName ?: payee.name
