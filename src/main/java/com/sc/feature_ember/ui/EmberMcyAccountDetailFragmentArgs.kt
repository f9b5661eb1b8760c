/*
 * Carries three navigation arguments: an account number string and the flags isEligibleApplyCard
 * and hideApply. toBundle and toSavedStateHandle write all three under keys taken from
 * StringLookup, and the companion factories read them back. Every argument is optional, so an
 * absent key yields the declared default, which is false for both flags. The two readers treat
 * nulls with different strictness, so the same data can fail in one reader and pass in the other.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import crypto.StringLookup

/**
 * The defaults let an instance be built with no arguments at all, and data class equality compares
 * all three fields.
 */
data class EmberMcyAccountDetailFragmentArgs(
    val accountNumber: kotlin.String = StringLookup.decode(12588),
    val isEligibleApplyCard: Boolean = false,
    val hideApply: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString(StringLookup.decode(12590), this.accountNumber)
        result.putBoolean(StringLookup.decode(12591), this.isEligibleApplyCard)
        result.putBoolean(StringLookup.decode(12592), this.hideApply)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set(StringLookup.decode(12593), this.accountNumber)
        result.set(StringLookup.decode(12594), this.isEligibleApplyCard)
        result.set(StringLookup.decode(12595), this.hideApply)
        return result
    }

    override fun toString(): String {
        return StringLookup.decode(12596) + accountNumber + StringLookup.decode(12597) + isEligibleApplyCard + StringLookup.decode(12598) + hideApply + StringLookup.decode(12599)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmberMcyAccountDetailFragmentArgs {
            bundle.classLoader =
                    EmberMcyAccountDetailFragmentArgs::class.java.classLoader
            val __accountNumber : kotlin.String?
            if (bundle.containsKey(StringLookup.decode(9891))) {
                __accountNumber = bundle.getString(StringLookup.decode(9891))
                // Only the string is null-checked here, because getBoolean never returns null, so
                // the flags need no such check.
                if (__accountNumber == null) {
                    throw IllegalArgumentException(StringLookup.decode(9892))
                }
            } else {
                __accountNumber = StringLookup.decode(9893)
            }
            val __isEligibleApplyCard : kotlin.Boolean
            // getBoolean already returns false for a missing key, and this branch states that
            // default explicitly. For example, a bundle holding only the account number gives
            // isEligibleApplyCard false and hideApply false.
            if (bundle.containsKey(StringLookup.decode(9894))) {
                __isEligibleApplyCard =
                    bundle.getBoolean(StringLookup.decode(9894))
            } else {
                __isEligibleApplyCard = false
            }
            val __hideApply : kotlin.Boolean
            if (bundle.containsKey(StringLookup.decode(9895))) {
                __hideApply = bundle.getBoolean(StringLookup.decode(9895))
            } else {
                __hideApply = false
            }
            return EmberMcyAccountDetailFragmentArgs(__accountNumber, __isEligibleApplyCard,
                    __hideApply)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EmberMcyAccountDetailFragmentArgs {
            val __accountNumber : kotlin.String?
            if (savedStateHandle.contains(StringLookup.decode(9897))) {
                __accountNumber =
                    savedStateHandle[StringLookup.decode(9897)]
                if (__accountNumber == null) {
                    throw IllegalArgumentException(StringLookup.decode(9898))
                }
            } else {
                __accountNumber = StringLookup.decode(9899)
            }
            // The local is nullable because the handle returns whatever was stored. A stored null
            // throws here, unlike fromBundle, where a flag can never come back null.
            val __isEligibleApplyCard : kotlin.Boolean?
            if (savedStateHandle.contains(StringLookup.decode(9900))) {
                __isEligibleApplyCard =
                    savedStateHandle[StringLookup.decode(9900)]
                if (__isEligibleApplyCard == null) {
                    throw IllegalArgumentException(StringLookup.decode(9901))
                }
            } else {
                __isEligibleApplyCard = false
            }
            val __hideApply : kotlin.Boolean?
            if (savedStateHandle.contains(StringLookup.decode(9902))) {
                __hideApply = savedStateHandle[StringLookup.decode(9902)]
                if (__hideApply == null) {
                    throw IllegalArgumentException(StringLookup.decode(9903))
                }
            } else {
                __hideApply = false
            }
            // After the null checks, smart casts let the nullable locals pass into the non-null
            // constructor parameters.
            return EmberMcyAccountDetailFragmentArgs(__accountNumber, __isEligibleApplyCard,
                    __hideApply)
        }
    }
}
