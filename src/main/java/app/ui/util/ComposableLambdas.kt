/*
 * Holds unrelated helpers for wrapping Compose lambdas, a cyclic bit shift and an error
 * replacement rule. The functions share no state and can be called in any order.
 */
package app.ui.util

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import errors.ErrorBase
import errors.ErrorFields
import kotlin.jvm.internal.Lambda

object ComposableLambdas {
    fun computeShift(value: Int, index: Int): Int {
        // The shift cycles with the index. For example, index 12 gives 12 % 10 * 3 + 1 = 7, so a
        // value of 1 becomes 128. For non-negative indexes the offset stays between 1 and 28.
        val offset = index % 10 * 3 + 1
        return value shl offset
    }

    @ComposeCompilerApi
    fun rememberComposableLambda(
        composer: Composer,
        identifier: Int,
        block: Lambda<*>,
    ): ComposableLambdaImpl {
        composer.startReplaceableGroup(identifier)
        val remembered = composer.rememberedValue()
        // The first composition finds Composer.Empty and stores a new tracked wrapper. Later
        // compositions reuse that wrapper, so the same instance survives recomposition while this
        // group is kept.
        val rememberedComposableLambda = if (remembered === Composer.Empty) {
            ComposableLambdaImpl(identifier, true).also {
                composer.updateRememberedValue(it)
            }
        } else {
            remembered as ComposableLambdaImpl
        }
        // The latest block is always swapped in, so the stable wrapper calls the currently
        // captured values.
        rememberedComposableLambda.update(block)
        composer.endReplaceableGroup()
        return rememberedComposableLambda
    }

    @ComposeCompilerApi
    fun composableLambda(
        block: Lambda<*>,
        identifier: Int,
        tracked: Boolean
    ): ComposableLambdaImpl {
        val composableLambda = ComposableLambdaImpl(identifier, tracked)
        composableLambda.update(block)
        return composableLambda
    }

    fun canReplace(original: ErrorBase?, current: ErrorBase): Boolean {
        if (original == null) return true
        if (original !is ErrorFields || current !is ErrorFields) return false
        val isReplaceableCandidate = original.detail != null && original.info?.isRecoverable == true
        // Replacement is allowed when the original is not a recoverable error with detail, or when
        // the two errors are equal or share the same info. A null original always allows it, and a
        // non-ErrorFields pair always refuses it.
        return isReplaceableCandidate.not() || (original == current || original.info == current.info)
    }
}
