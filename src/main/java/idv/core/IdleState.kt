/*
 * Single shared state object that carries no data.
 */
package idv.core

object IdleState: SdkState()
