/*
 * Written from its caller (ProfileController.createListItem, which shows an external-link arrow for
 * a link the whole of which matches LINK): a web address.
 */
package patterns

import android.util.Patterns
import java.util.regex.Pattern

object LinkPatterns {
    val LINK: Pattern = Patterns.WEB_URL
}
