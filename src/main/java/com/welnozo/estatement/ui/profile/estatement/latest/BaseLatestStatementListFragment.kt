/*
 * Shows a user's latest statements in a RecyclerView, one section per statement type, driven by a
 * state observed from BaseLatestStatementViewModel. onViewCreated requests the statements, wires
 * the adapter and starts observing; loading, loaded and other states switch the MultiStateView
 * between loading, content and a translated error view whose button retries. Download and share
 * record analytics, and below API 30 a download first needs storage permission: the statement and
 * callbacks wait in fields while the permission launcher runs, then go to the view model on a
 * grant.
 */
package com.welnozo.estatement.ui.profile.estatement.latest

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.sc.analytics.StandardAnalytics
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.MultiStateView
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import com.welnozo.estatement.R
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementType
import app.ui.binding.ProfileStatementListBinding
import ui.grouped.decoration.GroupedListItemDecoration
import ui.grouped.adapter.ItemAdapter
import ui.grouped.adapter.SectionGroup
import ui.grouped.adapter.RecyclerItem
import app.grouplist.GroupedListHeaderItem
import app.i18n.Translations
import messages.showMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.statement.LatestStatementItem
import estatement.advices.NoStatementsEmptyView
import estatement.advices.StatementActionListener
import estatement.advices.StatementListCallbacks
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * Base Fragment for displaying the latest statements list, grouped by statement type, with download functionality.
 */
open class BaseLatestStatementListFragment : Fragment(), StatementActionListener {

    /**
     * Resolved lazily through Koin on first read, so the same view model outlives view recreations
     * of this fragment.
     */
    val viewModel: BaseLatestStatementViewModel by viewModel<BaseLatestStatementViewModel>()
    /**
     * Created eagerly, nulled in onDestroyView and rebuilt in onViewCreated when null, so every
     * new view gets an adapter.
     */
    protected var adapter: ItemAdapter<RecyclerItem>? = ItemAdapter()
    /**
     * Non-null only between onCreateView and onDestroyView; the !! accesses below rely on running
     * within that window.
     */
    protected var binding: ProfileStatementListBinding? = null

    // Store pending download data to handle after permission result
    lateinit var statement: ProfileStatementEntity
    lateinit var listener: StatementListCallbacks

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ProfileStatementListBinding.inflate(inflater, container).also { binding = it }.root
    }

    @NoCoverageGenerated
    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
        viewModel.latestStatementState.postValue(null)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is issued before the observer is attached; the observer registered in
        // viewModelObserve then receives whatever state the view model holds.
        viewModel.getLatestStatements()

        if (adapter == null) {
            adapter = ItemAdapter()
        }
        binding!!.recyclerView.apply {
            adapter = this@BaseLatestStatementListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(GroupedListItemDecoration(requireContext(), 0, 28))
        }
        viewModelObserve()
    }

    /**
     * Open so subclasses can change the rendering; observing with viewLifecycleOwner stops
     * callbacks once the view is destroyed, which keeps the binding!! calls non-null.
     */
    open fun viewModelObserve() {
        viewModel.latestStatementState.observe(viewLifecycleOwner) { state ->
            state?.let {
                // Null states are ignored; any state other than loading or loaded, including
                // further subclasses, is treated as an error.
                when (state) {
                    is StatementListState.LoadingState -> {
                        binding!!.stateView.viewState = MultiStateView.ViewState.LOADING
                    }

                    is StatementListState.LoadedState -> {
                        showStatements(state)
                    }

                    else -> {
                        // The error popup is reported to analytics each time an error state
                        // arrives, before the error view is shown and filled in.
                        TrackGenericPopupErrorUtils.trackEventWithoutParams(
                            OperationAnalyticsID.EStatementsUnableToRetrieveErrorPopup.value,
                            "retrievalError",
                            "Unable to Retrieve Data",
                            "We're having trouble fetching your data. Click below to try again, or check back in some time."
                        )
                        binding!!.stateView.viewState = MultiStateView.ViewState.ERROR
                        showErrorState()
                    }
                }
            }
        }
    }

    final override fun download(
        statement: ProfileStatementEntity,
        listener: StatementListCallbacks,
        isTrackedForAppFlyer: Boolean
    ) {
        // Analytics run only when the caller asks; the label joins type name and product, e.g.
        // type EADVICE and product "Savings" give "eAdvice - Savings", while an unknown type gives
        // " - Savings" and tracks no AppsFlyer event.
        if (isTrackedForAppFlyer) {
            val className = when (statement.statementType) {
                "ESTATEMENT" -> {
                    OperationAnalyticsID.AppsFlyerEStatementView.trackOperationFields()
                    "eStatement"
                }
                "EADVICE" -> {
                    OperationAnalyticsID.AppsFlyerEAdvicesView.trackOperationFields()
                    "eAdvice"
                }
                else -> ""
            }
            StandardAnalytics.getInstance().sendPageWithData(
                OperationAnalyticsID.LatestStatementListCTA.value,
                LinkedHashMap<String, String>().apply {
                    put("customLinkText", "$className - ${statement.productName}")
                }
            )
        }

        // Below API 30 the WRITE_EXTERNAL_STORAGE permission is checked before downloading
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Without the grant the download is deferred; the arguments are saved because the
            // launcher callback receives only the permission results.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Store the data and request permission
                this.statement = statement
                this.listener = listener
                storagePermissionLauncher.launch(storagePermissions, null)
            } else {
                // Permission already granted, proceed with download
                viewModel.downloadStatementFile(statement, listener)
            }
        } else {
            viewModel.downloadStatementFile(statement, listener)
        }
    }

    /**
     * Sharing only records analytics here, unconditionally and without AppsFlyer events, using the
     * same label format as download.
     */
    override fun share(statement: ProfileStatementEntity) {
        val className = when (statement.statementType) {
            "ESTATEMENT" -> {
                "eStatement"
            }
            "EADVICE" -> {
                "eAdvice"
            }
            else -> ""
        }

        StandardAnalytics.getInstance().sendPageWithData(
            OperationAnalyticsID.LatestStatementListCTA.value,
            LinkedHashMap<String, String>().apply {
                put("customLinkText", "$className - ${statement.productName}")
            }
        )
    }

    /**
     * Registered as a property initializer during construction, meeting the Activity Result
     * requirement that registration happen before the fragment is created.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        permissions.forEach { (permission, granted) ->
            when (permission) {
                // Only the storage permission is handled; other entries in the result map are
                // ignored.
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    if (granted) {
                        // Uses the statement and listener saved by download, which sets both
                        // before every launch it makes.
                        if (::statement.isInitialized && ::listener.isInitialized) {
                            viewModel.downloadStatementFile(statement, listener)
                        }
                    } else if (!shouldShowRequestPermissionRationale(permission)) {
                        // User selected "Don't ask again"; show a hint to enable it from settings
                        showMessage("Enable permission from setting")
                    }
                }
            }
        }
    }

    /**
     * Declared after the launcher but read only when download runs, by which time construction has
     * finished.
     */
    private val storagePermissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Casts to LoadedState, so callers must pass only that state, as viewModelObserve does. Each
     * map entry becomes one section; for example ESTATEMENT with two statements and EADVICE with
     * none yield an eStatements header with two rows and an eAdvices header with one empty-state
     * row.
     */
    open fun showStatements(latestStatementState: StatementListState) {
        for ((type, statements) in (latestStatementState as StatementListState.LoadedState).statementsByType) {
            val items = SectionGroup()
            // Types other than the two known ones get a blank header title.
            val titleText = when (type) {
                StatementType.ESTATEMENT -> Translations.translate("eStatements.eAdvices.screen.eStatements.title")
                StatementType.EADVICE -> Translations.translate("eStatements.eAdvices.screen.eAdvices.title")
                else -> ""
            }
            items.setHeader(GroupedListHeaderItem(title = titleText))
            if (statements.isNotEmpty()) {
                for (statement in statements) {
                    items.add(LatestStatementItem(requireContext(), statement, this))
                }
                adapter?.add(items)
            } else {
                items.add(NoStatementsEmptyView())
                adapter?.add(items)
            }
        }
        // Content is shown only after every section has been added to the adapter.
        binding!!.stateView.viewState = MultiStateView.ViewState.CONTENT
    }

    /**
     * Every lookup is null-safe, so a missing error view or child view is skipped rather than
     * failing.
     */
    open fun showErrorState() {
        binding!!.apply {
            val errorView = stateView.getView(MultiStateView.ViewState.ERROR)
            errorView?.findViewById<TextView>(R.id.retrieveErrorTitle)?.text =
                Translations.translate("common.error.retrieve.data.title")
            errorView?.findViewById<TextView>(R.id.retrieveErrorDescription)?.text =
                Translations.translate("common.error.retrieve.data.description")
            errorView?.findViewById<ImageView>(R.id.retrieveErrorIcon)
                ?.setImageResource(com.sc.ui.proton.R.drawable.ic_illustrations_no_result)
            errorView?.findViewById<TextView>(R.id.tryAgainButton)?.apply {
                text = Translations.translate("common.button.tryAgain")
                // Retrying tracks the tap, shows loading at once and requests again; the existing
                // observer renders the new result.
                setOnClickListener @NoCoverageGenerated {
                    OperationAnalyticsID.EStatementsTryAgainCTA.trackOperationFields()
                    binding!!.stateView.viewState = MultiStateView.ViewState.LOADING
                    viewModel.getLatestStatements()
                }
            }
        }
    }

    companion object {
        const val initialIndex: Int = 0
    }

}
