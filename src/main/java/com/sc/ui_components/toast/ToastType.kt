/*
 * The kinds of toast the screens show; the account details' copy actions show a Copy toast.
 */
package com.sc.ui_components.toast

enum class ToastType {
    Copy
}
