/*
 * Readies the native part of the string accessor before a component first reads a hidden string.
 * This build's StringLookup needs no native library, so there is nothing to load.
 */
package crypto

object NativeLoader {
    @JvmStatic
    fun load() = Unit
}
