/*
 * Creates a non-root DefinitionRegistry, runs the declaration block on it as receiver, and returns
 * it.
 */
package app.di2

import di.DefinitionRegistry

object ModuleFactory {
    fun createModule(
        moduleDeclaration: DefinitionRegistry.() -> Unit
    ): DefinitionRegistry {
        val module = DefinitionRegistry(rootRegistry = false)
        moduleDeclaration.invoke(module)
        return module
    }
}
