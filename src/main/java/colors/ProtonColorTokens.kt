/*
 * Proton's semantic text colours under the name the instalments tab reads them by: the primary
 * and secondary text colours of ProtonColors.Token.
 */
package colors

import app.theme.ThemeColor

object ProtonColorTokens {
    object Semantic {
        val TextPrimary: ThemeColor get() = ProtonColors.Token.TextPrimary
        val TextSecondary: ThemeColor get() = ProtonColors.Token.TextSecondary
    }
}
