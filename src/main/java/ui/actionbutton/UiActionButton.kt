/*
 * Concrete button that adds an id, optional icon and click action, and passes its own text, type
 * and flags to the base. Because it is a data class, equality and copy use the seven constructor
 * properties.
 */
package ui.actionbutton

import com.sc.ui_components.bottom_container.UIButtonAction
import com.sc.ui_components.confirmationscreen.ButtonTypeStyle
import com.sc.ui_resources.RdcIcon
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class UIActionButton(
    val id: String,
    override val text: String,
    override val buttonType: ButtonTypeStyle,
    val icon: RdcIcon?,
    override val visible: Boolean,
    override val enabled: Boolean,
    val action: UIButtonAction
) : UIActionButtonBase(
    id = id,
    label = text,
    buttonStyle = buttonType,
    visibleFlag = visible,
    enabledFlag = enabled
) {
    /**
     * These are separate from the base's private flows; enabledState below returns this class's
     * flow, seeded from the enabled constructor value.
     */
    private val _visibleState = MutableStateFlow(visible)
    private val _enabledState = MutableStateFlow(enabled)

    override val enabledState: StateFlow<Boolean>
        get() = _enabledState

    /** The same button with its enabled flag set to [enabled] (the screens' submit button). */
    fun withEnabled(enabled: Boolean): UIActionButton = copy(enabled = enabled)
}
