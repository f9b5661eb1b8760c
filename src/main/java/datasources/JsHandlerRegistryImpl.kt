/*
 * JsHandlerRegistry over the CSL random-challenge API the module hands it; it keeps the API and
 * offers no call of its own, since no caller asks for one.
 */
package datasources

import challenge.RandomChallengeApi
import sso2.JsHandlerRegistry

class JsHandlerRegistryImpl(
    private val api: RandomChallengeApi
) : JsHandlerRegistry
