/*
 * Copies the builder's type-keyed entries, in insertion order, into a read-only instance map.
 */
package di.registry

import di.keys.TypeKey

class InstanceRegistry(builder: Builder) {
    val instances: Map<TypeKey<*>, Any> = builder.entries.toMap()

    class Builder {
        val entries = LinkedHashMap<TypeKey<*>, Any>()
    }
}
