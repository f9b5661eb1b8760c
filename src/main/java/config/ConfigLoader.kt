/*
 * Written from its callers (no file declared it): a class's companion loads the configuration it
 * names (a hidden string) once, when the class is first used; no caller reads anything back.
 */
package config

object ConfigLoader {
    private val loaded = mutableSetOf<String>()

    fun load(name: String) {
        loaded.add(name)
    }
}
