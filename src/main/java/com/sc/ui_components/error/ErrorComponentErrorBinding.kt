/*
 * Builds an ErrorBinding for an ErrorComponent by inflating the error widget layout into the
 * component and finding its text view.
 */
package com.sc.ui_components.error

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.sc.ui_components.R
import crypto.StringLookup
import ui.binding.ErrorBinding

internal class ErrorComponentErrorBinding(private val context: Context, private val component: ErrorComponent) : Function0<ErrorBinding> {
    override fun invoke(): ErrorBinding {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with the component as root attaches the layout's views to the component, so
        // the lookup below searches the new views.
        layoutInflater.inflate(R.layout.widget_error, component)
        val errorWidgetTextView = R.id.errorWidgetTextView
        // A missing text view throws NullPointerException whose message ends with that id's
        // resource name.
        val errorWidgetTextView2 =
            component.findViewById<AppCompatTextView>(errorWidgetTextView)
                ?: throw NullPointerException(
                    StringLookup.lookup(38686) + component.getResources()
                        .getResourceName(errorWidgetTextView),
                )
        return ErrorBinding(component, errorWidgetTextView2)
    }
}
