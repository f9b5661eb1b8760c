/*
 * The view model a composable binds to, written from ArticleFiltersScreen's default
 * (bindingBaseViewModel<ArticleListViewModel>()): the Koin definition of that type, held by the
 * composition's view model store owner, as the filter popup's getViewModel() default does.
 */
package viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
inline fun <reified T : ViewModel> bindingBaseViewModel(): T = koinViewModel()
