/*
 * Base screen for past statements: it requests the latest statements from the view model when the
 * view is created, observes the resulting state and switches the multi-state view between loading,
 * content and error. Loaded states, including the empty one, are passed to subclasses through
 * renderState. Tapping a statement sends an analytics page event and, when the statement has an
 * account id, navigates to its history. The binding and adapter exist only between view creation
 * and destruction, and the view model state is cleared on teardown so a recreated view starts from
 * nothing.
 */
package com.welnozo.estatement.ui.profile.estatement.past

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui_components.MultiStateView.ViewState
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import com.welnozo.estatement.R
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementType
import com.welnozo.estatement.ui.profile.estatement.latest.BaseLatestStatementViewModel
import com.welnozo.estatement.ui.profile.estatement.latest.StatementListState
import app.i18n.Translator
import app.ui.binding.ProfileStatementListBinding
import ui.grouped.decoration.GroupedListItemDecoration
import statementlist.StatementClickListener
import statementlist.StatementNavigationViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.OperationAnalyticsID
import ui.grouped.adapter.ItemAdapter
import ui.grouped.adapter.RecyclerItem

abstract class BasePastStatementListFragment : AuthenticationRequiredFragment(), StatementClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null assertions below assume they
     * only run while the view exists.
     */
    protected var binding: ProfileStatementListBinding? = null

    protected val viewModel: BaseLatestStatementViewModel by viewModel()

    private val navigationViewModel: StatementNavigationViewModel by viewModel()

    /**
     * Nulled when the view is destroyed and rebuilt in onViewCreated, so a recreated view gets a
     * fresh adapter.
     */
    protected var adapter: ItemAdapter<RecyclerItem>? = ItemAdapter()

    private val localizer: Translator by inject()

    override fun onStatementClick(
        statement: ProfileStatementEntity,
        statementType: StatementType
    ) {
        // Maps the raw type string to an analytics label, with an empty label for any other value;
        // for example "EADVICE" with product "Gold" gives the link text "eAdvice - Gold".
        val trackType = when (statement.statementType) {
            "ESTATEMENT" -> "eStatement"
            "EADVICE" -> "eAdvice"
            else -> ""
        }

        StandardAnalytics.getInstance().sendPageWithData(
            OperationAnalyticsID.PastStatementListCTA.value,
            mutableMapOf<String, String>().apply {
                put("customLinkText", "$trackType - ${statement.productName}")
            }
        )
        navigationViewModel.apply {
            // Navigation only happens when accountId is present; otherwise the tap is tracked but
            // nothing opens. The type passed on comes from the statementType argument, not the
            // entity's own type string.
            statement.accountId?.let {
                innerNavigationActions.goToPastStatementHistories(
                    portfolioId = statement.id,
                    type = statementType.name,
                    currencyCode = statement.currencyCode.orEmpty(),
                    productName = statement.productName.orEmpty(),
                    productType = statement.productType.orEmpty(),
                    accountId = it,
                    productCode = statement.productCode.orEmpty(),
                    statementTypeDesc = statement.statementTypeDesc.orEmpty()
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileStatementListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        adapter = null
        // With the value cleared, a new observer receives null, which it skips, instead of the
        // previous result being replayed onto the new view.
        viewModel.latestStatementState.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request is made before observing; the state value holds the result, so the observer
        // registered below still receives it.
        viewModel.getLatestStatements()

        if (adapter == null) adapter = ItemAdapter()

        binding!!.recyclerView.apply {
            adapter = this@BasePastStatementListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                GroupedListItemDecoration(requireContext(), 0, 28)
            )
        }

        observeViewModel()
    }

    protected open fun showErrorState() {
        binding!!.stateView.getView(ViewState.ERROR)?.apply {
            findViewById<TextView>(R.id.retrieveErrorTitle)?.text =
                localizer.get("common.error.retrieve.data.title")
            findViewById<TextView>(R.id.retrieveErrorDescription)?.text =
                localizer.get("common.error.retrieve.data.description")
            findViewById<ImageView>(R.id.retrieveErrorIcon)
                ?.setImageResource(com.sc.ui.proton.R.drawable.ic_illustrations_no_result)

            findViewById<TextView>(R.id.tryAgainButton)?.apply {
                text = localizer.get("common.button.tryAgain")
                // Retry shows loading right away and repeats the request; the safe calls mean the
                // view is left alone if binding has already been cleared.
                setOnClickListener {
                    this@BasePastStatementListFragment.binding?.stateView?.viewState = ViewState.LOADING
                    viewModel.getLatestStatements()
                }
            }
        }
    }

    protected open fun observeViewModel() {
        viewModel.latestStatementState.observe(viewLifecycleOwner) {
            // A cleared state is ignored
            if (it == null) return@observe
            when (it) {
                is StatementListState.LoadingState -> {
                    binding!!.stateView.viewState = ViewState.LOADING
                }

                is StatementListState.LoadedState -> {
                    // EmptyState is a LoadedState, so an empty result also goes to renderState
                    // rather than to a separate branch.
                    renderState(it)
                }
                else -> {
                    // Any other state, which here is ErrorState, logs the error popup event, then
                    // shows the error view and fills in its texts.
                    TrackGenericPopupErrorUtils.trackEventWithoutParams(
                        OperationAnalyticsID.EStatementsUnableToRetrieveErrorPopup.value,
                        "retrievalError",
                        "Unable to Retrieve Data",
                        "We're having trouble fetching your data. Click below to try again, or check back in some time."
                    )
                    binding!!.stateView.viewState = ViewState.ERROR
                    showErrorState()
                }
            }
        }
    }

    /**
     * From the observer above it only receives LoadedState values, including EmptyState.
     */
    protected abstract fun renderState(state: StatementListState)
}
