/*
 * Written from their calls (the product list's static links; declared nowhere in the tree): a
 * translation key's text read outside composition, from the app's Translator in Koin.
 * localizedString is the text in the app's language. englishString is the text the links send to
 * analytics "in English": the tree keeps one merged translation map (TranslationManager) and no
 * per-language one, so it is that map's text too.
 */
package strings

import app.i18n.Translator
import org.koin.core.context.GlobalContext

fun localizedString(key: String): String = GlobalContext.get().get<Translator>()[key]

fun englishString(key: String): String = localizedString(key)
