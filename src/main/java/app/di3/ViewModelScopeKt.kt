/*
 * Extension on a_2 that passes qualifier, parameters, owner producer, class and extras unchanged
 * to this.a.d.b and returns its r0_2 result.
 */
package app.di3

import androidx.lifecycle.r0_2
import app.identifier.HasValue
import kotlin.jvm.functions.Function0
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.scope.b
import org.koin.core.a_2

fun a_2.createViewModel(
    qualifier: HasValue?,
    parameters: Function0<*>?,
    viewModelStoreOwnerProducer: Function0<*>,
    clazz: KClass<*>,
    extras: Function0<*>?
): r0_2 {
    return this.a.d.b(qualifier, parameters, viewModelStoreOwnerProducer, clazz, extras)
}
