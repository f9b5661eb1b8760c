/*
 * Holds unrelated helpers for wrapping Compose lambdas and a cyclic bit shift. The functions
 * share no state and can be called in any order.
 */
package app.ui.util

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda as runtimeComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Lambda

object ComposableLambdas {
    fun computeShift(value: Int, index: Int): Int {
        // The shift cycles with the index. For example, index 12 gives 12 % 10 * 3 + 1 = 7, so a
        // value of 1 becomes 128. For non-negative indexes the offset stays between 1 and 28.
        val offset = index % 10 * 3 + 1
        return value shl offset
    }

    /**
     * The first composition stores a new tracked wrapper in the composer's slot; later
     * compositions reuse it, so the same instance survives recomposition while the group is kept,
     * and the latest block is always swapped in.
     */
    @ComposeCompilerApi
    fun rememberComposableLambda(
        composer: Composer,
        identifier: Int,
        block: Lambda<*>,
    ): ComposableLambda = runtimeComposableLambda(composer, identifier, true, block)

    @ComposeCompilerApi
    fun composableLambda(
        block: Lambda<*>,
        identifier: Int,
        tracked: Boolean
    ): ComposableLambda = composableLambdaInstance(identifier, tracked, block)
}
