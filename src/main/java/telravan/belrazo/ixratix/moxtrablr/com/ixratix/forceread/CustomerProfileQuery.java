/*
 * Shows the documents of one transaction step that the user must review, tracks which have been
 * read, and lets the user submit once every document row is read. onCreate reads the fragment
 * arguments and builds the transaction, the three interactors and the action listener;
 * onViewCreated then wires the list adapter and subscribes to folders and references. Each
 * reference is matched to a document so the row opens the referenced file. The review screen
 * returns through onActivityResult with request code 1, which marks the matching row read and
 * stores the returned transaction data. Submit sends the collected read times through the chat
 * controller's listener and closes the activity, and onDestroy releases the interactors.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTransactionInteractor;
import com.belrazo.binder.model.interactor.BinderTransactionInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerProfileQuery extends Fragment implements View.OnClickListener {
    public final static String TAG = "a";
    public String chatId;
    public ActionListener<TransactionData> actionListener;
    /**
     * The same list instance is handed to the adapter, which appends its section title rows (type
     * 1) and sorts it in place, so after onViewCreated this list also holds those title rows in
     * display order.
     */
    public List<TransactionDocDetailResponse.DataBean> docDetails;
    public String stepId;

    public RecyclerView listView;
    public FlowBinderDetailFragment adapter;
    public BinderFileFolderInteractor fileFolderInteractor;
    public BinderInteractor binderInteractor;
    public BinderTransactionInteractor transactionInteractor;

    public ChatControllerImpl chatController;
    /**
     * Stays null until a review result arrives in onActivityResult; until then the submit click
     * does nothing.
     */
    public TransactionData transactionData;
    public Button submitButton;
    public BinderTransaction transaction;
    public TextView imageLogo;
    /**
     * Read from the arguments with getLong, so it is 0 when the key is absent, and formatted into
     * the transaction id in onCreate.
     */
    public Long transactionId;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_force_read_attachment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.recycler_view);
        submitButton = view.findViewById(R.id.submit);
        // The view stored as imageLogo is the close control; clicking it only finishes the
        // activity.
        imageLogo = view.findViewById(R.id.close);
        if (submitButton != null) {
            submitButton.setOnClickListener(this);
            // disabled by default
            submitButton.setEnabled(false);
        }
        if (imageLogo != null) {
            imageLogo.setOnClickListener(this);
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MEPAppConfig.getContext());
        listView.setLayoutManager(mLayoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.requestFocus();
        listView.setHasFixedSize(true);

        // Relies on chatId, transaction, stepId and docDetails having been filled in by onCreate,
        // which runs before this method in the fragment lifecycle.
        adapter = new FlowBinderDetailFragment(this, chatId, transaction, stepId, docDetails);
        listView.setAdapter(adapter);

        if (fileFolderInteractor != null) {
            // Takes the first non-null folder whose type is 20 and subscribes to its files with no
            // callback; the break means any later folder of that type is ignored.
            fileFolderInteractor.subscribeSubFolders(null, new Interactor.Callback<List<BinderFolder>>() {
                @Override
                public void onCompleted(List<BinderFolder> binderFolders) {
                    if (binderFolders == null || binderFolders.isEmpty()) {
                        return;
                    }
                    for (BinderFolder folder : binderFolders) {
                        if (folder != null && folder.getType() == 20) {
                            fileFolderInteractor.subscribeSubFiles(folder, null);
                            break;
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }

        // Each reference is matched to a document by formatting the document id into the same
        // zero-padded shape used for the transaction id, for example document id 42 becomes
        // "00000000-0000-0000-0000-000000000042", and comparing it with the reference id.
        if (transactionInteractor == null) {
            return;
        }
        transactionInteractor.subscribeReferences(new Interactor.Callback<List<BinderReference>>() {
            @Override
            public void onCompleted(List<BinderReference> binderReferences) {
                if (binderReferences != null && docDetails != null) {
                    for (BinderReference reference : binderReferences) {
                        // References whose original file was deleted are skipped, so their
                        // documents keep whatever file they already had or get one built later by
                        // the adapter.
                        if (reference.isOriginalFileDeleted()) {
                            continue;
                        }
                        for (TransactionDocDetailResponse.DataBean item : docDetails) {
                            if (TextUtils.equals(String.format("00000000-0000-0000-0000-%012d", item.getDocumentId()),
                                    reference.getId())) {
                                List<EntityBase> attachments = reference.getFiles();
                                if (attachments != null) {
                                    if (!attachments.isEmpty()) {
                                        EntityBase attachment = attachments.get(0);
                                        if (attachment instanceof BinderFile) {
                                            // Replace with the reference
                                            BinderFile file = new BinderFile();
                                            file.setObjectId(attachment.getObjectId());
                                            file.setId(attachment.getId());
                                            item.setFile(file);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // updateSubmitState touches the adapter and the button, so it is posted to the UI
                // thread; it runs even when either list was null so the screen still refreshes.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSubmitState();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume so the rows and the button reflect read state after
        // returning from the review screen.
        updateSubmitState();
    }

    /**
     * Builds a new Step carrying only the step id and chat id from transactionData, reads its
     * actions and returns the "payload" string of the action at index 1. Any exception is printed
     * and null is returned; null is also returned when transactionData or either id is missing.
     */
    public final String getTransactionPayload() {
        String value = null;
        if (transactionData != null
                && transactionData.getChatId() != null
                && transactionData.getStepId() != null) {
            BinderTransaction.Step step = new BinderTransaction.Step();
            step.setId(transactionData.getStepId());
            step.setObjectId(transactionData.getChatId());
            try {
                JSONArray actions = step.getActions();
                JSONObject nextAction = actions.length() > 0 ? actions.getJSONObject(1) : null;
                value = nextAction.optString("payload");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the code the adapter's action button uses, is handled; other
        // results pass straight to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null && docDetails != null) {
                        String docFileId = data.getStringExtra("read_file_id");
                        long readTime = data.getLongExtra("read_time", 0);
                        // The returned parcel replaces any earlier transaction data, and its
                        // payload is then recomputed from its own chat and step ids.
                        transactionData = data.getParcelableExtra("read_result");
                        transactionData.setPayload(getTransactionPayload());
                        // Rows are matched by file id; only the first match is marked, and the
                        // read time defaults to 0 when the extra is absent, which keeps that row
                        // out of the submitted details.
                        for (TransactionDocDetailResponse.DataBean item : docDetails) {
                            if (item == null || item.getFile() == null) {
                                continue;
                            }
                            String fileId = item.getFile().getId();
                            if (TextUtils.equals(fileId, docFileId)) {
                                item.setRead(true);
                                item.setReadTime(readTime);
                                break;
                            }
                        }
                        updateSubmitState();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes the adapter first so sorting, readability and position types are recomputed, then
     * scans only document rows (type 0), skipping title rows and nulls. If none is unread the
     * button is enabled; an empty list therefore enables it at once, while a null list leaves it
     * untouched.
     */
    public final void updateSubmitState() {
        adapter.refresh();
        boolean isUnreadItem = false;
        if (docDetails != null) {
            for (TransactionDocDetailResponse.DataBean item : docDetails) {
                if (item == null || item.getType() != 0) { // only check doc item
                    continue;
                }
                if (!item.isRead()) {
                    isUnreadItem = true;
                    break;
                }
            }
            if (!isUnreadItem && submitButton != null) {
                submitButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each interactor is cleaned up and then nulled so a second call skips it.
        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        if (transactionInteractor != null) {
            transactionInteractor.cleanup();
            transactionInteractor = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            if (actionListener != null && transactionData != null) {
                List<TransactionData.DocumentReviewDetailsDTO> documentDetails = new ArrayList<>();
                for (TransactionDocDetailResponse.DataBean item : docDetails) {
                    // Only rows with a positive read time are reported, each as its document file
                    // id paired with its review time.
                    if (item != null && item.getReadTime() > 0) {
                        TransactionData.DocumentReviewDetailsDTO documentReviewDetails = new TransactionData.DocumentReviewDetailsDTO();
                        documentReviewDetails.setDocumentFileId(item.getDocumentFileId());
                        documentReviewDetails.setReviewedAt(item.getReadTime());
                        documentDetails.add(documentReviewDetails);
                    }
                }
                if (!documentDetails.isEmpty()) {
                    // The array is set only when at least one row was read; otherwise
                    // transactionData keeps whatever details it already carried.
                    transactionData.setDocumentReviewDetailsDTOS(documentDetails.toArray(new TransactionData.DocumentReviewDetailsDTO[1]));
                }
                actionListener.onAction(v, transactionData);
                // The activity is finished only after the listener has received the data.
                getActivity().finish();
            }
        } else if (id == R.id.close) {
            getActivity().finish();
        }
    }

    /**
     * Without arguments, or with an empty chat id, no transaction, interactors or listener are
     * created, and those fields stay null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            chatId = args.getString("chat_id");
            docDetails = args.getParcelableArrayList("trans_doc_detail_list");
            transactionId = args.getLong("trans_id");
            stepId = args.getString("step_id");
            if (!TextUtils.isEmpty(chatId)) {
                transaction = new BinderTransaction();
                transaction.setObjectId(chatId);
                // Same zero-padded id shape as used for matching references, for example 7 becomes
                // "00000000-0000-0000-0000-000000000007".
                transaction.setId(String.format("00000000-0000-0000-0000-%012d", transactionId));
                BinderObject folder = new BinderObject();
                folder.setObjectId(chatId);
                binderInteractor = new BinderInteractorImpl();
                fileFolderInteractor = new BinderFileFolderInteractorImpl();
                fileFolderInteractor.init(folder, null, null);
                transactionInteractor = new BinderTransactionInteractorImpl();
                transactionInteractor.init(transaction, null);
                // Looks up the controller registered under this chat id with the key
                // "ChatController"; if none is found actionListener stays null and submit has no
                // effect.
                chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(chatId, "ChatController");
                if (chatController != null) {
                    actionListener = chatController.getOnTransactionButtonClickedListener();
                }
            }
        }
    }
}
