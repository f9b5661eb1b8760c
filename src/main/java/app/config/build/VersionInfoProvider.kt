/*
 * Supplies a title made of the configured app name and the package name, joined by a hyphen.
 */
package app.config.build

import app.common.AppInfoProvider
import app.common.TitleProvider
import app.config5.CommonConfigProvider

class VersionInfoProvider(
    private val commonConfigProvider: CommonConfigProvider,
    private val buildConfigUtils: AppInfoProvider
) : TitleProvider {
    override fun getTitle(): String {
        // For app name "App" and package "a.b", the title is "App-a.b".
        return buildString {
            append(commonConfigProvider.appName)
            append("-")
            append(buildConfigUtils.getPackageName())
        }
    }
}
