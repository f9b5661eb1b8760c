/*
 * Adapts any key-and-arguments function into a StringResolver, forwarding both values unchanged.
 */
package app.localization

class StringProvider(private val provider: (key: String, args: Map<String, Any>?) -> String) :
    StringResolver {

    override fun resolve(key: String, args: Map<String, Any>?): String {
        return provider.invoke(key, args)
    }
}
