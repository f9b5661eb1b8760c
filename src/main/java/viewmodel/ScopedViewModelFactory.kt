/*
 * Android ViewModel factory that forwards creation to a Koin scope with the definition's
 * parameters factory, class and qualifier.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ViewModelParams
import org.koin.core.scope.Scope

/**
 *ViewModel工厂
 *
 * @property scope 范围
 * @property definition 定义
 */
class ScopedViewModelFactory<T : ViewModel>(val scope: Scope,val definition: ViewModelParams<T>): ViewModelProvider.Factory {
	/**
	 * modelClass is ignored; the returned type comes from the definition.
	 */
	override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
		scope.get(definition.viewModelClass, definition.qualifier, definition.parametersFactory)
}
