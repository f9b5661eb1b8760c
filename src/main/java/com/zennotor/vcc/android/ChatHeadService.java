/*
 * Runs as a started, unbound service that turns command strings into events on the interaction
 * event aggregator. EventReceiver starts it with an intent whose COMMAND_MESSAGE extra holds a
 * broadcast action. onStartCommand matches that string against five fixed actions, and each match
 * publishes a ChatHeadServiceEvent carrying the same string and then stops the service. The
 * aggregator field is set through inject() by the core component and must be non-null before a
 * recognised command arrives.
 */
package com.zennotor.vcc.android;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.IBinder;

import javax.inject.Inject;
import timber.log.Timber;
import com.zennotor.util.di.InjectionCoreContext;
import com.zennotor.vcc.android.events.coba.ChatHeadServiceEvent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

public class ChatHeadService extends InjectingService {

    @Inject
    public IInteractionEventAggregator interactionEventAggregator;


    @Override
    public void inject() {
        InjectionCoreContext.getCoreComponent().inject(this);
    }

    /**
     * Extra key shared with EventReceiver, which writes the action under it, so both sides must
     * refer to this same field.
     */
    public static String COMMAND_MESSAGE = "command_mesage";


    @Override
    public IBinder onBind( Intent intent ) {
        Timber.d( "ChatHeadService.onBind()" );
        // Returning null means clients cannot bind; the service is driven only through
        // startService.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d( "ChatHeadService.onCreate()" );
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId ) {
        Timber.d( "ChatHeadService.onStartCommand() -> startId=%d", startId );

        // A sticky restart after the process is killed delivers a null intent, so null intents and
        // missing extras fall through and the service keeps running.
        if ( intent != null ) {
            BaseBundle extras = intent.getExtras();

            if ( extras != null ) {
                String message = extras.getString( COMMAND_MESSAGE );
                Timber.d( "ChatHeadService receive message: %s" , message );

                // Putting the literal first makes a null message simply match nothing; unknown or
                // null messages publish nothing and leave the service running.
                if ( "com.zennotor.vcc.android.maximize.request".equals(message) ) {
                    onMaximizeRequest(message);
                } else if ( "com.zennotor.vcc.android.quit.force".equals(message) ) {
                    onQuitForceResult( message );
                } else if ("com.zennotor.vcc.android.authorization.result".equals(message)) {
                    onAuthorizationResult(message);
                } else if ("com.zennotor.vcc.android.popup.maximize.result".equals(message)) {
                    onPopupMaximizeResult(message);
                } else if ("com.zennotor.vcc.android.close.result".equals(message)) {
                    onCloseResult(message);
                }
            }
        }
        // Tell the system to restart the service if it is killed in low memory state.
        return START_STICKY;
    }

    /**
     * All five handlers do the same thing: they publish the raw action string and then call
     * stopSelf, so one start of the service handles one recognised command.
     */
    private void onCloseResult(String message) {
        interactionEventAggregator.publish(new ChatHeadServiceEvent(message));
        stopSelf();
    }

    private void onPopupMaximizeResult(String message) {
        interactionEventAggregator.publish(new ChatHeadServiceEvent(message));
        stopSelf();
    }

    private void onAuthorizationResult(String message) {
        interactionEventAggregator.publish(new ChatHeadServiceEvent(message));
        stopSelf();
    }

    private void onMaximizeRequest( String message ) {
        interactionEventAggregator.publish(new ChatHeadServiceEvent(message));
        stopSelf();
    }

    private void onQuitForceResult( String message ) {
        interactionEventAggregator.publish(new ChatHeadServiceEvent(message));
        stopSelf();
    }

    @Override
    public void onTaskRemoved( Intent rootIntent ) {
        Timber.d( "VccService: user remove app task. Stopping service" );
        super.onTaskRemoved( rootIntent );
        // Stops the service when the user removes the app's task, so the sticky return value does
        // not keep it alive.
        stopSelf();
    }
}
