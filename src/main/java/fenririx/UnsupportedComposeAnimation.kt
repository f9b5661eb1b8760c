/*
 * Fallback tooling description, used for animations whose kind has no dedicated ComposeAnimation
 * type.
 */
package fenririx

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

/**
 * Fallback [ComposeAnimation] of type [ComposeAnimationType.UNSUPPORTED].
 */
internal class UnsupportedComposeAnimation : ComposeAnimation {
    /**
     * A getter instead of an initializer, so the constant is touched only on read; callers should
     * check isUnsupported first.
     */
    override val type: ComposeAnimationType
        get() {
            return ComposeAnimationType.UNSUPPORTED
        }

    companion object {
        @Suppress("NewApi")
        internal val isUnsupported = ComposeAnimationType.values()
            .any { it.name == "UNSUPPORTED" }
    }
}
