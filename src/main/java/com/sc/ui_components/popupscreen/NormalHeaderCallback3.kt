/*
 * A shared object instance, so every use passes the same do-nothing function.
 */
package com.sc.ui_components.popupscreen

/**
 * No-op callback of NormalHeader.
 */
object NormalHeaderCallback3 : () -> Unit {
  override fun invoke() {}
}
