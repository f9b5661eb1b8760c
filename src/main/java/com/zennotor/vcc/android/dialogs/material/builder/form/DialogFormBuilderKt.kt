/*
 * Creates a form builder, applies the configuration block, and returns the builder.
 */
package com.zennotor.vcc.android.dialogs.material.builder.form

import android.content.Context

fun formDialog(context: Context, block: DialogFormBuilder.() -> Unit): DialogFormBuilder {
    return DialogFormBuilder(context)
        .apply(block)
}
