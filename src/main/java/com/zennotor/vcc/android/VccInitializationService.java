/*
 * Runs a foreground service that shows an "initialization in progress" notification until the
 * first InteractionInitializedEvent arrives, and then stops itself. onCreate first builds the
 * notification and calls startForeground, then subscribes to the event stream on the main thread.
 * The first event disposes the subscription and calls stopSelf. Both injected fields are read in
 * onCreate, so inject must already have filled them. The service cannot be bound, and it is not
 * restarted by the system after its process dies.
 */
package com.zennotor.vcc.android;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import dagger.internal.Preconditions;
import javax.inject.Inject;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.di.InjectionContext;
import com.zennotor.vcc.android.activities.LauncherActivity;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.notifications.NotificationChannelsHelper;
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import app.olp.components.DaggerLibuiComponent;

public class VccInitializationService extends InjectingService {

    @Inject
    public Observable<InteractionInitializedEvent> interactionInitializedEventStream;

    @Inject
    public ITextResourcesProvider textResourcesProvider;

    /**
     * Notification id passed to startForeground. Posting again under the same id replaces the
     * shown notification instead of adding a second one.
     */
    public static final int SERVICE_ID = 1338;

    /**
     * Subscription created in onCreate. It is disposed both when the initialization event arrives
     * and again in onDestroy.
     */
    private Disposable disposable;

    /**
     * Uses the app icon as small and large icon, takes the caption and tap text from text
     * resources, makes sure the notification channel exists, attaches a tap target back to the
     * initializing activity, and promotes the service to foreground under SERVICE_ID.
     */
    private void createOrUpdateNotification() {
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), getApplicationInfo().icon);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "pelvitor");
        // flag 2 keeps the notification ongoing
        builder.setOngoing(true);
        builder.setSmallIcon(getApplicationInfo().icon);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(textResourcesProvider.getText(ApplicationTextResourcesKey.InitInProgressStatusBarCaption));
        builder.setContentText(textResourcesProvider.getText(ApplicationTextResourcesKey.TouchToReturnStatusBarCaption));


        // The channel is created before startForeground because newer Android releases refuse to
        // show a notification whose channel does not exist.
        NotificationChannelsHelper.Companion.createPelviTorNotificationChannel(getApplicationContext());

        // Request code 0 with only the immutable flag means a later call with an equal intent gets
        // back the existing PendingIntent rather than a new one.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, getBackToApplicationIntent(), PendingIntent.FLAG_IMMUTABLE));
        startForeground(SERVICE_ID, builder.build());
    }

    public Intent getBackToApplicationIntent(){
        return new Intent(this, LauncherActivity.AndroidComponentProvider.getInitializingActivityClass());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the process is killed, the system does not recreate this service
        // until something starts it again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void inject() {
        // Fills both @Inject fields by hand from the parent of the current UI component, through
        // the static helpers of the members injector. checkNotNull throws with the given message
        // if either component method returns null.
        DaggerLibuiComponent uiComponent = (DaggerLibuiComponent) InjectionContext.getUiComponent();
        VccInitializationService_MembersInjector.injectTextResourcesProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                "Cannot return null from a non-@Nullable component method"));
        VccInitializationService_MembersInjector.injectInteractionInitializedEventStream(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.interactionInitializedEventStream(),
                "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.i("Creating VccInitializationService");
        // The notification and foreground promotion come before the subscription, so the service
        // is already foreground when an early event triggers stopSelf.
        createOrUpdateNotification();

        // observeOn moves delivery to the main thread, so onInteractionInitializedEvent and
        // stopSelf always run there, whichever thread emits the event.
        disposable = interactionInitializedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<InteractionInitializedEvent>() {
                @Override
                public void accept(InteractionInitializedEvent interactionInitializedEvent) {
                    onInteractionInitializedEvent(interactionInitializedEvent);
                }
            });
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy VccInitializationService");
        super.onDestroy();
        // When the event has already arrived, this repeats the disposal done in
        // onInteractionInitializedEvent. Disposing an Rx subscription a second time has no effect.
        disposable.dispose();
    }

    /**
     * Handles only the first event. Disposing first stops any further events, and stopSelf then
     * leads to onDestroy.
     */
    public void onInteractionInitializedEvent(final InteractionInitializedEvent interactionInitializedEvent) {
        disposable.dispose();
        stopSelf();
    }
}
