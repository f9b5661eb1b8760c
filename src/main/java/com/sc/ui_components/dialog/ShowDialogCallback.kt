/*
 * Keeps a private callback that takes an Int and ignores it.
 */
package com.sc.ui_components.dialog

private val ShowDialogCallback: (Int) -> Unit =
  {
    it: Int ->
    Unit
  }
