/*
 * Models the states of a loaded value: loading, success with data, failure with an exception, or
 * partial data that arrives with server errors and an optional exception.
 */
package app.network6

sealed class Resource<out R> {
	
	/**
	 * Data may be null here, and the error list and exception sit alongside it rather than
	 * replacing it.
	 */
	data class Incomplete<T>(
		val data: T?,
		val errors: List<ServerError>,
		val exception: Exception?,
	) : Resource<T>()
	
	data class Success<out T>(val data: T) : Resource<T>() {
		override fun toString(): String {
			return "Success(data=$data)"
		}
	}
	
	class Error(val exception: Exception) : Resource<Nothing>() {
		/**
		 * Equality goes through the wrapped exception's own equals, so two Errors match when their
		 * exceptions compare equal.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Error) return false
			if (exception != other.exception) return false
			
			return true
		}
		
		override fun hashCode(): Int {
			return exception.hashCode()
		}
		
		override fun toString(): String {
			return "Error(exception=$exception)"
		}
	}
	
	object Loading : Resource<Nothing>()
	
	override fun toString(): String {
		return when (this) {
			is Success<*>   -> "Success[data=$data]"
			is Error        -> "Error[exception=$exception]"
			is Incomplete<*> -> "Data[data=$data] Error[errors=$errors]"
			Loading         -> "Loading"
		}
	}
}
