/*
 * Handles a tapped remote notification. A valid notification of type 200 makes the SDK's
 * notification manager fetch a meet; every other valid type fetches a chat. A fetched chat opens
 * MEPChatActivity and this activity then finishes, a fetched meet opens nothing here and just
 * finishes it, and any fetch error also finishes it. While the fetch runs, onStart shows a
 * spinner dialog that cannot be cancelled.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.notification.NotificationHelper;
import com.belrazo.sdk.notification.NotificationManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class MEPNotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        NotificationHelper notificationHelper = new NotificationHelper();
        // The client delegate is dereferenced at once, so the SDK client must be set up before a
        // notification reaches this activity.
        final NotificationManager notificationManager = ChatClient.getClientDelegate().getNotificationManager();

        // If the intent is absent or not a valid remote notification, no fetch starts.
        if (intent != null && NotificationHelper.isValidRemoteNotification(intent)) {
            int type = NotificationHelper.getValidNotificationType(intent);

            if (200 == type) {
                notificationManager.fetchMeetFromMeetNotification(intent, new ApiCallback<Meet>() {
                    @Override
                    public void onCompleted(Meet meet) {
                        finish();
                    }

                    @Override
                    public void onError(int i, String s) {
                        finish();
                    }
                });
            } else {
                notificationManager.fetchChatFromChatNotification(intent, new ApiCallback<Chat>(){
                    @Override
                    public void onCompleted(Chat chat) {
                        MEPChatActivity.startCustomerChat(MEPNotificationActivity.this, chat, false, "", null);
                        finish();
                    }

                    @Override
                    public void onError(int i, String s) {
                        finish();
                    }
                });
            }

        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("wait_dialog") == null) {
            DialogFragment dialog = new WaitDialogFragment();
            dialog.show(fm, "wait_dialog");
        }
    }

    /**
     * Public and static so the fragment manager can recreate it. Back and outside touches are both
     * disabled, so only the activity finishing removes it.
     */
    public static class WaitDialogFragment extends DialogFragment {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(getString(R.string.please_wait));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
