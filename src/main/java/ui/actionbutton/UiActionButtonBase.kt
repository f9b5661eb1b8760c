/*
 * Holds a button's label, style and visibility and enabled flags behind open getters that
 * subclasses can override, and exposes an enabledState flow.
 */
package ui.actionbutton

import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class UIActionButtonBase(
    id: String,
    val label: String,
    val buttonStyle: ButtonTypeStyle,
    val visibleFlag: Boolean,
    val enabledFlag: Boolean
) {
    /**
     * Builds a button that is always visible.
     */
    constructor(id: String, label: String, buttonStyle: ButtonTypeStyle, enabled: Boolean) : this(
        id = id,
        label = label,
        buttonStyle = buttonStyle,
        visibleFlag = true,
        enabledFlag = enabled
    )

    open val visible: Boolean
        get() = visibleFlag

    open val enabled: Boolean
        get() = enabledFlag

    open val text: String
        get() = label

    open val buttonType: ButtonTypeStyle
        get() = buttonStyle

    /**
     * Seeded during construction by calling the open visible and enabled getters, so any override
     * runs at that point.
     */
    private val _visibleState = MutableStateFlow(visible)
    private val _enabledState = MutableStateFlow(enabled)
    private val _processingState = MutableStateFlow(false)

    /**
     * Open so a subclass can return its own flow instead.
     */
    open val enabledState: StateFlow<Boolean>
        get() = _enabledState
}
