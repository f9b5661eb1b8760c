/*
 * Carries the two string arguments of a navigation destination and converts them to and from a
 * Bundle or a SavedStateHandle. Both readers check each key on its own. An absent key yields a
 * fallback string from StringLookup, while a key that is present but holds null throws
 * IllegalArgumentException. toBundle and toSavedStateHandle write both fields under StringLookup
 * keys without any checks, and the data-class defaults let the type be built with no arguments at
 * all.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import crypto.StringLookup
import kotlin.jvm.JvmStatic

/**
 * Both properties default to the same looked-up string, so EmberWebToAppFragmentArgs() with no
 * arguments is a valid value.
 */
data class EmberWebToAppFragmentArgs(
    val web2appPayload: String = StringLookup.get(36605),
    val web2appCallback: String = StringLookup.get(36605)
) : NavArgs {
    /**
     * Creates a new Bundle on every call and stores both fields, each under its own StringLookup
     * key, so callers never share or mutate one instance.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString(StringLookup.get(36608), this.web2appPayload)
        result.putString(StringLookup.get(36609), this.web2appCallback)
        return result
    }

    /**
     * Builds a fresh SavedStateHandle holding the same two fields, so each call returns an
     * independent handle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set(StringLookup.get(36610), this.web2appPayload)
        result.set(StringLookup.get(36611), this.web2appCallback)
        return result
    }

    /**
     * Replaces the generated data-class text by joining three StringLookup fragments around the
     * two field values; the odd local names are only aliases for the fields.
     */
    override fun toString(): String {
        val missplacedVariable = web2appPayload
        val enabled = web2appCallback
        return StringLookup.get(36612) + missplacedVariable + StringLookup.get(36613) + enabled + StringLookup.get(36614)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmberWebToAppFragmentArgs {
            // Sets the class loader before any read, so the Bundle unparcels its contents with
            // this class's loader rather than a default one.
            bundle.classLoader = EmberWebToAppFragmentArgs::class.java.classLoader

            // Absent and null are handled differently. A missing key falls back to
            // StringLookup.get(6809), but a key mapped to null is rejected. For example, an empty
            // Bundle yields both fields set to that fallback, while a Bundle holding this key with
            // a null value throws.
            @Suppress("NAME_SHADOWING", "DEPRECATION") val web2appPayload: String =
                if (bundle.containsKey(StringLookup.get(6808))) {
                    val web2appPayload = bundle.getString(StringLookup.get(6808))
                    if (web2appPayload == null) {
                        throw IllegalArgumentException(
                            StringLookup.get(6810)
                        )
                    }

                    web2appPayload
                } else {
                    StringLookup.get(6809)
                }


            // Repeats the payload's presence and null rules for the callback, with its own key and
            // error message but the same fallback.
            @Suppress("NAME_SHADOWING", "DEPRECATION") val web2appCallback: String =
                if (bundle.containsKey(StringLookup.get(6811))) {
                    val web2appCallback = bundle.getString(StringLookup.get(6811))
                    if (web2appCallback == null) {
                        throw IllegalArgumentException(
                            StringLookup.get(6812)
                        )
                    }

                    web2appCallback
                } else {
                    StringLookup.get(6809)
                }

            return EmberWebToAppFragmentArgs(
                web2appPayload,
                web2appCallback
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmberWebToAppFragmentArgs {
            // Mirrors fromBundle. contains() separates an absent key, which takes the fallback,
            // from a stored null, which throws. The SavedStateHandle needs no class-loader step.
            @Suppress("NAME_SHADOWING") val web2appPayload: String =
                if (savedStateHandle.contains(StringLookup.get(6814))) {
                    val web2appPayload = savedStateHandle.get<String>(StringLookup.get(6814))
                    if (web2appPayload == null) {
                        throw IllegalArgumentException(
                            StringLookup.get(6816)
                        )
                    }

                    web2appPayload
                } else {
                    StringLookup.get(6815)
                }


            // Same rules for the callback, sharing the payload's fallback lookup for the case
            // where the key is absent.
            @Suppress("NAME_SHADOWING") val web2appCallback: String =
                if (savedStateHandle.contains(StringLookup.get(6817))) {
                    val web2appCallback = savedStateHandle.get<String>(StringLookup.get(6817))
                    if (web2appCallback == null) {
                        throw IllegalArgumentException(
                            StringLookup.get(6818)
                        )
                    }

                    web2appCallback
                } else {
                    StringLookup.get(6815)
                }

            return EmberWebToAppFragmentArgs(
                web2appPayload,
                web2appCallback
            )
        }
    }
}
