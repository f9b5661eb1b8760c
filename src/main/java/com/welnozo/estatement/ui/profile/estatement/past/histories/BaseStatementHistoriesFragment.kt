/*
 * Shows a paged history of past statements or advices for one account and lets the user download,
 * filter by year and open subscription settings. Screen arguments are read into fields in
 * onCreateView, the view is bound by hand into a MainScreenBinding, and onViewCreated wires
 * observers on the shared view model's uiState and downloadState. Loading starts from
 * onUserAuthenticated for the current year; later Loaded states either fill the list or, after a
 * year pick, refill it with that year's statements. Subclasses supply the row type through
 * createStatementItem and may hook in through the open init, header, footer and error methods.
 */
package com.welnozo.estatement.ui.profile.estatement.past.histories

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatSpinner
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.i18n.Language
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBarViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.MultiStateView
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.showMessage
import com.sc.ui_components.textview.AccountNameTextView
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import com.welnozo.estatement.R
import com.welnozo.estatement.analytics.AppKey
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.sc.ui.proton.R as DesignR
import app.i18n.Translator
import sdk.LanguageHolder
import app.ui.binding.MainScreenBinding
import app.grouplist.GroupedListHeaderItem
import estatement.advices.StatementActionListener
import estatement.advices.StatementListCallbacks
import app.ui.statement.StatementDownloadItem
import logging.Logger2 as Logger
import state.StatementHistoriesState
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import ui.grouped.decoration.GroupedListItemDecoration
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Base64
import java.util.Calendar
import ui.grouped.adapter.ItemAdapter
import ui.grouped.adapter.SectionGroup
import ui.grouped.adapter.RecyclerItem

abstract class BaseStatementHistoriesFragment : AuthenticationRequiredFragment(),
    StatementActionListener,FragmentResultListener {

    /**
     * Set only by download(); the permission callback reads it too, so reading it before any
     * download throws UninitializedPropertyAccessException.
     */
    lateinit var statement: ProfileStatementEntity
    /**
     * Set together with statement in download() and passed back to the view model when storage
     * permission is granted.
     */
    lateinit var listener: StatementListCallbacks

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes the view
     * exists.
     */
    protected var binding: MainScreenBinding? = null
    private var statementPreference: StatementPreferenceEntity? = null

    /**
     * True from onViewCreated until the spinner's first selection callback, so the selection made
     * while the spinner is first filled is not sent as a year-picked analytics event.
     */
    private var initialYearSelection: Boolean = false

    /**
     * Lazily resolved through Koin on first use; the same instance serves observers, click
     * handlers and subclasses through viewModelValue.
     */
    protected val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<BaseStatementHistoriesViewModel>() }
    protected val appBarViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<TimelineAppBarViewModel>() }
    /**
     * Nulled in onDestroyView and rebuilt in onViewCreated, so each new view gets a fresh, empty
     * adapter.
     */
    protected var adapter: ItemAdapter<RecyclerItem>? = ItemAdapter()

    protected val localization by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Translator>() }

    /**
     * These protected fields are filled from the fragment arguments in onCreateView and stay empty
     * until then.
     */
    protected var portfolioId: String = ""
    protected var statementType = ""
    protected var currencyCode = ""
    protected var productName = ""
    protected var productType = ""
    protected var productCode = ""
    protected var accountId = ""
    protected var statementTypeDesc: String = ""

    /**
     * A value of -1 means no year has been chosen yet; the year spinner is only built while it
     * stays negative.
     */
    private var selectedYear = -1

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.entries.forEach {
                // Only the storage-write entry is acted on; other permissions in the result map
                // are ignored.
                if (it.key == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    if (it.value) {
                        // Retries the download with the statement and listener saved by the last
                        // download() call.
                        viewModel.downloadStatement(statement, listener)
                    } else {
                        // A refusal for which no rationale may be shown is only logged; nothing
                        // else is shown to the user.
                        if (!shouldShowRequestPermissionRationale(it.key)) {
                            Logger.log("Enable permission from setting")
                        }
                    }
                }
            }
        }

    /**
     * Final entry point for row download actions: keeps the arguments for a permission retry,
     * locks the year spinner and hands off to the view model.
     */
    final override fun download(statement: ProfileStatementEntity, listener: StatementListCallbacks, trackAnalytics:Boolean) {
        this.statement = statement
        this.listener = listener
        // The spinner is enabled again by the downloadState observer once
        // viewModel.activeDownloads reaches zero, or on the next Loaded state.
        binding!!.accountSpinner.isEnabled = false

        if (trackAnalytics) {
            // Type-specific tracking applies only to the two known statement types; any other type
            // sends no type event.
            when (statement.statementType) {
                "ESTATEMENT" -> OperationAnalyticsID.AppsFlyerEStatementView.trackOperationFields()
                "EADVICE" -> OperationAnalyticsID.AppsFlyerEAdvicesView.trackOperationFields()
            }

            // The statement date is sent formatted for English; a missing date sends an empty link
            // text.
            StandardAnalytics.getInstance().sendPageWithData(
                OperationAnalyticsID.DateOfStatementSelectedCTA.value,
                mutableMapOf(
                    "customLinkText" to (statement.statementDate?.formatDateBasedOnLocale(
                        Language.EN
                    ) ?: "")
                )
            )
        }

        viewModel.downloadStatement(statement, listener)
    }

    override fun share(statement: ProfileStatementEntity) = Unit

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start and tied to this fragment's lifecycle, so the dispatcher drops it
        // when the fragment is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                StandardAnalytics.getInstance()
                    .sendPage(OperationAnalyticsID.BackButtonOfPastEStatement.value)
                // Back is sent through the view model's inner navigation, not through the default
                // back handling.
                viewModel.innerNavigationActions.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    final override fun onFragmentResult(requestKey: String, result: Bundle) = Unit

    /**
     * java.util.Base64 needs API level 26, which is why this method is limited to Android O and
     * above.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A missing argument turns into the text "null" through toString() on a null String?, not
        // into an empty string.
        accountId = arguments?.getString("accountId").toString()
        portfolioId = arguments?.getString("portfolioId").toString()
        statementType = arguments?.getString("type").toString()
        currencyCode = arguments?.getString("currencyCode").toString()
        // The product name arrives Base64-encoded and is decoded to UTF-8 text; input that is not
        // valid Base64 makes decode throw IllegalArgumentException.
        productName = Base64.getDecoder().decode(arguments?.getString("productName").toString())
            .toString(Charsets.UTF_8)
        productType = arguments?.getString("productType").toString()
        productCode = arguments?.getString("productCode").toString()
        statementTypeDesc = arguments?.getString("statementTypeDesc").toString()

        val view = inflater.inflate(R.layout.statement_histories, container, false)
        // The layout root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        val root = view as LinearLayout
        // Every required child is looked up in turn; the id of the first missing one is reported below
        var missingId = R.id.backButton
        // Each lookup leaves the labelled run block on null; only when every view is found does
        // the inline return root exit onCreateView, otherwise control falls through to the throw
        // with missingId naming the first absent view.
        run bind@{
            // The view with id backButton is stored as menuButton, and later lookups are renamed
            // the same way (footerButtonHolder to headerLayout, manageStatement to actionButton,
            // yearPicker to accountSpinner).
            val menuButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton? ?: return@bind
            missingId = R.id.downloading
            // The downloading animation is only checked for presence; it is not kept in the
            // binding.
            ViewBindings.findChildViewById<View>(view, missingId) as LottieAnimationView? ?: return@bind
            missingId = R.id.footerButtonHolder
            val headerLayout = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.manageStatement
            val actionButton = ViewBindings.findChildViewById<View>(view, missingId) as Button? ?: return@bind
            missingId = R.id.multiStateView
            val primaryStateView = ViewBindings.findChildViewById<View>(view, missingId) as MultiStateView? ?: return@bind
            missingId = R.id.profileAppBarLayout
            val profileAppBarLayout = ViewBindings.findChildViewById<View>(view, missingId) as ComposeView? ?: return@bind
            missingId = R.id.sectionTitle
            val titleView = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.statementHeader
            val secondaryStateView = ViewBindings.findChildViewById<View>(view, missingId) as MultiStateView? ?: return@bind
            missingId = R.id.statementRecyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView? ?: return@bind
            missingId = R.id.title
            val accountNameView = ViewBindings.findChildViewById<View>(view, missingId) as AccountNameTextView? ?: return@bind
            missingId = R.id.titleBar
            val titleBar = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.yearPicker
            val accountSpinner = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatSpinner? ?: return@bind

            binding = MainScreenBinding(
                root,
                menuButton,
                headerLayout,
                actionButton,
                primaryStateView,
                profileAppBarLayout,
                titleView,
                secondaryStateView,
                recyclerView,
                accountNameView,
                titleBar,
                accountSpinner
            )
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * The view model outlives the view, so its state is reset here: a recreated view first sees
     * Loading rather than a stale Loaded list, and selectedYear -1 lets the spinner be built
     * again.
     */
    final override fun onDestroyView() {
        super.onDestroyView()

        viewModel.uiState.value = StatementHistoriesState.Loading
        viewModel.statements = listOf()
        binding = null
        adapter = null
        selectedYear = -1
    }

    @SuppressLint("NotifyDataSetChanged")
    final override fun onPause() {
        super.onPause()

        adapter?.notifyDataSetChanged()
    }

    /**
     * Statement loading waits for authentication and always asks for the current calendar year
     * first.
     */
    final override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        if(statementType.isNotBlank() && statementType != "null") {
            viewModel.getPastStatements(
                statementType,
                Calendar.getInstance().get(Calendar.YEAR),
                portfolioId,
                currencyCode,
                productType,
                accountId,
                productCode
            )
        }else{
            // A blank or missing statement type gets no request; a system error dialog is shown
            // with this fragment as its dismiss listener.
            showMessage(
                tag = "statement-history-deep-link-error",
                title = localization["systemErrorDialog.label.title"],
                message = localization["systemErrorDialog.label.content"],
                icon = ProtonIcons.XCircle,
                mode = DialogMode.Error,
                listener = this
            )
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subclass hooks run before the adapter check and before the observers are attached.
        onInitViews()
        onInitData()
        // Set here so the spinner's first automatic selection on this view is not tracked.
        initialYearSelection = true

        if(adapter == null) {
            adapter = ItemAdapter()
        }

        binding!!.actionButton.text =
            localization["eStatements.eAdvices.label.manageSubscription"]

        if (statementType == "EADVICE"){
        }

        val analytics = StandardAnalytics.getInstance()
        analytics.trackScreen(AppKey.SpecificAccountPastEstatementsScreen.value)
        analytics.sendPage(OperationAnalyticsID.navigation.value)
        bindProductHeader()

        onViewReady()
        with(binding!!.recyclerView) {
            // Inside with(recyclerView), a bare adapter would mean the RecyclerView's own
            // property, so the fragment's adapter is named through the qualified this.
            adapter = this@BaseStatementHistoriesFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                GroupedListItemDecoration(
                    requireContext(),
                    0,
                    requireContext().resources.getDimensionPixelSize(R.dimen.grouped_past_list_header_top_margin),
                    requireContext().resources.getDimensionPixelSize(R.dimen.grouped_past_list_header_top_margin),
                )
            )
        }

        // Each download update may re-enable the spinner, then completion dismisses and failure
        // both tracks the error and calls onRetry on the listener carried in the state.
        viewModel.downloadState.observe(viewLifecycleOwner) { state ->

            if (viewModel.activeDownloads == 0) {
                binding!!.accountSpinner.isEnabled = true
            }

            when (state.status) {
                FileDownloadState.Status.COMPLETE -> {
                    state.listener.onDismiss()
                }
                FileDownloadState.Status.FAILED -> {
                    TrackGenericPopupErrorUtils.trackEStatementsDownloadError()
                    state.listener.onRetry()
                }
                else -> Unit
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                StatementHistoriesState.Loading -> {
                    binding!!.secondaryStateView.viewState = MultiStateView.ViewState.LOADING
                    binding!!.primaryStateView.viewState = MultiStateView.ViewState.LOADING
                    binding!!.headerLayout.visibility = View.GONE
                }

                is StatementHistoriesState.Loaded -> {

                    // A non-empty adapter means the list is already shown, so repeated Loaded
                    // states are ignored. A year pick clears the adapter first, so its Loaded
                    // state gets past this check.
                    if(adapter != null && adapter!!.getItemCount() > 0){
                        return@observe
                    }

                    binding!!.secondaryStateView.viewState = MultiStateView.ViewState.CONTENT
                    binding!!.primaryStateView.viewState = MultiStateView.ViewState.CONTENT

                    val items = SectionGroup().apply {
                        // The list always starts with a header item whose text is empty.
                        setHeader(GroupedListHeaderItem(""))

                        binding!!.titleView.text = when (statementType) {
                            "ESTATEMENT" -> localization["eStatements.eAdvices.screen.pastStmts.title"]
                            "EADVICE" -> localization["eStatements.eAdvices.screen.pastEAdvices.title"]
                            else -> ""
                        }

                        if(binding!!.titleView.text.isNotBlank())
                            binding!!.titleView.visibility = View.VISIBLE

                        // Only the first group is read; a Loaded state with no groups would throw
                        // IndexOutOfBoundsException here.
                        if (state.groups[0].statements.isEmpty()) {
                            binding!!.primaryStateView.viewState = MultiStateView.ViewState.EMPTY
                            val empty =
                                binding!!.primaryStateView.getView(MultiStateView.ViewState.EMPTY)
                            empty?.findViewById<TextView>(R.id.noStatementInfo)?.text =
                                localization["eStatements.eAdvices.screen.noStatements.error"]

                            showFooterButtons()
                        } else {
                            // The first group's header preference is kept for the
                            // manage-subscription button.
                            statementPreference = state.groups.first().accountSubscriptionSettings?.statementPreference
                            // distinct() drops statements that are equal by equals(), so a
                            // repeated entity gets one row.
                            for (item in state.groups[0].statements.distinct()) {
                                add(createStatementItem(item))
                            }
                            this@BaseStatementHistoriesFragment.adapter?.add(this)
                        }
                    }

                    if(state.groups[0].years != null){
                        val years = state.groups[0].years!!
                        // The year picker is shown only when there are at least two years and none
                        // has been chosen; with years [2024, 2023] and selectedYear -1 it is
                        // built, while a single year or a later Loaded state leaves it unchanged.
                        if(years.size > 1 && selectedYear < 0) {

                            // Filled by resolveAttribute below, after the listener that captures
                            // it is created but before the adapter is set, so every callback sees
                            // the resolved color.
                            val typedValue = TypedValue()
                            binding!!.accountSpinner.dropDownVerticalOffset = 100
                            binding!!.accountSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // Positions index the same years list handed to the
                                    // ArrayAdapter, so the item is an Int year.
                                    val selectedItem = years!![position]

                                    if(!initialYearSelection) {
                                        StandardAnalytics.getInstance().sendPageWithData(
                                            OperationAnalyticsID.SpecificAccountYearSelectedCTA.value,
                                            mutableMapOf("customLinkText" to selectedItem.toString())
                                        )
                                    }
                                    initialYearSelection = false

                                    // Choosing the year already shown does nothing. The first
                                    // automatic selection always passes, because selectedYear is
                                    // -1 until then.
                                    if(selectedItem != selectedYear) {
                                        selectedYear = selectedItem
                                        adapter?.clear()

                                        // Restore the full list of the first group, then keep only the chosen year's statements
                                        var yearStatements: List<ProfileStatementEntity> = emptyList()
                                        if (viewModel.yearGroups.isNotEmpty()) {
                                            // The full unfiltered list is put back into the first
                                            // group before filtering, so moving from 2024 to 2023
                                            // filters all statements rather than the 2024 subset
                                            // left by the last pick.
                                            viewModel.yearGroups[0].statements = viewModel.statements
                                        }
                                        val groups = viewModel.yearGroups
                                        if (groups.isNotEmpty()) {
                                            for (entity in groups[0].statements) {
                                                // Years are compared as text: selectedItem 2023
                                                // becomes "2023" and matches only statements whose
                                                // date year is exactly that string.
                                                if (selectedItem.toString() == entity.statementDate?.year) {
                                                    yearStatements = yearStatements + entity
                                                }
                                            }
                                            groups[0].statements = yearStatements
                                        }
                                        // Pushing a new Loaded state sends the filtered list
                                        // through the same observer, which redraws the list
                                        // because the adapter was just cleared.
                                        viewModel.uiState.value = StatementHistoriesState.Loaded(groups)
                                    }

                                    // The closed spinner's selected text is recolored to the
                                    // resolved theme color; view can be null and is then skipped.
                                    view?.let {
                                        (it as TextView).setTextColor(typedValue.data)
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {

                                }
                            }
                            requireContext().theme.resolveAttribute(
                                DesignR.attr.globalColorBlueLight,
                                typedValue,
                                true
                            )

                            // This local adapter shadows the fragment's list adapter inside this
                            // block; it only feeds the year spinner.
                            val adapter = object : ArrayAdapter<Int>(
                                requireContext(),
                                R.layout.year_picker_textview,
                                years!!
                            ){
                                override fun getDropDownView(
                                    position: Int,
                                    convertView: View?,
                                    parent: ViewGroup
                                ): View {
                                    val view= super.getDropDownView(position, convertView, parent) as TextView
                                    // In the open dropdown, only the row matching the current
                                    // selection gets the theme color.
                                    if(position==binding!!.accountSpinner.selectedItemPosition){
                                        view.setTextColor(typedValue.data)
                                    }

                                    view.gravity = android.view.Gravity.CENTER_HORIZONTAL
                                    return view
                                }

                                override fun getView(
                                    position: Int,
                                    convertView: View?,
                                    parent: ViewGroup
                                ): View {
                                    val view= super.getView(position, convertView, parent) as TextView
                                    view.setTextColor(typedValue.data)
                                    return view
                                }
                            }

                            binding!!.accountSpinner.adapter = adapter
                            binding!!.accountSpinner.visibility = View.VISIBLE
                        }
                    }
                    // Every Loaded state shows the footer and unlocks the spinner, including after
                    // a download had locked it.
                    showFooterButtons()
                    binding!!.accountSpinner.isEnabled = true
                }
                // Empty keeps the secondary view as content and shows the no-statements message in
                // the primary view.
                StatementHistoriesState.Empty -> {
                    binding!!.secondaryStateView.viewState = MultiStateView.ViewState.CONTENT
                    binding!!.primaryStateView.viewState = MultiStateView.ViewState.EMPTY
                    val empty =
                        binding!!.primaryStateView.getView(MultiStateView.ViewState.EMPTY)
                    empty?.findViewById<TextView>(R.id.noStatementInfo)?.text =
                        localization["eStatements.eAdvices.screen.noStatements.error"]
                }
                else -> {
                    binding!!.titleView.visibility = View.GONE
                    binding!!.secondaryStateView.viewState = MultiStateView.ViewState.CONTENT
                    binding!!.primaryStateView.viewState = MultiStateView.ViewState.ERROR
                    showRetrieveError()
                    binding!!.accountSpinner.visibility = View.GONE
                }
            }
        }

        binding!!.menuButton.setOnClickListener {
            viewModel.innerNavigationActions.popBackStack()
        }

        binding!!.actionButton.setOnClickListener {
            onManageSubscriptionClicked()
        }
    }

    /**
     * Sends analytics labelled by statement type, then either shows a first-time dialog or
     * forwards the stored preference to the profile manager.
     */
    protected fun onManageSubscriptionClicked() {

        val type = when (statementType) {
            "ESTATEMENT" -> "eStatements Settings"
            "EADVICE" -> "eAdvices subscription"
            else -> ""
        }

        StandardAnalytics.getInstance().sendPageWithData(
            OperationAnalyticsID.SpecificAccountPstStmtManageSubscriptionCTA.value,
            mutableMapOf("customLinkText" to type)
        )

        // When hasMore is true, an info dialog with a single OK button is shown instead of opening
        // settings.
        if (viewModel.hasMore) {
            showMessage(
                "first-time-registration",
                null,
                localization["statement.manage.subscription.alert.firstTimeUser"],
                ProtonIcons.XCircle,
                DialogMode.Info,
                listOf(localization["common.button.ok"]),
                this
            )
        } else {
            val preference = statementPreference
            if (preference != null) {
                // The preference saved from the first group's header is used when present; without
                // it the profile manager's fallback runs.
                viewModel.profileManager.savePreference(preference)
            } else {
                viewModel.profileManager.onShown()
            }
        }
        StandardAnalytics.getInstance()
            .sendPage(OperationAnalyticsID.ManageSubscriptionButton.value)
    }

    /**
     * Subclasses turn each statement of the shown year into its list row.
     */
    protected abstract fun createStatementItem(statement: ProfileStatementEntity): StatementDownloadItem

    protected open fun onInitData() = Unit
    protected open fun onInitViews() = Unit
    protected open fun onViewReady() = Unit

    /**
     * Fills the error view's texts and icon and wires Try again to reload a fixed year.
     */
    protected open fun showRetrieveError() {
        var year = Calendar.getInstance().get(Calendar.YEAR)
        // With the picker visible, the retry year is the selected spinner item, which is an Int
        // because the spinner adapter holds Ints; otherwise the current calendar year is used.
        if (binding!!.accountSpinner.visibility == View.VISIBLE) {
            year = binding!!.accountSpinner.selectedItem as Int
        }

        binding!!.primaryStateView.getView(MultiStateView.ViewState.ERROR)?.apply {

            findViewById<TextView>(R.id.retrieveErrorTitle)?.text =
                localization["common.error.retrieve.data.title"]
            findViewById<TextView>(R.id.retrieveErrorDescription)?.text =
                localization["common.error.retrieve.data.description"]

            val imageView = findViewById<ImageView>(R.id.retrieveErrorIcon)
            imageView?.setImageResource(DesignR.drawable.ic_illustrations_no_result)

            val tryAgainButton = findViewById<TextView>(R.id.tryAgainButton)
            tryAgainButton?.text = localization["common.button.tryAgain"]
            // The year is captured when the error is shown, so a later spinner change does not
            // alter this retry.
            tryAgainButton?.setOnClickListener {
                viewModel.getPastStatements(
                    statementType,
                    year,
                    portfolioId,
                    currencyCode,
                    productType,
                    accountId,
                    productCode
                )
            }
        }
    }

    /**
     * Gives subclasses the lazily created view model; the first access creates it.
     */
    val viewModelValue: BaseStatementHistoriesViewModel
        get() {
            return viewModel
        }

    val localizationValue: Translator
        get() {
            return localization
        }

    /**
     * Shows the account line for the statement type. Card and current-account statements show the
     * product name, a masked account number and the currency; other product types show a fixed
     * translated label.
     */
    open fun bindProductHeader() {
        if(statementType == "ESTATEMENT") {
            when (productType) {
                "CC" -> binding!!.accountNameView.setValue(
                    productName,
                    "*${accountId.takeLast(4)}",
                    currencyCode
                )
                "CASA" -> binding!!.accountNameView.setValue(
                    productName,
                    "*${accountId.takeLast(4)}",
                    currencyCode
                )
                "MM" -> binding!!.accountNameView.setValue(localization["eStatements.eAdvices.title.consolidated"], "")
                "EDOC" -> binding!!.accountNameView.setValue(localization["statement.account.naming.wealth"], "")
                else -> binding!!.accountNameView.text = ""
            }
        } else if(statementType == "EADVICE"){
            binding!!.accountNameView.setValue(productName, "")
        }

        // An unset country throws IllegalStateException through error(); only the SG country
        // centers the account line.
        if ((LanguageHolder.country ?: error("SDK not initialized, Country must be set!")) == Country.SG) {
            binding!!.accountNameView.gravity = Gravity.CENTER
        } else {
            binding!!.accountNameView.gravity = Gravity.START
        }
    }

    /**
     * Reveals the bar that holds the manage-subscription button; it may run more than once for a
     * single Loaded state.
     */
    protected open fun showFooterButtons(){
            binding!!.headerLayout.visibility = View.VISIBLE
    }
}
