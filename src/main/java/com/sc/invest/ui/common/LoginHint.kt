/*
 * Written from its one use (declared nowhere in the tree, no hidden string stands for it): the
 * translation key of the empty article list's login button, read off its name.
 */
package com.sc.invest.ui.common

internal const val LoginHint = "LoginHint"
