/*
 * Creates an alert builder, runs the configuration block, and returns the builder.
 */
package com.zennotor.vcc.android.dialogs.material.builder.alert

import android.content.Context

fun alertDialog(context: Context, block: AlertDialogBuilder.() -> Unit): AlertDialogBuilder {
    return AlertDialogBuilder(context).apply(block)
}

@JvmName("contextAlertDialog")
fun Context.alertDialog(block: AlertDialogBuilder.() -> Unit): AlertDialogBuilder = alertDialog(this, block)
