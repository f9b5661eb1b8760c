/*
 * ToggleListener ignoring shown, hidden and toggled events, including the flag.
 */
package callbacks

import app.ui.callbacks.ToggleListener

class ToggleHandler : ToggleListener {
    override fun onShown() {}

    override fun onHidden() {}

    override fun onToggled(isEnabled: Boolean) {}

    override fun openNotificationSettings() {}

}
