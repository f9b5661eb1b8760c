/*
 * Keeps one merged translation map; reload empties it and refills it from every loader in
 * ascending priority index, so a higher-index loader wins on duplicate keys.
 */
package app.i18n

import app.config5.CommonConfigProvider

abstract class TranslationManager(
  private val translationsLoaderList: List<TranslationLoader>,
  protected val configProvider: CommonConfigProvider,
) : Translator {

  protected var translations: HashMap<String, String> = hashMapOf()

  override fun reload() {
    translations.clear()

    translationsLoaderList.sortedWith(PriorityComparator()).forEach { loader ->
      val translationMap = loader.load(configProvider.appName, configProvider.environment)
      translations.putAll(translationMap)
    }
  }

  /**
   * Orders loaders by priority index, lowest first; loaders with equal indexes keep their list
   * order because sortedWith is stable.
   */
  class PriorityComparator : Comparator<TranslationLoader> {
    override fun compare(o1: TranslationLoader, o2: TranslationLoader): Int {
      val priority1 = o1.priority.index
      val priority2 = o2.priority.index
      return compareValues(priority1, priority2)
    }
  }
}
