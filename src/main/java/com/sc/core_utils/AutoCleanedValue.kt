/*
 * Holds a Fragment property value that getValue fills from initializer on demand and that is
 * dropped every time one of the fragment's view lifecycles is destroyed. At construction, an
 * observer goes on the fragment's own lifecycle. Between the fragment's onCreate and onDestroy,
 * that observer watches viewLifecycleOwnerLiveData and hooks the destroy of each new view
 * lifecycle so it can null the value. A value stored with setValue is handled the same way: it
 * stays until the next view destroy.
 */
package com.sc.core_utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import eqwhbtf.an_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A simple delegate that lets you use a var in a Fragment as if it were non-nullable but automatically clean the
 * value in onDestroyView to prevent memory leaks. This class will upon access initialize the value if necessary
 * as long as the fragment's viewLifecycleOwner is at least at state INITIALIZED. This makes sure we do not
 * unnecessarily initialize values for fragments which never use their view.
 */
class AutoCleanedValue<T : Any> (
    private val initializer: (() -> T)?,
    fragment: Fragment
): ReadWriteProperty<Fragment, T> {

    init {
        // Registration is launched on the main dispatcher in the fragment's lifecycleScope, so it
        // happens after the constructor returns and not at all if that scope is already cancelled.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                // Clears the value whenever a view lifecycle of the fragment is destroyed.
                val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            value = null
                        }
                    })
                }

                override fun onCreate(owner: LifecycleOwner) {
                    // observeForever is not tied to any owner, so the matching removeObserver in
                    // onDestroy is what stops it outliving the fragment.
                    fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                }
            })
        }
    }

    private var value: T? = null

    /**
     * isAtLeast(INITIALIZED) is false only for DESTROYED, so a destroyed view lifecycle throws.
     * Any other state runs initializer when no value is stored.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>) = value ?: run {
        if (thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            value = initializer?.invoke()
        } else {
            throw IllegalStateException(an_2.a(32063))
        }
        // Reached only when initializer is null and nothing has been set, because a non-null
        // initializer returns a non-null T.
        value ?: throw IllegalStateException(an_2.a(32062))
    }

    /**
     * While a value is set this way, getValue does not call initializer.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
