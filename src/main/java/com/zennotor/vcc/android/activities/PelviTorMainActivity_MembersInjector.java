/*
 * Sets PelviTorMainActivity's injected fields for the screens that fill them from the UI component
 * (Dagger's members-injector shape, with only the setters its callers use). Written from those
 * callers.
 */
package com.zennotor.vcc.android.activities;

import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.android.helpers.PdfHelper;
import com.zennotor.vcc.android.helpers.ProximityWakelockHelper;
import com.zennotor.vcc.android.helpers.photo.PhotoTaker;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.android.interaction.presentation.PresentationController;
import com.zennotor.vcc.android.interaction.transfer.TransferController;
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController;
import com.zennotor.vcc.business.authentication.AuthenticationManager;
import com.zennotor.vcc.business.authentication.AuthorizationManager;
import com.zennotor.vcc.business.customerfile.CustomerFileManager;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager;
import io.reactivex.Observable;

public final class PelviTorMainActivity_MembersInjector {
  private PelviTorMainActivity_MembersInjector() {
  }

  public static void injectAudioComponent(PelviTorMainActivity instance, AudioComponent audioComponent) {
    instance.audioComponent = audioComponent;
  }

  public static void injectAudioOutputChangedEventStream(PelviTorMainActivity instance, Observable<AudioOutputChangedEvent> audioOutputChangedEventStream) {
    instance.audioOutputChangedEventStream = audioOutputChangedEventStream;
  }

  public static void injectAuthenticationManager(PelviTorMainActivity instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectAuthorizationManager(PelviTorMainActivity instance, AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectChatComponent(PelviTorMainActivity instance, ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectCleanupManager(PelviTorMainActivity instance, ICleanupManager cleanupManager) {
    instance.cleanupManager = cleanupManager;
  }

  public static void injectCobrowsingFileUploadManager(PelviTorMainActivity instance, VccCobrowsingFileUploadManager cobrowsingFileUploadManager) {
    instance.cobrowsingFileUploadManager = cobrowsingFileUploadManager;
  }

  public static void injectConnectivityProvider(PelviTorMainActivity instance, ConnectivityProvider connectivityProvider) {
    instance.connectivityProvider = connectivityProvider;
  }

  public static void injectCustomerfileManager(PelviTorMainActivity instance, CustomerFileManager customerfileManager) {
    instance.customerfileManager = customerfileManager;
  }

  public static void injectFilesManager(PelviTorMainActivity instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectHoldController(PelviTorMainActivity instance, HoldController holdController) {
    instance.holdController = holdController;
  }

  public static void injectOlpComponent(PelviTorMainActivity instance, OLPComponent olpComponent) {
    instance.olpComponent = olpComponent;
  }

  public static void injectParticipantInfoUpdatedEventStream(PelviTorMainActivity instance, Observable<ParticipantInfoUpdatedEvent> participantInfoUpdatedEventStream) {
    instance.participantInfoUpdatedEventStream = participantInfoUpdatedEventStream;
  }

  public static void injectPdfHelper(PelviTorMainActivity instance, PdfHelper pdfHelper) {
    instance.pdfHelper = pdfHelper;
  }

  public static void injectPhoneStateEventStream(PelviTorMainActivity instance, Observable<PhoneStateEvent> phoneStateEventStream) {
    instance.phoneStateEventStream = phoneStateEventStream;
  }

  public static void injectPhotoTaker(PelviTorMainActivity instance, PhotoTaker photoTaker) {
    instance.photoTaker = photoTaker;
  }

  public static void injectPresentationController(PelviTorMainActivity instance, PresentationController presentationController) {
    instance.presentationController = presentationController;
  }

  public static void injectProximityWakelockHelper(PelviTorMainActivity instance, ProximityWakelockHelper proximityWakelockHelper) {
    instance.proximityWakelockHelper = proximityWakelockHelper;
  }

  public static void injectSessionExpiredEventStream(PelviTorMainActivity instance, Observable<SessionExpiredEvent> sessionExpiredEventStream) {
    instance.sessionExpiredEventStream = sessionExpiredEventStream;
  }

  public static void injectSessionInitializationFailedEventStream(PelviTorMainActivity instance, Observable<SessionInitializationFailedEvent> sessionInitializationFailedEventStream) {
    instance.sessionInitializationFailedEventStream = sessionInitializationFailedEventStream;
  }

  public static void injectTransferController(PelviTorMainActivity instance, TransferController transferController) {
    instance.transferController = transferController;
  }

  public static void injectUpgradeController(PelviTorMainActivity instance, UpgradeController upgradeController) {
    instance.upgradeController = upgradeController;
  }

  public static void injectUploadProvider(PelviTorMainActivity instance, UploadListenerProvider uploadProvider) {
    instance.uploadProvider = uploadProvider;
  }
}
