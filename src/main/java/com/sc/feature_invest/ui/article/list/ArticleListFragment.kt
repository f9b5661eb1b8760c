/*
 * Shows an article list as Compose UI inside a fragment that requires authentication. When the
 * view is created, it reads the filter condition id and feature type from the navigation arguments
 * and pushes them into the view model. It then builds ArticleNavigation, whose callbacks forward
 * to the injected SearchCallbacks and remove this fragment from its parent manager. Any fragment
 * result it receives is handled through the nav controller.
 */
package com.sc.feature_invest.ui.article.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.LocalUriHandler
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import article.list.ArticleListFragmentArgs
import invest.ui.SearchCallbacks
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.invest.ui.article.list.navigation.ArticleNavigation
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import app.di4.KoinAware
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.filter.ui.WealthStateHolder

class ArticleListFragment : AuthenticationRequiredFragment(), KoinAware, FragmentResultListener {

    /**
     * Resolved lazily from the fragment's arguments, so it is first read in onCreateView, once the
     * arguments are attached.
     */
    private val navArgs by navArgs<ArticleListFragmentArgs>()
    /**
     * Koin scopes this view model to the fragment, so the type and filter state set in
     * onCreateView survive a view re-creation.
     */
    private val viewModel: ArticleListViewModel by viewModel()
    /**
     * Koin supplies this shared callback object, and the Compose callbacks below forward search,
     * dismiss and cancel events to it.
     */
    private val navigator: SearchCallbacks by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The request key and bundle are ignored, so every result triggers the same navigation call.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val filterConditionId = navArgs.keyArticleFilterConditionID
        val type = navArgs.keyArticleFeatureType
        // currentType is assigned before initFilterMap runs, so the filter map is initialised with
        // the type already set.
        viewModel.apply {
            currentType = type
            initFilterMap(filterConditionId)
        }

        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                // The handler can only be read inside composition, so it is captured here for the
                // onSearch lambda.
                val uriHandler = LocalUriHandler.current
                ProtonComposeTheme {
                    ProvideWindowInsets(false) {
                        // commit() only schedules the removal, so the navigator and
                        // parentFragmentManager calls in each callback run while this fragment is
                        // still attached.
                        ArticleNavigation(
                            theme = WealthStateHolder.segmentChosen,
                            onSearch = { navigator.onSearch(it, uriHandler) },
                            onName = {
                                navigator.onDismiss()
                                parentFragmentManager.beginTransaction()
                                    .remove(this@ArticleListFragment).commit()
                            },
                            onBack = {
                                parentFragmentManager.beginTransaction()
                                    .remove(this@ArticleListFragment).commit()
                                navigator.onCancel()
                            },
                            onArticleFilterCategoryClick = {
                                parentFragmentManager.beginTransaction()
                                    .remove(this@ArticleListFragment).commit()
                                parentFragmentManager.popBackStack()
                            },
                            onFilterApply = {
                                parentFragmentManager.beginTransaction()
                                    .remove(this@ArticleListFragment).commit()
                                parentFragmentManager.popBackStack()
                            },
                            navigator = navigator,
                        )
                    }
                }
            }
        }

    }

}
