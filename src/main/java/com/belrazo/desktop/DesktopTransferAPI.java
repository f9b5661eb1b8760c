/*
 * Browses and downloads files on a desktop agent for the generic transfer screen. File listings,
 * thumbnails and downloads all start asynchronously, and their results reach the TransferView
 * listener through callbacks rather than return values. Listings go through an XeAgentInteractor.
 * A successful listing marks the cached passcode verified and turns Entry children into
 * TransferFile rows, while the rejection code clears that flag and asks for the passcode again.
 * Passcodes live in a PasscodeCache keyed by agent, so a fresh, verified one is reapplied without
 * a dialog. Downloads are not performed here but posted as an ActionEvent on the shared bus.
 */
package com.belrazo.desktop;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.XeAgentInteractor;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.transfer.TransferAPI;
import com.belrazo.binder.ui.transfer.TransferDownloadProgressInterface;
import com.belrazo.binder.ui.transfer.TransferFile;
import com.belrazo.binder.ui.transfer.TransferPassport;
import com.belrazo.binder.ui.transfer.TransferView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MimeUtil;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils2;

public class DesktopTransferAPI implements TransferAPI, TransferPassport {
    /**
     * Agent whose files are browsed. When it is null, getFileList starts nothing and
     * promptPasscode returns at once.
     */
    private XeAgent agent;

    /**
     * Set by attach and cleared by detach; getContext falls back to the application context while
     * it is null.
     */
    private Context context;
    private TransferView listener = null;
    private XeAgentInteractor agentInteractor;

    /**
     * TransferFile objects whose thumbnail path was still empty when getThumbnail ran, each held
     * once by identity.
     */
    private List items = null;

    /**
     * Built in the constructor from the same agent and interactor. Its entries list is static, so
     * cached passcodes outlive this object.
     */
    private PasscodeCache passcodeCache = null;

    public DesktopTransferAPI(XeAgent agent, TransferView listener) {

        this.agent = agent;

        this.listener = listener;

        if (this.listener != null) {
            this.listener.setPassportEnabled(true);
        }

        items = new ArrayList<>();

        // Registered on the bus at construction; attach registers again and detach unregisters.
        BusProvider.getInstance().register(this);

        Me me = MyProfileInteractorImpl.getInstance().getCurrentUser();

        agentInteractor = new XeAgentInteractorImpl();

        // The interactor is initialised with the signed-in user before the cache is built, because
        // PasscodeCache sets and clears passcodes through it.
        agentInteractor.init(me, null);

        passcodeCache = new PasscodeCache(agent, agentInteractor);
    }

    @Override
    public void attach(Context context) {
        BusProvider.getInstance().register(this);
        this.context = context;
    }

    @Override
    public boolean checkPassport() {
        // Returns true only when no fresh cached passcode existed and the stored one was cleared.
        // It returns false when the agent is unprotected or a cached passcode was reapplied; the
        // cache also updates the interactor as a side effect.
        return passcodeCache.checkPasscode();
    }

    @Override
    public void detach() {
        BusProvider.getInstance().unregister(this);
        this.context = null;
    }

    @Override
    public void downloadFile(
            TransferFile transferFile,
            String targetFile,
            TransferDownloadProgressInterface progressDialog,
            Bundle info) {

        // No bytes are fetched here. The request is an ActionEvent carrying the agent and the
        // static selected index, tagged with the Entry behind the row, for a bus subscriber to act
        // on.
        ActionEvent event = new ActionEvent(this.agent, DesktopTransferManager.getSelectedIndex());

        // transferFile.object must hold an Entry, as toTransferItems sets it; any other type
        // throws ClassCastException here.
        event.setTag((Entry) transferFile.object);

        BusProvider.getInstance().post(event);

        if (this.listener != null)
            this.listener.onDownloadStarted();
    }

    @Override
    public TransferAPI.TransferMode getDownloadFileModel() {
        return TransferAPI.TransferMode.Asynchronous;
    }

    @Override
    public ArrayList getFileList(String folder, Object target) {
        // The return value is always null. Each branch below reports through loadEntries or
        // handleListFailure on the listener, and a null agent produces no report at all.
        if (this.agent == null) {
            return null;
        } else if ("/".equals(folder) && target == null) {
            agentInteractor.listAgentRootFolder(
                    this.agent,
                    new XeAgentInteractor.OnListAgentRootFolderCallback() {

                         @Override
                         public void onListAgentRootFolderRequestSuccess(XeAgent agent) {
                             // Passing null makes loadEntries read the agent's root entries.
                             DesktopTransferAPI.this.loadEntries(null);
                         }

                        @Override
                        public void onListAgentRootFolderRequestFailed(int code, String message) {
                             DesktopTransferAPI.this.handleListFailure(code, message);
                        }
                    });
        } else if (target != null) {
            agentInteractor.listFolder(
                    (Entry) target,
                    new XeAgentInteractor.OnListFolderCallback() {
                        @Override
                        public void onListFolderRequestSuccess(Entry folder) {
                            // The callback's Entry is the listed folder, and its children are read
                            // from it.
                            DesktopTransferAPI.this.loadEntries(folder);
                        }

                        @Override
                         public void onListFolderRequestFailed(int code, String message) {
                             DesktopTransferAPI.this.handleListFailure(code, message);
                        }
                    });
        }

        return null;
    }

    @Override
    public TransferAPI.TransferMode getFileListModel() {
        return TransferAPI.TransferMode.Asynchronous;
    }

    @Override
    public void getThumbnail(
            TransferFile transferFile,
            String targetFile,
            TransferAPI.OnDownloadListener callback) {

        Entry entry = (Entry) transferFile.object;

        if (entry != null) {
            // Captured before downloadThumbnailPath is called; the branch below uses this earlier
            // value, not the result of the download.
            String thumbnail = entry.getThumbnailPath();

            // Progress, completion and errors are forwarded to the caller's listener when one is
            // given; with a null callback they are dropped.
            entry.downloadThumbnailPath(new EntityBase.OnDownloadListener() {
                @Override
                public void onProgressUpdate(String filePath, long bytesRead, long totalBytes) {
                    if (callback != null)
                        callback.onProgressUpdate(filePath, bytesRead, totalBytes);
                }

                @Override
                public void onComplete(String filePath, String parsedDocPath) {
                    if (callback != null)
                        callback.onComplete(filePath, parsedDocPath);
                }

                @Override
                public void onError(String filePath, int errCode, String errMsg) {
                    if (callback != null)
                        callback.onError(filePath, errCode, errMsg);
                }
            });

            // With no thumbnail path yet, the row is remembered in items, and the identity loop
            // keeps the same TransferFile from being added twice. Otherwise the known path is
            // copied onto the row at once.
            if (TextUtils.isEmpty(thumbnail)) {
                boolean existing = false;

                for (Object object : items) {
                    if (object == transferFile) {
                        existing = true;
                        break;
                    }
                }

                if (!existing)
                    items.add(transferFile);
            } else
                transferFile.thumbnailPath = thumbnail;
        }
    }

    @Override
    public TransferAPI.TransferMode getThumbnailModel() {
        return TransferAPI.TransferMode.Asynchronous;
    }

    @Override
    public void inputPassport() {
        promptPasscode();
    }

    private Context getContext() {
        // Gives inflation and the dialog a Context even before attach or after detach.
        return (this.context == null)
                ? ApplicationDelegate.getContext()
                : this.context;
    }

    private void promptPasscode() {
        if (this.agent == null) return;

        // For a protected agent, a cached passcode that is non-empty, less than five minutes old
        // and verified is reapplied without a dialog. Anything else falls through to the prompt,
        // and unprotected agents always get the dialog.
        if (this.agent.isPasswordProtected()) {
            String passcode = passcodeCache.getCachedPasscode();

            if (!StringUtils2.isEmpty(passcode) && passcodeCache.isUnlocked()) {
                agentInteractor.setPasscode(this.agent, passcode);

                // Reusing the passcode counts as an operation, so its five-minute window restarts.
                passcodeCache.refreshTimestamp();

                // backToList runs before reload, so the listing is repeated from the list screen.
                this.listener.backToList();

                // Reload the agent with the passcode just set.
                this.listener.reload();

                return;
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        View layout = layoutInflater.inflate(R.layout.dialog_with_edit, null);

        final EditText editText = (EditText) layout.findViewById(R.id.editText);

        // Combining the text class with the password variation masks the typed passcode.
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        MXAlertDialog.showCustomizedDialog(
                getContext(),
                ApplicationDelegate.getString(R.string.Enter_Passcode),
                layout,
                R.string.Unlock,
                new MXAlertDialog.OnCustomizedDialogListener() {
                    public void onCancelled() {
                        UIDevice.hideSoftKeyboard(DesktopTransferAPI.this.getContext(), editText);
                    }

                    public void onConfirmed() {
                        UIDevice.hideSoftKeyboard(DesktopTransferAPI.this.getContext(), editText);

                        // An empty entry skips caching and setting, but the view still returns to
                        // the list and reloads with whatever passcode the interactor already
                        // holds.
                        String passcode = editText.getText().toString();

                        if (!(passcode == null || passcode.length() == 0)) {
                            // A new cache entry starts unverified; an existing one keeps its
                            // verified flag until a listing result calls markVerified.
                            passcodeCache.cachePasscode(passcode);

                            agentInteractor.setPasscode(DesktopTransferAPI.this.agent, passcode);

                            passcodeCache.refreshTimestamp();
                        }

                        DesktopTransferAPI.this.listener.backToList();

                        // Reload the agent with the passcode just set.
                        DesktopTransferAPI.this.listener.reload();
                    }
                });
    }

    /**
     * Handles failures from both root and folder listings; nothing happens when there is no
     * listener.
     */
    private void handleListFailure(int code, String message) {
        if (this.listener != null) {
            if (code == 40301) {
                // The passcode was rejected: mark the cached one unverified and ask for it again.
                passcodeCache.markVerified(false);

                // Because the entry is now unverified, promptPasscode shows the dialog instead of
                // silently reusing the cached value.
                promptPasscode();

                DesktopTransferAPI.this.listener.backToList();
            } else {
                // Any other code just passes the message on.
                DesktopTransferAPI.this.listener.onGetListFailed(message);
            }
        }
    }

    /**
     * Called only from the listing success callbacks, with null for the root and the listed Entry
     * otherwise.
     */
    private void loadEntries(Entry folder) {
        // First of all, mark the current passcode as verified if any.
        passcodeCache.markVerified(true);

        if (this.agent != null) {
            List<Entry> children = (folder == null)
                    ? this.agent.getEntries()
                    : folder.getEntries();

            // A null child list sends no callback, so the view gets neither completion nor
            // failure.
            if (children != null) {
                ArrayList items = toTransferItems(children);

                if (this.listener != null)
                    this.listener.onGetListCompleted(items);
            }
        }
    }

    /**
     * Builds one TransferFile per Entry, in order. Every row is downloadable and unselected, and
     * keeps its Entry in object for downloadFile and getThumbnail.
     */
    private ArrayList toTransferItems(List entries) {
        ArrayList items = new ArrayList();

        for (Object object : entries) {
            Entry entry = (Entry) object;
            TransferFile transferFile = new TransferFile();

            transferFile.name = entry.getName();

            // Any type code other than the three below leaves type unassigned, and isFolder is
            // then computed from TransferFile's default value.
            switch (entry.getType()) {
                case 20: {
                    transferFile.type = TransferFile.TransferItemType.ENTRY_FOLDER;
                    break;
                }
                case 10: {
                    transferFile.type = TransferFile.TransferItemType.ENTRY_FILE;
                    break;
                }
                case 30: {
                    transferFile.type = TransferFile.TransferItemType.ENTRY_DRIVE;
                    break;
                }
            }

            // Drives and folders both count as folders, so only file rows are treated as leaves.
            transferFile.isFolder = transferFile.type != TransferFile.TransferItemType.ENTRY_FILE;

            transferFile.modifiedTime = AndroidUtils.formatFileModifiedTime(ApplicationDelegate.getContext(), entry.getModifiedTime());

            transferFile.size = entry.getLength();
            transferFile.hasThumbnail = entry.hasThumbnail();
            transferFile.selected = false;
            // The name is lower-cased before lookup, so the MIME lookup does not depend on the
            // name's case.
            transferFile.mimeType = MimeUtil.getMimeType(entry.getName().toLowerCase());
            transferFile.downloadable = true;
            transferFile.object = entry;

            items.add(transferFile);
        }

        return items;
    }
}
