/*
 * Login flag shared across the process as an observable flow, initially false.
 */
package app.melvavo

import kotlinx.coroutines.flow.MutableStateFlow

object LoginStateHolder
{
	var loginState = MutableStateFlow(false)
}
