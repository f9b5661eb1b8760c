/*
 * The secure web view's dialogs use the shared dialog kinds of the UI components.
 */
package com.sc.securewebview.dialog

typealias DialogLevel = com.sc.ui_components.dialog.DialogLevel
typealias DialogMode = com.sc.ui_components.dialog.DialogMode
