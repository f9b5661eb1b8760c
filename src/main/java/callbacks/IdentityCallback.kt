/*
 * Hands the Experience Cloud ID that Adobe Identity returns to a plain String callback; a null id
 * is not passed on.
 */
package callbacks

import com.adobe.marketing.mobile.AdobeCallback

class IdentityCallback(private val callback: (String) -> Unit) : AdobeCallback<String> {
    override fun call(value: String?) {
        value?.let(callback)
    }
}
