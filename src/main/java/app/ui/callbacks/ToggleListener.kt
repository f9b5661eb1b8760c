/*
 * Callbacks for something being shown or hidden, and for its on/off state flipping.
 */
package app.ui.callbacks

interface ToggleListener {
    fun onShown()
    fun onHidden()
    fun onToggled(isOn: Boolean)
    /**
     * Opens the feature this toggle stands for (the settings screen's feature link); the app's
     * handlers (ToggleHandler) ignore it, as they ignore the other events.
     */
    fun openFeature() {}
    /** Opens the device's notification settings (the marketing preferences' push prompt). */
    fun openNotificationSettings()
}
