/*
 * Text roles of the budgets screen, each one of the app's text styles.
 */
package typography

import app.theme3.Typography

object TextThemeStyle {
    val HeroTitle = Typography.heroTitle
    val HeroTitleHighlighted = Typography.heroTitle
    val Body = Typography.body
    val Caption = Typography.caption
    val Footnote = Typography.footnoteSpaced
    val ButtonLabel = Typography.button
}
