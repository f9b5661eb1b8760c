/*
 * A shared object instance, so every use passes the same do-nothing function.
 */
package com.sc.ui_components.popupscreen

/**
 * No-op callback of PopupHeader.
 */
object PopupHeaderCallback3 : () -> Unit {
  override fun invoke() {}
}
