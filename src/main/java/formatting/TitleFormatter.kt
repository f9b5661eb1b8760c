/*
 * Title text of the alternative 2FA close-confirmation sheet. No formatting rule for it is given
 * anywhere, so the translated title is shown as it is.
 */
package formatting

fun formatTitle(title: String): String = title
