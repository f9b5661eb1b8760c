/*
 * Shows one statement's details screen: a header line, a downloadable statement row, and grouped
 * link sections for important notices, promotional offers and the statement back page.
 * onCreateView binds the required views and decodes the statement and navigation origin from the
 * fragment arguments, and onViewCreated then fills the toolbar, title and list from that
 * statement. The list rows call back into this fragment through StatementActionListener, and
 * download routes through a storage permission check before handing the statement to the shared
 * view model. The statement and listener fields are shared between download and the permission
 * result callback, which has no other way to know what to download.
 */
package com.welnozo.estatement.ui.profile.estatement

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.statement.LatestStatementItem
import app.grouplist.DummyHeightItem
import app.grouplist.GroupedListHeaderItem
import app.grouplist.GroupedListItem
import app.i18n.translate
import app.ui.binding.ListScreenBinding
import com.google.gson.Gson
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBarViewModel
import com.sc.feature_smartappbar.ui.appbar.setupToolbar
import com.sc.analytics.StandardAnalytics
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.textview.AccountNameTextView
import com.welnozo.estatement.R
import com.welnozo.estatement.analytics.AppKey
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.ui.profile.estatement.latest.BaseLatestStatementViewModel
import estatement.advices.BackButtonListener
import estatement.advices.StatementActionListener
import estatement.advices.StatementListCallbacks
import ui.grouped.adapter.ItemAdapter
import ui.grouped.adapter.SectionGroup
import ui.grouped.adapter.RecyclerItem
import statement.StatementItemCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.grouped.decoration.GroupedListItemDecoration
import unnamed.OperationAnalyticsID
import utils.ArrayUtils
import androidx.viewbinding.ViewBindings

internal class PromotionalOffersFragment : AuthenticationRequiredFragment(), StatementActionListener {

    /**
     * Holds the bound views only between onCreateView and onDestroyView; it is null outside that
     * window, so the !! accesses in onViewCreated rely on onCreateView having just set it.
     */
    private var binding: ListScreenBinding? = null
    /**
     * Cleared in onDestroyView and recreated in onViewCreated, so a view rebuilt from the back
     * stack gets a fresh adapter instead of one still holding the old sections.
     */
    private var adapter: ItemAdapter<RecyclerItem>? = ItemAdapter()

    /**
     * Assigned from the arguments in onCreateView, and assigned again in download just before a
     * permission request so the result callback downloads the right statement.
     */
    private lateinit var statement: ProfileStatementEntity
    private lateinit var listener: StatementListCallbacks
    private val statementViewModel: BaseLatestStatementViewModel by inject()
    private val timelineAppBarViewModel: TimelineAppBarViewModel by viewModel()
    /**
     * Compared against "Latest" in onViewCreated to choose the title text; a missing argument
     * turns into the text "null" through toString, which simply fails that comparison.
     */
    private var navigatedFrom = ""

    private val dialogManager: DialogManager by inject()

    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Registered at construction time, as the Activity Result API requires registration before the
     * fragment is created. Only the WRITE_EXTERNAL_STORAGE entry is acted on: granted starts the
     * download with the stored statement and listener, if a listener is held by this instance;
     * denied with no rationale allowed, meaning
     * the system will not ask again, shows a message pointing to settings; denied with rationale
     * allowed does nothing, so the next download tap asks again.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.entries.forEach {
                val isGranted = it.value
                if (it.key == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    when {
                        isGranted -> {
                            if (::listener.isInitialized) {
                                statementViewModel.downloadStatementFile(
                                    statement,
                                    listener
                                )
                            }
                        }

                        !shouldShowRequestPermissionRationale(it.key) -> ArrayUtils.showMessage(
                            "Enable permission from setting"
                        )
                    }
                }
            }
        }

    /**
     * Logs the two CTA analytics events only when the call comes from the call to action, then
     * downloads at once or after asking for storage permission.
     */
    override fun download(
        statement: ProfileStatementEntity,
        listener: StatementListCallbacks,
        isFromCTA: Boolean
    ) {
        if (isFromCTA) {
            BaseLatestStatementViewModel.logAnalyticsEvent(OperationAnalyticsID.EStatementDownloadStatementCTA.value)
            BaseLatestStatementViewModel.logAnalyticsEvent(OperationAnalyticsID.AppsFlyerEStatementView.value)
        }

        //If we target Api >= 30 we don't need to check for permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //We have to keep a reference to properly handle permission response
                this.statement = statement
                this.listener = listener
                permissionLauncher.launch(storagePermissions)
            } else {
                statementViewModel.downloadStatementFile(statement, listener)
            }
        } else {
            statementViewModel.downloadStatementFile(statement, listener)
        }
    }

    override fun share(statement: ProfileStatementEntity) {
        // Nothing to implement
    }

    /**
     * Records the screen view, inflates the layout and binds it; the arguments are read only after
     * every view lookup succeeds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        StandardAnalytics.getInstance().trackScreen(AppKey.EStatementDownload.value)
        val view = inflater.inflate(R.layout.promotional_offers, container, false)
        // Look up each required view in turn; the id of the first missing one is reported
        var viewId = R.id.backButton
        val backButton = ViewBindings.findChildViewById<View>(view, viewId) as ImageButton?
        if (backButton != null) {
            viewId = R.id.header
            if ((ViewBindings.findChildViewById<View>(view, viewId) as LinearLayout?) != null) {
                viewId = R.id.profileAppBarLayout
                val appBarView = ViewBindings.findChildViewById<View>(view, viewId) as ComposeView?
                if (appBarView != null) {
                    viewId = R.id.statementRecyclerView
                    val recyclerView = ViewBindings.findChildViewById<View>(view, viewId) as RecyclerView?
                    if (recyclerView != null) {
                        viewId = R.id.title
                        val titleView = ViewBindings.findChildViewById<View>(view, viewId) as AccountNameTextView?
                        if (titleView != null) {
                            binding = ListScreenBinding(
                                view as ConstraintLayout,
                                backButton,
                                appBarView,
                                recyclerView,
                                titleView
                            )
                            navigatedFrom = arguments?.getString("navigatedFrom").toString()
                            val gson = Gson()
                            // The statement arrives as a JSON string in the arguments and is
                            // rebuilt here with Gson on every view creation, replacing whatever
                            // download last stored.
                            statement = gson.fromJson(
                                arguments?.getString("profileStatementEntity").toString(),
                                ProfileStatementEntity::class.java
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding!!.composeView, timelineAppBarViewModel)
        binding!!.closeButton.setOnClickListener(BackButtonListener(this))

        // The title text depends on the origin. From "Latest" it shows the statement type
        // description. Otherwise an EADVICE statement shows its date in the locale format and any
        // other type uses the e-statement date format, with an empty string when the date is null.
        if (navigatedFrom == "Latest")
            binding!!.accountNameView.text = statement.statementTypeDesc else {
            binding!!.accountNameView.text =
                if (statement.statementType == "EADVICE") statement.statementDate?.formatDateBasedOnLocale()
                    ?: "" else statement.statementDate?.formatDateBasedOnEStatement() ?: ""
        }

        if (adapter == null) {
            adapter = ItemAdapter()
        }

        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The decoration is added each time the view is created. This only adds up within one
        // view, since a recreated view brings a new RecyclerView.
        binding!!.recyclerView.addItemDecoration(
            GroupedListItemDecoration(requireContext(), 0, 28)
        )

        // Sections go into the adapter in the order they are added: the statement row, the
        // information header, then important notice, promotional offers and back page.
        val latestSection = SectionGroup()
        latestSection.add(
            LatestStatementItem(
                requireContext(),
                statement,
                this,
                itemName = translate("eStatements.additionalInformation.statement.title")
            )
        )

        adapter?.add(latestSection)

        val informationSection = SectionGroup()
        informationSection.setHeader(
            GroupedListHeaderItem(
                title = translate("eStatements.additionalInformation.information.title")
            )
        )

        adapter?.add(informationSection)

        addSection(
            translate("eStatements.additionalInformation.importantNotice.title"),
            statement.importantNotice
        )

        addSection(
            translate("eStatements.additionalInformation.promotionOffer.title"),
            statement.promotionOffers
        )

        addSection(
            translate("eStatements.additionalInformation.statementBackPage.title"),
            statement.statementBackPage
        )

        adapter?.listener = StatementItemCallbacks(this)
    }


    /**
     * Adds one titled group of link rows built from data, followed by a 25 high spacer section. A
     * list with a single entry gives one row titled just title. A longer list gives numbered rows,
     * so ["a", null] gives "Title 1" and "Title 2", and a null entry still gets a row. A null
     * list, an empty list or a list of only nulls gives a single placeholder row with the minus
     * icon and no value.
     */
    fun addSection(title: String, data: List<String?>?) {
        val section = SectionGroup()
        if (data.isNullOrEmpty().not() && data?.all { it == null }?.not() == true) {

            // The data?.all check above already rules out null here, so this count is never taken
            // on a null list.
            if (data?.count() == 1) {
                section.add(
                    GroupedListItem(
                        title,
                        data.get(0),
                        com.sc.ui_resources.R.drawable.arrow_square_up_right_grey,
                        54
                    )
                )
            } else {
                data?.forEachIndexed { index: Int, item: String? ->
                    section.add(
                        GroupedListItem(
                            "$title ${index + 1}",
                            item,
                            com.sc.ui_resources.R.drawable.arrow_square_up_right_grey,
                            54
                        )
                    )
                }
            }

        } else {
            section.add(
                GroupedListItem(
                    title,
                    null,
                    R.drawable.minus_grey,
                    62
                )
            )
        }
        adapter?.add(section)
        // An empty spacer section of fixed height that separates this group from the next.
        val divider = SectionGroup(null, listOf(DummyHeightItem(25)))
        adapter?.add(divider)
    }
    companion object {

        const val INITIAL_INDEX = 0

    }

}
