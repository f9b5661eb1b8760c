/*
 * Bundles what is needed to build a Koin-resolved ViewModel: its class, optional qualifier,
 * parameters and default arguments, the target store and optional extras.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelParams<T : Any>(
    val viewModelClass: KClass<T>,
    val qualifier: Qualifier?,
    val parametersFactory: ParametersDefinition?,
    val defaultArgs: Bundle?,
    val viewModelStore: ViewModelStore,
    val extras: CreationExtras?
)
