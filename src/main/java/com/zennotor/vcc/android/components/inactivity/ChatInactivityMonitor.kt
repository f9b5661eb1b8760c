/*
 * Declares a package-level log tag visible to every file here.
 */
package com.zennotor.vcc.android.components.inactivity

const val TAG = "[chat inactivity monitor]"
