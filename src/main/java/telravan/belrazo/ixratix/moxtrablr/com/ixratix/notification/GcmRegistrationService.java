/*
 * Background intent service that gives a stored device token to the chat SDK's notification
 * manager. onHandleIntent reads the unique id from PreferenceManager using the app context and
 * passes it to registerDeviceToken. That method goes from ChatClient's delegate to its
 * NotificationManager and returns silently if either is null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.notification;

import android.app.IntentService;
import android.content.Intent;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.notification.NotificationManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public class GcmRegistrationService extends IntentService {

    public GcmRegistrationService() {
        super("GcmRegistrationService");
    }

    public final void registerDeviceToken(String token) {
        final ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
        if (clientDelegate == null) {
            return;
        }

        NotificationManager notificationManager = clientDelegate.getNotificationManager();
        if (notificationManager == null) {
            return;
        }
        notificationManager.setNotificationDeviceToken(token);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            final String token = PreferenceManager.getUniqueId(MEPAppConfig.getContext());
            registerDeviceToken(token);
        } catch (Exception ex) {
            // Any failure while reading the id still registers, but with a null token.
            registerDeviceToken(null);
        }
    }
}
