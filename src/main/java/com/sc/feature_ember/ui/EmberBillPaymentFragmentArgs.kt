/*
 * Holds one payee ID as navigation arguments and converts it to and from a Bundle or a
 * SavedStateHandle. Each direction uses its own StringLookup key. Reading throws
 * IllegalArgumentException when the key is present but holds null. When the key is absent, reading
 * falls back to a looked-up default.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import crypto.StringLookup

@StabilityInferred(parameters = 0)
data class EmberBillPaymentFragmentArgs(
    val payeeId: String = StringLookup.get(43661)
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
            result.putString(StringLookup.get(43663), this.payeeId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
            result.set(StringLookup.get(43664), this.payeeId)
        return result
    }


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EmberBillPaymentFragmentArgs {
            // The class loader is set before any value is read, so the Bundle unpacks its contents
            // with this class's loader.
            bundle.setClassLoader(EmberBillPaymentFragmentArgs::class.java.classLoader)
            val __payeeId : String = if (bundle.containsKey(StringLookup.get(45550))) {
                // A present but null value is an error here, unlike an absent key, which quietly
                // yields the default.
                bundle.getString(StringLookup.get(45550)) ?: throw IllegalArgumentException(
                StringLookup.get(45551)
            )
} else {
                StringLookup.get(45552)
            }
            return EmberBillPaymentFragmentArgs(payeeId = __payeeId)

        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            EmberBillPaymentFragmentArgs {
            val __payeeId : String = if (savedStateHandle.contains(StringLookup.get(45554))) {
                savedStateHandle.get<String>(StringLookup.get(45554)) ?: throw IllegalArgumentException(
                StringLookup.get(45555)
            )
} else {
                StringLookup.get(45556)
            }
            return EmberBillPaymentFragmentArgs(payeeId = __payeeId)

        }
    }
}
