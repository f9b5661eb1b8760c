/*
 * Builds a dialog whose body is a vertical list of text or password inputs, one per FormItem, and
 * returns each field's typed value by item id. setupContentView inflates each field, stores it in
 * fieldMap and attaches the shared watcher. setupContentTheme later walks that same map to colour
 * the fields, so it depends on the map already being filled. The positive button starts disabled
 * in onCreate and is re-enabled only when every field holds non-blank text.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.form

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.gms.common.util.InputMethodUtils
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.android.dialogs.material.builder.form.FormItem
import com.zennotor.vcc.android.dialogs.material.dialog.base.DemoBaseDialog
import com.zennotor.vcc.android.dialogs.material.dialog.form.fields.DialogPasswordField
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme

class DemoFormDialog(
    windowContext: Context,
    dialogTheme: DialogTheme?,
    titleText: CharSequence?,
    messageText: CharSequence?,
    autoDismiss: Boolean,
    isCancelable: Boolean,
    cancelOnTouchOutside: Boolean,
    positiveButtonInfo: PositiveButton?,
    negativeButtonInfo: NegativeButton?,
    bottomCaption: CharSequence?,
    private val formItems: List<FormItem>
) : DemoBaseDialog(
    windowContext,
    dialogTheme,
    titleText,
    messageText,
    bottomCaption,
    autoDismiss,
    isCancelable,
    cancelOnTouchOutside,
    positiveButtonInfo,
    negativeButtonInfo
) {
    /**
     * Keyed by FormItem so that theme setup can branch on the item's subtype and getTextFromInput
     * can find a field by id; iteration follows the order of formItems.
     */
    private val fieldMap = mutableMapOf<FormItem, EditText>()

    // Enables the positive button only while every field has non-blank text
    private val fieldNotEmptyTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Checks every field, not just the edited one: fields holding "a" and "  " keep the
            // button disabled because the second field is blank.
            positiveButton.isEnabled = fieldMap.values.all { field -> !field.text.isBlank() }
        }
        override fun afterTextChanged(s: Editable) = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Disabled after the base setup so an untouched form cannot be submitted; the watcher is
        // the only code here that enables it again.
        positiveButton.isEnabled = false
    }

    override fun dismiss() {
        // Runs before super.dismiss so the keyboard is closed while the dialog's view still
        // exists.
        InputMethodUtils.hideSoftInput(context, view)
        super.dismiss()
    }

    override fun setupContentView(contentView: FrameLayout) {
        val inflater = layoutInflater
        // Inflated without a parent; the form is attached to contentView only after all of its
        // fields have been added.
        val formView = inflater.inflate(R.layout.demo_dialog_form_view, null, false) as LinearLayout

        formItems.forEach { formItem ->
            val formItemView = when (formItem) {
                is FormItem.Text -> inflater.inflate(R.layout.demo_dialog_input_view, null, false) as EditText
                is FormItem.Password -> inflater.inflate(R.layout.demo_dialog_password_view, null, false) as DialogPasswordField
            }.also {
                // The item's label becomes the hint, and one watcher instance is shared by every
                // field.
                it.hint = formItem.label
                it.addTextChangedListener(fieldNotEmptyTextWatcher)
            }
            // If two items compare equal, the later view replaces the earlier map entry, while
            // both views stay in the layout.
            fieldMap[formItem] = formItemView

            formView.addView(formItemView)
        }

        contentView.addView(formView)
    }

    override fun setupContentTheme(dialogTheme: DialogTheme) {
        // The cast to DialogPasswordField holds because setupContentView inflated that type for
        // Password items.
        fieldMap.forEach { (formItem, input) ->
            when (formItem) {
                is FormItem.Text -> setupTextInputTheme(formItem, dialogTheme, input)
                is FormItem.Password -> setupPasswordTheme(formItem, dialogTheme, input as DialogPasswordField)
            }
        }
    }

    private fun setupTextInputTheme(formItem: FormItem.Text, dialogTheme: DialogTheme, input: EditText) {
        val inputTheme = dialogTheme.inputTheme

        input.apply {
            setTextColor(inputTheme.inputTextColor)
            setHintTextColor(inputTheme.inputHintColor)

            val color = ColorStateList.valueOf(inputTheme.inputUnderLineColor)
            ViewCompat.setBackgroundTintList(this, color)

            // Switches to numeric input only when the item asks for it; otherwise the inflated
            // layout's input type is kept.
            if (formItem.useOnlyNumbers) inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    private fun setupPasswordTheme(formItem: FormItem.Password, dialogTheme: DialogTheme, input: DialogPasswordField) {
        val inputTheme = dialogTheme.inputTheme

        input.apply {
            setTextColor(inputTheme.inputTextColor)
            setHintTextColor(inputTheme.inputHintColor)

            val color = ColorStateList.valueOf(inputTheme.inputUnderLineColor)
            ViewCompat.setBackgroundTintList(this, color)

            if (formItem.showPasswordIcon) {
                // Both icons are tinted with the input text colour so they match the typed text.
                val enabledPasswordIcon = ContextCompat.getDrawable(this@DemoFormDialog.context, inputTheme.enabledPasswordIcon)?.apply {
                    setColorFilter(dialogTheme.inputTheme.inputTextColor, PorterDuff.Mode.SRC_ATOP)
                }
                val disabledPasswordIcon = ContextCompat.getDrawable(this@DemoFormDialog.context, inputTheme.disabledPasswordIcon)?.apply {
                    setColorFilter(dialogTheme.inputTheme.inputTextColor, PorterDuff.Mode.SRC_ATOP)
                }

                setupPasswordIcon(enabledPasswordIcon!!, disabledPasswordIcon!!)
            }
        }
    }

    /**
     * Builds a map keyed by id on each call and returns "" when no field has that id; if several
     * items share an id, the one mapped last wins.
     */
    fun getTextFromInput(id: String): String {
        return fieldMap
            .mapKeys { entry -> entry.key.id }
            .get(id)?.text?.toString() ?: ""
    }
}
