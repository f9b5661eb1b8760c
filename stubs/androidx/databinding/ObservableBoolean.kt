/*
 * Stand-in for androidx.databinding.ObservableBoolean (data binding is not served by any
 * registry): a holder of one Boolean value read with get and written with set.
 */
package androidx.databinding

class ObservableBoolean(private var value: Boolean = false) {
    fun get(): Boolean = value

    fun set(value: Boolean) {
        this.value = value
    }
}
