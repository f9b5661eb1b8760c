/*
 * Exposes one reflection helper; because the lookup, access change and write all run inside
 * runCatching, a missing class or field turns the call into a no-op.
 */
package app.links

import java.lang.reflect.Field

object DeclaredFieldResetter {
    /**
     * Sets the static float field "a" of Compose's TabRowKt to zero through reflection.
     * Any failure is ignored.
     */
    @JvmStatic
    fun resetTabRowField() {
        runCatching {
            val field: Field? = Class.forName("androidx.compose.material.TabRowKt").getDeclaredField("a")
            // Without this, set() throws IllegalAccessException on a private field, and
            // runCatching would swallow that error silently.
            field?.isAccessible = true
            // The receiver is null because the field is static.
            field?.set(null, 0f)
        }
    }
}
