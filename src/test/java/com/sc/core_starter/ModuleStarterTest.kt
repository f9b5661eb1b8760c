package com.sc.core_starter

import android.app.Application
import android.os.Bundle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import s43229.Calls

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleStarterTest {

    @After
    fun tearDown() {
        stopKoin()
        Calls.log.clear()
    }

    @Test
    fun startBuildsSortsAndRunsTheInitializersThatTheMetaDataNames() {
        val app = RuntimeEnvironment.getApplication()
        val metaData = Bundle().apply {
            for (key in listOf(
                "s43229.Second", "s43229.First", "s43229.Early", "s43229.Disabled",
                "s43229.NotAnInitializer", "s43229.Missing", "com.sc.core_starter.Unprefixed",
            )) putString(key, "")
        }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = metaData

        ModuleStarter(app).start()

        assertEquals(
            listOf("Disabled", "Early", "First", "Second"),
            InitializerRegistry.instance.initializers.map { it.javaClass.simpleName },
        )
        assertEquals(
            listOf(
                "modules:Early", "modules:First", "modules:Second",
                "loaded:Early=from Early", "loaded:First=from First", "loaded:Second=from Second",
            ),
            Calls.log,
        )
    }
}
