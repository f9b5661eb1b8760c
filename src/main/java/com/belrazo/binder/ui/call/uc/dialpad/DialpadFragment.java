/*
 * Shows a phone dialpad that lets the user build a number from key presses, contact suggestions, a
 * picked contact or a picked country, and then asks a presenter to place the call. Each keypad
 * press is sent as a key event into the digits EditText and plays a DTMF tone while the key is
 * held. Text changes then refresh the delete button, the country title (found by parsing the
 * number) and the suggestion list filled from presenter.search. The country and contact pickers
 * return through onActivityResult and rewrite the digits. Dialing passes a record-audio permission
 * check and a pattern check before presenter.makeCall, and the presenter reports back through
 * navigateToCall or showCallFailedAlert. The tone generator lives from onStart to onStop under
 * toneLock, and the presenter lives from onCreate to onDestroy.
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

public class DialpadFragment extends MXFragment implements View.OnClickListener,
        View.OnLongClickListener, View.OnKeyListener,
        AdapterView.OnItemClickListener, TextWatcher,
        PopupMenu.OnMenuItemClickListener, DialpadMvpView, DialpadKeyButton.OnPressedListener {

    public interface HostInterface {
        public boolean onDialpadSpacerTouchWithEmptyQuery();
    }

    public interface OnDialpadQueryChangedListener {
        public void onDialpadQueryChanged(String query);
    }

    private static final String TAG9 = "DialpadFragment";
    /**
     * Guards every read and write of toneGenerator, which onStart creates and onStop releases
     * while playTone and stopTone may run in between.
     */
    private final Object toneLock = new Object();
    /**
     * Holds the keypad views currently held down, so the tone stops only when the last one is
     * released, not when any one key goes up.
     */
    private final HashSet pressedKeys = new HashSet(12);
    private View minDialpadContainer;
    private View dialpadContainer;
    private ToneGenerator toneGenerator;
    private boolean dtmfToneEnabled;
    private String prohibitedPattern;
    private View deleteButton;
    private ListView chooserList;
    private EditText digits;
    private OnDialpadQueryChangedListener queryChangedListener;
    private TextView titleView;
    private String countryName;
    private String countryCode;
    private String query = "";
    private boolean animate = false;
    private boolean startedFromNewIntentFlag = false;
    private DialpadPresenter presenter;
    private DialpadView dialpadView;
    private boolean inputEnabled;
    /**
     * Kept across recreation through onSaveInstanceState and onCreate, and reset to false whenever
     * the digits become empty.
     */
    private boolean digitsFilledByIntent;
    /**
     * When true, onStop clears the digits once and resets the flag.
     */
    private boolean pendingClear;
    /**
     * True only when onCreate ran without saved state, so onResume calls onHiddenChanged(false)
     * once for a new fragment and not after a restore.
     */
    private boolean freshCreate = false;
    /**
     * Captured in beforeTextChanged so onTextChanged can tell when the text switches between empty
     * and non-empty.
     */
    private boolean wasEmpty;
    private DialpadChooserAdapter chooserAdapter;

    public DialpadFragment() {
    }

    public static Fragment newInstance() {
        return new DialpadFragment();
    }

    private void openCalleeSelector() {
        Navigator.selectCallee(getContext(), this);
    }

    private void openCountrySelector() {
        Bundle args = new Bundle();

        // Request code 122 is the one onActivityResult sends to onCountrySelected.
        UIDevice.showAdaptiveUIForResult(getActivity(), this, 122,
                MXStackActivity.class, SelectCountryFragment.class.getName(), args);
    }

    /**
     * Returns without dialing if the record-audio permission is not granted yet;
     * onRequestPermissionsResult calls this again for request 104 once the user grants it.
     */
    private void dialNumber() {
        if (!AndroidUtils.requestAudioRecordPermission(getActivity(), this, 104))
            return;

        if (!isDigitsEmpty()) {
            String number = digits.getText().toString();
            // String.matches needs the whole number to match prohibitedPattern, so a number that
            // only contains a matching part still goes through. A blank pattern blocks nothing.
            if (number != null && !TextUtils.isEmpty(prohibitedPattern) && number.matches(prohibitedPattern)) {
                Log.i(TAG9, "The phone number is prohibited explicitly by a rule.");
                getActivity();
                clearDigits();
            } else {
                placeCall(number);
            }
        }
    }

    private boolean isDigitsEmpty() {
        return digits.length() == 0;
    }

    private void showMinDialpad() {
        if (dialpadContainer != null) {
            dialpadContainer.setVisibility(View.GONE);
        }
        if (minDialpadContainer != null) {
            minDialpadContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry point used by the suggestion list's scroll listener to switch to the minimized
     * keypad.
     */
    public static void collapseDialpad(final DialpadFragment dialpadFragment) {
        dialpadFragment.showMinDialpad();
    }

    /**
     * Deletes the one character just before the caret, so it works mid-text and does nothing when
     * the caret is at position 0. Used by the long-press handlers to remove the digit the
     * touch-down event already typed.
     */
    private void deleteLastDigit() {
        int cursorPos = digits.getSelectionStart();
        if (cursorPos > 0) {
            digits.setSelection(cursorPos);
            digits.getText().delete(cursorPos - 1, cursorPos);
        }
    }

    private void showFullDialpad() {
        if (dialpadContainer != null) {
            dialpadContainer.setVisibility(View.VISIBLE);
        }
        if (minDialpadContainer != null) {
            minDialpadContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a presenter search on the current text and replaces the suggestion list when the
     * callback completes. Empty text clears the list without searching.
     */
    private void updateSearchResults() {
        final Editable text = digits.getText();
        final boolean isDigitsEmpty = TextUtils.isEmpty(text);
        if (!isDigitsEmpty) {
            if (presenter != null) {
                presenter.search(text.toString(), new Interactor.Callback() {
                    @Override
                    public void onCompleted(final Object result) {
                        updateList((List) result);
                    }

                    @Override
                    public void onError(int errCode, String s) {
                    }

                    public void updateList(final List result) {
                        if (chooserAdapter != null) {
                            // Turns off auto-notify so clear and addAll cause only one
                            // notifyDataSetChanged, not a refresh for each change.
                            chooserAdapter.setNotifyOnChange(false);

                            chooserAdapter.clear();

                            if (result != null) {
                                chooserAdapter.addAll(result);
                            }
                            chooserAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

        } else if (chooserAdapter != null) {
            chooserAdapter.clear();
        }
    }

    private void updateDeleteButton() {
        // Returns early when detached; otherwise the button is enabled only while there is at
        // least one digit.
        if (getActivity() == null) {
            return;
        }
        boolean empty = isDigitsEmpty();
        if (empty) {
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
        }
    }

    /**
     * An empty or null name falls back to the localized "select country" text, so the title is
     * never blank.
     */
    private void setCountryLabel(String countryName) {
        if (!TextUtils.isEmpty(countryName)) {
            titleView.setText(countryName);
        } else {
            titleView.setText(R.string.UC_Select_Country);
        }
    }

    /**
     * Applies the country picker's result. With data, the country code is set on the current
     * number. Without data, the number is reduced to its national part and the stored country is
     * dropped. Either way the title is refreshed at the end from countryName.
     */
    private void onCountrySelected(final Intent data) {
        if (data != null) {
            countryName = data.getStringExtra("country_name");

            countryCode = data.getStringExtra("country_code");

            String current = digits.getText().toString();
            if (!TextUtils.isEmpty(current)) {
                try {
                    // Parses the typed text with no default region and then overwrites its country
                    // code. For example, a parsed national number 2071234567 with picked code "44"
                    // becomes "+442071234567".
                    Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(current, null);
                    phoneNumber.setCountryCode(Integer.valueOf(countryCode));
                    digits.setText(String.format("+%d%d", phoneNumber.getCountryCode(), phoneNumber.getNationalNumber()));
                } catch (NumberParseException e) {
                    NumberParseException.ErrorType errorType = e.getErrorType();
                    // A text that is not a number or is too short is replaced by the bare prefix
                    // (for example "+44"). Any other parse failure keeps the typed text after the
                    // prefix (for example "+44" + "2071234567").
                    if ((errorType == NumberParseException.ErrorType.NOT_A_NUMBER) || (errorType == NumberParseException.ErrorType.TOO_SHORT_NSN)) {
                        digits.setText(String.format("+%s", countryCode));
                    } else {
                        digits.setText(String.format("+%s%s", countryCode, current));
                    }
                }
            } else {
                digits.setText(String.format("+%s", countryCode));
            }
            // Moves the caret to the end so further key presses append after the new prefix.
            digits.setSelection(digits.getText().length());
        } else {
            titleView.setText(R.string.UC_Select_Country);

            String current = digits.getText().toString();
            if (!TextUtils.isEmpty(current)) {
                try {
                    // With no picked country, only the national part of a parsable number is kept
                    // (for example "+442071234567" becomes "2071234567"). A number that cannot be
                    // parsed clears the field.
                    Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(current, "");
                    digits.setText(String.format("%d", phoneNumber.getNationalNumber()));
                    digits.setSelection(digits.getText().length());
                } catch (NumberParseException e) {
                    digits.setText("");
                }
            } else {
                digits.setText("");
            }

            countryName = null;
            countryCode = null;
        }

        setCountryLabel(countryName);
    }

    /**
     * Wires all twelve keys to onPressed through both the button's own listener and a raw touch
     * listener. Only '1' and '0' also get long-press handling.
     */
    private void setupKeyButtons(View root) {
        final int buttonIds[] = {
                R.id.one, R.id.two, R.id.three, R.id.four,
                R.id.five, R.id.six, R.id.seven, R.id.eight,
                R.id.nine, R.id.star, R.id.zero, R.id.pound,
        };
        for (int id : buttonIds) {
            DialpadKeyButton dialpadKey = root.findViewById(id);
            dialpadKey.setOnPressedListener(this);
            dialpadKey.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        onPressed(v, true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        onPressed(v, false);
                    }
                    // Returns false so the button still gets the touch for its own pressed state
                    // and click or long-press detection.
                    return false;
                }
            });
        }

        final DialpadKeyButton one = root.findViewById(R.id.one);
        one.setOnLongClickListener(this);
        final DialpadKeyButton zero = root.findViewById(R.id.zero);
        zero.setOnLongClickListener(this);
    }

    /**
     * Does nothing when the system dialing-tone setting is off or the ringer is silent or on
     * vibrate. A negative duration, as handleKeyPress passes, makes the tone continue until
     * stopTone.
     */
    private void playTone(int tone, int durationMs) {
        if (!dtmfToneEnabled) {
            return;
        }
        final AudioManager audioManager =
                (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        final int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }

        synchronized (toneLock) {
            // The generator is missing before onStart, after onStop, or when it could not be
            // created, so this only logs and plays nothing.
            if (toneGenerator == null) {
                Log.w(TAG9, "playTone: mToneGenerator == null, tone: " + tone);
                return;
            }
            toneGenerator.startTone(tone, durationMs);
        }
    }

    private void stopTone() {
        if (!dtmfToneEnabled) {
            return;
        }
        synchronized (toneLock) {
            if (toneGenerator == null) {
                Log.w(TAG9, "stopTone: mToneGenerator == null");
                return;
            }
            toneGenerator.stopTone();
        }
    }

    /**
     * Plays the key's tone, gives haptic feedback, then sends a synthetic key-down to the digits
     * field so it inserts or deletes at the caret, and finally reruns the search. Nothing happens
     * while the fragment view is shifted vertically.
     */
    private void handleKeyPress(int keyCode) {
        View v = getView();
        if (v == null || v.getTranslationY() != 0)
            return;

        switch (keyCode) {
            case KeyEvent.KEYCODE_1:
                playTone(ToneGenerator.TONE_DTMF_1, -1);
                break;
            case KeyEvent.KEYCODE_2:
                playTone(ToneGenerator.TONE_DTMF_2, -1);
                break;
            case KeyEvent.KEYCODE_3:
                playTone(ToneGenerator.TONE_DTMF_3, -1);
                break;
            case KeyEvent.KEYCODE_4:
                playTone(ToneGenerator.TONE_DTMF_4, -1);
                break;
            case KeyEvent.KEYCODE_5:
                playTone(ToneGenerator.TONE_DTMF_5, -1);
                break;
            case KeyEvent.KEYCODE_6:
                playTone(ToneGenerator.TONE_DTMF_6, -1);
                break;
            case KeyEvent.KEYCODE_7:
                playTone(ToneGenerator.TONE_DTMF_7, -1);
                break;
            case KeyEvent.KEYCODE_8:
                playTone(ToneGenerator.TONE_DTMF_8, -1);
                break;
            case KeyEvent.KEYCODE_9:
                playTone(ToneGenerator.TONE_DTMF_9, -1);
                break;
            case KeyEvent.KEYCODE_STAR:
                playTone(ToneGenerator.TONE_DTMF_S, -1);
                break;
            case KeyEvent.KEYCODE_0:
                playTone(ToneGenerator.TONE_DTMF_0, -1);
                break;
            case KeyEvent.KEYCODE_POUND:
                playTone(ToneGenerator.TONE_DTMF_P, -1);
                break;
            // Keys with no tone, such as KEYCODE_DEL from the delete button or KEYCODE_PLUS from a
            // long-press on zero, still reach the EditText below.
            default:
                break;
        }

        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        digits.onKeyDown(keyCode, event);
        updateSearchResults();

        // The caret is hidden only when it sits at the end with nothing selected, so mid-text
        // edits keep the caret visible.
        int length = digits.length();
        if ((length == digits.getSelectionStart()) && (length == digits.getSelectionEnd())) {
            digits.setCursorVisible(false);
        }
    }

    public void process_quote_emergency_unquote(String string) {

    }

    public void callVoicemail() {
    }

    /**
     * Runs after every edit and also directly from fillDigits. It reports the text to the query
     * listener, updates the delete button, and derives the country title by parsing the number
     * with an empty default region.
     */
    @Override
    public void afterTextChanged(Editable input) {
        if (isDigitsEmpty()) {
            digitsFilledByIntent = false;
            digits.setCursorVisible(false);
        }

        final OnDialpadQueryChangedListener listener = queryChangedListener;
        if (listener != null) {
            listener.onDialpadQueryChanged(digits.getText().toString());
        }

        updateDeleteButton();

        if (!TextUtils.isEmpty(input.toString())) {
            try {
                // This parse succeeds only for input the library can place in a region, such as a
                // full "+" number. The region code found is then shown as its display name in the
                // device locale.
                Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(input.toString(), "");
                String region = PhoneNumberUtil.getInstance().getRegionCodeForNumber(phoneNumber);
                if (!TextUtils.isEmpty(region)) {
                    setCountryLabel(new Locale("", region).getDisplayCountry());
                }
            } catch (NumberParseException e) {
                // If parsing fails and the text is just "+" and digits, the digits are read as a
                // country calling code, and the first region listed for it is shown. For
                // example, "+1" looks up 1. When no list exists, a fixed fallback region is used.
                if (input.toString().startsWith("+")) {
                    int countryCode;
                    try {
                        countryCode = Integer.valueOf(input.toString().substring(1));
                        List<String> regionList = PhoneNumberUtil.getInstance().getRegionCodesForCountryCode(countryCode);
                        String region = regionList.isEmpty() ? "ZZ" : regionList.get(0);
                        setCountryLabel(new Locale("", region).getDisplayCountry());
                    } catch (NumberFormatException e1) {
                        titleView.setText(R.string.UC_Select_Country);
                    }
                } else {
                    titleView.setText(R.string.UC_Select_Country);
                }
            }

        } else {
            titleView.setText(R.string.UC_Select_Country);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        wasEmpty = TextUtils.isEmpty(s);
    }

    public void clearCallRateInformation() {
        setCallRateInformation(null, null);
    }

    public boolean getAnimate() {
        return animate;
    }

    private boolean hasVoicemailNumber() {
        return false;
    }

    /**
     * Returns 0 before the view is created or after it is destroyed, since dialpadView is null
     * then.
     */
    public int getDialpadHeight() {
        if (dialpadView == null) {
            return 0;
        }
        return dialpadView.getHeight();
    }

    public EditText getDigitsWidget() {
        return digits;
    }

    public boolean isPhoneInUse() {
        boolean phoneInUse = false;
        return phoneInUse;
    }

    /**
     * Presenter callback: closes the current adaptive screen first, then opens the call screen
     * with the number and, when a user is known, the wrapped user.
     */
    @Override
    public void navigateToCall(final UserObject user, final String number) {
        closeAdaptiveUI();

        Bundle args = new Bundle();
        if (user != null) {
            args.putParcelable("call_peer_user", new UserImpl(user));
        }
        args.putString("call_peer_number", number);
        Navigator.navigateToPBXCall(getContext(), null, args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 121 is treated as a contact pick and 122 as a country pick. Results other than
        // RESULT_OK are ignored, so cancelling either picker leaves the digits unchanged.
        if (requestCode == 121) {
            if (resultCode == Activity.RESULT_OK) {
                handleSelectedContact(data);
            }
        } else if (requestCode == 122) {
            if (resultCode == Activity.RESULT_OK) {
                onCountrySelected(data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Routes taps by view id. The delete button goes through handleKeyPress, so it edits at
        // the caret like a keyboard delete, not only at the end.
        if (viewId == R.id.dialpad_floating_action_button) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            dialNumber();
        } else if (viewId == R.id.deleteButton) {
            handleKeyPress(KeyEvent.KEYCODE_DEL);
        } else if (viewId == R.id.digits) {
            // Tapping the field shows the caret only when there is text, and brings back the full
            // keypad if it was minimized.
            if (!isDigitsEmpty()) {
                digits.setCursorVisible(true);
            }
            if (dialpadContainer.getVisibility() != View.VISIBLE) {
                showFullDialpad();
            }
        } else if (viewId == R.id.contactsButton) {
            openCalleeSelector();
        } else if (viewId == R.id.btn_left_text) {
            closeAdaptiveUI();
        } else if (viewId == R.id.tv_title) {
            openCountrySelector();
        } else if (viewId == R.id.btn_restore_dialpad) {
            showFullDialpad();
        } else {
            Log.e(TAG9, "Unexpected onClick() event from: " + view);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null saved state marks a new creation, which onResume uses.
        freshCreate = savedInstanceState == null;

        if (savedInstanceState != null) {
            digitsFilledByIntent = savedInstanceState.getBoolean("pref_digits_filled_by_intent");
        }

        // The presenter is created per fragment instance, attached to the view in onCreateView and
        // released in onDestroy.
        presenter = new DialpadPresenterImpl();
        presenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Finds and wires all views. digits must be assigned before setInputEnabled and the
        // listeners, since they act on it. The "contact_number" argument is applied through
        // fillDigits before the presenter is attached.
        View parent = inflater.inflate(R.layout.dialpad_fragment, container,
                false);
        parent.buildLayer();

        titleView = (TextView) parent.findViewById(R.id.tv_title);
        titleView.setOnClickListener(this);
        setCountryLabel(countryName);

        Button btnTest = (Button) parent.findViewById(R.id.btn_left_text);
        btnTest.setOnClickListener(this);

        // Branding colors apply to both the title and the left text button, using the navigation
        // foreground color when navigation customization is on.
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            titleView.setTextColor(OrgBranding.getInstance().getNavFgColor());
            btnTest.setTextColor(OrgBranding.getInstance().getNavFgColor());
        } else {
            titleView.setTextColor(OrgBranding.getInstance().getBrandingColor());
            btnTest.setTextColor(OrgBranding.getInstance().getBrandingColor());
        }

        dialpadView = (DialpadView) parent.findViewById(R.id.dialpad_view);

        digits = (EditText) parent.findViewById(R.id.digits);
        setInputEnabled(true);
        AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // With accessibility services on, the field is marked selected.
        if (accessibilityManager.isEnabled()) {
            digits.setSelected(true);
        }
        digits.setOnClickListener(this);
        digits.setOnKeyListener(this);
        digits.setOnLongClickListener(this);
        digits.addTextChangedListener(this);

        // Check for the presence of the keypad
        View oneButton = parent.findViewById(R.id.one);
        // Key buttons are wired only when the layout contains them.
        if (oneButton != null) {
            setupKeyButtons(parent);
        }

        deleteButton = parent.findViewById(R.id.deleteButton);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
            deleteButton.setOnLongClickListener(this);
        }

        // The caret starts hidden and is shown only when the user taps or long-presses the field.
        digits.setCursorVisible(false);

        minDialpadContainer = parent.findViewById(R.id.min_dialpad_container);
        View btnRestoreDialpad = parent.findViewById(R.id.btn_restore_dialpad);
        btnRestoreDialpad.setOnClickListener(this);

        dialpadContainer = parent.findViewById(R.id.dialpad_container);

        chooserList = (ListView) parent.findViewById(R.id.dialpadChooser);
        chooserList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any scroll that is not idle switches to the minimized keypad, so the suggestion
                // list gets the space. The restore button or a tap on the digits brings the full
                // keypad back.
                if (i != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    collapseDialpad(DialpadFragment.this);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        chooserAdapter = new DialpadChooserAdapter(getContext());
        chooserList.setAdapter(chooserAdapter);
        chooserList.setOnItemClickListener(this);

        final FancyButton floatingActionButton = parent.findViewById(R.id.dialpad_floating_action_button);
        floatingActionButton.setOnClickListener(this);
        final ImageButton contactsButton = parent.findViewById(R.id.contactsButton);
        contactsButton.setOnClickListener(this);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            final String number = arguments.getString("contact_number");
            if (!TextUtils.isEmpty(number)) {
                fillDigits(number, null);
            }
        }

        presenter.onViewCreate(this);

        return parent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onViewDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Fills the digits with the first matched field of the chosen contact, in this order: phone,
     * then extension, then work phone. If none is flagged as matched, the digits stay the same but
     * the search still reruns.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (chooserAdapter != null) {
            final UserContactSearchItem item = (UserContactSearchItem) chooserAdapter.getItem(position);
            if (item != null) {
                if (item.isPhoneNumMatched()) {
                    fillDigits(item.getPhoneNum(), null);
                } else if (item.isExtPhoneNumMatched()) {
                    fillDigits(item.getExtPhoneNum(), null);
                } else if (item.isWorkPhoneNumMatched()) {
                    fillDigits(item.getWorkPhoneNum(), null);
                }

                updateSearchResults();
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Enter in the digits field dials and consumes the key. Every other key is left to the
        // EditText.
        if (view.getId() == R.id.digits && keyCode == KeyEvent.KEYCODE_ENTER) {
            dialNumber();
            return true;
        }

        return false;
    }

    /**
     * Long-press on delete clears all digits. Long-press on '1' removes the '1' typed on
     * touch-down when it is the only digit. Long-press on '0' swaps that '0' for '+'. Returning
     * true stops a click from following the long-press.
     */
    @Override
    public boolean onLongClick(View view) {
        final Editable digits = this.digits.getText();
        final int id = view.getId();
        if (id == R.id.deleteButton) {
            digits.clear();
            return true;
        } else if (id == R.id.one) {
            // '1' may be already entered since we rely on onTouch() event for numeric buttons.
            // Just for safety we also check if the digits field is empty or not.
            if (isDigitsEmpty() || TextUtils.equals(this.digits.getText(), "1")) {
                deleteLastDigit();
                List subscriptionAccountHandles = new ArrayList<>();

                boolean hasVoicemail = subscriptionAccountHandles.size() > 1;
                if (!hasVoicemail) {
                    hasVoicemail = hasVoicemailNumber();
                }

                if (hasVoicemail) {
                    callVoicemail();
                } else if (getActivity() != null) {
                    int state = Settings.System.getInt(getActivity().getContentResolver(),
                            Settings.Global.AIRPLANE_MODE_ON, 0);
                    if (state != 0) {
                        return true;
                    }
                }
                return true;
            }
        } else if (id == R.id.zero) {
            // Remove tentative input ('0') done by onTouch().
            deleteLastDigit();
            // Enter '+' instead.
            handleKeyPress(KeyEvent.KEYCODE_PLUS);
            // It is important to stop the tone immediately.
            stopTone();
            // Removing the key here keeps pressedKeys correct, because the tone was already
            // stopped by hand.
            pressedKeys.remove(view);
            return true;
        } else if (id == R.id.digits) {
            this.digits.setCursorVisible(true);
        }

        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    @Override
    public void onPause() {
        // Stops any tone that is still sounding so it does not continue while the fragment is not
        // in front.
        stopTone();
        super.onPause();
    }

    @Override
    public void onPressed(View view, boolean pressed) {
        if (pressed) {
            final int id = view.getId();
            if (id == R.id.one) {
                handleKeyPress(KeyEvent.KEYCODE_1);
            } else if (id == R.id.two) {
                handleKeyPress(KeyEvent.KEYCODE_2);
            } else if (id == R.id.three) {
                handleKeyPress(KeyEvent.KEYCODE_3);
            } else if (id == R.id.four) {
                handleKeyPress(KeyEvent.KEYCODE_4);
            } else if (id == R.id.five) {
                handleKeyPress(KeyEvent.KEYCODE_5);
            } else if (id == R.id.six) {
                handleKeyPress(KeyEvent.KEYCODE_6);
            } else if (id == R.id.seven) {
                handleKeyPress(KeyEvent.KEYCODE_7);
            } else if (id == R.id.eight) {
                handleKeyPress(KeyEvent.KEYCODE_8);
            } else if (id == R.id.nine) {
                handleKeyPress(KeyEvent.KEYCODE_9);
            } else if (id == R.id.zero) {
                handleKeyPress(KeyEvent.KEYCODE_0);
            } else if (id == R.id.pound) {
                handleKeyPress(KeyEvent.KEYCODE_POUND);
            } else if (id == R.id.star) {
                handleKeyPress(KeyEvent.KEYCODE_STAR);
            } else {
                // An unknown view is still added to pressedKeys, so the tone will not stop until
                // that view also reports a release.
                Log.e(TAG9, "Unexpected onTouch(ACTION_DOWN) event from: " + view);
            }
            pressedKeys.add(view);
        } else {
            pressedKeys.remove(view);
            if (pressedKeys.isEmpty()) {
                stopTone();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Retries the dial only for the record-audio request 104 and only when the first result is
        // granted. A denial leaves the digits as they are.
        if (requestCode == 104 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dialNumber();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing setting counts as 1, so tones are on by default. The value is read on every
        // resume, so changes made while away take effect.
        dtmfToneEnabled = Settings.System.getInt(getActivity().getContentResolver(),
                Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;

        updateDeleteButton();

        if (freshCreate) {
            onHiddenChanged(false);
        }
        freshCreate = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("pref_digits_filled_by_intent", digitsFilledByIntent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Create the local tone generator if needed.
        long start = System.currentTimeMillis();
        // Creates the generator on the DTMF stream at volume 80. If construction throws, the field
        // stays null and playTone becomes a no-op.
        synchronized (toneLock) {
            if (toneGenerator == null) {
                try {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
                } catch (RuntimeException e) {
                    Log.w(TAG9, "Exception caught while creating local tone generator: " + e);
                    toneGenerator = null;
                }
            }
        }
        long diff = System.currentTimeMillis() - start;
        // Creation taking more than 50 ms is only logged.
        if (diff > 50) {
            // The tone generator creation took long.
            Log.i(TAG9, "Time for ToneGenerator creation: " + diff);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the generator under the lock so a late playTone or stopTone sees null instead
        // of a released object.
        synchronized (toneLock) {
            if (toneGenerator != null) {
                toneGenerator.release();
                toneGenerator = null;
            }
        }

        if (pendingClear) {
            pendingClear = false;
            clearDigits();
        }
    }

    /**
     * Runs before afterTextChanged. It compares against wasEmpty to catch the switch between empty
     * and non-empty, refreshing the options menu and calling onEmptyChanged with the old state.
     */
    @Override
    public void onTextChanged(CharSequence input, int start, int before, int changeCount) {
        if (wasEmpty != TextUtils.isEmpty(input)) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
                onEmptyChanged(wasEmpty);
            }
        }

        // The delete button is shown only when there is text. An empty field also brings back the
        // full keypad and clears the suggestions.
        if (TextUtils.isEmpty(input.toString())) {
            deleteButton.setVisibility(View.INVISIBLE);

            if (dialpadContainer.getVisibility() != View.VISIBLE) {
                showFullDialpad();
            }
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(input)) {
            chooserAdapter.clear();
        }
    }

    public void setAnimate(final boolean animate) {
        this.animate = animate;
    }

    public void setCallRateInformation(String countryName, String rate) {
        dialpadView.setCallRateInformation(countryName, rate);
    }

    public void setStartedFromNewIntent(final boolean startedFromNewIntent) {
        this.startedFromNewIntentFlag = startedFromNewIntent;
    }

    @Override
    public void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    public void setYFraction(float yFraction) {

    }

    /**
     * Replaces the digits with the network portion of the given number.
     *
     * @param number     the number to fill in
     * @param countryISO unused, may be null
     */
    private void fillDigits(final String number, final String countryISO) {
        // Keeps only the dialable part of the number. When nothing dialable is left, the current
        // digits are kept unchanged.
        String result = PhoneNumberUtils.extractNetworkPortion(number);
        if (!TextUtils.isEmpty(result)) {
            final Editable digits = this.digits.getText();
            digits.replace(0, digits.length(), result);
            // Calls the watcher logic directly so the country title, delete button and query
            // listener reflect the replaced number.
            afterTextChanged(digits);
        }
    }

    private void onEmptyChanged(boolean wasEmpty) {

    }

    private void placeCall(final String number) {
        // A non-null result from the meeting precondition check stops the call before it reaches
        // the presenter.
        if (LiveMeetManager.getInst().checkMeetPreconditions(null) != null) {
            return;
        }

        if (presenter != null) {
            presenter.makeCall(number, null);
        }
    }

    private void clearDigits() {
        if (digits != null) {
            final Editable digits = this.digits.getText();
            digits.clear();
        }
    }

    /**
     * Sets whether the field takes clicks, long-presses and touch focus, and always hides the
     * caret, whichever way it is switched.
     */
    private void setInputEnabled(final boolean enabled) {
        digits.setClickable(enabled);
        digits.setLongClickable(enabled);
        digits.setFocusableInTouchMode(enabled);
        digits.setCursorVisible(false);

        this.inputEnabled = enabled;
    }

    /**
     * Used for a contact-picker result. Fills the digits from "selected_contact_number" and clears
     * the suggestions. An empty number changes nothing.
     */
    private void handleSelectedContact(final Intent data) {
        if (data == null) {
            Log.w(TAG9, "onSelectContact(), no data!");
            return;
        }

        final String number = data.getStringExtra("selected_contact_number");
        if (!TextUtils.isEmpty(number)) {

            fillDigits(number, null);

            if (chooserAdapter != null) {
                chooserAdapter.clear();
            }
        }
    }

    private void closeAdaptiveUI() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    /**
     * Shows a single-button alert whose title and message come from resource ids kept in the
     * arguments, so they survive when the dialog is recreated.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        private int messageResId;
        private int titleResId;

        public ErrorDialogFragment() {
        }

        /**
         * Passes 0 as the title, which onCreateDialog treats as no title.
         */
        public static ErrorDialogFragment newInstance(int messageResId) {
            return newInstance(0, messageResId);
        }

        public static ErrorDialogFragment newInstance(int titleResId, int messageResId) {
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            Bundle args = new Bundle();
            args.putInt("argTitleResId", titleResId);
            args.putInt("argMessageResId", messageResId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.titleResId = getArguments().getInt("argTitleResId");
            this.messageResId = getArguments().getInt("argMessageResId");
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), R.style.MXAlertDialog);
            // A resource id of 0 means that part is left out.
            if (this.titleResId != 0) {
                builder.setTitle(this.titleResId);
            }

            if (this.messageResId != 0) {
                builder.setMessage(this.messageResId);
            }

            builder.setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The only button just dismisses the dialog and takes no other action.
                    ErrorDialogFragment.this.dismiss();
                }
            });
            return builder.create();
        }
    }

    /**
     * A RelativeLayout subclass with the three standard constructors, so it can be inflated from
     * XML with or without a style. It adds no behavior.
     */
    public static class DialpadSlidingRelativeLayout extends RelativeLayout {

        public DialpadSlidingRelativeLayout(Context context) {
            super(context);
        }

        public DialpadSlidingRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public DialpadSlidingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

    }
}
