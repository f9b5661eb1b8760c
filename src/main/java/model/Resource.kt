/*
 * Loading-state result: success with data, incomplete with optional data, errors or exception,
 * loading, or error with an exception.
 */
package model

/**
 * 资源
 */
sealed class Resource<out R> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Incomplete<T>(
        val data: T? = null,
        val errors: Set<String>? = null,
        val exception: Exception? = null
    ) : Resource<T>()
    object Loading : Resource<Nothing>()
    data class Error(val exception: Exception) : Resource<Nothing>()
    override fun toString(): String {
        /**
         * Exhaustive over the sealed subclasses; the Incomplete text leaves out its exception.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is Incomplete<*> -> "Data[data=${this.data}] Error[errors=${this.errors}]"
            Loading -> "Loading"
        }
    }
}
