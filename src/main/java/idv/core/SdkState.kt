/*
 * Empty sealed base shared by the success, exception and idle states.
 */
package idv.core

sealed class SdkState {
}
