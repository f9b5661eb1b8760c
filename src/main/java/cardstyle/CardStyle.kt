/*
 * Card styles by the section a card stands for; the investment account card names its own.
 */
package cardstyle

sealed interface CardStyle {
    enum class Section : CardStyle {
        Investment
    }
}
