/*
 * Stand-in for androidx.databinding.DataBindingComponent (data binding is not served by any
 * registry; the compiler generates it in an app): the component that binding adapters are taken
 * from. The app's bindings use none, so it has no members.
 */
package androidx.databinding

interface DataBindingComponent
