/*
 * Holds the debug build-type name constant, reachable from Java as PelvitorBaseFlavorCheckerKt.
 */
@file:JvmName("PelvitorBaseFlavorCheckerKt")

package com.zennotor.vcc.android.helpers

const val DEBUG_BUILT_TYPE = "debug"
