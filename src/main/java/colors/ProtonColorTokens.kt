/*
 * Proton's semantic colour tokens under the name the instalment tab reads them by: the same roles
 * as ProtonColors.Token.
 */
package colors

object ProtonColorTokens {
    val Semantic get() = ProtonColors.Token
}
