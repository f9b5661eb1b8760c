/*
 * The find-more page's bottom bar, which FindMoreScreen composes with no arguments. Nothing tells
 * what it holds; the neighbouring insights pages (the transaction list and detail) leave their
 * Scaffold's bottom bar empty, and so does this.
 */
package app.graphics

import androidx.compose.runtime.Composable

@Composable
fun MpfAccountFields() {
}
