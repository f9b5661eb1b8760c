/*
 * Builds CreationExtras whose map starts with every entry of the given extras, empty by default.
 */
package app.viewmodel

class MutableCreationExtras: CreationExtras {
    constructor(initialExtras: CreationExtras = CreationExtras.Empty) {
        this@MutableCreationExtras.map.putAll(initialExtras.map)
    }
}
