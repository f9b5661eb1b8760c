/*
 * Names the project config file, the same config-project.json for every country and environment.
 */
package app.config.path

import com.sc.core_starter.i18n.Country

class ConfigProjectPath constructor(
  val country: Country,
  val environment: String
) : ConfigPath("config-project.json".lowercase()) {
  /**
   * Fixed for every instance, so it never distinguishes two paths.
   */
  val version = "1.0.0"
  val platform = "Android"

  /**
   * Environment still feeds the hash and equals, so two instances for different environments are
   * unequal although they share one file name.
   */
  override fun hashCode(): Int {
    var result = country.hashCode() * 31
    result = (result + version.hashCode()) * 31
    result = (result + environment.hashCode()) * 31
    return platform.hashCode() + result
  }

  override fun toString(): String =
    "ConfigProject(country=$country, version=$version, environment=$environment, platform=$platform)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConfigProjectPath) return false
    if (country != other.country) return false
    if (version != other.version) return false
    if (environment != other.environment) return false
    if (platform != other.platform) return false
    return true
  }
}
