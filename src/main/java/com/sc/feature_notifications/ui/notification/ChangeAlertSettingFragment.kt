/*
 * Sets up a push-notification alert settings screen that requires authentication. onCreate reads
 * the setting type, category and two boolean flags from the fragment arguments and copies them
 * into the Koin-provided view model, then picks a flow: the registration or turn-on path, fetching
 * all push categories, or toggling push notifications. That setup runs before onCreateView, so the
 * Compose content drawn by handleInbox sees a view model that is already configured.
 */
package com.sc.feature_notifications.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.viewModelScope

import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_model.manager.ChangeAlertSettingType
import com.sc.core_starter.i18n.Country
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView

import crypto.StringLookup

import kotlinx.coroutines.launch

import com.google.accompanist.insets.ProvideWindowInsets

import app.i18n.translate

import logging.Logger2

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeAlertSettingFragment : AuthenticationRequiredFragment() {
  private val viewModel: ChangeAlertSettingViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When the arguments or the key are missing, settingType and the category both fall back to
    // the same lookup value.
    val settingType = arguments?.getString(StringLookup.get(16760)) ?: StringLookup.get(16759)
    val pushNotificationCategory = arguments?.getString(StringLookup.get(16761)) ?: StringLookup.get(16759)
    // Kotlin's String?.toBoolean() is true only for "true", ignoring case, so a missing argument
    // reads as false.
    val alertEnabled = arguments?.getString(StringLookup.get(16762)).toBoolean()
    val hasPendingRegistration = arguments?.getString(StringLookup.get(16763)).toBoolean()
    viewModel.apply {
      Logger2.d(StringLookup.get(16764) + settingType)
      this.settingType = settingType
      this.pushNotificationType = pushNotificationCategory
      this.isAlertEnabled = alertEnabled
      this.hasPendingRegistration = hasPendingRegistration
      // isPending is set only for residents of the HK country code, and never for the TURN_ON
      // setting type.
      isPending.value = tracker.getCountryOfResidence() == Country.HK.name && settingType != ChangeAlertSettingType.TURN_ON.key
      when{
        // REGISTRATION and TURN_ON share one branch. A pending registration or an account-delete
        // error opens the preference input directly and tracks that screen; otherwise a dialog
        // event is chosen.
        with(settingType){ this == ChangeAlertSettingType.REGISTRATION.key || this == ChangeAlertSettingType.TURN_ON.key}->{
          if(hasPendingRegistration || accountManager.isAccountDeleteError()) {
            Logger2.d(StringLookup.get(16765))
            StandardAnalytics.getInstance().trackScreen(AppKey.AlertPreferenceNotification.value)
            inputStateFlow.value = true
          } else if(!hasPendingRegistration && !accountManager.isAccountDeleteError()) {
            // A logged-in user whose last SMS is not verified gets the Refresh event; everyone
            // else, logged out users included, gets the Category event.
            if (loginDependency.isLoggedIn && !loginDependency.isSmsLastUsedVerified()) {
              setDialogState(NotificationScreenEvent.NotificationEventRefresh)
            } else {
              setDialogState(NotificationScreenEvent.NotificationEventCategory)
            }
          }
        }
        settingType == ChangeAlertSettingType.FETCH_PUSH_NOTIFICATION.key->{
          // The fetch runs in the view model's scope, so onCreate returns before the categories
          // arrive, and the work ends only when the view model is cleared.
          viewModelScope.launch {
            getAllPushNotificationCategory()
          }
        }
        settingType == ChangeAlertSettingType.TOGGLE_PUSH_NOTIFICATION.key->{
          if(hasPendingRegistration || accountManager.isAccountDeleteError()) {
            Logger2.d(StringLookup.get(16766))
            // Turning an alert on requires accepting terms with a required checkbox.
            // sendUpdateAlertSetting is called only from the dialog callback, while turning an
            // alert off goes through showToggleDialog instead.
            if(alertEnabled) {
              Logger2.d(StringLookup.get(16767))
              // The dialog is kept on the view model so that the showFragmentDialog lambda below
              // returns that same instance.
              dialogFragment = TnCWebviewDialogFragment(
                properties.primaryUrl.primaryUrl,
                null,
                primaryButtonText = resourceProvider.get(StringLookup.get(16769)),
                showBottomBar = true,
                onAcceptCallback = { sendUpdateAlertSetting() }
              )
              activityProvider.showFragmentDialog { dialogFragment }
            } else {
              showToggleDialog()
            }
          }
          else if(!hasPendingRegistration && !accountManager.isAccountDeleteError()) {
            // This branch mirrors the registration path: the Refresh or Category event is chosen
            // by login and SMS verification state.
            Logger2.d(StringLookup.get(16770))
            if (loginDependency.isLoggedIn && !loginDependency.isSmsLastUsedVerified()) {
              Logger2.d(StringLookup.get(16771))
              setDialogState(NotificationScreenEvent.NotificationEventRefresh)
            } else {
              Logger2.d(StringLookup.get(16772))
              setDialogState(NotificationScreenEvent.NotificationEventCategory)
            }
          }
        }
      }
    }
  }
  
  override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View = requireContext().let{context ->
    FragmentInsetsComposeView(context).apply {
      // The Compose host fills its parent in both directions.
      layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      setContent {
        ProtonComposeTheme{
            // Insets are not consumed here, so the views that handleInbox draws can still apply
            // them.
            ProvideWindowInsets(consumeWindowInsets = false){
              HandleInbox(changeAlertSettingViewModel = viewModel)
            }
          }
      }
    }
  }

  companion object
}
