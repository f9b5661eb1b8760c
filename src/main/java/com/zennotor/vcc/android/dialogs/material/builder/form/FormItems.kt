/*
 * Collects form fields in declaration order, running each field's block before checking its id, so
 * a failing check throws IllegalArgumentException and the field is never added.
 */
package com.zennotor.vcc.android.dialogs.material.builder.form

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogDsl

@DialogDsl
class FormItems : ArrayList<FormItem>() {

    private fun requireUniqueId(id: String) {
        require(id.isBlank().not()) { "Field id can not be empty" }
        // Scans only fields already added, so the new field never matches itself.
        require(any { it.id == id }.not()) { "Found id: [$id] in list. Field id must be unique" }
    }

    fun text(block: FormItem.Text.() -> Unit) {
        add(FormItem.Text().apply(block).also { requireUniqueId(it.id) })
    }

    fun password(block: FormItem.Password.() -> Unit) {
        add(FormItem.Password().apply(block).also { requireUniqueId(it.id) })
    }
}
