/*
 * Finds startup plug-ins through the app's manifest meta-data and runs them around Koin start-up.
 * start turns each accepted meta-data key into an Initializer instance, keeps them sorted in the
 * registry, collects Koin modules from the enabled ones before startKoin, and calls onKoinLoaded
 * on them afterwards. Constructing the starter creates the InitializerRegistry that becomes
 * InitializerRegistry.instance, which SCModulesNavHostFragment reads later, so a ModuleStarter
 * must exist before that fragment mounts its graph.
 */
package com.sc.core_starter

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.sc.core_starter.initializer.Initializer
import eqwhbtf.an_2
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import app.packageinfo.getApplicationInfoCompat

class ModuleStarter(private val context: Context) {
    private val registry: InitializerRegistry = InitializerRegistry(context)

    fun start() {
        // 1) Įkeliam initializer'ius, nurodytus manifest meta-data raktuose
        val appContext = context
        val pm: PackageManager = appContext.applicationContext.packageManager
        val applicationInfo = pm.getApplicationInfoCompat(appContext.packageName, PackageManager.GET_META_DATA)
        val bundle = applicationInfo.metaData
        val meta = bundle.keySet()

        val list: MutableList<String?> = ArrayList<String?>()
        for (key in meta) {
            // Only keys that start with an_2.a(43229) are treated as class names; all
            // other meta-data entries are ignored.
            if (key.startsWith(an_2.a(43229), false)) {
                list.add(key)
            }
        }

        for (className in list) {
            try {
                val probableClass = Class.forName(className)
                // Classes that load but do not implement Initializer are dropped without any
                // error.
                if (Initializer::class.java.isAssignableFrom(probableClass as Class<*>)) {
                    registry.initializers.add(probableClass.newInstance() as Initializer)
                }
            } catch (e: Throwable) {
                // Raktai, kurių klasės nepavyksta įkelti ar sukurti, praleidžiami
            }
        }
        // Sorts by ascending priority, then by class name: priorities 1 (b.X), 1 (a.Y) and 0 (c.Z)
        // run as Z, Y, X, whatever the meta-data order was.
        registry.initializers.sortWith(
            compareBy(InitializerPriorityKey,InitializerClassNameKey)
        )

        val koinApplication = startKoin {
            val applicationContext1 = context.getApplicationContext()
            val pm1: PackageManager = applicationContext1.getPackageManager()

            // BuildConfig analogas: patikrinam ar debug
            val info = pm1.getApplicationInfoCompat(applicationContext1.getPackageName(), 0)
            val isDebuggable = (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

            // Level.NONE arba Level.ERROR
            val level = if (isDebuggable) Level.ERROR else Level.NONE
            androidLogger(level)

            androidContext(context)
            // With overriding allowed, a module loaded later can replace an earlier definition, so
            // the sort order above decides which definition remains.
            allowOverride(true)

            val modules = ArrayList<Module>()
            for (initializer in registry.initializers) {
                if (initializer.isEnabled()) {
                    val list3 = initializer.beforeKoinInitialize(context)
                    modules.addAll(list3)
                }
            }
            this.modules(modules)
        }


        // 3) Callback'ai po Koin paleidimo
        for (initializer in registry.initializers) {
            if (initializer.isEnabled()) {
                initializer.onKoinLoaded(context, koinApplication)
            }
        }
    }

}
