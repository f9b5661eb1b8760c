/*
 * Shows the live meet chat as a list and lets the user send messages and copy their text. A
 * LiveChatPresenterImpl is created and initialized in onCreate, receives this fragment as its view
 * in onViewCreated, is told in onDestroyView that the view is gone, and is cleaned up in
 * onDestroy. It pushes messages back through the LiveChatView methods, which change the
 * LiveChatAdapter. The send button shows only while the input has text; the button or the
 * keyboard's send action hands the text to the presenter and clears the field. A context menu item
 * of order 0 copies a message's text to the clipboard.
 */
package com.belrazo.binder.ui.meet.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.MxChatMessage;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.livechat.LiveChatAdapter;
import com.belrazo.livechat.LiveChatPresenterImpl;
import com.belrazo.mvp.MvpFragment2;

import java.util.List;

public class LiveChatFragment extends MvpFragment2 implements LiveChatView,
        View.OnClickListener, View.OnLongClickListener {
    private LiveChatAdapter adapter;
    private LiveChatPresenter presenter;
    private EditText commentInput;

    private OnLiveChatEventListener eventListener;

    /**
     * Bulk load: change notification is switched off while adding, so the list refreshes once at
     * the end; 50 messages cause one refresh, not 50. Null or empty lists are ignored, and every
     * item must be an MxChatMessage or the cast throws.
     */
    @Override
    public void setListItems(List items) {
        if (items == null || items.isEmpty())
            return;

        adapter.setNotifyOnChange(false);

        for (Object item : items) {
            adapter.add((MxChatMessage) item);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsAdded(List items) {
        // The adapter check covers calls that arrive before onViewCreated has created the adapter.
        if (adapter == null || items == null)
            return;

        for (Object item : items) {
            adapter.add((MxChatMessage) item);
        }
    }

    @Override
    public void notifyItemUpdated(List items) {
        // The list argument is not read; the call only redraws what the adapter already holds.
        if (adapter == null)
            return;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(List items) {
        // Each message is removed by the adapter's own matching of that object.
        if (adapter == null || items == null)
            return;

        for (Object item : items) {
            adapter.remove((MxChatMessage) item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate rather than with the view, so one presenter serves every view this
        // fragment creates and is released only in onDestroy.
        LiveChatPresenterImpl presenterImpl = new LiveChatPresenterImpl();
        this.presenter = presenterImpl;
        presenterImpl.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_live_chat, container,
                false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden before the presenter is released.
        AndroidUtils.hideSoftKeyboard(
                getActivity(), getView());

        // Nulling the field makes any later sendComment skip the presenter.
        if (this.presenter != null) {
            this.presenter.cleanup();
            this.presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // This only detaches the view; the presenter itself stays alive until onDestroy.
        if (this.presenter != null) {
            this.presenter.onViewDestroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.getListView().setDivider(null);
        // A new, empty adapter is made for every view, so earlier list contents are not carried
        // over.
        this.adapter = new LiveChatAdapter(getContext());
        super.getListView().setAdapter(adapter);
        super.getListView().setOnCreateContextMenuListener(contextMenuListener);

        final ImageButton sendButton = (ImageButton) view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        this.commentInput = (EditText) view.findViewById(R.id.et_comments);
        this.commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is hidden while the field is empty, so the button cannot send
                // empty text.
                boolean visible = !TextUtils.isEmpty(s);
                if (sendButton != null) {
                    sendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });
        this.commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;

                // Only the key-up of the send action, or a send action with no key event, sends, so
                // one key press sends once. Returning false leaves the default editor handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        sendCommentFrom(LiveChatFragment.this, sendButton);
                    }
                }
                return handled;
            }
        });

        // The presenter is attached last, so its first callbacks find the adapter and input
        // already set up.
        final LiveChatPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    /**
     * Static route used by the inner editor listener to reach the private sendComment.
     */
    public static void sendCommentFrom(LiveChatFragment obj, View sendButton) {
        obj.sendComment(sendButton);
    }

    /**
     * The keyboard is hidden even when nothing is sent. Empty text returns early and leaves the
     * field as it is. Otherwise the text goes to the presenter, if one still exists, and the field
     * is cleared in either case.
     */
    private void sendComment(View sendButton) {
        AndroidUtils.hideSoftKeyboard(sendButton.getContext(), sendButton);

        Editable text = commentInput.getText();
        if (text == null || text.length() == 0)
            return;

        if (presenter != null) {
            final LiveChatPresenter presenter = this.presenter;
            presenter.sendMessage(text.toString());
        }

        // Clearing the field also fires the text watcher, which hides the send button again.
        this.commentInput.setText("");
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }

    public static ListView getListViewOf(LiveChatFragment obj) {
        return obj.getListView();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The position comes from the list view's menu info, so the item is looked up through the
        // list view rather than the adapter.
        AdapterView.AdapterContextMenuInfo mi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        MxChatMessage message;
        // Any failure while looking up the row, such as a failed cast, is printed and treated as
        // no message, and the menu item is then reported as unhandled.
        try {
            ListView listView = getListViewOf(this);
            Object object = listView.getItemAtPosition(mi.position);
            message = (MxChatMessage) object;
        } catch (Exception e) {
            e.printStackTrace();
            message = null;
        }

        if (message == null)
            return false;

        // The menu item's order selects the action: order 0 copies the message text, and other
        // orders do nothing here before the call passes to the superclass.
        switch (item.getOrder()) {
            case 0: {
                ClipboardUtil.copyToClipboard(getContext(), message.getMessage());
                break;
            }
            default:
                break;
        }

        return super.onContextItemSelected(item);
    }

    private android.view.View.OnCreateContextMenuListener contextMenuListener = new android.view.View.OnCreateContextMenuListener() {

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo contextMenuInfo) {
            MxChatMessage message = (MxChatMessage) LiveChatFragment.this.getListView()
                    .getItemAtPosition(((AdapterView.AdapterContextMenuInfo) contextMenuInfo).position);
        }
    };

    public void setEventListener(OnLiveChatEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnLiveChatEventListener {
        void onChatWindowClosed(View view);
    }

    @Override
    public void onClick(View view) {
        // Only the send button is acted on; any other view sent to this listener is ignored.
        if (view.getId() == R.id.btn_send)
            this.sendComment(view);
    }
}
