/*
 * Holds the five string arguments of the between-my-accounts transfer screen and converts them to
 * and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write every field, and
 * fromBundle and fromSavedStateHandle read each field on its own. A field whose key is absent
 * falls back to an an_2 default. A key that is present but holds null is rejected with
 * IllegalArgumentException instead of being defaulted. Fields are read in declaration order, so
 * the first bad field stops the read.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import eqwhbtf.an_2
import androidx.navigation.NavArgs

/**
 * Between my accounts transfer
 */
public data class EmberBetweenMyAccountsTransferFragmentArgs(
    public val sourceAccountNumber: String =
        an_2.a(24603),
    public val sourceCurrencyCode: String =
        an_2.a(24603),
    public val destinationAccountNumber: String =
        an_2.a(24603),
    public val destinationCurrencyCode: String =
        an_2.a(24603),
    public val product: String =
        an_2.a(24603),
) : NavArgs {
    /**
     * Writes all five fields with putString, each under its own an_2 key, so every key is present
     * even when its field still holds its default.
     */
    public fun toBundle(): Bundle = Bundle().apply {
        putString(an_2.a(24609), this@EmberBetweenMyAccountsTransferFragmentArgs.sourceAccountNumber)
        putString(an_2.a(24610), this@EmberBetweenMyAccountsTransferFragmentArgs.sourceCurrencyCode)
        putString(an_2.a(24611), this@EmberBetweenMyAccountsTransferFragmentArgs.destinationAccountNumber)
        putString(an_2.a(24612), this@EmberBetweenMyAccountsTransferFragmentArgs.destinationCurrencyCode)
        putString(an_2.a(24613), this@EmberBetweenMyAccountsTransferFragmentArgs.product)
    }

    /**
     * Passes each field, paired with its an_2 key, to e on a new SavedStateHandle, and returns
     * that handle.
     */
    public fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set(an_2.a(24614),
            this@EmberBetweenMyAccountsTransferFragmentArgs.sourceAccountNumber)
        set(an_2.a(24615),
            this@EmberBetweenMyAccountsTransferFragmentArgs.sourceCurrencyCode)
        set(an_2.a(24616),
            this@EmberBetweenMyAccountsTransferFragmentArgs.destinationAccountNumber)
        set(an_2.a(24617),
            this@EmberBetweenMyAccountsTransferFragmentArgs.destinationCurrencyCode)
        set(an_2.a(24618),
            this@EmberBetweenMyAccountsTransferFragmentArgs.product)
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): EmberBetweenMyAccountsTransferFragmentArgs {
            // Sets the class loader before any read, so values unparcelled by the reads below
            // resolve through this class's loader.
            bundle.classLoader = EmberBetweenMyAccountsTransferFragmentArgs::class.java.classLoader
            // A present key with a non-null string uses that string, a present key mapped to null
            // throws, and an absent key takes the default. For example, a bundle that holds only
            // this key yields its value here and defaults in the other four fields.
            val __sourceAccountNumber = when {
                bundle.containsKey(an_2.a(30334)) -> {
                    bundle.getString(an_2.a(30334)) ?: throw
                        IllegalArgumentException(an_2.a(30336))
                }
                else -> an_2.a(30335)
            }
            val __sourceCurrencyCode = when {
                bundle.containsKey(an_2.a(30337)) -> {
                    bundle.getString(an_2.a(30337)) ?: throw
                        IllegalArgumentException(an_2.a(30338))
                }
                else -> an_2.a(30335)
            }
            val __destinationAccountNumber = when {
                bundle.containsKey(an_2.a(30339)) -> {
                    bundle.getString(an_2.a(30339)) ?: throw
                        IllegalArgumentException(an_2.a(30340))
                }
                else -> an_2.a(30335)
            }
            val __destinationCurrencyCode = when {
                bundle.containsKey(an_2.a(30341)) -> {
                    bundle.getString(an_2.a(30341)) ?: throw
                        IllegalArgumentException(an_2.a(30342))
                }
                else -> an_2.a(30335)
            }
            val __product = when {
                bundle.containsKey(an_2.a(30343)) -> {
                    bundle.getString(an_2.a(30343)) ?: throw
                        IllegalArgumentException(an_2.a(30344))
                }
                else -> an_2.a(30335)
            }
            // Named arguments bind each local to its field, so reordering the constructor
            // parameters cannot swap values.
            return EmberBetweenMyAccountsTransferFragmentArgs(
                sourceAccountNumber = __sourceAccountNumber,
                sourceCurrencyCode = __sourceCurrencyCode,
                destinationAccountNumber = __destinationAccountNumber,
                destinationCurrencyCode = __destinationCurrencyCode,
                product = __product,
                )
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            EmberBetweenMyAccountsTransferFragmentArgs {
            // Works like fromBundle: when b returns true for the key, the result of c<String> is
            // used and a null throws IllegalArgumentException; otherwise the default applies.
            val __sourceAccountNumber : String = when {
                savedStateHandle.contains(an_2.a(30346)) -> {
                    savedStateHandle.get<String>(an_2.a(30346)) ?: throw
                        IllegalArgumentException(an_2.a(30348))
                }
                else -> an_2.a(30347)
            }
            val __sourceCurrencyCode : String = when {
                savedStateHandle.contains(an_2.a(30349)) -> {
                    savedStateHandle.get<String>(an_2.a(30349)) ?: throw
                        IllegalArgumentException(an_2.a(30350))
                }
                else -> an_2.a(30347)
            }
            val __destinationAccountNumber : String = when {
                savedStateHandle.contains(an_2.a(30351)) -> {
                    savedStateHandle.get<String>(an_2.a(30351)) ?: throw
                        IllegalArgumentException(an_2.a(30352))
                }
                else -> an_2.a(30347)
            }
            val __destinationCurrencyCode : String = when {
                savedStateHandle.contains(an_2.a(30353)) -> {
                    savedStateHandle.get<String>(an_2.a(30353)) ?: throw
                        IllegalArgumentException(an_2.a(30354))
                }
                else -> an_2.a(30347)
            }
            // product follows the same rule and comes last, so it is checked only after the four
            // earlier fields have passed.
            val __product : String = when {
                savedStateHandle.contains(an_2.a(30355)) -> {
                    savedStateHandle.get<String>(an_2.a(30355)) ?: throw
                        IllegalArgumentException(an_2.a(30356))
                }
                else -> an_2.a(30347)
            }
            // Each call builds a new instance; nothing is cached between reads of the handle.
            return EmberBetweenMyAccountsTransferFragmentArgs(
                sourceAccountNumber = __sourceAccountNumber,
                sourceCurrencyCode = __sourceCurrencyCode,
                destinationAccountNumber = __destinationAccountNumber,
                destinationCurrencyCode = __destinationCurrencyCode,
                product = __product,
                )
        }
    }
}
