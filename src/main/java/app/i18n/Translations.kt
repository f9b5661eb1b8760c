/*
 * Resolves a Translator from Koin's root scope, qualified by the scope name when one is given, and
 * calls get when there are no arguments or translate otherwise; throws if Koin isn't started.
 */
package app.i18n

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

fun translate(key: String): String {
  // Always uses the analytics-named Translator.
  return translateInScope(key, "analytics")
}

/** translate(key) in the receiver form the screens call ("key".translate()). */
@JvmName("translateKey")
fun String.translate(): String = translate(this)

@OptIn(KoinInternalApi::class)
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

/**
 * The two functions above under the object name most callers use: Translations.translate(key)
 * and Translations.translateInScope(key, scope, placeholders).
 */
object Translations {
  fun translate(key: String): String = app.i18n.translate(key)

  fun translate(key: String, scope: String?, args: Map<String, Any>?): String =
    app.i18n.translateInScope(key, scope, args ?: emptyMap())

  fun translateInScope(
    key: String,
    scope: String? = null,
    placeholders: Map<String, Any> = emptyMap()
  ): String = app.i18n.translateInScope(key, scope, placeholders)

  /** The key's translation by the default (unnamed) Translator. */
  fun translateWithDefault(key: String): String = app.i18n.translateInScope(key)
}
