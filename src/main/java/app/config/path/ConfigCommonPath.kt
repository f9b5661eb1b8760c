/*
 * Identifies the shared config file, always named config-common.json, and keys it by country and
 * environment with fixed version and platform.
 */
package app.config.path

import com.sc.core_starter.i18n.Country

class ConfigCommonPath constructor(
  val country: Country,
  val environment: String
) : ConfigPath("config-common.json") {
  val version = "1.0.0"
  val platform = "Android"

  /**
   * Folds the fields with multiplier 31, as ((country*31 + version)*31 + environment)*31 +
   * platform, over the same four fields equals compares.
   */
  override fun hashCode(): Int {
    var result = country.hashCode() * 31
    result = (result + version.hashCode()) * 31
    result = (result + environment.hashCode()) * 31
    return platform.hashCode() + result
  }

  override fun toString(): String =
    "ConfigCommonPath(country=$country, version=$version, environment=$environment, platform=$platform)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConfigCommonPath) return false
    if (country != other.country) return false
    if (version != other.version) return false
    if (environment != other.environment) return false
    if (platform != other.platform) return false
    return true
  }
}
