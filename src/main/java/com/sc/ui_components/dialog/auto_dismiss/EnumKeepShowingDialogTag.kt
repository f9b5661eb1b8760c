/*
 * Names of dialogs that app.dialogs.DialogManagerImpl.dismiss leaves open: a dialog whose message
 * equals an entry's name keeps showing. No dialog in the app is flagged so yet.
 */
package com.sc.ui_components.dialog.auto_dismiss

enum class EnumKeepShowingDialogTag
