/*
 * Stand-in for androidx.databinding.ObservableInt (data binding is not served by any registry):
 * a holder of one Int value read with get and written with set.
 */
package androidx.databinding

class ObservableInt(private var value: Int = 0) {
    fun get(): Int = value

    fun set(value: Int) {
        this.value = value
    }
}
