/*
 * Shows the statements screen as two tabs, latest and past, in a ViewPager2 joined to a TabLayout,
 * with a title bar, a back button and a settings button. onCreateView looks up each required child
 * and wraps them in a TabbedPagerBinding that lives only until onDestroyView. The fragment shares
 * StatementsViewModel with the activity and reads the tab titles and a download manager from it.
 * Once the user is authenticated, a download-complete receiver is registered. The back handler
 * unregisters that receiver and then fires the view model's terminal navigation action. Page
 * changes and back presses send analytics chosen by the current tab.
 */
package com.welnozo.estatement.ui.profile.estatement

import estatement.advices.BackButtonListener
import estatement.advices.StatementsViewModel
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import app.ui.binding.TabbedPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_starter.i18n.Country
import com.welnozo.estatement.R
import com.welnozo.estatement.analytics.AppKey
import com.welnozo.estatement.ui.profile.estatement.latest.LatestStatementListFragment
import com.welnozo.estatement.ui.profile.estatement.past.PastStatementListFragment
import app.i18n.Translations
import sdk.LanguageHolder
import logging.Logger2 as Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import tabs.StatementTabStrategy
import unnamed.OperationAnalyticsID

open class BaseStatementFragment : AuthenticationRequiredFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated rely on
     * that window.
     */
    protected var binding: TabbedPagerBinding? = null

    /**
     * sharedViewModel scopes the instance to the hosting activity rather than to this fragment.
     */
    private val viewModel: StatementsViewModel by sharedViewModel()

    companion object {
        private const val FIRST_PAGE_INDEX = 0
    }

    /**
     * Updated on every page selection so that handleBack can pick the analytics id for the visible
     * tab.
     */
    private var currentPage = FIRST_PAGE_INDEX

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            // Position 0 is latest statements and 1 is past statements; any other position sends
            // nothing.
            when (position) {
                FIRST_PAGE_INDEX -> {
                    StandardAnalytics.getInstance().sendPage(OperationAnalyticsID.LatestStatementCTA.value)
                    StandardAnalytics.getInstance().trackScreen(AppKey.LatestStatements.value)
                }

                1 -> {
                    StandardAnalytics.getInstance().sendPage(OperationAnalyticsID.PastStatementCTA.value)
                    StandardAnalytics.getInstance().trackScreen(AppKey.PastStatements.value)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start and bound to this fragment's lifecycle. It therefore replaces
        // default back handling only while the fragment is at least started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.profile_statement_fragment, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.backButton
        // Each lookup is cast to a nullable type, so an absent view gives null and falls through
        // to the error at the end.
        val backButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton?
        if (backButton != null) {
            missingId = R.id.eStatementTabLayout
            val tabLayout = ViewBindings.findChildViewById<View>(view, missingId) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.eStatementViewPager
                val viewPager = ViewBindings.findChildViewById<View>(view, missingId) as ViewPager2?
                if (viewPager != null) {
                    missingId = R.id.emptyView
                    // emptyView, profileAppBarLayout and profileAppLayout are only checked for
                    // presence; they are not kept in the binding.
                    if ((ViewBindings.findChildViewById<View>(view, missingId) as View?) != null) {
                        missingId = R.id.footerButtonHolder
                        val footerLayout = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout?
                        if (footerLayout != null) {
                            missingId = R.id.profileAppBarLayout
                            if ((ViewBindings.findChildViewById<View>(view, missingId) as ComposeView?) != null) {
                                missingId = R.id.profileAppLayout
                                if ((ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?) != null) {
                                    missingId = R.id.statementSettingsBtn
                                    val actionButton = ViewBindings.findChildViewById<View>(view, missingId) as Button?
                                    if (actionButton != null) {
                                        missingId = R.id.title
                                        val titleView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                                        if (titleView != null) {
                                            missingId = R.id.titleBar
                                            val titleBar = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?
                                            if (titleBar != null) {
                                                // The inflated root itself must be a
                                                // ConstraintLayout, or this cast throws.
                                                val root = view as ConstraintLayout
                                                binding = TabbedPagerBinding(
                                                    root, backButton, tabLayout, viewPager,
                                                    footerLayout, actionButton, titleView, titleBar
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id tried. For example, if the tab layout is absent it is still
        // eStatementTabLayout, and that resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The receiver is registered on each authentication callback. handleBack unregisters it and
     * tolerates the case where it was never registered.
     */
    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        val downloadManager = viewModel.downloadManager
        val filter = IntentFilter()
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE")
        // The receiver is given the system download manager before it is registered, so it is set
        // before any broadcast can arrive.
        downloadManager.receiver.setDownloadManager(downloadManager.systemDownloadManager)
        // ContextCompat passes the exported flag where the platform requires one. Only senders
        // holding broadcastPermission are delivered, and the null handler means onReceive runs on
        // the main thread.
        ContextCompat.registerReceiver(
            downloadManager.context,
            downloadManager.receiver,
            filter,
            downloadManager.broadcastPermission,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        binding!!.titleView.text = Translations.translate("eStatements.eAdvices.screen.header.title")
        binding!!.actionButton.text = Translations.translate(
            "eStatements.eAdvices.label.eStatementSettings"
        )

        // A missing country is a setup error, so this throws rather than falling back to a default
        // layout.
        val country = LanguageHolder.country
            ?: throw IllegalStateException("SDK not initialized, Country must be set!")
        // Only Country.SG centres the title and shows the footer; every other country left-aligns
        // the title and hides the footer.
        when (country) {
            Country.SG -> {
                binding!!.titleView.gravity = Gravity.CENTER
                binding!!.footerLayout.visibility = View.VISIBLE
            }

            else -> {
                binding!!.titleView.gravity = Gravity.START
                binding!!.footerLayout.visibility = View.GONE
            }
        }

        binding!!.backButton.setOnClickListener(BackButtonListener(this))

        // The page count follows tabTitles, but createFragment only singles out position 0. For
        // example, three titles would give latest, past and past pages.
        binding!!.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return viewModel.tabTitles.size
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    FIRST_PAGE_INDEX -> LatestStatementListFragment()
                    else -> PastStatementListFragment()
                }
            }
        }

        // Attached after the adapter so that selections on this pager update currentPage and send
        // the tab analytics.
        binding!!.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // attach() needs the adapter already set on the pager, which is why it follows the adapter
        // assignment. StatementTabStrategy configures each tab.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, StatementTabStrategy(viewModel.tabTitles)).attach()
        binding!!.actionButton.setOnClickListener { viewModel.profileManager.onHidden() }
    }

    /**
     * Called at the start of onViewCreated, so overrides see the binding already created but
     * before its texts, listeners and adapter are set.
     */
    protected open fun initViews() {
        // left blank for subclasses
    }

    private fun handleBack() {
        // The back analytics id depends on the tab shown when back is pressed.
        when (currentPage) {
            FIRST_PAGE_INDEX -> {
                StandardAnalytics.getInstance().sendPage(OperationAnalyticsID.LatestStatementsBackCTA.value)
            }

            1 -> StandardAnalytics.getInstance().sendPage(OperationAnalyticsID.PastStatementsBackCTA.value)
        }
        val downloadManager = viewModel.downloadManager
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // for example when back is pressed before authentication. That case is logged, and back
        // handling goes on.
        try {
            downloadManager.context.unregisterReceiver(downloadManager.receiver)
        } catch (e: IllegalArgumentException) {
            Logger.log("Receiver not registered, $e")
        }
        // Runs whether or not the unregister succeeded, so back always ends with the terminal
        // navigation action.
        viewModel.innerNavigationActions.popBackStack()
    }
}
