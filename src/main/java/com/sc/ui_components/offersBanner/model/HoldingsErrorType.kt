/*
 * How a failed holdings load is shown: the common inline error, or an error dialog.
 */
package com.sc.ui_components.offersBanner.model

enum class HoldingsErrorType {
    COMMON,
    SHOW_ERROR_DIALOG,
}
