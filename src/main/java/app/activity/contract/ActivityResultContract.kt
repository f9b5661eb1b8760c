/*
 * Defines a typed contract for launching a component through an Intent and turning its reply into
 * a result of type O. getSynchronousResult takes the same context and input as createIntent and
 * may supply the result without any launch. Otherwise createIntent builds the Intent, and
 * parseResult later maps the returned result code and optional data Intent to O. SynchronousResult
 * carries such an immediate answer.
 */
package app.activity.contract

import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * An abstraction for component-result Intent-based APIs.
 *
 * Similar to [android.app.Activity.startActivityForResult], but strongly-typed
 * and allows for composition between different contracts.
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Create an intent that can be used to invoke an ActivityResultContract.
     *
     * @param context used to configure the Intent.
     * @param input   an application-layer specific input.
     * @return an intent which can be used with [android.app.Activity.startActivityForResult].
     */
    abstract fun createIntent(
        context: Context,
        input: I,
    ): Intent

    /**
     * Optional method that a contract can implement that is called with the same arguments as
     * [createIntent] to determine whether this contract can return a result synchronously.
     *
     * If the contract determines that it can return a result synchronously, it returns an
     * instance of [SynchronousResult] wrapping the [O] representing the synchronous result.
     *
     * The default implementation always returns null.
     *
     * @param context used to configure the Intent.
     * @param input   an application-layer specific input.
     *
     * @return a [SynchronousResult] wrapping [O] if this contract can provide a
     *         result synchronously or null, if it cannot.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I,
    ): SynchronousResult<O>? = null

    /**
     * Convert result obtained from [android.app.Activity.onActivityResult] to [O].
     *
     * This should always return successfully, indicating that the result has
     * been properly parsed, even if it is to indicate a failure.
     *
     * @param resultCode as returned from [android.app.Activity.onActivityResult].
     * @param intent as returned from [android.app.Activity.onActivityResult].
     *
     * @return the parsed result.
     */
    abstract fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): O

    /**
     * A synchronous result for an [ActivityResultContract].
     *
     * See [getSynchronousResult] for more details.
     */
    class SynchronousResult<T>(
        value: Serializable,
    ) {
        /**
         * The cast is unchecked because T is erased at runtime, so a mismatched value only fails
         * with ClassCastException where a caller reads it as T. The constructor takes only a
         * Serializable, so SynchronousResult<Boolean>(true) works because a boxed Boolean is
         * Serializable.
         */
        val value: T = value as T
    }
}
