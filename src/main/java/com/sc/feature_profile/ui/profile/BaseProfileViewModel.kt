/*
 * Backs a profile screen by pulling its collaborators lazily from Koin and publishing results
 * through SingleLiveEvent fields that the UI observes. Each action launches a coroutine in
 * viewModelScope, sometimes posts a loading state first, awaits a loader or repository call, then
 * sets the event's value. The dialog helpers fetch a DialogManager from Koin at call time and
 * close their dialog when the first button is pressed. getLocalizedUrl reads a link and a language
 * from the injected AppConfig2 and rewrites the link for that language.
 */
package com.sc.feature_profile.ui.profile

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import app.session3.AuthManager
import app.ui.callbacks.AccountActionListener
import app.ui.callbacks.AuthenticationRouter
import callbacks.ProfileListener
import app.ui.callbacks.RegistrationActions
import app.ui.callbacks.ToggleListener
import app.ui.callbacks.WealthNavigator
import coil.ImageLoader
import com.sc.analytics.StandardAnalytics
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_model.Status
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.StringUtils2
import com.sc.core_utils.livedata.SingleLiveEvent
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import eqwhbtf.an_2
import app.domain.fields.ProfileSectionEntity
import java.io.File
import kotlinx.coroutines.launch
import app.localization.AppConfig2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.overview.ProfileImageGateway
import app.overview.ProfileImageHolder
import app.allianz.PolicyUseCase
import app.allianz.PolicyViewModel
import profile.ProfileContract
import app.network.response.ApiResult
import app.network.response.RestResponse
import app.session2.SessionManager
import app.shell.ResultCallback
import usecase.ProfileDetailsUseCase
import app.usecase.ProfileServicesLoader
import usecase.ProfileSettingsUseCase
import usecase.ProfileStatusUseCase

/**
 * Open, with protected members, so subclasses can reuse the injected services and the event
 * fields.
 */
@StabilityInferred(parameters = 0)
open class BaseProfileViewModel(
    policyUseCase: PolicyUseCase,
    protected val profileInteractor: WealthNavigator
) : PolicyViewModel(policyUseCase), KoinComponent, ProfileContract {

    protected var errorTag: String? = null
    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException, so a
     * subclass must set it first.
     */
    lateinit var imageUri: Uri

    /** The camera capture's file path, kept with imageUri while the camera runs (the screen reads both back). */
    var imageFileName: String = ""

    /**
     * Each by inject() field is resolved on its first access rather than at construction, so Koin
     * must have a matching definition before that access.
     */
    protected val profileProvider: ProfileServicesLoader by inject()
    private val profileDetailsUseCase: ProfileDetailsUseCase by inject()
    private val imageHolder: ProfileImageHolder by inject()
    protected val imageUploader: ProfileImageGateway by inject()
    private val profileSettingsUseCase: ProfileSettingsUseCase by inject()
    val navigationActions: ProfileInnerNavigationActions by inject()
    protected val settingsRepository: AuthenticationRouter by inject()
    internal val networkMonitor: AccountActionListener by inject()
    protected val appConfig: ToggleListener by inject()
    private val profileListener: ProfileListener by inject()
    protected val profileDataSource: RegistrationActions by inject()
    val userSession: AppConfig2 by inject()
    private val imageLoader: ImageLoader by inject()
    protected val allianzStatusInteractor: ProfileStatusUseCase by inject()
    val settingsStore: AuthManager by inject()
    protected val analyticsTracker: ResultCallback by inject()
    private val analyticsTrackerFeatureToggle: StandardAnalytics by inject()

    /**
     * These are vals, so observers registered once keep receiving every later value set on the
     * same instance.
     */
    val profileLiveData: SingleLiveEvent<ApiResult<ProfileSectionEntity>> =
        SingleLiveEvent()
    protected val imageUploadLiveData: SingleLiveEvent<RestResponse<File>> = SingleLiveEvent()
    protected val smsLiveData: SingleLiveEvent<RestResponse<Boolean>> = SingleLiveEvent()
    public val emailLiveData: SingleLiveEvent<RestResponse<Boolean>> = SingleLiveEvent()

    public val allianzStatusLiveData: SingleLiveEvent<ApiResult<Boolean>> =
        SingleLiveEvent<ApiResult<Boolean>>()

    public val postLiveData: SingleLiveEvent<RestResponse<Boolean>> = SingleLiveEvent()

    /**
     * Resolved by a named qualifier, which must equal the name used in the Koin definition, or
     * resolution fails.
     */
    private val config: FeatureConfig<*> by inject(named(an_2.a(36214)))

    internal val textValues: Array<String> = arrayOf(
        an_2.a(36215),
        an_2.a(36216),
        an_2.a(36217),
        an_2.a(36218)
    )

    val featureToggles: SessionManager by inject()

    /** Opens the links the profile hands on (ProfileLinkHandler). */
    protected val linkHandler: ProfileLinkHandler by lazy { ProfileLinkHandler(get(), get()) }

    /**
     * If the configured link has no content, it is returned unchanged and no language branch runs.
     */
    fun getLocalizedUrl(): String {
        var referralUrl: String = userSession.features.content.links.url
        if (StringUtils2.hasContent(referralUrl)) {
            // The language comes from uppercasing versionName and comparing it with enum names, so
            // "en" becomes "EN" and takes the first branch.
            when (userSession.versionName.uppercase()) {
                Language.EN.name -> {
                    // EN and ZH_HK replace the same token with different text, and the match is
                    // case-sensitive because ignoreCase is false.
                    referralUrl = referralUrl.replace(
                        an_2.a(36220),
                        an_2.a(36221),
                        false
                    )
                }

                Language.ZH_HK.name -> {
                    referralUrl = referralUrl.replace(
                        an_2.a(36220),
                        an_2.a(36222),
                        false
                    )
                }

                else -> {
                    // Any other language discards the configured link entirely and returns a fixed
                    // string.
                    referralUrl = an_2.a(36223)
                }
            }
        }
        return referralUrl
    }

    fun loadProfile() {
        // No loading state is posted first, so observers see only the final result. Two quick
        // calls can post two results, in the order they finish.
        viewModelScope.launch {
            profileLiveData.value = profileProvider.loadProfileServices()
        }
    }

    @NoCoverageGenerated
    fun showImageErrorDialog(
        message: String,
        btnList: List<String>,
        mode: DialogMode,
        icon: ProtonIcons,
    ) {
        val dialogViewModel: DialogManager = get()
        dialogViewModel.show(
            DialogConfig(
                title = null,
                content = message,
                icon = icon,
                dialogMode = mode,
                btnList = btnList,
                tag = an_2.a(36227)
            )
        ) {
            // Only button index 0 closes the dialog here, through dismissHighLevel. Other indices
            // leave it to DialogManager.
            if (it == 0) {
                dialogViewModel.dismissHighLevel()
            }
        }
    }


    @NoCoverageGenerated
    fun showProfileSectionErrorDialog(
        title: String,
        message: String,
        btnList: List<String>,
        mode: DialogMode,
        icon: ProtonIcons,
    ) {
        val dialogViewModel: DialogManager = get()
        // The tag is kept in a local so that the config and the dismiss call use the same value,
        // which closes only this dialog.
        val tag = an_2.a(36232)
        dialogViewModel.show(
            DialogConfig(
                title = title,
                content = message,
                icon = icon,
                dialogMode = mode,
                btnList = btnList,
                tag = tag
            )
        ) {
            if (it == 0) {
                dialogViewModel.dismissById(tag)
            }
        }
    }

    fun updateShowAllianzStatus(status: Boolean) {
        viewModelScope.launch {
            // Loading is posted before the repository call so the UI can show progress.
            // viewModelScope runs on the main dispatcher, so both setValue calls happen on the
            // main thread.
            allianzStatusLiveData.setValue(ApiResult.LoadingResult)
            val statusResult: ApiResult<Boolean>? =
                allianzStatusInteractor.profileRepository.updateAccountFlag(status)
            allianzStatusLiveData.setValue(statusResult)
        }
    }

    fun uploadImage(filePath: String) {
        viewModelScope.launch {
            // The File is built from the path without checking that it exists, so a missing file
            // shows up only through the upload status.
            val file = File(filePath)
            imageUploadLiveData.setValue(RestResponse.loading<File>())
            // selectedCountry must hold a Country, because the cast throws ClassCastException
            // otherwise. Its enum name and the channel go with the upload.
            val resultStatus = imageUploader.profileImageRepository.uploadProfileImage(
                file,
                (userSession.selectedCountry.value as Country).name,
                userSession.channel
            )
            // Only Status.SUCCESS produces success, carrying the same File that was uploaded.
            // Every other status posts an error.
            if (resultStatus == Status.SUCCESS) {
                imageUploadLiveData.setValue(RestResponse.success<File>(file))
            } else {
                imageUploadLiveData.setValue(RestResponse.error<File>(Error(null as String?)))
            }
        }
    }


}
