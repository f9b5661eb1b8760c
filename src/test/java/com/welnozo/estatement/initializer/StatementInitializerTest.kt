/*
 * The e-statement part joined to the start: the manifest names StatementInitializer, so Koin gets
 * eStatementModule (the statement navigator that the profile router takes, the download manager,
 * the statement translations).
 */
package com.welnozo.estatement.initializer

import android.app.Application
import com.sc.core_starter.manifestModules
import com.welnozo.estatement.di.eStatementModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatementInitializerTest {

    @Test
    fun theManifestsInitializersGiveKoinTheStatementModule() {
        val modules = manifestModules(RuntimeEnvironment.getApplication())

        assertTrue(modules.contains(eStatementModule))
    }
}
