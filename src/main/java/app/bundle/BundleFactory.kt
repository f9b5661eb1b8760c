/*
 * Builds a Bundle from key-value pairs by testing each value's runtime type and calling the
 * matching put method. Order matters: scalars and references first, then arrays sorted by
 * component type through reflection, then Serializable, then the API-gated IBinder and Size
 * helpers. A value matching no branch throws IllegalArgumentException naming its type and key.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

object BundleFactory {
    /**
     * Sizes the Bundle to the pair count; a repeated key keeps the value of its last pair, since
     * each put replaces the earlier entry.
     */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>) = Bundle(pairs.size).apply {
        for ((key, value) in pairs) {
            when (value) {
                // A null value is stored as a null String, so the key exists and reads back null.
                null -> putString(key, null) // Any nullable type will suffice.

                // Scalars
                is Boolean -> putBoolean(key, value)
                is Byte -> putByte(key, value)
                is Char -> putChar(key, value)
                is Double -> putDouble(key, value)
                is Float -> putFloat(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Short -> putShort(key, value)

                // References
                is Bundle -> putBundle(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Parcelable -> putParcelable(key, value)

                // Scalar arrays
                is BooleanArray -> putBooleanArray(key, value)
                is ByteArray -> putByteArray(key, value)
                is CharArray -> putCharArray(key, value)
                is DoubleArray -> putDoubleArray(key, value)
                is FloatArray -> putFloatArray(key, value)
                is IntArray -> putIntArray(key, value)
                is LongArray -> putLongArray(key, value)
                is ShortArray -> putShortArray(key, value)

                // Reference arrays
                is Array<*> -> {
                    // Every array class has a component type, so the assertion holds; it is the
                    // declared element type, so an Array<Any> holding only strings matches no
                    // branch and throws.
                    val componentType = value::class.java.componentType!!
                    @Suppress("UNCHECKED_CAST") // Checked by reflection.
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            value as Array<Parcelable>
                            putParcelableArray(key, value)
                        }

                        // String is tested before CharSequence because it is one: Array<String>
                        // goes to putStringArray, Array<StringBuilder> to putCharSequenceArray.
                        String::class.java.isAssignableFrom(componentType) -> {
                            value as Array<String>
                            putStringArray(key, value)
                        }

                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            value as Array<CharSequence>
                            putCharSequenceArray(key, value)
                        }

                        // Boxed arrays such as Array<Int> land here and are stored whole as one
                        // Serializable value.
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            putSerializable(key, value)
                        }

                        else -> {
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type $valueType for key \"$key\"",
                            )
                        }
                    }
                }

                // We must check this after Array<*> as all arrays are serializable.
                is Serializable -> putSerializable(key, value)

                // IBinder
                is IBinder -> BundleBinderCompat.putBinder(this, key, value)

                // Size, SizeF
                is Size -> BundleSizeCompat.putSize(this, key, value)
                is SizeF -> BundleSizeCompat.putSizeF(this, key, value)

                else -> {
                    val valueType = value::class.java.canonicalName
                    throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                }
            }
        }
    }
}
