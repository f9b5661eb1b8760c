/*
 * Hosts a rich-text HTML note editor in a WebView and turns the edited page into an HTML file in
 * the cache directory, which it returns as the screen's result. Toolbar taps run editor commands
 * in the page, and the injected editor script calls back into Java through the bridge registered
 * as "HtmlEditor". That bridge pushes the page's HTML into content and keeps the toolbar
 * highlighting in step with the caret. Saving is asynchronous: a script asks the page to call
 * saveHtml, and only then does the fragment compare texts, write the file and finish. The static
 * open methods build the argument bundle (action type, title, initial HTML, folder, binder) that
 * onCreate and the save path read back.
 */
package com.belrazo.binder.ui.webnote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FileNameCleaner;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.webnote.InsertLinkDialog;
import com.belrazo.webnote.WEditorPresenterImpl;
import com.belrazo.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;
import org.parceler.Parcels;

import org.apache.commons.io.FilenameUtils;

import yuku.ambilwarna.AmbilWarnaDialog;

public class WEditorFragment extends MvpFragment<WEditorPresenter> implements WEditorView, View.OnClickListener, SimpleBarConfigurationFactory {

    private static final String TAG = WEditorFragment.class.getSimpleName();

    private WEditorPresenter presenter;

    /**
     * Every toolbar button looked up and wired in onCreateView; each id needs a matching
     * ImageButton in the layout, or the cast and setup there fail.
     */
    private static final int[] toolbarButtonIds = {
            R.id.cw_btn_h1,
            R.id.cw_btn_h2,
            R.id.cw_btn_unordered_list,
            R.id.cw_btn_ordered_list,
            R.id.cw_btn_fg_color,
            R.id.cw_btn_bg_color,
            R.id.cw_btn_bold,
            R.id.cw_btn_italic,
            R.id.cw_btn_strike_through,
            R.id.cw_btn_underline,
            R.id.cw_btn_hr,
            R.id.cw_btn_left_align,
            R.id.cw_btn_center_align,
            R.id.cw_btn_right_align,
            R.id.cw_btn_full_align,
            R.id.cw_btn_indent,
            R.id.cw_btn_outdent,
            R.id.cw_btn_link};
    private MXWebView webView;  // use android webview component to display this file
    private boolean finishOnSave = false;
    private String content;
    /**
     * Set by saveHtmlSync and cleared in saveHtml, which runs on the WebView's bridge thread;
     * volatile lets the waiting loop see that write.
     */
    private volatile boolean syncing = false;
    public TypedValue selectableBackground;
    /**
     * A LightingColorFilter multiplies each pixel's RGB by the first color's RGB and adds the
     * second. A multiplier of 0xFF000000 has zero RGB, so every icon pixel becomes a flat 0x0D6FC7
     * and keeps its own alpha. The disabled filter does the same with grey 0x888888.
     */
    private LightingColorFilter enabledColorFilter = new LightingColorFilter(0xFF000000, 0x0D6FC7);
    private LightingColorFilter disabledColorFilter = new LightingColorFilter(0xFF000000, 0x888888);
    private Map<Integer, ImageButton> buttonsById = new HashMap<>();
    private Map<Integer, String> commandsById = new HashMap<>();
    /**
     * Maps a page command name to its button so updateButtonStates can highlight the commands the
     * page reports; the two list buttons are left out of this map.
     */
    private Map<String, ImageButton> buttonsByCommand = new HashMap<>();
    /**
     * Commands that set paragraph type or alignment; updateButtonStates never gives these the
     * highlight background even when the page reports them.
     */
    private static List blockCommandNames = Arrays.asList(new String[]{"h1", "h2", "justifyLeft", "justifyCenter", "justifyRight", "justifyFull"});
    private BinderFolder folder;
    /**
     * Id of the most recently clicked view; the color picker and the keyboard logic read it to
     * know which color command is in progress.
     */
    private int selectedButtonId;
    /**
     * Zero means no color picked yet; showColorPicker then starts from black for foreground and
     * white for background.
     */
    private int foreColor;
    private int backColor;
    /**
     * Set by saveHtmlAsync so that the next HTML returned from the page is reloaded into the
     * WebView; it is consumed by the first setContent after that.
     */
    private boolean reloadPending = false;
    /**
     * Sticky: once saveHtml sees a change in visible text it stays true, so a later save with
     * matching text still counts as changed.
     */
    public boolean contentChanged = false;

    /**
     * Receives the message saveWebDoc sends after writing a new note and, for the create action
     * only, asks the presenter to create the web file in the folder taken from the arguments,
     * using the cached file's path and base name.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String action_type = bundle.getString("action_type");
            String path = bundle.getString("path");
            String displayName = bundle.getString("file_name");
            if ("com.belrazo.action.CREATE_WEB_NOTE".equals(action_type)) {
                if (presenter != null) {
                    presenter.createWebFile(folder, path, displayName, 0, 0, null);
                }
            }
        }
    };

    public class CWJavaScriptInterface {
        private Context context;

        public CWJavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * If the caret is collapsed and lies before the given length, moves it to the end of the
         * input connection's text. Example: text of length 12, length 5 and caret at 3 moves the
         * caret to 12; a caret at 7, or any range selection, is left alone.
         */
        private void checkCursor(int length) {
            if (webView != null && webView.inputConnection != null &&
                    webView.inputConnection.getEditable() != null) {
                int index = webView.inputConnection.getEditable().length();
                int start = Selection.getSelectionStart(webView.inputConnection.getEditable());
                int end = Selection.getSelectionEnd(webView.inputConnection.getEditable());
                if (start == end) {
                    if (start < length) {
                        Log.d(TAG, "Adjust the position from {} to {}", start, index);
                        webView.inputConnection.setSelection(index, index);
                    }
                }
            }
        }

        @JavascriptInterface
        public void showIME(final boolean show) {
            // Returns early when the fragment is detached or has no activity, because
            // requestKeyboard needs the WebView and the activity.
            final Activity activity = getActivity();
            if (isDetached() || activity == null) {
                return;
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestKeyboard(show);
                }
            });
        }

        @JavascriptInterface
        public void saveHtml(String html) {
            // Only visible text is compared, because Jsoup's text() drops tags and collapses
            // whitespace; a formatting-only edit such as bolding a word leaves both texts equal
            // and does not mark the note changed.
            if (!contentChanged && html != null) {
                String newText = extractText(html);
                String oldText = extractText(getContent());
                if (!newText.equals(oldText)) {
                    contentChanged = true;
                }
            }

            Log.d(TAG, "set html: {}", html);
            setContent(html);
            // Releases a saveHtmlSync caller waiting on this flag; it must come after setContent
            // so the waiter sees the new content.
            syncing = false;
            // Set only by the Done button: a changed note is written and returned with RESULT_OK,
            // while an unchanged one finishes with RESULT_CANCELED and no data.
            if (finishOnSave) {
                if (contentChanged) {
                    saveWebDoc();
                } else {
                    finishWithIntent(null);
                }
            }
        }

        @JavascriptInterface
        public void updateButtonStatus(final String cmdStr, int i) {
            final Activity activity = getActivity();
            if (isDetached() || activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateButtonStates(cmdStr);
                }
            });
        }
    }

    public class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Reads editor.js from the app assets and runs it as a javascript: URL. The newline
            // kept after each line stops a // comment in the script from swallowing the code that
            // follows it once the lines are joined.
            StringBuilder buffer = new StringBuilder();
            InputStream is = null;
            BufferedReader in = null;
            try {
                is = view.getContext().getAssets().open("editor.js");
                in = new BufferedReader(new InputStreamReader(is));
                String line = in.readLine();

                while (line != null) {
                    buffer.append(line);
                    buffer.append("\n");
                    line = in.readLine();
                }

                // Run the editor script in the page
                view.loadUrl("javascript:" + buffer.toString());

            } catch (IOException ex) {
                Log.e(TAG, "Error when loading editor.js.", ex);
                ex.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }

                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "onPageFinished()", e);
                }
            }

            // Initialize the editor once the script has been run
            view.loadUrl("javascript:mx_editor.init();");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(view.getContext(), "Error: " + description, Toast.LENGTH_SHORT).show();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView on the editor page for any link navigation the page
            // attempts.
            return true;
        }
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean tablet) {
        // The title argument is used when present and the "Note" string otherwise; the Done text
        // on the right reaches onClick as btn_right_text.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                String title = getTitleArgument();
                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.Note);
                }
                actionBarView.showRightPlainText(R.string.Done);
                actionBarView.hideLeftSwitcher();
                actionBarView.setTitle(title);
            }
        };
    }

    public String getContent() {
        // Never returns null, so the Jsoup parsing and string operations in callers can run before
        // any HTML has arrived.
        return content == null ? "" : content;
    }

    private void setContent(String html) {
        content = html;
        // Reload the editor with the saved content after an asynchronous save
        if (reloadPending) {
            reloadPending = false;
            View view = webView;
            if (view != null && view.isShown()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadData(getContent(), "text/html; charset=UTF-8", "UTF-8");
                        }
                    }
                });
            }
        }
    }

    private String removeBodyEditable(String html) {
        // Only this exact tag text is replaced; a body tag with other attributes or another
        // attribute order passes through unchanged.
        String front = "<body contenteditable=\"true\">";
        String latter = "<body>";
        return html.replace(front, latter);
    }

    private void requestKeyboard(boolean show) {
        // A hide request is still turned into showing the keyboard while a color button was the
        // last click, so typing continues after a color is chosen.
        if (show) {
            showKeyboardDelayed();
        } else if (selectedButtonId == R.id.cw_btn_fg_color || selectedButtonId == R.id.cw_btn_bg_color) {
            showKeyboardDelayed();
        }
    }

    private void showKeyboardDelayed() {
        // Focus is taken first and the keyboard shown 200 ms later, giving the WebView time to
        // take focus before the input method attaches.
        webView.requestFocusFromTouch();
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AndroidUtils.showSoftKeyboard(getActivity(), webView);
            }
        }, 200);
    }

    /**
     * run javascript code
     *
     * @param script
     */
    private void runJavascript(String script) {
        evaluateJavascript(script, null);
    }

    /**
     * call evaluateJavascript() of Android WebView
     *
     * @param script
     * @param callback
     */
    private void evaluateJavascript(String script, final ValueCallback callback) {
        // Every script is logged before it runs; this is the single path by which the fragment
        // sends commands to the page.
        Log.d(TAG, "runJavascriptCode: {}", script);
        webView.evaluateJavascript(script, callback);
    }

    private void showLinkDialog() {
        // The dialog gets this fragment and is shown under the tag "link_edit_dialog".
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        InsertLinkDialog dialog = InsertLinkDialog.newInstance(this);
        dialog.show(transaction, "link_edit_dialog");
    }

    private void showColorPicker() {
        // The picker starts from the last color chosen for the same button. Since zero marks an
        // unset color, a fully transparent black choice is treated as unset next time.
        int defaultColor = 0;
        if (selectedButtonId == R.id.cw_btn_fg_color) {
            defaultColor = foreColor == 0 ? 0xFF000000 : foreColor;
        } else if (selectedButtonId == R.id.cw_btn_bg_color) {
            defaultColor = backColor == 0 ? 0xFFFFFFFF : backColor;
        }
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(), defaultColor, false,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // Alpha is dropped and the RGB is written as six uppercase hex digits, for
                        // example 0xFF3366CC becomes "#3366CC" and 0xFF00000A becomes "#00000A".
                        String colorStr = String.format("#%06X", 0xFFFFFF & color);
                        if (selectedButtonId == R.id.cw_btn_fg_color) {
                            foreColor = color;
                            runJavascript("mx_editor.execCommand('foreColor', '" + colorStr + "');");
                        } else if (selectedButtonId == R.id.cw_btn_bg_color) {
                            backColor = color;
                            runJavascript("mx_editor.execCommand('hiliteColor', '" + colorStr + "');");
                        }
                    }
                });
        dialog.show();
    }

    public void insertLink(String link, String title) {
        // An empty title uses the link itself as the anchor text. Both values are escaped because
        // they are placed inside a single-quoted JavaScript string holding HTML.
        runJavascript("mx_editor.execCommand('insertHTML', '<a href=\"" + escapeForScript(link) + "\">" + escapeForScript(TextUtils.isEmpty(title) ? link : title) + "</a>');");
    }

    private static String escapeForScript(String text) {
        if (text == null) {
            return "";
        }
        // htmlEncode turns <, >, &, quotes and apostrophes into entities, so a quote in the text
        // cannot end the JavaScript literal; backslashes and line breaks are then escaped for the
        // script string. Example: a'b becomes a&#39;b.
        return TextUtils.htmlEncode(text).replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
    }

    public void finishWithUpdate() {
        // The result carries all the original arguments and the update action, but is sent with
        // RESULT_CANCELED.
        Intent intent = new Intent();
        intent.putExtras(getArguments());
        intent.setAction("com.belrazo.action.UPDATE_WEB_NOTE");
        UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_CANCELED, intent);
    }

    private String extractText(String html) {
        Document doc = Jsoup.parse(html);
        return doc.text();
    }

    @Override
    public void onClick(View v) {
        // Stored before dispatching so the color picker, the keyboard logic and the command lookup
        // below all see which button was pressed.
        selectedButtonId = v.getId();
        if (selectedButtonId == R.id.cw_btn_fg_color) {
            showColorPicker();
        } else if (selectedButtonId == R.id.cw_btn_bg_color) {
            showColorPicker();
        } else if (selectedButtonId == R.id.cw_btn_link) {
            showLinkDialog();
        } else if (selectedButtonId == R.id.btn_right_text) {
            finishOnSave = true;
            // Only marks that the save should finish the screen; the write itself happens when the
            // page calls saveHtml back.
            saveHtmlAsync();
        } else {
            // Every other toolbar button runs its mapped command with no value; this relies on
            // onCreateView having filled commandsById for each wired id.
            String cmd = commandsById.get(selectedButtonId);
            runJavascript("mx_editor.execCommand('" + cmd + "');");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The initial HTML comes from the arguments; setContent does not reload here because
        // reloadPending is still false.
        String content = getArguments().getString("action_content");
        setContent(content == null ? "" : content);
        // Folder and binder are present only when a create method built the arguments; the folder
        // is kept for the presenter call in the handler.
        BinderFolderVO folderVo = Parcels.unwrap(getArguments().getParcelable("BinderFolderVO"));
        if (folderVo != null) {
            folder = folderVo.toBinderFolder();
        }
        UserBinderVO binderVO = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        UserBinder userBinder = null;
        if (binderVO != null) {
            userBinder = binderVO.toUserBinder();
        }
        presenter = new WEditorPresenterImpl();
        presenter.initialize(userBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_we_editor, container, false);
        webView = (MXWebView) view.findViewById(R.id.cw_wv_editor);

        for (int buttonId : toolbarButtonIds) {
            ImageButton button = (ImageButton) view.findViewById(buttonId);
            button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            button.setColorFilter(enabledColorFilter);
            ViewGroup.LayoutParams params = button.getLayoutParams();
            // Each button is set to 40 dp wide, converted for the screen density; for example 40
            // dp is 80 px at density 2.0.
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            button.requestLayout();
            button.setOnClickListener(this);
            buttonsById.put(buttonId, button);
            if (buttonId == R.id.cw_btn_h1) {
                commandsById.put(buttonId, "h1");
            } else if (buttonId == R.id.cw_btn_h2) {
                commandsById.put(buttonId, "h2");
            } else if (buttonId == R.id.cw_btn_unordered_list) {
                commandsById.put(buttonId, "insertUnorderedList");
            } else if (buttonId == R.id.cw_btn_ordered_list) {
                commandsById.put(buttonId, "insertOrderedList");
            } else if (buttonId == R.id.cw_btn_fg_color) {
                commandsById.put(buttonId, "foreColor");
            } else if (buttonId == R.id.cw_btn_bg_color) {
                commandsById.put(buttonId, "hiliteColor");
            } else if (buttonId == R.id.cw_btn_bold) {
                commandsById.put(buttonId, "bold");
            } else if (buttonId == R.id.cw_btn_italic) {
                commandsById.put(buttonId, "italic");
            } else if (buttonId == R.id.cw_btn_strike_through) {
                commandsById.put(buttonId, "strikeThrough");
            } else if (buttonId == R.id.cw_btn_underline) {
                commandsById.put(buttonId, "underline");
            } else if (buttonId == R.id.cw_btn_hr) {
                commandsById.put(buttonId, "insertHorizontalRule");
            } else if (buttonId == R.id.cw_btn_left_align) {
                commandsById.put(buttonId, "justifyLeft");
            } else if (buttonId == R.id.cw_btn_center_align) {
                commandsById.put(buttonId, "justifyCenter");
            } else if (buttonId == R.id.cw_btn_right_align) {
                commandsById.put(buttonId, "justifyRight");
            } else if (buttonId == R.id.cw_btn_full_align) {
                commandsById.put(buttonId, "justifyFull");
            } else if (buttonId == R.id.cw_btn_indent) {
                commandsById.put(buttonId, "indent");
            } else if (buttonId == R.id.cw_btn_outdent) {
                commandsById.put(buttonId, "outdent");
            } else if (buttonId == R.id.cw_btn_link) {
                commandsById.put(buttonId, "insertHtml");
            }
        }

        // Builds the command-to-button map from the id map, skipping the two list buttons so
        // updateButtonStates never resets or highlights them.
        for (int buttonId : commandsById.keySet()) {
            if (buttonId != R.id.cw_btn_ordered_list && buttonId != R.id.cw_btn_unordered_list) {
                buttonsByCommand.put(commandsById.get(buttonId), buttonsById.get(buttonId));
            }
        }
        // The editor runs in JavaScript
        WebSettings webSettings = webView.getSettings();
        // DOM storage is enabled for the page as well.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        // Zoom by gesture, without on-screen controls.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLightTouchEnabled(true);

        // The name "HtmlEditor" must match the window.HtmlEditor object the save scripts call.
        webView.addJavascriptInterface(new CWJavaScriptInterface(this.getActivity()), "HtmlEditor");

        // Load Javascript code
        webView.setWebViewClient(new EditorWebViewClient());

        // Resolved once here and reused by updateButtonStates as the normal, unhighlighted
        // background of command buttons.
        selectableBackground = new TypedValue();
        getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectableBackground, true);

        // The presenter is given the view only after the WebView and buttons exist.
        presenter.onViewCreate(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AndroidUtils.hideSoftKeyboard(getActivity(), webView);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        // Asks the page for its HTML before leaving, so content holds the latest edits when
        // onResume reloads it.
        saveHtmlAsync();
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // Each resume reloads the WebView from content, which triggers onPageFinished and a fresh
        // editor setup.
        webView.loadData(getContent(), "text/html; charset=UTF-8", "UTF-8");
        super.onResume();
    }

    /*
     * Asks the page to hand its HTML back through the JavaScript interface
     */
    public void saveHtmlAsync() {
        // Set before the script runs so the HTML that comes back through saveHtml is reloaded into
        // the WebView. The callback only logs; the HTML itself arrives through the bridge.
        reloadPending = true;
        evaluateJavascript("window.HtmlEditor.saveHtml('<html>' + document.getElementsByTagName('html')[0].innerHTML + '</html>');", new ValueCallback() {
            public void onHtmlSaved(String str) {
                Log.d(TAG, "saveHtml done.");
            }

            @Override
            public void onReceiveValue(Object o) {
                onHtmlSaved((String) o);
            }
        });
    }

    // Blocks until the page has handed its HTML back
    public void saveHtmlSync() {
        // Returns only after saveHtml clears syncing or the sleeping thread is interrupted,
        // polling every 50 ms.
        syncing = true;
        evaluateJavascript("window.HtmlEditor.saveHtml('<html>' + document.getElementsByTagName('html')[0].innerHTML + '</html>');", null);
        while (syncing) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                syncing = false;
                Log.e(TAG, "updateModelSync", e);
            }
        }
    }

    private void updateButtonStates(String cmdStr) {
        Log.d(TAG, cmdStr);
        // Example: "bold,insertOrderedList" highlights the bold button, disables both heading
        // buttons, and leaves the list button untouched because it has no entry in
        // buttonsByCommand.
        String[] commands = cmdStr.split(",");
        for (ImageButton b : buttonsByCommand.values()) {
            // Every mapped button is first reset to the plain background, and the heading buttons
            // are re-enabled, so only the commands reported this time end up highlighted.
            b.setBackgroundResource(selectableBackground.resourceId);
        }
        buttonsById.get(R.id.cw_btn_h1).setEnabled(true);
        buttonsById.get(R.id.cw_btn_h2).setEnabled(true);
        buttonsById.get(R.id.cw_btn_h1).setColorFilter(enabledColorFilter);
        buttonsById.get(R.id.cw_btn_h2).setColorFilter(enabledColorFilter);
        for (String cmd : commands) {
            // Headings are turned off whenever the caret is in either kind of list.
            if (cmd.equals(commandsById.get(R.id.cw_btn_ordered_list)) || cmd.equals(commandsById.get(R.id.cw_btn_unordered_list))) {
                buttonsById.get(R.id.cw_btn_h1).setEnabled(false);
                buttonsById.get(R.id.cw_btn_h2).setEnabled(false);
                buttonsById.get(R.id.cw_btn_h1).setColorFilter(disabledColorFilter);
                buttonsById.get(R.id.cw_btn_h2).setColorFilter(disabledColorFilter);
            }
            if (!blockCommandNames.contains(cmd)) {
                ImageButton button = buttonsByCommand.get(cmd);
                if (button != null) {
                    button.setBackgroundResource(R.drawable.we_round_corner_bg);
                }
            }
        }
    }

    /**
     * Saves the WebDoc contents to a file/cache
     */
    private void saveWebDoc() {
        String htmlStr = getContent();
        // Cleared first so a later saveHtml call does not start another save.
        finishOnSave = false;

        // The file goes in the app cache directory and an existing file of the same name is
        // overwritten.
        File file = new File(ApplicationDelegate.getContext().getCacheDir(), buildFileName(htmlStr));
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(file);
            // The editable flag is removed from the body and the marker comment added before
            // writing, so the stored file opens as read-only HTML.
            htmlStr = removeBodyEditable(htmlStr);

            // Save html content
            htmlStr = addHtmlMarker(htmlStr);
            fos.write(htmlStr.getBytes());
            written = true;
        } catch (IOException e) {
            Log.e(TAG, "Error when saveWebDoc", e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Error when saveWebDoc - finally", e);
            }

            if (!written) {
                // If writing failed, no result is sent and the editor stays open.
                return;
            }

            Intent intent = new Intent();
            String action = getActionType();
            if (!TextUtils.isEmpty(action)) {
                // For an update the original arguments are passed back in the result. For a create
                // the handler also asks the presenter to create the file; the flow and live-meet
                // actions only set the action.
                if ("com.belrazo.action.UPDATE_WEB_NOTE".equals(action)) {
                    intent.putExtras(getArguments());
                } else if ("com.belrazo.action.CREATE_WEB_NOTE".equals(action)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", file.getAbsolutePath());
                    bundle.putString("file_name", FilenameUtils.getBaseName(file.getName()));
                    bundle.putString("action_type", "com.belrazo.action.CREATE_WEB_NOTE");
                    Message msg = new Message();
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
                intent.setAction(action);
            }
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The result carries a URI for the cached file with read and write grants and the base
            // name without extension, and is sent with RESULT_OK.
            intent.setData(FileUriParser.fileToUri(getActivity(), file));
            intent.putExtra("file_name", FilenameUtils.getBaseName(file.getName()));
            finishWithIntent(intent);
        }
    }

    private String buildFileName(String content) {
        String title = getTitleArgument();
        // A title argument wins: "Minutes" becomes "Minutes.html", while "Report.HTML" is kept as
        // is because the extension check ignores case.
        if (!TextUtils.isEmpty(title)) {
            if (title.toLowerCase().endsWith(".html")) {
                return title;
            } else {
                return title.concat(".html");
            }
        }

        Document doc = Jsoup.parse(content);
        org.jsoup.nodes.Element body = doc.body();
        List<Node> nodes = body.childNodes();
        // Otherwise the first body child with non-blank text gives the name, trimmed, cut to 50
        // characters and passed through FileNameCleaner.
        for (Node node : nodes) {
            if (!TextUtils.isEmpty(node.toString())) {
                title = extractText(node.toString());
                if (title != null && !TextUtils.isEmpty(title.trim())) {
                    title = title.trim();
                    if (title.length() > 50) {
                        title = title.substring(0, 50);
                    }
                    return FileNameCleaner.cleanFileName(title) + ".html";
                }
            }
        }
        // With no title and no text, the name is "Note" followed by the current local time as 14
        // digits, then ".html".
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        return "Note" + df.format(new Date()) + ".html";
    }

    /**
     * Prefixes the web document marker unless it is already present
     *
     * @param content
     */
    private String addHtmlMarker(String content) {
        String marker = "<!--WEBDOCFORMOXTRA-->";
        // Adds the marker only when it is missing, so repeated saves of the same content keep a
        // single marker.
        if (content.indexOf(marker) == -1) {
            return marker + content;
        }
        return content;
    }

    private String getActionType() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("action_type");
    }

    private String getTitleArgument() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("title");
    }

    private void finishWithIntent(Intent intent) {
        // A null intent maps to RESULT_CANCELED and any other to RESULT_OK.
        UIDevice.destroyAdaptiveUIForResult(getActivity(), intent == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, intent);
    }

    public static void openUpdateWebNote(Context context, Fragment fragment, int requestCode, String title, String raw, BinderPageVO pageVO) {
        // Nothing opens when there is no HTML to edit. The page value object, when given, is
        // stored under "entity".
        if (TextUtils.isEmpty(raw)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("action_type", "com.belrazo.action.UPDATE_WEB_NOTE");
        bundle.putString("title", title);
        bundle.putString("action_content", raw);
        if (pageVO != null) {
            bundle.putParcelable("entity", Parcels.wrap(pageVO));
        }
        UIDevice.showAdaptiveUIForResult(context, fragment, requestCode,
                Navigator.getActivity(10), WEditorFragment.class.getName(), bundle, WEditorFragment.TAG);
    }

    /**
     * Starts the editor empty; folder and binder are copied into value objects so they can be read
     * back in onCreate.
     */
    public static void openCreateWebNote(Context context, Fragment fragment, int requestCode, BinderFolder folder, UserBinder binder) {
        Bundle bundle = new Bundle();
        bundle.putString("action_content", "");
        bundle.putString("action_type", "com.belrazo.action.CREATE_WEB_NOTE");
        if (folder != null) {
            BinderFolderVO folderVO = new BinderFolderVO();
            folderVO.copyFrom(folder);
            bundle.putParcelable("BinderFolderVO", Parcels.wrap(folderVO));
        }
        if (binder != null) {
            UserBinderVO binderVO = new UserBinderVO();
            binderVO.copyFrom(binder);
            bundle.putParcelable("UserBinderVO", Parcels.wrap(binderVO));
        }

        UIDevice.showAdaptiveUIForResult(context, fragment, requestCode,
                Navigator.getActivity(10), WEditorFragment.class.getName(), bundle, WEditorFragment.TAG);
    }

    /**
     * Same as openCreateWebNote except for the action type; saveWebDoc passes it through as the
     * result action without calling the presenter.
     */
    public static void openCreateWebNoteForFlow(Context context, Fragment fragment, int requestCode, BinderFolder folder, UserBinder binder) {
        Bundle bundle = new Bundle();
        bundle.putString("action_content", "");
        bundle.putString("action_type", "com.belrazo.action.CREATE_WEB_NOTE_FOR_FLOW");
        if (folder != null) {
            BinderFolderVO folderVO = new BinderFolderVO();
            folderVO.copyFrom(folder);
            bundle.putParcelable("BinderFolderVO", Parcels.wrap(folderVO));
        }
        if (binder != null) {
            UserBinderVO binderVO = new UserBinderVO();
            binderVO.copyFrom(binder);
            bundle.putParcelable("UserBinderVO", Parcels.wrap(binderVO));
        }

        UIDevice.showAdaptiveUIForResult(context, fragment, requestCode,
                Navigator.getActivity(10), WEditorFragment.class.getName(), bundle, WEditorFragment.TAG);
    }

    /**
     * Same as openCreateWebNoteForFlow with the live-meet action type, which saveWebDoc also
     * returns without calling the presenter.
     */
    public static void openCreateWebNoteForLiveMeet(Context context, Fragment fragment, int requestCode, BinderFolder folder, UserBinder binder) {
        Bundle bundle = new Bundle();
        bundle.putString("action_content", "");
        bundle.putString("action_type", "com.belrazo.action.CREATE_WEB_NOTE_FOR_LIVE_MEET");
        if (folder != null) {
            BinderFolderVO folderVO = new BinderFolderVO();
            folderVO.copyFrom(folder);
            bundle.putParcelable("BinderFolderVO", Parcels.wrap(folderVO));
        }
        if (binder != null) {
            UserBinderVO binderVO = new UserBinderVO();
            binderVO.copyFrom(binder);
            bundle.putParcelable("UserBinderVO", Parcels.wrap(binderVO));
        }

        UIDevice.showAdaptiveUIForResult(context, fragment, requestCode,
                Navigator.getActivity(10), WEditorFragment.class.getName(), bundle, WEditorFragment.TAG);
    }
}
