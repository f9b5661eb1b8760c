/*
 * What the tests that join a part to the running app share: the Koin modules of the manifest's
 * Initializers in ModuleStarter's order (priority, then class name; later definitions override
 * earlier ones), in a Koin of the test's own or in the global one (for classes that inject through
 * it), with no eager instance created; and navigators that only put fragment and dialog
 * destinations on the back stack; the app's data stores as plain preference files.
 */
package com.sc.core_starter

import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.runtime.CompositionLocal
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import app.shell.EncryptedDataStoreManager
import com.sc.core_starter.initializer.Initializer
import java.io.File
import java.lang.reflect.Proxy
import org.koin.android.ext.koin.androidContext
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

internal fun manifestModules(app: Application): List<Module> {
    val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
    return info.metaData.keySet()
        .filter { info.metaData.get(it) == "" } // the Initializers; not e.g. Play services' version
        .map { Class.forName(it).getDeclaredConstructor().newInstance() as Initializer }
        .sortedWith(compareBy<Initializer>({ it.priority() }, { it.javaClass.name }))
        .flatMap { it.beforeKoinInitialize(app) }
}

internal fun manifestKoin(app: Application, vararg added: Module): Koin =
    koinApplication(createEagerInstances = false) {
        allowOverride(true)
        androidContext(app)
        modules(manifestModules(app) + added)
    }.koin

/**
 * The user's data stores as plain preference files in [dir] (the app's own factory encrypts them
 * with the device key store, which the test JVM lacks).
 */
internal fun plainDataStores(dir: File): EncryptedDataStoreManager = object : EncryptedDataStoreManager {
    override fun createDataStore(name: String) =
        PreferenceDataStoreFactory.create(produceFile = { File(dir, "$name.preferences_pb") })
}

/** The same modules in the global Koin (stop it after the test). */
internal fun startManifestKoin(app: Application, vararg added: Module): Koin {
    readComposeKoinDefaultsFromGlobalContext()
    startKoin { androidContext(app) }
    GlobalContext.loadKoinModules(manifestModules(app) + added, false)
    return GlobalContext.get()
}

/*
 * koin-compose's LocalKoinScope and LocalKoinApplication default to the global Koin, a value
 * Compose keeps from the first composition on: once the test that composed first stops its Koin,
 * every later screen would resolve from that closed scope. Their defaults are made to read the
 * global Koin on each use instead.
 */
@OptIn(KoinInternalApi::class)
private fun readComposeKoinDefaultsFromGlobalContext() {
    val holderType = Class.forName("androidx.compose.runtime.ValueHolder")
    val field = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
    fun reading(value: () -> Any) = Proxy.newProxyInstance(holderType.classLoader, arrayOf(holderType)) { _, method, _ ->
        if (method.name == "readValue") value() else throw UnsupportedOperationException(method.name)
    }
    field.set(LocalKoinScope, reading { GlobalContext.get().scopeRegistry.rootScope })
    field.set(LocalKoinApplication, reading { GlobalContext.get() })
}

@Navigator.Name("fragment")
internal class BackStackOnlyNavigator : Navigator<FragmentNavigator.Destination>() {
    override fun createDestination() = FragmentNavigator.Destination(this)
}

@Navigator.Name("dialog")
internal class BackStackOnlyDialogNavigator : Navigator<FragmentNavigator.Destination>() {
    override fun createDestination() = FragmentNavigator.Destination(this)
}
