/*
 * Module-visible author-name constant whose value is the literal SYSTEM.
 */
package com.zennotor.vcc.android.components.chat.sending

internal const val SYSTEM_AUTHOR_NAME = "SYSTEM"
