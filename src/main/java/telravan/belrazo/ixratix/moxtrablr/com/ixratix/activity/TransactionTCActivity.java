/*
 * Shows a web page from a URL passed in the launching intent and turns the page's accept or reject
 * result into a server-side transaction update. The page reports back through a JavaScript bridge;
 * acceptance runs handleTransaction, which parses the transaction's JSON payload and may first
 * show a decline confirmation or a reject-reason screen before running the update. The update then
 * calls check2FAStatus and feeds its boolean into updateTransactionStatus2, which picks the status
 * to send, and every outcome of that chain ends the activity. The transactionData and
 * filePathCallback fields are shared between the WebView callbacks, the bridge and
 * onActivityResult.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.RejectReasonFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateRegister2FAStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateTransactionStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateTransactionStatusResponse;

import retrofit2.Call;
import retrofit2.Response;

import util.StringUtils2;
import com.google.gson.Gson;

public class TransactionTCActivity extends BaseActivity {

    public static final String LOG_TAG = "TransactionTCActivity";
    /**
     * Read from the "destination_url" extra in onCreate and loaded only when it is neither null
     * nor empty.
     */
    public String destinationUrl;
    public ProgressBar progressBar;
    public WebView webView;

    /**
     * Pending WebView file-chooser callback, stored by onShowFileChooser and cleared after it is
     * answered so each callback gets one reply.
     */
    public ValueCallback<Uri[]> filePathCallback = null;

    /**
     * Transaction from the "TransactionData" extra; the JS bridge passes it to handleTransaction
     * when the page reports acceptance.
     */
    public TransactionData transactionData;

    public long startTimeMillis;

    /**
     * Handles two request codes: 4129 is the reject-reason screen started in handleTransaction,
     * and 4130 is the file chooser started by onShowFileChooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // result of the reject reason screen
            if (requestCode == 4129) {
                // The returned transaction is re-run with isApprove and needShowReject both false,
                // so neither the decline dialog nor the reject screen opens again and the flow
                // goes straight to the 2FA check and status update.
                TransactionData transactionData = data.getParcelableExtra("extra_reject_data");
                handleTransaction(transactionData, false, false);
            } else if (requestCode == 4130) {
                // result of the file chooser
                if (data == null) {
                    return;
                }
                // A single pick arrives as the data string and several as clip data.
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                Uri[] results = null;
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the data string is set it replaces any array built from the clip data, so
                // the page gets one URI, for example an array of length 1 for one chosen PDF.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                // Handing the URIs to the page completes its file input; clearing the field lets
                // the next onShowFileChooser store a fresh callback.
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }

        } else {
            // A cancelled chooser must still be answered with null, or the page's file input keeps
            // waiting. Non-OK results for any request code reach the superclass; OK results never
            // do.
            if (requestCode == 4130 && filePathCallback != null) {
                // release the pending file chooser so the page can open it again
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup order: toolbar exit button, intent extras, WebView settings and clients, page
        // load, spinner, then the JS bridge.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppCompatButton right_bar_button = toolbar.findViewById(R.id.btn_right);
        right_bar_button.setVisibility(View.VISIBLE);
        right_bar_button.setText(R.string.exit);
        right_bar_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Exit button goes through onBackPressed so it gets the same confirmation
                // dialog as the back key.
                onBackPressed();
            }
        });
        // Both values come from the launching intent's extras, which must be present or this line
        // throws.
        destinationUrl = (String) getIntent().getExtras().get("destination_url");
        transactionData = getIntent().getExtras().getParcelable("TransactionData");

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        final WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to call the bridge registered as "MEPSdk"; DOM
        // storage lets the page keep local state.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner made visible at the end of onCreate is hidden as soon as a page
                // starts loading.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation the page attempts is handed to an ACTION_VIEW intent, and
                // returning true stops the WebView from loading it, so the WebView keeps the first
                // page.
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Kept so onActivityResult can answer it; returning true tells the WebView the app
                // will deliver the result.
                filePathCallback = callback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                i.setType("*/*");
                i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                        "application/pdf",
                        "message/rfc822",
                        "application/vnd.ms-outlook"});
                i.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(
                        Intent.createChooser(i, "Image Chooser"),
                        4130);
                return true;
            }
        });
        // With no URL the WebView stays blank while the spinner set just below remains visible.
        if (!TextUtils.isEmpty(destinationUrl)) {
            webView.loadUrl(destinationUrl);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The page reaches the bridge as the global object MEPSdk, calling
        // MEPSdk.onTCPageResult(code, message).
        webView.addJavascriptInterface(new JsBridge(), "MEPSdk");
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key event is handled, so holding back does not stack dialogs; returning
        // true consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        String strExitMessage = getString(R.string.are_you_sure_you_want_to_exit_this_page);
        showExitConfirmDialog(strExitMessage);
    }

    /**
     * The parameter is used as the dialog message. Yes finishes the activity; No only dismisses,
     * leaving the page open.
     */
    public final void showExitConfirmDialog(String strTCID) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this, R.style.MXAlertDialog);
        dlgAlert.setMessage(strTCID);
        dlgAlert.setPositiveButton(R.string.YES,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton(R.string.NO,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }


    public class JsBridge {
        @JavascriptInterface
        public void onTCPageResult(int resultCode, @Nullable String message) {
            // Code 0 approves with the reject screen allowed, code 1 closes without any server
            // call, and any other value is ignored. The message argument is not used.
            if (resultCode == 0) {
                // accepted
                handleTransaction(transactionData, true, true);
            } else if (resultCode == 1) {
                // rejected
                finish();
            }

        }
    }

    /**
     * Runs at most one of three stages per call: decline confirmation, reject-reason screen, or
     * the 2FA check followed by the status update. Re-entry from the dialog or the reject screen
     * result changes the flags so a later stage is reached.
     */
    public final void handleTransaction(final TransactionData data, boolean isApprove, boolean needShowReject) {
        String strPayload = data.getPayload();
        // An empty payload or one Gson parses to null ends the call with only a log line, leaving
        // the page open.
        if (TextUtils.isEmpty(strPayload)) {
            Log.i(LOG_TAG, "On transaction button clicked, but transaction data payload id is empty.");
            return;
        }
        Gson gson = new Gson();
        final TransactionPayloadData transactionPayloadData = gson.fromJson(strPayload, TransactionPayloadData.class);
        if (transactionPayloadData == null) {
            Log.i(LOG_TAG, "On transaction button clicked, but parse transaction data payload failed.");
            return;
        }
        // An approval whose payload button is "button_decline" asks for confirmation first; each
        // text comes from the payload labels, falling back to a string resource when empty. Labels
        // must be non-null here.
        if (isApprove && TextUtils.equals(transactionPayloadData.getButton_id(), "button_decline")) {
            String text = !TextUtils.isEmpty(transactionPayloadData.getLabels().getConfirmation_alert_text())
                    ? transactionPayloadData.getLabels().getConfirmation_alert_text()
                    : getString(R.string.are_you_sure_you_want_to_decline_the_transaction);
            String ok_text = !TextUtils.isEmpty(transactionPayloadData.getLabels().getConfirmation_alert_ok_text())
                    ? transactionPayloadData.getLabels().getConfirmation_alert_ok_text()
                    : getString(R.string.dialog_yes);
            String cancel_text = !TextUtils.isEmpty(transactionPayloadData.getLabels().getConfirmation_alert_cancel_text())
                    ? transactionPayloadData.getLabels().getConfirmation_alert_cancel_text()
                    : getString(R.string.dialog_no);
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this, R.style.MXAlertDialog);
            dlgAlert.setMessage(text);
            dlgAlert.setPositiveButton(ok_text,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming re-enters with isApprove false and needShowReject true,
                            // so the next pass skips this dialog and may open the reject screen.
                            handleTransaction(data, false, true);
                        }
                    });
            // Cancel does nothing, so the user stays on the page.
            dlgAlert.setNegativeButton(cancel_text,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            dlgAlert.show();
            return;
        }
        // Opens the reject-reason screen only when allowed by the caller and by the payload
        // configs; its result returns through request code 4129 in onActivityResult.
        if (needShowReject && (transactionPayloadData.getConfigs() != null) && transactionPayloadData.getConfigs().isIs_reject_reason_applicable()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_show_mini_space", true);
            bundle.putParcelable("extra_reject_data", data);
            UIDevice.showAdaptiveUIForResult(this, 4129, HalfFlowDetailActivity.class,
                    RejectReasonFragment.class.getName(), bundle);
            return;
        }

        // The HUD shown here is dismissed by dismissHudAndFinish on each success and error path of
        // the two chained calls, and each of them ends the activity. Example: with 2FA not
        // applicable, check2FAStatus reports true and the update sends the payload's success
        // status.
        MXProgressHUD.show(TransactionTCActivity.this);
        check2FAStatus(data, transactionPayloadData, new ApiCallback<Boolean>() {
            @Override
            public void onCompleted(Boolean is2FAEnable) {
                updateTransactionStatus2(data, transactionPayloadData, is2FAEnable, new ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void aVoid) {
                        dismissHudAndFinish();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.i(LOG_TAG, "On transaction button clicked, but check status update failed.");
                        dismissHudAndFinish();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                Log.i(LOG_TAG, "On transaction button clicked, but check 2fa failed.");
                dismissHudAndFinish();
            }
        });
    }

    /**
     * Sends the update only when the payload configs allow it; otherwise it reports completion
     * immediately with no network call. Configs must be non-null.
     */
    public final void updateTransactionStatus2(
            final TransactionData data, final TransactionPayloadData mTransactionData, boolean is2FAcompleted, final ApiCallback<Void> completionCallback) {
        if (mTransactionData.getConfigs().isIs_status_update_applicable()) {
            String transactionId = mTransactionData.getTxn_id();
            UpdateTransactionStatusRequest params = new UpdateTransactionStatusRequest();
            params.setTxn_id(transactionId);
            TransactionPayloadData.StatusUpdateBean bean = mTransactionData.getStatus_update();
            // A completed 2FA check selects the status-update bean's status, and a false result
            // selects its failed status.
            params.setStatus(is2FAcompleted ? bean.getStatus() : bean.getFailed_status());
            // Reject reason id and remarks are added only when non-empty, so a plain acceptance
            // sends neither.
            if (!StringUtils2.isEmpty(data.getRejectReasonId())) {
                params.setRejectReasonId(data.getRejectReasonId());
            }
            if (!StringUtils2.isEmpty(data.getRejectRemarks())) {
                params.setRejectRemarks(data.getRejectRemarks());
            }

            // Retrofit calls onResponse for any HTTP response, so completion is reported here
            // without looking at the status code.
            ApiClientProvider.getDefaultApi(MEPAppConfig.getContext()).updateTransactionStatus(params).enqueue(new AppFailureCallback<UpdateTransactionStatusResponse>() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    Log.e(LOG_TAG, "updateTransactionStatus onFailure:" + t.getMessage());
                    if (completionCallback != null) {
                        // A network failure is reported as error -1, which handleTransaction logs
                        // before finishing.
                        completionCallback.onError(-1, "updateTransactionStatus onFailure:" + t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    super.onResponse(call, response);
                    Log.d(LOG_TAG, "updateTransactionStatus success");
                    if (completionCallback != null) {
                        completionCallback.onCompleted(null);
                    }
                }
            });
        } else {
            if (completionCallback != null) {
                completionCallback.onCompleted(null);
            }
        }

    }

    /**
     * When 2FA is not applicable it reports true at once. Otherwise it may first mark 2FA as
     * "IN_PROGRESS" on the server, then asks the chat interactor for the real result, which is
     * passed through unchanged.
     */
    public final void check2FAStatus(TransactionData data, final TransactionPayloadData mTransactionData, final ApiCallback<Boolean> completionCallback) {
        boolean isAppliable = mTransactionData.getConfigs().isIs_2fa_applicable();
        boolean serverCheckRequired = mTransactionData.getConfigs().getIs_2fa_server_check_required();
        if (isAppliable) {
            if (serverCheckRequired) {
                MEPApiInterface mApi = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
                UpdateRegister2FAStatusRequest params = new UpdateRegister2FAStatusRequest();
                params.setTransId(mTransactionData.getTxn_id());
                params.set$2faStatus("IN_PROGRESS");
                // This request is not awaited: its result is only logged and the interactor check
                // below starts right away.
                mApi.update2FAStatus(params).enqueue(new AppFailureCallback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.e(LOG_TAG, "update2FAStatus onFailure:" + t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        super.onResponse(call, response);
                        Log.d(LOG_TAG, "update2FAStatus success");
                    }
                });
            }

            // The payload's callback info must be non-null, since toString is called on it
            // directly.
            String callbackInfo = mTransactionData.getCallback_info().toString();
            String binderId = data.getButtonId();
            String chatId = data.getChatId();
            String instruction_text = mTransactionData.getInstruction_type();

            MEPChatInteractor mMepChatInteractor = MEPChatInteractorTemp.getMepChatInteractor(TransactionTCActivity.this);
            mMepChatInteractor.checkTransaction2FAStatus(callbackInfo, binderId, chatId, instruction_text, new ApiCallback<Boolean>() {
                @Override
                public void onCompleted(Boolean is2FAEnable) {
                    Log.i(LOG_TAG, "Update Transaction, 2fa status is:" + is2FAEnable);
                    if (completionCallback != null) {
                        completionCallback.onCompleted(is2FAEnable);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    if (completionCallback != null) {
                        // The interactor's code and message are replaced by error -1 and a fixed
                        // text.
                        completionCallback.onError(-1, "Check 2fa failed.");
                    }
                }
            });
        } else {
            if (completionCallback != null) {
                completionCallback.onCompleted(true);
            }
        }
    }

    /**
     * The HUD is dismissed before finishing so it does not stay on screen after the activity
     * closes.
     */
    public final void dismissHudAndFinish() {
        MXProgressHUD.dismiss();
        finish();
    }
}
