/*
 * Initializers for ModuleStarterTest. ModuleStarter only takes meta-data keys that start with
 * the token of hidden string 43229, so these live in a package of that name. Each records the
 * callbacks it gets in Calls.
 */
package s43229

import android.content.Context
import com.sc.core_starter.initializer.Initializer
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object Calls {
    val log = mutableListOf<String>()
}

abstract class RecordingInitializer(private val priority: Int, private val enabled: Boolean = true) : Initializer {
    private val name get() = javaClass.simpleName

    override fun isEnabled() = enabled
    override fun priority() = priority

    override fun beforeKoinInitialize(context: Context): List<Module> {
        Calls.log += "modules:$name"
        return listOf(module { single(named(name)) { "from $name" } })
    }

    override fun onKoinLoaded(context: Context, koin: KoinApplication) {
        Calls.log += "loaded:$name=" + koin.koin.get<String>(named(name))
    }
}

class Second : RecordingInitializer(1)
class First : RecordingInitializer(1)
class Early : RecordingInitializer(0)
class Disabled : RecordingInitializer(-1, enabled = false)
class NotAnInitializer
