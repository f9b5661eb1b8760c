/*
 * Holds one payee ID as navigation arguments and converts it to and from a Bundle or a
 * SavedStateHandle. Each direction uses its own StringLookup key. Reading throws
 * IllegalArgumentException when the key exists but holds null. When the key is missing, reading
 * uses a looked-up default.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import crypto.StringLookup

@StabilityInferred(parameters = 0)
data class EmberInternationalTransferFragmentArgs(
    val payeeId: String = StringLookup.get(12282)
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
            result.putString(StringLookup.get(12284), this.payeeId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
            result.set(StringLookup.get(12285), this.payeeId)
        return result
    }


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EmberInternationalTransferFragmentArgs {
            // The class loader is set before reading, so the Bundle unpacks its contents with this
            // class's loader.
            bundle.setClassLoader(EmberInternationalTransferFragmentArgs::class.java.classLoader)
            val __payeeId : String = if (bundle.containsKey(StringLookup.get(19746))) {
                // A key that maps to null is rejected, while a missing key falls through to the
                // default below.
                bundle.getString(StringLookup.get(19746)) ?: throw IllegalArgumentException(
                StringLookup.get(19747)
            )
} else {
                StringLookup.get(19748)
            }
            return EmberInternationalTransferFragmentArgs(payeeId = __payeeId)

        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            EmberInternationalTransferFragmentArgs {
            val __payeeId : String = if (savedStateHandle.contains(StringLookup.get(19750))) {
                // The same rule applies here as for the Bundle: a present null throws, and an
                // absent key gives the default.
                savedStateHandle.get<String>(StringLookup.get(19750)) ?: throw IllegalArgumentException(
                StringLookup.get(19751)
            )
} else {
                StringLookup.get(19752)
            }
            return EmberInternationalTransferFragmentArgs(payeeId = __payeeId)

        }
    }
}
