/*
 * Builds and drives the profile screen: it inflates the layout, checks that every required view
 * exists, and fills one RecyclerView adapter with sections for popular services, referral, profile
 * settings, invitations, branch lookup and about. loadProfileResponseData registers observers on
 * the view model's popular-services, referral and profile streams. Each emission inserts, replaces
 * or removes groups in the shared adapter, so the popular-services group is kept at index 0 and
 * the referral group just after it. Row clicks come back through handleItemClick, which routes
 * links to navigators or custom tabs. Toggle clicks go through onToggleItemClick to the view
 * model, and the result returns through onShowAllianzStatusUpdated. Photo capture and gallery
 * picks use two launchers that must be assigned before the permission callbacks fire.
 */
package com.sc.feature_profile.ui.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingScreenBinding
import androidx.viewbinding.ViewBindings
import app.ui.callbacks.PaymentActions
import app.ui.callbacks.WealthNavigator
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.core_config.domain.entities.MgmUdpEntities
import com.sc.core_logger.Logger
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.digitalservices.ServiceCategoryEntity
import com.sc.core_model.enum_.CustomerSegmentType
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.LocaleConfig
import com.sc.core_utils.StringUtils2
import com.sc.feature_profile.R
import app.domain.fields.NestedItem
import com.sc.feature_profile.ui.profile.items.AboutSection
import com.sc.feature_profile.ui.profile.items.InviteFriendsSection
import com.sc.feature_profile.ui.profile.items.LocateBranchSection
import com.sc.feature_profile.ui.profile.items.ReferGroupItem
import com.sc.feature_profile.ui.profile.profileimage.ProfileImageHandler
import com.sc.retail.allianz.AllianzDialogsController
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.groupedlist.model.GroupedListToggleItem
import com.sc.ui_resources.IconResolver
import com.sc.ui_resources.R as UiR
import crypto.StringLookup
import enquiry.EnquiryHeaderItem
import enquiry.EnquiryItem
import enquiry.EnquiryListItem
import app.domain.fields.BooleanItem
import app.domain.fields.LinkedItem
import app.domain.fields.PopularServicesState
import app.domain.fields.ProfileSectionEntity
import app.domain.fields.StringErrorItem
import app.domain.fields.StringItem2
import app.grouplist.BackgroundListItem
import grouplist.SectionTitleItem
import grouplist.SpacerItem
import ui.grouped.adapter.ItemAdapter
import ui.grouped.adapter.SectionGroup
import ui.grouped.adapter.RecyclerItem
import groups.ResponseBuilder
import app.i18n.Translations
import app.i18n.Translator
import icons.IconNames
import kotlinx.coroutines.coroutineScope
import app.localization.AppConfig2
import app.builder.text2.MgmUdpState
import patterns.LinkPatterns
import app.ui.ConditionRule
import app.ui.ScreenRenderer2
import app.network.response.ApiResult
import response.dataOrNull
import services.PopularServicesItem
import services.ServicesHeaderItem
import services.ServicesLoadingItem
import app.session3.SessionStore
import app.profile.ProfileScrollRunnable
import unnamed.trackAppsFlyerEvent
import unnamed.OperationAnalyticsID
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

/**
 * Subclasses AllianzDialogsController so showDialog and the connection success callback are
 * available. Every context access goes through the fragment, so the controller is usable only
 * while the fragment is attached and its view exists.
 */
class ProfileController(
    val fragment2: Fragment,
    val viewModel2: ProfileViewModel,
    val stringResolver: Translator,
    analytics: StandardAnalytics,
    private val customerProfile: SessionStore,
    private val dataSource: WealthNavigator,
    private val sectionBuilder: ScreenRenderer2,
    private val iconResolver: IconResolver,
    private val appConfig: AppConfig2,
    private val referralSettings: PaymentActions,
) : AllianzDialogsController(fragment2) {

    /**
     * Set by onToggleItemClick to the toggle just tapped. onShowAllianzStatusUpdated reads it to
     * disable, flip and re-enable that same toggle; it stays null until a toggle has been tapped.
     */
    private var allianzStatusItem: GroupedListToggleItem? = null
    /**
     * Remembered by handleItemClick when the item with the special itemId is tapped, so
     * onAllianzConnectionSuccessButtonClick can replace it with a toggle.
     */
    private var pendingItem: BackgroundListItem<*>? = null
    /**
     * The group holding the field with the looked-up itemId, captured while displayProfile builds
     * sections; used together with pendingItem for the in-place swap.
     */
    private var currentSection: SectionGroup? = null
    /**
     * Both launchers must be assigned by the owner before onTakePhoto or onChoosePhoto runs with
     * permission granted, otherwise reading them throws UninitializedPropertyAccessException.
     */
    lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    lateinit var galleryLauncher: ActivityResultLauncher<Intent>
    /**
     * Referral data from the last successful response; while it is null, addReferFriendsItem falls
     * back to the app configuration's service flag.
     */
    public var mgmUdpEntities: MgmUdpEntities? = null
    val binding: LoadingScreenBinding
    /**
     * The single adapter every section goes into. Group order matters because other handlers
     * insert and remove groups by index.
     */
    var adapter: ItemAdapter<RecyclerItem>

    init {
        // Inflated with no parent and without attaching, so the root can be cast to FrameLayout
        // below and attaching it is left to whoever displays the binding.
        val view = LayoutInflater.from(fragment2.requireContext())
            .inflate(R.layout.profile_fragment, null, false)

        // Fails with the resource name of the first view missing from the layout
        fun missingView(id: Int): Nothing {
            // The id's resource name goes into the exception message, so a broken layout fails at
            // construction and names the view, instead of failing later with a bare null or cast
            // error.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException(StringLookup.get(48597) + resourceName)
        }

        // Every view is checked for presence, including those not kept in the binding; a missing
        // id stops construction through missingView.
        val bankingClientText = ViewBindings.findChildViewById<View>(view, R.id.banking_client_textview) as TextView?
            ?: missingView(R.id.banking_client_textview)
        val coordinatorLayout = ViewBindings.findChildViewById<View>(view, R.id.coordinatorLayout) as CoordinatorLayout?
            ?: missingView(R.id.coordinatorLayout)
        val lastLogin = ViewBindings.findChildViewById<View>(view, R.id.last_login) as TextView?
            ?: missingView(R.id.last_login)
        val lastLoginTime = ViewBindings.findChildViewById<View>(view, R.id.last_login_time) as TextView?
            ?: missingView(R.id.last_login_time)
        // Looked up only to assert that it exists; the result is not stored.
        ViewBindings.findChildViewById<View>(view, R.id.last_login_time_wrapper) as LinearLayout?
            ?: missingView(R.id.last_login_time_wrapper)
        ViewBindings.findChildViewById<View>(view, R.id.linearlayout2) as LinearLayoutCompat?
            ?: missingView(R.id.linearlayout2)
        val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loadingView) as LottieAnimationView?
            ?: missingView(R.id.loadingView)
        ViewBindings.findChildViewById<View>(view, R.id.name_status_background) as ShapeableImageView?
            ?: missingView(R.id.name_status_background)
        ViewBindings.findChildViewById<View>(view, R.id.name_status_wrapper) as ConstraintLayout?
            ?: missingView(R.id.name_status_wrapper)
        val profileInfo = ViewBindings.findChildViewById<View>(view, R.id.profile_info) as LinearLayout?
            ?: missingView(R.id.profile_info)
        val profileListView = ViewBindings.findChildViewById<View>(view, R.id.profileListView) as RecyclerView?
            ?: missingView(R.id.profileListView)
        val profileName = ViewBindings.findChildViewById<View>(view, R.id.profile_name) as AppCompatTextView?
            ?: missingView(R.id.profile_name)
        val profilePageTitle = ViewBindings.findChildViewById<View>(view, R.id.profilePageTitle) as TextView?
            ?: missingView(R.id.profilePageTitle)
        val profileStatus = ViewBindings.findChildViewById<View>(view, R.id.profile_status) as TextView?
            ?: missingView(R.id.profile_status)
        val spaceTextView = ViewBindings.findChildViewById<View>(view, R.id.spaceTextView) as AppCompatTextView?
            ?: missingView(R.id.spaceTextView)
        ViewBindings.findChildViewById<View>(view, R.id.test_external_link_on) as Button?
            ?: missingView(R.id.test_external_link_on)
        ViewBindings.findChildViewById<View>(view, R.id.test_finpass) as Button?
            ?: missingView(R.id.test_finpass)
        ViewBindings.findChildViewById<View>(view, R.id.test_hrt) as Button?
            ?: missingView(R.id.test_hrt)
        ViewBindings.findChildViewById<View>(view, R.id.test_single_sign_on) as Button?
            ?: missingView(R.id.test_single_sign_on)
        ViewBindings.findChildViewById<View>(view, R.id.test_single_sign_on_parent) as LinearLayout?
            ?: missingView(R.id.test_single_sign_on_parent)
        val upgradeButton = ViewBindings.findChildViewById<View>(view, R.id.upgradeButton) as AppCompatTextView?
            ?: missingView(R.id.upgradeButton)
        ViewBindings.findChildViewById<View>(view, R.id.web_url) as EditText?
            ?: missingView(R.id.web_url)

        // Argument order must match the binding's constructor. The root is cast to FrameLayout, so
        // the layout's root element must be one.
        binding = LoadingScreenBinding(
            view as FrameLayout,
            bankingClientText,
            coordinatorLayout,
            lastLogin,
            lastLoginTime,
            loadingView,
            profileInfo,
            profileListView,
            profileName,
            profilePageTitle,
            profileStatus,
            spaceTextView,
            upgradeButton
        )
        adapter = ItemAdapter()
    }

    /**
     * Sends the picked path to the view model for upload.
     */
    val onProfileImageSelected: (String) -> Unit = { path ->
        viewModel2.uploadImage(path)
    }

    /**
     * Nothing happens when permission is denied or when no activity can handle the intent.
     */
    val onTakePhoto: (Boolean) -> Unit = { granted ->
        if (granted) {
            val intent = Intent(StringLookup.get(15062))
            if (intent.resolveActivity(context().packageManager) != null) {
                val context = context()
                val file: File? = try {
                    // The output file sits in the app's cache directory under a fixed looked-up
                    // name, so each capture reuses the same file.
                    File(context.cacheDir, StringLookup.get(15063)).also { it.absolutePath }
                } catch (e: IOException) {
                    null
                }
                file?.let {
                    // The authority is the package name plus a looked-up suffix. It must match a
                    // FileProvider declared for this app, or getUriForFile throws
                    // IllegalArgumentException.
                    val uriForFile = FileProvider.getUriForFile(
                        context(),
                        context().packageName + StringLookup.get(15064),
                        it
                    )
                    val absolutePath = it.absolutePath
                    // URI and path are stored on the view model so they outlive this lambda and
                    // remain available after the camera returns.
                    viewModel2.imageUri = uriForFile
                    viewModel2.imageFileName = absolutePath
                    // Four extras under looked-up keys: the output URI, two integer values of 1,
                    // and a true flag.
                    intent.putExtra(StringLookup.get(15067), uriForFile)
                    intent.putExtra(StringLookup.get(15068), 1)
                    intent.putExtra(StringLookup.get(15069), 1)
                    intent.putExtra(StringLookup.get(15070), true)
                    // The error dialog after this block runs only when file is null, because the
                    // let block otherwise returns Unit.
                    cameraLauncher.launch(intent, null)
                } ?: viewModel2.showImageErrorDialog(
                    stringResolver.get(StringLookup.get(15072)),
                    listOf(stringResolver.get(StringLookup.get(15073))),
                    DialogMode.Error,
                    ProtonIcons.XCircle
                )
            }
        }
    }

    /**
     * Like onTakePhoto, it does nothing without permission.
     */
    val onChoosePhoto: (Boolean) -> Unit = { granted ->
        if (granted) {
            val intent = Intent(StringLookup.get(15094))
            intent.type = StringLookup.get(15095)
            // The view model's supported MIME types are passed as an extra alongside the single
            // type set above.
            intent.putExtra(StringLookup.get(15096), viewModel2.textValues)
            intent.addCategory(StringLookup.get(15097))
            intent.putExtra(StringLookup.get(15098), true)
            galleryLauncher.launch(intent, null)
        }
    }

    /**
     * Mirrors the toggle update request. Loading disables the toggle. A success carrying true
     * flips checked (false becomes true), while a success carrying false shows the error dialog.
     * An error also shows the dialog, and both final cases re-enable the toggle.
     */
    val onShowAllianzStatusUpdated: (ApiResult<Boolean>) -> Unit = { result ->
        if (result is ApiResult.LoadingResult) {
            allianzStatusItem?.let { it.enabledState.value = false }
        } else if (result is ApiResult.SuccessResult) {
            if (result.data) {
                allianzStatusItem?.let { it.checkedState.value = !it.checkedState.value }
            } else {
                showUpdateErrorDialog(this)
            }
            allianzStatusItem?.let { it.enabledState.value = true }
        } else if (result is ApiResult.ErrorResult) {
            showUpdateErrorDialog(this)
            allianzStatusItem?.let { it.enabledState.value = true }
        }
    }

    /**
     * After the base handling, swaps the remembered item for an enabled toggle at the same
     * position. It does nothing unless both pendingItem and currentSection are set.
     */
    override fun onAllianzConnectionSuccessButtonClick() {
        super.onAllianzConnectionSuccessButtonClick()
        pendingItem?.let { item ->
            currentSection?.let { section ->
                val title = Translations.translate(StringLookup.get(48637), null, null)
                val description = Translations.translate(StringLookup.get(48638), null, null)
                // Built checked, and its clicks go through onToggleItemClick like the toggles
                // built in displayProfile.
                val switchItem = GroupedListToggleItem(
                    StringLookup.get(48639),
                    title,
                    description,
                    { onToggleItemClick(this, it) },
                    true
                )
                // Requires pendingItem to still be a child of currentSection. The index is taken
                // before removal, so an item at 2 is removed and the toggle is added back at 2.
                val index = section.children.indexOf(item)
                section.children.remove(item)
                section.children.add(index, switchItem)
                // Children are edited directly, so the group's observers must be notified by hand
                // and its empty state refreshed.
                section.observable.notifyChanged()
                section.refreshEmptyState()
            }
        }
    }

    /**
     * Drops group 0 from the adapter, the slot the popular-services handler uses for its
     * placeholder or built group.
     */
    fun removeFirstSection() {
        try {
            if (adapter.groups.size > 0) {
                val adapter = this.adapter
                val section = adapter.getGroup(0)
                // Position and item count are read before removal so the notification covers
                // exactly the rows the group occupied. For example, a group at position 0 with 5
                // items notifies rows 0 to 4.
                val pos = adapter.getGroupPosition(0)
                // Unregistered first so later changes in the detached group no longer reach the
                // adapter.
                (section as SectionGroup).unregisterObserver(adapter)
                adapter.groups.removeAt(0)
                adapter.notifyItemRangeRemoved(pos, section.getItemCount())
            }
        } catch (e: Exception) {
            val tag = StringLookup.get(48640)
            val args = arrayOf<Any>(StringLookup.get(48641))
            Logger.logError(null, tag, args)
        }
    }

    /**
     * Packs the image URI, the flow type and the file path under looked-up keys for the preview
     * screen opened by the profile navigator.
     */
    fun openImagePreview(uri: Uri, path: String, flowType: ProfileImageHandler.FlowType) {
        val bundle = Bundle().apply {
            putParcelable(StringLookup.get(48642), uri)
            putSerializable(StringLookup.get(48643), flowType)
            putSerializable(StringLookup.get(48644), path)
        }
        viewModel2.profileNavigator.openProfileImage(bundle)
    }

    /**
     * Fills the header from the session, then appends sections in a fixed order: invite-friends
     * enquiry, one per service, invite friends, branch locator and about. Sections are appended
     * with adapter.add, so each call adds to whatever the adapter already holds.
     */
    fun displayProfile(r: ProfileSectionEntity) {
        binding.contentLayout.visibility = View.VISIBLE
        binding.loadingAnimation.apply {
            visibility = View.GONE
            cancelAnimation()
        }

        binding.hintText.text = customerProfile.userName

        // Default message text. The segment switch below replaces it for some segments and hides
        // it for segments it does not list.
        val message = Translations.translate(StringLookup.get(48645), null, null)
        val prefix = StringLookup.get(48646)
        binding.messageText.text = prefix + message

        // Each listed segment sets its own count text; mass market, easy banking and private
        // banking also replace the message. For example, PREMIUM_BANKING keeps the default
        // message, while an unlisted segment leaves the count text untouched and hides the
        // message.
        when (customerProfile.customerSegmentType) {
            CustomerSegmentType.MASS_MARKET -> {
                binding.countText.text = Translations.translate(StringLookup.get(48655), null, null)
                binding.messageText.text =
                    prefix + Translations.translate(StringLookup.get(48656), null, null)
            }

            CustomerSegmentType.EASY_BANKING -> {
                binding.countText.text = Translations.translate(StringLookup.get(48653), null, null)
                binding.messageText.text =
                    prefix + Translations.translate(StringLookup.get(48654), null, null)
            }

            CustomerSegmentType.PREMIUM_BANKING ->
                binding.countText.text = Translations.translate(StringLookup.get(48652), null, null)

            CustomerSegmentType.PRIORITY_BANKING ->
                binding.countText.text = Translations.translate(StringLookup.get(48651), null, null)

            CustomerSegmentType.PRIORITY_PRIVATE ->
                binding.countText.text = Translations.translate(StringLookup.get(48650), null, null)

            CustomerSegmentType.CORPORATE_BANKING ->
                binding.countText.text = Translations.translate(StringLookup.get(48649), null, null)

            CustomerSegmentType.PRIVATE_BANKING -> {
                binding.countText.text = Translations.translate(StringLookup.get(48647), null, null)
                binding.messageText.text =
                    prefix + Translations.translate(StringLookup.get(48648), null, null)
            }

            else -> binding.messageText.visibility = View.GONE
        }

        // Used as the subtitle when no date can be shown, and as the icon fallback for item rows
        // below.
        val placeholder = StringLookup.get(48657)
        val date = customerProfile.expiryTime
        val dateStr = if (date != null) {
            binding.subtitleText.visibility = View.VISIBLE
            // The locale's language code is compared with the lowercased names of the two Chinese
            // Language values. Those values get one pattern and keep the current locale; every
            // other language gets the other pattern in English.
            val currentLanguage = LocaleConfig.current.locale.language
            val pattern = when (currentLanguage) {
                Language.ZH_HK.name.lowercase() -> StringLookup.get(48659)
                Language.ZH_CN.name.lowercase() -> StringLookup.get(48659)
                else -> StringLookup.get(48660)
            }

            val locale = when (currentLanguage) {
                Language.ZH_HK.name.lowercase() -> LocaleConfig.current.locale
                Language.ZH_CN.name.lowercase() -> LocaleConfig.current.locale
                else -> Locale.ENGLISH
            }
            // A null from the formatter hides the subtitle and falls back to the placeholder.
            DateEntity(date.time, pattern).formatDateByPattern(locale)
                ?: run { binding.subtitleText.visibility = View.GONE; placeholder }
        } else {
            binding.subtitleText.visibility = View.GONE
            placeholder
        }

        binding.footerText.text = Translations.translate(StringLookup.get(48662), null, null)
        binding.subtitleText.text = dateStr

        val allFields = r.services.flatMap { it.fields }
        // Searches fields across all services for the status field with the looked-up itemId. When
        // it is found, a dialog shows its description, or a default text. The action label's
        // translation key is that description with a looked-up suffix appended.
        allFields.filterIsInstance<StringErrorItem>()
            .find { it.itemId == StringLookup.get(48663) }?.let { statusField ->
                showDialog(
                    title = StringLookup.get(48666),
                    icon = ProtonIcons.WarningCircle,
                    description = StringUtils2.orDefault(
                        statusField.description,
                        StringLookup.get(48664)
                    ),
                    mode = DialogMode.Info,
                    actions = listOf(
                        Translations.translate(
                            statusField.description + StringLookup.get(48665),
                            null,
                            null
                        ),
                    )
                )
            }

        val inviteFriendsEnquiry = r.serviceRequests
        // The section is added only when the enquiry has a non-empty title. Its list row is added
        // only when enquiries exist, so a title with no enquiries gives a header-only section.
        if (inviteFriendsEnquiry != null && inviteFriendsEnquiry.title.isNotEmpty()) {
            val section = SectionGroup()
            section.setHeader(
                EnquiryHeaderItem(
                    inviteFriendsEnquiry.title,
                    inviteFriendsEnquiry.description,
                    inviteFriendsEnquiry.sortOrder.toString()
                )
            )
            val enquiries = inviteFriendsEnquiry.enquiries
            if (enquiries != null && !enquiries.isEmpty()) {
                section.add(EnquiryListItem(enquiries.toList()))
            }
            adapter.add(section)
        }

        // One group per service, with a translated title header only when the service name is
        // non-empty.
        for (service in r.services) {
            val section = SectionGroup()
            val header = service.name
            if (header != null && header.isNotEmpty()) {
                section.setHeader(SectionTitleItem(4, stringResolver.get(header)))
            }
            val items = ArrayList<Any>()
            for (field in service.fields) {
                // A field whose link contains the looked-up marker is shown only when there is no
                // active session, the store is offline and biometrics are enabled. Every other
                // combination skips it.
                val hiddenLink = field.link.indexOf(StringLookup.get(48668)) != -1 && (
                        viewModel2.featureToggles.isSessionActive || !viewModel2.settingsStore.isOffline ||
                                viewModel2.settingsStore.isOffline && !viewModel2.featureToggles.isBiometricEnabled())
                if (hiddenLink) continue
                // A field with the looked-up name is hidden for logged-in users; a null from
                // isLoggedIn does not hide it.
                val hiddenName =
                    viewModel2.featureToggles.isLoggedIn == true && field.name == StringLookup.get(48670)
                if (hiddenName) continue

                // Remembers the group holding this field for
                // onAllianzConnectionSuccessButtonClick.
                if (field.itemId == StringLookup.get(48671)) currentSection = section
                // Error items show a status indicator. String items keep their own icon, while
                // error and nested items fall back to the placeholder icon when theirs is null.
                // Boolean items become translated toggles that start in the field's value.
                when (field) {
                    is StringItem2 -> items.add(createListItem(field, field.icon, false))

                    is StringErrorItem -> items.add(createListItem(field, field.icon ?: placeholder, true))

                    is BooleanItem -> items.add(
                        GroupedListToggleItem(
                            field.itemId,
                            Translations.translate(field.name, null, null),
                            field.description?.let { Translations.translate(it, null, null) },
                            { item -> onToggleItemClick(this, item) },
                            field.booleanValue
                        )
                    )

                    is NestedItem -> items.add(createListItem(field, field.icon ?: placeholder, false))

                    else -> createListItem(field, placeholder, false)
                }
            }
            // All rows are wrapped together under a condition that compares the service name with
            // a looked-up value.
            section.addAll(
                sectionBuilder.wrapAll(
                    ConditionRule { StringLookup.get(36776) == service.name },
                    items
                )
            )
            adapter.add(section)
            // When the adapter holds more rows than its refresh limit, rows 0 through the limit
            // are re-bound. For example, a limit of 10 notifies 11 rows starting at 0.
            if (adapter.itemCount > adapter.getRefreshLimit()) {
                adapter.notifyItemRangeChanged(0, adapter.getRefreshLimit() + 1)
            }
        }

        // Invite friends and the branch locator each get a single-row group, and only when their
        // data is present.
        val inviteFriends = r.inviteFriends
        if (inviteFriends != null) {
            val section = SectionGroup()
            section.add(InviteFriendsSection(inviteFriends))
            adapter.add(section)
        }
        r.locateBranch?.let { locate ->
            val section = SectionGroup()
            section.add(LocateBranchSection(locate, context()))
            adapter.add(section)
        }

        binding.allianzButton.apply {
            text = Translations.translate(StringLookup.get(48672), null, null)
            setOnClickListener { }
        }
        // Visibility follows the segment: only mass market, easy banking and premium banking see
        // the button and its container.
        binding.allianzButton.apply {
            when (customerProfile.customerSegmentType) {
                CustomerSegmentType.MASS_MARKET,
                CustomerSegmentType.EASY_BANKING,
                CustomerSegmentType.PREMIUM_BANKING -> {
                    visibility = View.VISIBLE
                    binding.allianzContainer.visibility = View.VISIBLE
                }
                else -> {
                    visibility = View.GONE
                    binding.allianzContainer.visibility = View.GONE
                }
            }
        }

        val about = r.aboutSection
        // About goes last, preceded by an 8-unit spacer.
        if (about != null) {
            val section = SectionGroup()
            section.add(SpacerItem(8))
            section.add(AboutSection(about))
            adapter.add(section)
        }
    }

    /**
     * Throws IllegalStateException when the fragment is not attached, as requireContext does.
     */
    fun context(): Context = fragment2.requireContext()

    /**
     * Registers the three observers in this order, then schedules a scroll runnable 2000 ms later
     * if the list is attached. It must run after the fragment's view exists, because the observers
     * use viewLifecycleOwner.
     */
    suspend fun loadProfileResponseData() = coroutineScope {
        handleDigitalServicesResponse()
        handleMgmUDPRewardsResponse()
        handleProfileSectionResponse()
        if (binding.itemList.isAttachedToWindow) {
            binding.itemList.postDelayed(ProfileScrollRunnable(this@ProfileController), 2000L)
        }
    }

    private suspend fun handleDigitalServicesResponse() {
        // Keeps the popular-services group at adapter index 0. Loading inserts a placeholder
        // there, success removes group 0 and inserts the built group, and error removes group 0.
        viewModel2.digitalServicesData.observe(fragment2.viewLifecycleOwner) { state ->
            if (state == PopularServicesState.EmptyState) {
                removeFirstSection()
            } else if (state is PopularServicesState.LoadedState) {
                val servicesSection = state.popularServicesSectionEntity.popularServices?.section
                // The section's popular services are its featuredCategories (the entity's other list,
                // serviceCategories, is the categories below).
                if (servicesSection != null) {
                    // The original list is kept when filtering returns null or empty, so filtering
                    // never empties a section. For example, three services that are all filtered
                    // out stay as the original three.
                    val filtered = viewModel2.filterServices(servicesSection.featuredCategories)
                    servicesSection.featuredCategories =
                        filtered?.takeIf { it.isNotEmpty() } ?: servicesSection.featuredCategories
                }
                if (servicesSection != null) {
                    val filtered = viewModel2.filterServices(servicesSection.serviceCategories)
                    servicesSection.serviceCategories =
                        filtered?.takeIf { it.isNotEmpty() } ?: servicesSection.serviceCategories
                }
                val group = SectionGroup()
                if (servicesSection != null) {
                    // Removes whatever sits at index 0, normally the loading placeholder, before
                    // the built group takes its place.
                    removeFirstSection()
                    group.setHeader(
                        ServicesHeaderItem(
                            stringResolver.get(servicesSection.title),
                            stringResolver.get(StringLookup.get(27704)),
                            if (StringUtils2.hasText(servicesSection.icon)) {
                                iconResolver.resolveIconId(servicesSection.icon)
                            } else {
                                null
                            }
                        ) {
                            // A header click tracks the action and opens the all-services link
                            // from the app configuration.
                            viewModel2.trackServiceAction(StringLookup.get(37578), StringLookup.get(37579))
                            val link = appConfig.features.services.digitalServices.allServicesLink
                            viewModel2.handleDeeplink(context(), link)
                        }
                    )
                    // The visible popular services become one grid item; when there are none, an
                    // 8-unit spacer keeps the slot.
                    val subCategories = viewModel2.getVisibleServices(servicesSection.featuredCategories)
                    if (subCategories != null && !subCategories.isEmpty()) {
                        group.add(
                            sectionBuilder.wrap(
                                null,
                                PopularServicesItem(stringResolver, iconResolver, subCategories) { clicked ->
                                    val category = subCategories.find {
                                        // The clicked entry is matched back to its category by
                                        // translated title, so two categories with the same
                                        // translation resolve to the first one.
                                        stringResolver.get(it.title) == clicked.title
                                    }
                                    val title = category?.title
                                    if (title != null) {
                                        viewModel2.trackServiceAction(title, StringLookup.get(32222))
                                    }
                                    // A restricted title shows an info alert instead of opening
                                    // the link. When no category matched, the link opens without
                                    // tracking.
                                    if (title != null && viewModel2.isRestrictedService(title)) {
                                        viewModel2.showProfileSectionErrorDialog(
                                            stringResolver.get(StringLookup.get(32223)),
                                            stringResolver.get(StringLookup.get(32224)),
                                            listOf(stringResolver.get(StringLookup.get(32225))),
                                            DialogMode.Info,
                                            ProtonIcons.WarningCircleBlue
                                        )
                                    } else {
                                        viewModel2.handleDeeplink(context(), clicked.link)
                                    }
                                }
                            )
                        )
                    } else {
                        group.add(sectionBuilder.wrap(null, SpacerItem(8)))
                    }
                    val categoryItems = ArrayList<BackgroundListItem<ServiceCategoryEntity>>()
                    val categories = servicesSection.serviceCategories
                    if (categories != null) {
                        for (entity in categories) {
                            val title = entity.title
                            // The looked-up category is hidden for logged-in users.
                            val hidden = viewModel2.featureToggles.isLoggedIn == true &&
                                    title == StringLookup.get(27706)
                            if (!hidden) {
                                val name = stringResolver.get(entity.title)
                                val description = entity.description
                                val subtitle = if (description != null) stringResolver.get(description) else null
                                val icon = iconResolver.resolveIconId(entity.icon)
                                var link = entity.link
                                // A blank link is replaced by one built from the entity's params
                                // and a looked-up template.
                                if (link.isBlank()) {
                                    val params = entity.params
                                    link = String.format(StringLookup.get(27707), params)
                                }
                                categoryItems.add(
                                    BackgroundListItem(entity, name, subtitle, icon, link, false, null)
                                )
                            }
                        }
                    }
                    group.addAll(sectionBuilder.wrapAll(null, categoryItems))
                    // The built group goes to index 0, and the adapter is set on the list again.
                    adapter.insert(0, group)
                    binding.itemList.adapter = adapter
                }
            } else if (state == PopularServicesState.LoadingState) {
                // While loading, a header-only placeholder group occupies index 0 until success or
                // error removes it.
                val group = SectionGroup()
                group.setHeader(
                    ServicesLoadingItem(Translations.translate(StringLookup.get(27708), null, null))
                )
                adapter.insert(0, group)
            }
            // Every emission schedules the scroll runnable again, not only success.
            if (binding.itemList.isAttachedToWindow) {
                binding.itemList.postDelayed(ProfileScrollRunnable(this), 2000L)
            }
        }
    }

    private suspend fun handleMgmUDPRewardsResponse() {
        // Both outcomes add the referral item. Success stores the entities first so
        // addReferFriendsItem reads the new values.
        viewModel2.mgmEntryPointData.observe(fragment2.viewLifecycleOwner) { state ->
            if (state is MgmUdpState.Failed) {
                addReferFriendsItem(this)
            } else if (state is MgmUdpState.Loaded) {
                mgmUdpEntities = state.mgmUdpEntities
                addReferFriendsItem(this)
            }
        }
    }

    private suspend fun handleProfileSectionResponse() {
        // Loading shows and starts the animation. Success renders through displayProfile, which
        // also hides it. Error hides it and shows an alert.
        viewModel2.profileLiveData.observe(fragment2.viewLifecycleOwner) { response ->
            if (response is ApiResult.LoadingResult) {
                binding.loadingAnimation.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            } else if (response is ApiResult.SuccessResult) {
                displayProfile(response.data)
            } else if (response is ApiResult.ErrorResult) {
                binding.loadingAnimation.apply {
                    visibility = View.GONE
                    cancelAnimation()
                }
                viewModel2.showProfileSectionErrorDialog(
                    stringResolver.get(StringLookup.get(3397)),
                    stringResolver.get(StringLookup.get(3398)),
                    listOf(stringResolver.get(StringLookup.get(3399))),
                    DialogMode.Error,
                    ProtonIcons.XCircle
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleItemClick(controller: ProfileController, item: ResponseBuilder, view: View) {
            if (item is BackgroundListItem<*>) {
                val original = item.data
                if (original is LinkedItem) {
                    if (original is StringItem2) {
                        // The special item is remembered as pendingItem, and a two-action dialog
                        // is shown instead of navigating. The connection callback later swaps the
                        // item for a toggle.
                        if (original.itemId == StringLookup.get(48601)) {
                            controller.pendingItem = item
                            val actions = listOf(
                                Translations.translate(StringLookup.get(48602), null, null),
                                Translations.translate(StringLookup.get(48603), null, null)
                            )
                            controller.showDialog(
                                title = StringLookup.get(48604),
                                subtitle = StringLookup.get(48605),
                                description = StringLookup.get(48606),
                                actions = actions
                            )
                            return
                        }
                        val viewModel2 = controller.viewModel2
                        // Three names are tracked, two of them sharing one action label; other
                        // names are not tracked.
                        when (original.name) {
                            StringLookup.get(48611) -> viewModel2.trackServiceAction(
                                original.name,
                                StringLookup.get(48612)
                            )

                            StringLookup.get(48610), StringLookup.get(48609) -> viewModel2.trackServiceAction(
                                original.name,
                                StringLookup.get(48608)
                            )
                        }
                        // Opens the link in a custom tab; one item opens a translated address instead
                        val openLink: (String) -> Unit = { link ->
                            if (original.name == StringLookup.get(26116)) {
                                val url = Translations.translate(StringLookup.get(26123), null, null)
                                val context = controller.context()
                                CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
                            } else {
                                val context = controller.context()
                                CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(link))
                            }
                        }
                        // Blank links do nothing. Otherwise the first matching marker wins, so the
                        // order matters: a link containing two markers goes to the earlier branch.
                        // The last check is a case-sensitive prefix test, not a substring search.
                        val link = original.link
                        if (!link.isBlank()) {
                            when {
                                link.indexOf(StringLookup.get(48614)) != -1 ||
                                        link.indexOf(StringLookup.get(48615)) != -1 -> openLink(link)

                                link.indexOf(StringLookup.get(48616)) != -1 ->
                                    viewModel2.profileNavigator.openPersonalDetails()

                                link.indexOf(StringLookup.get(48617)) != -1 ->
                                    viewModel2.profileNavigator.openSecuritySettings()

                                link.indexOf(StringLookup.get(48618)) != -1 -> {
                                    // Under this marker, only an exact match of the looked-up link
                                    // opens banking; other links with the marker do nothing.
                                    if (link == StringLookup.get(48619)) {
                                        viewModel2.bankingNavigator.openOpenBanking()
                                    }
                                }

                                link.indexOf(StringLookup.get(48620)) != -1 -> {
                                    viewModel2.profileNavigator.openEStatements()
                                    trackAppsFlyerEvent(OperationAnalyticsID.AppsFlyerMenuEStatement)
                                }

                                link.indexOf(StringLookup.get(48621)) != -1 ->
                                    viewModel2.accountNavigator.openAccounts()

                                link.indexOf(StringLookup.get(48622)) != -1 ->
                                    viewModel2.profileNavigator.openAppSettings()

                                link.indexOf(StringLookup.get(48623)) != -1 ->
                                    viewModel2.helpNavigator.openHelp()

                                link.indexOf(StringLookup.get(48624)) != -1 ->
                                    viewModel2.helpNavigator.openContactUs()

                                link.indexOf(StringLookup.get(48625)) != -1 -> {
                                    trackAppsFlyerEvent(OperationAnalyticsID.AppsFlyerSettingsNotifications)
                                    viewModel2.notificationNavigator.openNotificationSettings()
                                }

                                link.indexOf(StringLookup.get(48626)) != -1 ->
                                    viewModel2.offersNavigator.openOffers(StringLookup.get(48627))

                                link.indexOf(StringLookup.get(48628)) != -1 ->
                                    viewModel2.insuranceNavigator.open()

                                link.startsWith(StringLookup.get(48629), false) ->
                                    viewModel2.bankingNavigator.openWebView(
                                        HkIADSOpenBankingWebViewDestinationEnum.MANAGE,
                                        StringLookup.get(48627)
                                    )
                            }
                        }
                        return
                    }
                    if (original is NestedItem) {
                        // Takes the first service in the cached profile response whose first field
                        // is a nested item. Nothing happens when there is no cached response or no
                        // such service.
                        val nestedSection =
                            controller.viewModel2.profileLiveData.value?.dataOrNull()?.services
                                ?.firstOrNull { it.fields[0] is NestedItem }
                        if (nestedSection != null) {
                            controller.viewModel2.goToSettingsConfigurationAndSaveState(
                                original,
                                nestedSection
                            )
                            return
                        }
                    }
                    return
                }
            }
            if (item is EnquiryItem) {
                throw NullPointerException()
            }
            // Category rows track their title and open the row's link as a deeplink when the link
            // is not null.
            if (item is BackgroundListItem<*>) {
                (item.data as? ServiceCategoryEntity)?.let {
                    controller.viewModel2.trackServiceAction(
                        it.title,
                        StringLookup.get(48631)
                    )
                }
                if (item.data is ServiceCategoryEntity) {
                    item.link?.let { act ->
                        controller.viewModel2.handleDeeplink(
                            controller.context(),
                            act
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun addReferFriendsItem(controller: ProfileController) {
            // True when there is no referral data but the config enables the service, or when the
            // referral data itself enables it. For example, null entities with the config enabled
            // give true; entities present with the service disabled give false even if the config
            // enables it.
            val shouldUpdate =
                controller.mgmUdpEntities == null && controller.appConfig.service?.enabled == true
                    ||
                    (controller.mgmUdpEntities?.service?.enabled == true)

            if (shouldUpdate) {
                val section = SectionGroup()
                val referGroupItem = ReferGroupItem(
                    controller.appConfig.service,
                    controller.mgmUdpEntities,
                    controller.referralSettings
                )
                section.add(controller.sectionBuilder.wrap(null, referGroupItem))
                // After an error there is no services group, so the referral goes to index 0;
                // otherwise it goes to 1, just after the services group, or to 0 while the adapter
                // is empty.
                if (controller.viewModel2.digitalServicesData.value == PopularServicesState.EmptyState) {
                    controller.adapter.insert(0, section)
                } else {
                    controller.adapter.insert(minOf(1, controller.adapter.groups.size), section)
                }
            }
        }

        @JvmStatic
        fun onToggleItemClick(controller: ProfileController, item: GroupedListToggleItem) {
            // Every tapped toggle is recorded, but only the looked-up key sends an update,
            // requesting the opposite of its current checked state.
            controller.allianzStatusItem = item
            if (item.key == StringLookup.get(48632)) {
                controller.viewModel2.updateShowAllianzStatus(!item.checkedState.value)
            }
        }

        @JvmStatic
        fun showUpdateErrorDialog(controller: ProfileController) {
            // Error dialog with a looked-up title, subtitle and description, and one translated
            // action.
            controller.showDialog(
                title = StringLookup.get(48634),
                icon = ProtonIcons.XCircle,
                subtitle = StringLookup.get(48635),
                description = StringLookup.get(48636),
                mode = DialogMode.Error,
                actions = listOf(
                    Translations.translate(
                        StringLookup.get(48633),
                        null,
                        null
                    )
                ),
            )
        }

        @JvmStatic
        fun reloadProfile(controller: ProfileController) {
            // Re-renders from the last successful profile response; nothing happens while there is
            // none.
            controller.viewModel2.profileLiveData.value?.dataOrNull()?.let { data: ProfileSectionEntity ->
                controller.displayProfile(data)
            }
        }

        @JvmStatic
        fun createListItem(
            field: LinkedItem,
            iconName: String,
            showStatus: Boolean
        ): BackgroundListItem<LinkedItem> {
            val title = Translations.translate(field.name, null, null)
            val icon = IconNames.resolve(iconName)
            val link = field.link
            // The row's trailing icon is an external-link arrow when the whole link matches
            // LinkPatterns.LINK, otherwise a chevron.
            val indicatorRes = if (LinkPatterns.LINK.matcher(field.link.toString()).matches()) {
                UiR.drawable.arrow_square_up_right_grey
            } else {
                UiR.drawable.ic_chevron_right
            }
            return BackgroundListItem(field, title, null, icon, link, showStatus, indicatorRes)
        }
    }
}
