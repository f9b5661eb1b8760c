/*
 * Builds the screen for managing statement preferences. onCreateView inflates the layout and
 * checks that its child views are present. onViewCreated attaches a RecyclerView and shows each
 * SettingState from the view model's viewState as a loading, list, empty or error view.
 * onUserAuthenticated starts the fetch. The binding exists only between onCreateView and
 * onDestroyView, while the item adapter lives as long as the fragment and is emptied whenever the
 * view goes away.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.grouped.adapter.ItemAdapter
import ui.grouped.adapter.RecyclerItem
import ui.grouped.adapter.SectionGroup
import app.binding.ReferralListBinding
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.feature_profile.R
import com.sc.ui_components.MultiStateView
import com.sc.ui_utils.extensions.expandTouchArea
import crypto.StringLookup
import ui.grouped.decoration.GroupedListItemDecoration
import app.grouplist.GroupedListHeaderItem
import app.i18n.Translator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.statements.StatementListener
import app.statements.StatementPreferenceItem
import androidx.viewbinding.ViewBindings

open class BaseManageStatementFragment : AuthenticationRequiredFragment(),
    StatementListener, FragmentResultListener {

    val viewModel: ManageStatementViewModel by viewModel()
    val strings: Translator by inject()

    /**
     * Set only in onCreateView and cleared in onDestroyView. onViewCreated dereferences it with
     * !!, relying on onCreateView having either set it or thrown.
     */
    protected var binding: ReferralListBinding? = null

    /**
     * Created once per fragment instance, so it outlives view recreation. onDestroyView clears it,
     * and onViewCreated attaches it to each new RecyclerView.
     */
    private val adapter = ItemAdapter<RecyclerItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.manage_statement,
            container,
            false
        )
        // Every required child view must be present; the first missing one is reported by its resource name
        var missingId = R.id.backButton
        // A lookup that returns null leaves the run block while missingId still holds that view's
        // id, so control falls through to the throw. For example, a missing noteTitle gives an
        // exception naming the noteTitle resource. emptyView, the header and the two note texts
        // are only checked for presence and are not kept in the binding.
        run {
            val backButton = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.composeViewForTrustMarkSpinner
            val composeViewForTrustMarkSpinner =
                ViewBindings.findChildViewById<ComposeView>(view, missingId) ?: return@run
            missingId = R.id.emptyView
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.manageStatementHeader
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.manageStatementTitle
            val manageStatementTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.multiStateView
            val stateView = ViewBindings.findChildViewById<MultiStateView>(view, missingId) ?: return@run
            missingId = R.id.noteContent
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.noteTitle
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.profileAppBarLayout
            val profileAppBarLayout = ViewBindings.findChildViewById<ComposeView>(view, missingId) ?: return@run
            missingId = R.id.statementPreferencesRecyclerView
            val itemList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            // The cast assumes the layout's root is a LinearLayout; any other root throws
            // ClassCastException here.
            val manageStatement = view as LinearLayout
            binding = ReferralListBinding(
                manageStatement,
                backButton,
                composeViewForTrustMarkSpinner,
                manageStatementTitle,
                stateView,
                profileAppBarLayout,
                itemList
            )
            // This is a non-local return from onCreateView, so the code after the block runs only
            // when a lookup failed.
            return manageStatement
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringLookup.get(12620) + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter.clear()
        // Resetting to Loading means a recreated view first shows the loading state instead of
        // redrawing the previous view's content.
        viewModel.viewState.value = SettingState.Loading
    }

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        // Preferences are requested only after authentication succeeds, and each call fetches the
        // list again.
        viewModel.getStatementPreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            emptyText.text = strings[StringLookup.get(12623)]
            backButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            itemList.adapter = this@BaseManageStatementFragment.adapter
            itemList.layoutManager = LinearLayoutManager(requireContext())
            itemList.addItemDecoration(GroupedListItemDecoration(requireContext(), 0, 28))
            // Observing with viewLifecycleOwner ties the observer to this view, so it stops when
            // the view is destroyed and a new one is registered on recreation.
            viewModel.viewState.observe(viewLifecycleOwner) {
                when (it) {
                    SettingState.Loading -> {
                        stateView.viewState = MultiStateView.ViewState.LOADING
                    }

                    is SettingState.Loaded -> {
                        // Clearing first stops repeated Loaded states from stacking duplicate rows
                        // in the adapter.
                        adapter.clear()
                        val items = SectionGroup()

                        items.setHeader(
                            GroupedListHeaderItem(
                                strings[StringLookup.get(16775)]
                            )
                        )

                        // Each row gets this fragment as its StatementListener, so selections
                        // reach onStatementSelected. The index is ignored.
                        it.statements.forEachIndexed { _, statement ->
                            items.add(StatementPreferenceItem(statement, this@BaseManageStatementFragment))
                        }
                        adapter.add(items)

                        stateView.viewState = MultiStateView.ViewState.CONTENT
                    }

                    is SettingState.Unavailable -> {
                        stateView.viewState = MultiStateView.ViewState.EMPTY
                        stateView.getView(MultiStateView.ViewState.EMPTY)
                            ?.findViewById<TextView>(R.id.noStatementInfo)?.text =
                            strings[StringLookup.get(16776)]
                    }

                    else -> {
                        // Reached for every state other than Loading, Loaded and Unavailable,
                        // including the Initial state that is posted after an error or partial
                        // fetch result.
                        stateView.viewState = MultiStateView.ViewState.ERROR
                        stateView.getView(MultiStateView.ViewState.ERROR)?.apply {
                            findViewById<TextView>(R.id.retrieveErrorTitle)?.text =
                                strings[StringLookup.get(16777)]
                            findViewById<TextView>(R.id.retrieveErrorDescription)?.text =
                                strings[StringLookup.get(16778)]
                            // The click handler is given both the binding and this fragment. If no
                            // tryAgainButton is found, the button text and handler are simply not
                            // set.
                            findViewById<TextView>(R.id.tryAgainButton)?.run {
                                text = strings[StringLookup.get(16779)]
                                setOnClickListener(
                                    StatementPreferencesClickListener(
                                        this@with,
                                        this@BaseManageStatementFragment
                                    )
                                )
                            }
                        }
                    }

                }
            }

            // The listener removes itself before widening the touch area, so the expansion runs
            // only once, after the first layout pass has given the button its size.
            backButton.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    backButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    backButton.expandTouchArea()
                }
            })
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {}

    override fun onStatementSelected(item: StatementPreferenceEntity) {

    }
}
