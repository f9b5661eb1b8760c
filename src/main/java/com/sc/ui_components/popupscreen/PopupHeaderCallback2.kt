/*
 * A singleton empty lambda: invoking it has no effect and returns Unit.
 */
package com.sc.ui_components.popupscreen

/**
 * No-op callback of PopupHeader.
 */
object PopupHeaderCallback2 : () -> Unit {
  override fun invoke() {}
}
