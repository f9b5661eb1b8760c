/*
 * Gives data only for SuccessResult and the exception only for ErrorResult, and null for every
 * other case.
 */
package app.network.response

fun <T> ApiResult<T>.dataOrNull(): T? = (this as? ApiResult.SuccessResult)?.data

fun ApiResult<*>.exceptionOrNull(): Exception? = (this as? ApiResult.ErrorResult)?.exception
