/*
 * Holds the single payeeId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle. The to-methods write one string entry, and the companion factories rebuild an
 * instance from one. A factory uses the decoded default when the key is absent and throws
 * IllegalArgumentException when the key is present but holds null. Every key is fetched from
 * StringLookup at the moment of each call.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import crypto.StringLookup

data class EmberLocalTransferFragmentArgs(
    val payeeId: kotlin.String = StringLookup.decode(35486)
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString(StringLookup.decode(35488), this.payeeId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set(StringLookup.decode(35489), this.payeeId)
        return result
    }

    override fun toString(): String {
        return StringLookup.decode(35490) + payeeId + StringLookup.decode(35491)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmberLocalTransferFragmentArgs {
            // Sets the loader before any read so that parcelled values in the bundle are unpacked
            // with this class's loader.
            bundle.classLoader = EmberLocalTransferFragmentArgs::class.java.classLoader
            val __payeeId : kotlin.String?
            if (bundle.containsKey(StringLookup.decode(761))) {
                __payeeId = bundle.getString(StringLookup.decode(761))
                // A key that is present but mapped to null is rejected, not replaced by the
                // default; only an absent key receives the default.
                if (__payeeId == null) {
                    throw IllegalArgumentException(StringLookup.decode(762))
                }
            } else {
                __payeeId = StringLookup.decode(763)
            }
            return EmberLocalTransferFragmentArgs(__payeeId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EmberLocalTransferFragmentArgs {
            val __payeeId : kotlin.String?
            if (savedStateHandle.contains(StringLookup.decode(765))) {
                __payeeId = savedStateHandle[StringLookup.decode(765)]
                if (__payeeId == null) {
                    throw IllegalArgumentException(StringLookup.decode(766))
                }
            } else {
                __payeeId = StringLookup.decode(767)
            }
            return EmberLocalTransferFragmentArgs(__payeeId)
        }
    }
}
