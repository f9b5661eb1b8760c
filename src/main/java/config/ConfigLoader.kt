/*
 * Written from its callers (no file declared it): a class's companion names a configuration (a
 * hidden string) to load once, when the class is first used. What that configuration holds is
 * named nowhere and no caller reads anything back, so nothing is loaded.
 */
package config

object ConfigLoader {
    fun load(name: String) {
    }
}
