/*
 * What the tests that join a part to the running app share: the Koin modules of the manifest's
 * Initializers in ModuleStarter's order (priority, then class name; later definitions override
 * earlier ones), in a Koin of the test's own or in the global one (for classes that inject through
 * it), with no eager instance created; and navigators that only put fragment and dialog
 * destinations on the back stack.
 */
package com.sc.core_starter

import android.app.Application
import android.content.pm.PackageManager
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.sc.core_starter.initializer.Initializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

internal fun manifestModules(app: Application): List<Module> {
    val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
    // As ModuleStarter: keys that name no Initializer (Play services' version) are passed over.
    return info.metaData.keySet()
        .mapNotNull { runCatching { Class.forName(it) }.getOrNull() }
        .filter { Initializer::class.java.isAssignableFrom(it) }
        .map { it.getDeclaredConstructor().newInstance() as Initializer }
        .sortedWith(compareBy<Initializer>({ it.priority() }, { it.javaClass.name }))
        .flatMap { it.beforeKoinInitialize(app) }
}

internal fun manifestKoin(app: Application, vararg added: Module): Koin =
    koinApplication(createEagerInstances = false) {
        allowOverride(true)
        androidContext(app)
        modules(manifestModules(app) + added)
    }.koin

/** The same modules in the global Koin (stop it after the test). */
internal fun startManifestKoin(app: Application, vararg added: Module): Koin {
    startKoin { androidContext(app) }
    GlobalContext.loadKoinModules(manifestModules(app) + added, false)
    return GlobalContext.get()
}

@Navigator.Name("fragment")
internal class BackStackOnlyNavigator : Navigator<FragmentNavigator.Destination>() {
    override fun createDestination() = FragmentNavigator.Destination(this)
}

@Navigator.Name("dialog")
internal class BackStackOnlyDialogNavigator : Navigator<FragmentNavigator.Destination>() {
    override fun createDestination() = FragmentNavigator.Destination(this)
}
