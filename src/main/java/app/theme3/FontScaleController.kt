/*
 * Holds the current Segment in a StateFlow whose updates depend on mode, the app and system
 * themes, and a helper that resets a Resources font scale to 1.
 */
package app.theme3

import android.content.res.Resources
import kotlinx.coroutines.flow.MutableStateFlow
import theme.SystemTheme
import theme.ThemeMode

class FontScaleController {

    var mode: ScaleMode = ScaleMode.Adaptive

    /** The theme the app draws in; the activity switches it when the system's night mode changes. */
    val themeMode = MutableStateFlow(ThemeMode.Light)

    /** The theme the system last reported. */
    var systemTheme: SystemTheme = SystemTheme.Light

    /** 当前板块 */
    val segmentState = MutableStateFlow<Segment>(Segment.Landing)

    fun setSegment(segment: Segment) {
        when {
            // The equality check runs first, so in Fixed mode the initial Landing stays until
            // another segment is set.
            segment == segmentState.value -> return
            // 固定模式下 Landing 改为 Overview
            segment is Segment.Landing && mode == ScaleMode.Fixed -> segmentState.value = Segment.Overview
            else -> segmentState.value = segment
        }
    }

    companion object {
        /** 将字体缩放重置为 1 */
        fun resetFontScale(resources: Resources?) {
            // Does nothing when resources or configuration is null; updateConfiguration runs only
            // when the scale is not already 1.
            resources?.configuration?.let { config ->
                if (config.fontScale != 1f) {
                    config.fontScale = 1f
                    resources.updateConfiguration(config, resources.displayMetrics)
                }
            }
        }
    }
}
