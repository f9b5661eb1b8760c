/*
 * Chooses a translated summary from the blocked and closed counts. Exactly one blocked and no
 * closed gives a message that carries the blocked date, reformatted. Exactly one closed and no
 * blocked gives a plain message. Any larger total gives the multiple message, and every other case
 * yields an empty string.
 */
package app.insights

import app.i18n.translateInScope
import com.sc.core_model.entities.DateEntity
import com.sc.core_utils.LocaleConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

fun filterAccountsMessage(response: AccountStatusResponseEntity) =
    with(response) {
        // blocked.date is asserted non-null here, so a null date with these counts throws.
        // Otherwise it is read as yyyy-MM-dd and shown with the pattern d MMM yyyy in the current
        // locale.
        if (response.blocked.count == 1 && response.closed.count == 0)
            translateInScope("insights.filterAccounts.singleBlockedSelected.content",
                args = mapOf(
                    "date" to
                            SimpleDateFormat("yyyy-MM-dd", LocaleConfig.current.locale)
                                .let { format ->
                                    val blockedDate = response.blocked.date!!
                                    // Falls back to the current time when the date cannot be parsed
                                    try {
                                        // parse reads only a leading valid prefix, so trailing
                                        // text after the date does not raise ParseException.
                                        format.parse(blockedDate).time
                                    } catch (e: ParseException) {
                                        // An unparseable date is shown as the current day.
                                        Date().time
                                    }
                                }
                                .let { DateEntity(it, "d MMM yyyy") }
                                .formatDate(LocaleConfig.current.locale)
                )
            )
        else if (response.blocked.count == 0 && response.closed.count == 1)
            translateInScope("insights.filterAccounts.singleClosedSelected.content")
        else if (response.blocked.count + response.closed.count > 1)
            translateInScope("insights.filterAccounts.multipleBlockedOrClosed.content")
        else
            ""
    }
