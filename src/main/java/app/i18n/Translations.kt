/*
 * Resolves a Translator from Koin's root scope, qualified by the scope name when one is given, and
 * calls get when there are no arguments or translate otherwise; throws if Koin isn't started.
 */
package app.i18n

import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

fun translate(key: String): String {
  // Always uses the analytics-named Translator.
  return translateInScope(key, "analytics")
}

fun translateInScope(
  key: String,
  scope: String? = null,
  args: Map<String, Any> = emptyMap()
): String {
  val koin = GlobalContext.getOrNull()
  val rootScope = if (koin == null) {
          throw IllegalStateException("KoinApplication has not been started")
        } else {koin.scopeRegistry.rootScope}
  val translator: Translator = if (scope == null)
    rootScope.get()
  else
    rootScope.get(qualifier = named(scope))

  return if (args.isEmpty())
    translator.get(key)
  else
    translator.translate(key, args)
}
