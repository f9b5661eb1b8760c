/*
 * Holds an environment name beside country and buildType, which are fixed to "HK" and "release" in
 * every instance, as is the application code the debit-card activation page is given (named by no
 * file: its own name). Equality and hashing still cover all three fields, so in practice two configs
 * are equal exactly when their environment strings are.
 */
package app.localization

class AppConfig(
    val environment: String,
) {
    val country: String = "HK"
    val buildType: String = "release"
    val applicationCode: String = "applicationCode"

    override fun toString(): String {
        return "AppConfig(country=$country, environment=$environment, buildType=$buildType)"
    }

    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + environment.hashCode()
        result = 31 * result + buildType.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppConfig) return false

        if (country != other.country) return false
        if (environment != other.environment) return false
        if (buildType != other.buildType) return false

        return true
    }
}
