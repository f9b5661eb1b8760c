/*
 * A shared object instance, so every use passes the same do-nothing function.
 */
package com.sc.ui_components.popupscreen

/**
 * No-op callback of ScreenHeader.
 */
object ScreenHeaderCallback3 : () -> Unit {
  override fun invoke() {}
}
