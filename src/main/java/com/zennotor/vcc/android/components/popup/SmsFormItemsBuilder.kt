/*
 * Adds one numbers-only text input with an empty label to the form items it is applied to, using
 * the given id.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.form.FormItems

internal class SmsFormItemsBuilder(private val inputAuthorizationId: String) : (FormItems) -> Unit {
    override fun invoke(items: FormItems) {
        items.run {
            text {
                id = inputAuthorizationId
                label = ""
                useOnlyNumbers = true
            }
        }
    }
}
