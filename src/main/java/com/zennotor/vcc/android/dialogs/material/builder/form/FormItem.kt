/*
 * Models one form input with a label and id, plus per-type options.
 */
package com.zennotor.vcc.android.dialogs.material.builder.form

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogDsl

sealed class FormItem {
    var label: String? = null

    /**
     * If left empty, adding the field through FormItems throws.
     */
    var id: String = ""

    @DialogDsl
    class Text(
        var useOnlyNumbers: Boolean = false,
    ) : FormItem()

    @DialogDsl
    data class Password(
        var showPasswordIcon: Boolean = false
    ) : FormItem()
}
