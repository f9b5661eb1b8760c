/*
 * Represents an operation as a success carrying data, a failure carrying an NGError, or Empty.
 */
package app.network.response

import com.sc.core_model.entities.NGError

sealed class Outcome<out R> {
    data class Success<out T>(val data: T) : Outcome<T>() {
        override fun toString(): String {
            return "Success(data=$data)"
        }
    }

    data class Failure(val error: NGError) : Outcome<Nothing>() {
        override fun toString(): String {
            return "Error(error=$error)"
        }
    }

    object Empty:Outcome<Nothing>()
}
