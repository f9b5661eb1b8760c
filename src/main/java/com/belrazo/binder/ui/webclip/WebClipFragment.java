/*
 * Hosts an in-app browser whose current page can be bookmarked as a URL or captured as a
 * screenshot of the whole visible page or of a user-drawn rectangle. The static launch methods
 * pack the folder, binder, start URL or action type into a Bundle. onCreate unwraps them and
 * initializes the presenter, and onCreateView wires the WebView and loads the first page. The clip
 * button adds a RectDrawView overlay, whose onSelected callback opens a popup; the popup's buttons
 * come back through onClick, which captures the page and calls saveClip. The action type decides
 * whether the result goes back to a caller as an Intent or goes to the presenter to create a file
 * in the folder.
 */
package com.belrazo.binder.ui.webclip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BitmapHelper;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.util.Log;
import com.belrazo.webclip.WebClipPresenterImpl;

import org.parceler.Parcels;

/**
 * One onClick handles the toolbar buttons, the popup buttons and the action bar's right text,
 * telling them apart by view id.
 */
public class WebClipFragment extends MvpFragment<WebClipPresenter> implements SimpleBarConfigurationFactory,
        View.OnClickListener, MXClipWebView.OnKeyboardVisibilityListener, RectDrawView.OnRectSelectedListener {
    private static final String TAG = "a";

    private MXClipWebView webView;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton refreshButton;
    private FrameLayout clipFrameLayout;
    private ImageView clipButton;
    private ImageView bookmarkButton;
    private EditText addressEdit;
    private ProgressBar progressBar;
    private ViewGroup container;
    private RectDrawView rectDrawView;
    /**
     * Last rectangle reported by RectDrawView, in the parent's coordinates; its corners may be
     * inverted (left greater than right), so onClick normalizes it before cropping.
     */
    private Rect selectedRect;
    /**
     * A new popup is built on every onSelected; it is dismissed from several places, always after
     * a null or isShowing check except in onClick, where it was just shown.
     */
    private PopupWindow popupWindow;
    private WebClipPresenter presenter;
    /**
     * Stays null when no folder argument was passed; it is handed to the presenter unchanged.
     */
    private BinderFolder binderFolder = null;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isTransparent) {
        // The right-hand Cancel text reaches onClick as btn_right_text, which closes the screen
        // without a result.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                String titleString = getString(R.string.web);

                actionBar.showRightPlainText(R.string.Cancel);
                actionBar.hideLeftSwitcher();
                actionBar.setTitle(titleString);
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (id == R.id.btnForward) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } else if (id == R.id.btnRefresh) {
            Log.d(TAG, "onClick: refresh loadUrl={}", webView.getUrl());
            // Refresh loads the current URL again through loadUrl, so the WebView's cache mode
            // applies to it.
            webView.loadUrl(webView.getUrl());
        } else if (id == R.id.btnClip) {
            Log.d(TAG, "clip now");
            // Only shows the selection overlay; the capture itself waits for onSelected and a
            // popup button.
            showRectSelection();

        } else if (id == R.id.btnBookmark) {
            Log.d(TAG, "bookmark: " + webView.getUrl());
            // These two action types mean launchForResult started the screen, so the URL goes back
            // to the caller in "web_url" and nothing is created in a folder.
            if (TextUtils.equals(getActionType(), "com.belrazo.action.CREATE_WEB_CLIP_FOR_LIVE_MEET") ||
                    TextUtils.equals(getActionType(), "com.belrazo.action.CREATE_WEB_CLIP_FOR_FLOW")) {
                Intent wrapper = new Intent();
                wrapper.putExtra("web_url", webView.getUrl());
                finishWithResult(wrapper);
            } else {
                if (presenter != null) {
                    // Otherwise the presenter creates a URL file in binderFolder, titled with the
                    // Web_Page string, and the screen closes right away.
                    presenter.createUrlFile(webView.getUrl(), binderFolder, ApplicationDelegate.getString(R.string.Web_Page));
                }
                UIDevice.destroyAdaptiveUI(getActivity());
            }
        } else if (id == R.id.btnSnapArea) {
            Log.d(TAG, "Snap Area");
            // Draws the WebView's visible area into a bitmap the size of the view, which is then
            // cropped to the selection.
            Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);

            int left, top, width, height;
            // The corners are swapped when inverted and moved from parent to WebView coordinates.
            // Example: left 300, right 100, webView left 20 gives x = 100 - 20 = 80, and width =
            // abs(100 - 300) = 200.
            left = selectedRect.left > selectedRect.right ?
                    selectedRect.right - webView.getLeft() : (selectedRect.left - webView.getLeft());
            top = selectedRect.top > selectedRect.bottom ?
                    selectedRect.bottom - webView.getTop() : (selectedRect.top - webView.getTop());
            width = Math.abs(selectedRect.width());
            height = Math.abs(selectedRect.height());
            saveClip(Bitmap.createBitmap(bitmap, left, top, width, height));
            // The full snapshot is recycled once the cropped copy has been handed to saveClip.
            bitmap.recycle();
            clearRectSelection();
            popupWindow.dismiss();
        } else if (id == R.id.btnSnapPage) {
            Log.d(TAG, "Snap Page");
            Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);

            // The whole visible snapshot is saved; saveClip recycles it on both of its success
            // paths.
            saveClip(bitmap);
            clearRectSelection();
            popupWindow.dismiss();
        } else if (id == R.id.btnCancel) {
            clearRectSelection();
            popupWindow.dismiss();
        } else if (id == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when no UserBinderVO argument exists (for example under launchForResult), and
        // is passed to initialize in that state.
        UserBinder userBinder = null;
        if (getArguments() != null) {
            BinderFolderVO binderFolderVO = (BinderFolderVO) Parcels.unwrap(getArguments().getParcelable("BinderFolderVO"));
            if (binderFolderVO != null)
                binderFolder = binderFolderVO.toBinderFolder();

            UserBinderVO userBinderVO = (UserBinderVO)Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
            if (userBinderVO != null)
                userBinder = userBinderVO.toUserBinder();
        }
        presenter = new WebClipPresenterImpl();
        ((WebClipPresenterImpl)presenter).initialize(userBinder);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_webclip, container, false);
        webView = v.findViewById(R.id.webview);
        // The root view is kept as the parent that full-screen custom views from the
        // WebChromeClient are added to and removed from.
        this.container = (ViewGroup) v;
        progressBar = v.findViewById(R.id.progressBar);
        clipButton = v.findViewById(R.id.btnClip);
        bookmarkButton = v.findViewById(R.id.btnBookmark);
        backButton = v.findViewById(R.id.btnBack);
        forwardButton = v.findViewById(R.id.btnForward);
        refreshButton = v.findViewById(R.id.btnRefresh);
        addressEdit = v.findViewById(R.id.txtAddress);
        clipFrameLayout = v.findViewById(R.id.clipFrameLayout);

        clipButton.setOnClickListener(this);
        bookmarkButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        // Keyboard visibility changes reported by MXClipWebView arrive in onVisibilityChange.
        webView.setListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The address bar follows the WebView's URL, and each finished URL is stored so
                // that a later launch without "web_url" reopens it.
                addressEdit.setText(webView.getUrl());
                AndroidUtils.hideSoftKeyboard(addressEdit.getContext(), addressEdit);
                GlobalSettings.write("WEB_CLIP_LAST_URL", url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                addressEdit.setText(webView.getUrl());
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Credentials are supplied only when a proxy is configured and its host equals the
                // requesting host; otherwise the request is cancelled.
                if (MXProxyInfoUtil.getInstance().getProxy() != null && TextUtils.equals(MXProxyInfoUtil.getInstance().getProxy().proxy, host))
                    handler.proceed(MXProxyInfoUtil.getInstance().getProxy().name, MXProxyInfoUtil.getInstance().getProxy().pass);
                else
                    handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading, url={}, currUrl={}", url, view.getUrl());
                // http and https URLs stay in the WebView (false). Other schemes, such as mailto:
                // or tel:, go to an ACTION_VIEW intent, and a failure there is only logged;
                // returning true keeps the WebView from loading them.
                if (URLUtil.isNetworkUrl(url)) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.d(TAG, "shouldOverrideUrlLoading: unable to handle " + url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            private View customView;
            private CustomViewCallback customViewCallback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value updates it and makes sure it is
                // visible.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void onShowCustomView(View view, CustomViewCallback callback) {
                Log.d(TAG, "onShowCustomView...");

                super.onShowCustomView(view, callback);

                // While a custom view is showing, a second one is refused at once through its own
                // callback; otherwise the new view is stretched over the container and its
                // callback is kept.
                if (customViewCallback != null)
                    callback.onCustomViewHidden();
                else {
                    // Save the custom view parts
                    customView = view;
                    container.addView(customView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    customViewCallback = callback;
                }
            }

            public void onHideCustomView () {
                Log.d(TAG, "onHideCustomView...");
                super.onHideCustomView();

                // Removes the custom view and notifies the saved callback once, then clears both
                // so the next onShowCustomView is accepted.
                if (customView != null) {
                    container.removeView(customView);
                    customView = null;

                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }
                }
            }

        });
        // Cached resources are used only while valid, and the network is used otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The start URL comes from the "web_url" argument first, then from the last finished URL;
        // if both are empty, no page is loaded.
        String saveUrl = getArguments().getString("web_url", null);
        if (TextUtils.isEmpty(saveUrl)) {
            saveUrl = GlobalSettings.read("WEB_CLIP_LAST_URL", "");
        }

        if (!TextUtils.isEmpty(saveUrl)) {
            addressEdit.setText(saveUrl);
            Log.d(TAG, "onCreateView, load saveUrl={}", saveUrl);
            webView.loadUrl(saveUrl);
        }
        addressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String loadUrl = v.getText().toString();
                if (!loadUrl.toLowerCase().trim().startsWith("http")) {
                    loadUrl = "https://" + loadUrl;
                }
                Log.d(TAG, "onCreateView, onEditorAction, loadUrl={}", loadUrl);
                webView.loadUrl(loadUrl);
                AndroidUtils.hideSoftKeyboard(v.getContext(), v);
                // Every editor action is consumed, whatever its actionId.
                return true;
            }
        });
        // The watcher does nothing; typed text takes effect only through the editor action above.
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return v;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed when the fragment is destroyed, after onDestroyView has already
        // dismissed any popup.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed here so it does not outlive the WebView it was anchored to.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    @Override
    public void onSelected(Rect rect) {
        Log.d(TAG, "Rect = " + rect);
        selectedRect = rect;
        popupWindow = new PopupWindow(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popup_clip_control, null);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        // Measuring with UNSPECIFIED specs gives the popup's natural size, which the position math
        // below needs before the popup is shown.
        popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));

        // Centers the popup over the rectangle and lifts it half a handle above the top edge,
        // keeping it at least half its own height from the top. Example: rect 100..500 with width
        // 200 gives x = 200; top 40 with handleHeight 20 gives 30, which is raised to 50 when the
        // popup is 100 high.
        int popupViewX = (rect.right + rect.left - popupView.getMeasuredWidth()) / 2;
        int popupViewY = rect.top - rectDrawView.handleHeight / 2;
        popupViewY = (popupViewY < popupView.getMeasuredHeight() / 2) ? popupView.getMeasuredHeight() / 2 : popupViewY;
        // With TOP|LEFT gravity the offsets are measured from the window's top-left corner;
        // webView only supplies the window token.
        popupWindow.showAtLocation(webView, Gravity.TOP | Gravity.LEFT, popupViewX, popupViewY);

        // Snap Area, Snap Page and Cancel all come back through onClick.
        popupView.findViewById(R.id.btnSnapArea).setOnClickListener(this);
        popupView.findViewById(R.id.btnSnapPage).setOnClickListener(this);
        popupView.findViewById(R.id.btnCancel).setOnClickListener(this);
        ImageView arrow = popupView.findViewById(R.id.arrow);
        // Multiplying by black removes the arrow's own colour, and adding background_dark then
        // paints it in that colour.
        arrow.setColorFilter(new LightingColorFilter(Color.BLACK,
                ApplicationDelegate.getColor(android.R.color.background_dark)));
    }

    @Override
    public void onStartMove() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    @Override
    public void onVisibilityChange(boolean visibility) {
        // While the listener reports true, the clip and bookmark buttons are hidden; they come
        // back when it reports false.
        if (visibility) {
            clipButton.setVisibility(View.GONE);
            bookmarkButton.setVisibility(View.GONE);
        } else {
            clipButton.setVisibility(View.VISIBLE);
            bookmarkButton.setVisibility(View.VISIBLE);
        }
    }

    private void showRectSelection() {
        // Removes any earlier overlay first, so at most one RectDrawView sits in clipFrameLayout
        // at a time.
        clearRectSelection();
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        rectDrawView = new RectDrawView(getActivity());
        clipFrameLayout.addView(rectDrawView, layoutParams);
        rectDrawView.setOnRectSelectedListener(this);
        // The overlay receives the WebView's frame in parent coordinates, which are the same
        // coordinates onClick later subtracts from.
        Rect bounds = new Rect(webView.getLeft(), webView.getTop(), webView.getRight(), webView.getBottom());
        rectDrawView.setBounds(bounds);
        rectDrawView.createHandles();
    }

    private String getActionType() {
        // Returns null without arguments and also under launch and launchWithUrl, which never set
        // "action_type"; in those cases clips and bookmarks go to the presenter.
        if (getArguments() != null)
            return getArguments().getString("action_type");
        return null;
    }

    private void clearRectSelection() {
        // Does nothing when no overlay exists, in which case the popup is not dismissed here
        // either.
        if (rectDrawView != null) {
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
            clipFrameLayout.removeView(rectDrawView);
            rectDrawView = null;
        }
    }

    public static void launch(UserBinder userBinder, BinderFolder folder) {
        // No preset URL is passed, so the screen opens the last saved URL, if there is one.
        launchWithUrl(userBinder, folder, null);
    }

    /**
     * The entities are copied into VO objects wrapped by Parceler; null inputs simply leave their
     * keys out, which onCreate tolerates.
     */
    public static void launchWithUrl(UserBinder userBinder, BinderFolder folder, String defaultUrl) {
        Bundle arg = new Bundle();
        if (folder != null) {
            BinderFolderVO binderFolderVO = new BinderFolderVO();
            binderFolderVO.copyFrom(folder);
            arg.putParcelable("BinderFolderVO", Parcels.wrap(binderFolderVO));
        }
        if (userBinder != null) {
            UserBinderVO userBinderVO = new UserBinderVO();
            userBinderVO.copyFrom(userBinder);
            arg.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
        }

        if (defaultUrl != null) {
            arg.putString("web_url", defaultUrl);
        }

        UIDevice.showAdaptiveUI(ApplicationDelegate.getContext(),
                Navigator.getActivity(9), WebClipFragment.class.getName(), arg);
    }

    /**
     * Only the action type is passed, with no folder or binder, so the outcome returns to the
     * caller through finishWithResult.
     */
    public static void launchForResult(Fragment fragment, int requestCode, String actionType) {
        Bundle arg = new Bundle();
        arg.putString("action_type", actionType);

        UIDevice.showAdaptiveUIForResult(ApplicationDelegate.getContext(), fragment, requestCode,
                Navigator.getActivity(9),
                WebClipFragment.class.getName(), arg, "WebClipFragment");
    }

    private void saveClip(Bitmap bitmap) {
        // The image and its thumbnail are written first; if either path is empty, an error toast
        // is shown and the screen stays open without recycling the bitmap.
        String strUrl = BitmapHelper.saveImage(bitmap, false);
        String sThumbUrl = BitmapHelper.createThumbnailImage(bitmap);
        if (TextUtils.isEmpty(strUrl) || TextUtils.isEmpty(sThumbUrl)) {
            Log.e(TAG, "Can't process the bitmap for webclip.");
            Toast.makeText(getActivity(), R.string.Error, Toast.LENGTH_LONG).show();
            return;
        }

        // In result mode the caller gets the saved image path in "web_clip_path" instead of a new
        // folder file.
        if (TextUtils.equals(getActionType(), "com.belrazo.action.CREATE_WEB_CLIP_FOR_LIVE_MEET") ||
                TextUtils.equals(getActionType(), "com.belrazo.action.CREATE_WEB_CLIP_FOR_FLOW")) {
            Intent wrapper = new Intent();
            wrapper.putExtra("web_clip_path", strUrl);
            bitmap.recycle();

            finishWithResult(wrapper);
        } else {
            if (presenter != null) {
                // The image's width and height are read back from the saved file and passed to the
                // presenter together with the thumbnail path.
                Pair<Integer, Integer> pair = ImageUtil.getImageSize(strUrl);
                presenter.createImageFile(binderFolder, strUrl, null,
                        pair.first, pair.second, sThumbUrl, null);
            }
            bitmap.recycle();
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    private void finishWithResult(Intent intent) {
        // A null intent maps to RESULT_CANCELED and any other to RESULT_OK; every caller shown
        // passes a non-null intent.
        int resultCode = intent == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        UIDevice.destroyAdaptiveUIForResult(getActivity(), resultCode, intent);
    }
}
