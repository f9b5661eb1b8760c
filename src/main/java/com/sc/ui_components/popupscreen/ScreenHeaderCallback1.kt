/*
 * A single shared function object that ignores every call and returns Unit.
 */
package com.sc.ui_components.popupscreen

/**
 * No-op callback of ScreenHeader.
 */
object ScreenHeaderCallback1 : () -> Unit {
  override fun invoke() {}
}
