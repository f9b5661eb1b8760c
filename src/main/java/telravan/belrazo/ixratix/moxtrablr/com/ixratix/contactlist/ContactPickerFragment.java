/*
 * Loads every employee page from the web API into a DataManager cache, then builds either a
 * two-tab customer/internal view or a single child list, chosen by flags from PreferenceManager
 * and the fragment arguments. Child list fragments read the search text, the spinner filter, the
 * web filter strings, the onboard options and the selected ids back through the SelectionHost
 * methods. Each change to the search box, the spinners, the onboard popup, the web filter result
 * or the hidden state is pushed to every FilterListener in the static filterListeners list. A
 * WebView and a launch flag live in static fields, so they outlive one instance until
 * releaseWebView runs on hide or destroy. The filterTab index decides whether onboard options go
 * under the customer key or the internal key of filterArgs.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BaseFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.RoleMasterModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;

import retrofit2.Call;
import retrofit2.Response;

public class ContactPickerFragment extends BaseFragment
        implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, ContactListFragment.SelectionHost, TextWatcher {
    /**
     * Log tag written by onHiddenChanged.
     */
    public static final String TAG = "d";
    /**
     * Group id shared by all three items that the onboard filter popup adds.
     */
    public static final int MENU_GROUP = -1942034461;
    /**
     * One instance shared by every fragment of this class; getSharedWebView creates it lazily and
     * releaseWebView destroys it.
     */
    public static WebView webView;
    /**
     * Static, so it is shared across instances; onCreateView clears it, so a listener must
     * register after the view is inflated to be notified.
     */
    public static List<FilterListener> filterListeners = new ArrayList<>();
    /**
     * Set on the first web filter launch that carries the URL and post data; only releaseWebView
     * clears it again.
     */
    public static boolean filterLaunched;

    /**
     * Ids picked in the child lists; every child fragment's newInstance receives this list, and
     * the done button returns it in the result intent.
     */
    public ArrayList<String> selectedContacts = new ArrayList<>();
    /**
     * Strings returned by the web filter screen; null until that screen returns, and set to null
     * again when the fragment is hidden.
     */
    public List<String> filterStrings;
    /**
     * Last search text; onTextChanged updates it only while at least one listener is registered.
     */
    public String searchQuery = "";
    /**
     * This flag and the two below default to false, are read from the arguments in onCreate and
     * are passed unchanged to every child fragment's newInstance.
     */
    public boolean isAvailable = false;
    public boolean binderMode = false;
    public boolean updateMode = false;

    /**
     * Kept at true when the arguments are missing; in filter mode, if either one is false,
     * updateView shows a single list instead of tabs.
     */
    public boolean canAddCustomer = true;
    public boolean canAddInternal = true;
    /**
     * When false, the customer onboard key is never set on reset, and getFilterOptionState reads
     * the missing key as option 3.
     */
    public boolean filterOnboarded = true;

    /**
     * Index 0 holds the customer select list and index 1 the internal search list; setupTabs fills
     * it and selectTab indexes it.
     */
    public Fragment[] tabFragments;
    /**
     * Starts at 0, so the selectTab(0) reached from setupTabs returns at once and only index 0 is
     * in the container.
     */
    public int currentTab;

    public Toolbar toolbar;
    public TextView titleText;
    public RadioGroup tabRadioGroup;
    public RadioButton customersRadio;
    public RadioButton internalRadio;
    public View filterLayout;
    public View onboardFilterIcon;
    public ImageButton backButton;
    public TextView doneButton;
    public EditText searchEditText;
    public ViewSwitcher filterSwitcher;

    public ImageView clearButton;

    /**
     * Text of the item last picked in either spinner; getFilterName returns it to the child lists.
     */
    public String selectedFilter = "All";
    public AppCompatSpinner roleSpinner;
    public AppCompatSpinner customerSpinner;
    public List<RoleMasterModel> roles = new ArrayList<>();

    /**
     * Receives each non-empty employee page in fetchContacts; it is created in onCreate, so
     * fetchContacts must not run earlier.
     */
    public DataManager contactCache;
    public MEPApiInterface apiService;
    public TextView filterBadge;
    /**
     * Holds the onboard option for each tab (true, false or absent) and the customer connected
     * option ("Y", "N" or absent); onCreate creates it.
     */
    public Bundle filterArgs;
    public ProgressDialog loadingDialog;
    /**
     * Set in onCreate from ACL-FUN59 and ACL-FUN58; outside filter mode they choose between tabs,
     * a single list and a title only.
     */
    public boolean customerTabEnabled;
    public boolean internalTabEnabled;
    /**
     * 0 selects the customer onboard key in filterArgs, and any other value selects the internal
     * key.
     */
    public int filterTab = 0 ;

    /**
     * Adds without a duplicate check, so a listener added twice is notified twice for each change.
     */
    public static void addFilterListener(FilterListener listener) {
        filterListeners.add(listener);
    }

    /**
     * Each call passes the whole filter state, not just the part that changed.
     */
    public interface FilterListener {

        void onFilterChanged(String searchText, String selectedFilter, List<String> filterStrings, Bundle filterArgs);
    }

    /**
     * Clearing filterLaunched makes the next web filter launch send its URL and post data again.
     */
    public static void releaseWebView() {
        filterLaunched = false;
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.client_fragment, container, false);
        // Drops listeners left from an earlier view of this or another instance before the
        // children register again.
        filterListeners.clear();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both callback paths call updateView, so tabs or a list are built even when the employee
        // fetch fails; the dialog exists here because bindViews creates it as its last step.
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        if (loadingDialog != null) loadingDialog.show();
        fetchContacts(selectedFilter, 1, new MEPInteractor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean aBoolean) {
                updateView();
                if (loadingDialog != null) loadingDialog.dismiss();
            }

            @Override
            public void onError(int code, String message) {
                updateView();
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }

    /**
     * Binds the toolbar, tabs, search box and spinners, then sets visibility from the session
     * type, the ACL preferences and filter mode, in that order, so filter mode overrides the
     * preferences; the other view methods assume this has run.
     */
    public final void bindViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        titleText =  view.findViewById(R.id.contact_title);
        tabRadioGroup = toolbar.findViewById(R.id.radiogroup);
        tabRadioGroup.setOnCheckedChangeListener(this);
        customersRadio = toolbar.findViewById(R.id.customers_radio);
        internalRadio = toolbar.findViewById(R.id.internal_radio);
        filterLayout = view.findViewById(R.id.view_filter_layout);
        filterLayout.setOnClickListener(this);
        onboardFilterIcon = view.findViewById(R.id.iv_onboard_filter);
        onboardFilterIcon.setOnClickListener(this);
        backButton = (ImageButton) toolbar.findViewById(R.id.btnBack);
        backButton.setImageResource(R.drawable.ic_close);

        // For the RM_APP_MOBILE session the close button keeps its space but stays hidden, unless
        // filter mode shows it again below.
        if (MEPAppConfig.getSessionType().equals(MEPAppConfig.RM_APP_MOBILE)) {
            backButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(this);
        doneButton = (TextView) toolbar.findViewById(R.id.select_contacts_done);
        doneButton.setOnClickListener(this);
        clearButton = view.findViewById(R.id.clear_button_iv);
        clearButton.setOnClickListener(this);

        searchEditText = view.findViewById(R.id.contact_search_text);
        searchEditText.addTextChangedListener(this);
        // Hides the keyboard on any editor action; returning false leaves the default handling of
        // that action in place.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                AndroidUtils.hideSoftKeyboard(getContext(), textView);

                return false;
            }
        });
        filterSwitcher = view.findViewById(R.id.filter_viewswitcher);
        // One listener serves both spinners, so a pick in either one replaces selectedFilter with
        // that spinner's item text.
        AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the customer spinner sets the connected option: "All" removes the key,
                // "Connected" stores "Y" and "Not Connected" stores "N"; any other text leaves
                // filterArgs as it was.
                if (adapterView != null && adapterView.getId() == R.id.contact_customer_spinner) {
                    String item = (String) adapterView.getAdapter().getItem(i);
                    if (StringUtils.equals(item, "All")) {
                        filterArgs.remove("extra_filter_connected_option_customer");
                    } else if (StringUtils.equals(item, "Connected")) {
                        filterArgs.putString("extra_filter_connected_option_customer", "Y");
                    } else if (StringUtils.equals(item, "Not Connected")) {
                        filterArgs.putString("extra_filter_connected_option_customer", "N");
                    }
                }
                // selectedFilter is set inside the loop, so with no listeners registered the pick
                // is not recorded at all; with listeners it is set before the first one is
                // notified.
                if (filterListeners.size() > 0) {
                    for (FilterListener listener : filterListeners) {
                        selectedFilter = (String) adapterView.getAdapter().getItem(i);

                        listener.onFilterChanged(searchQuery, getFilterName(), filterStrings, filterArgs);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };

        roleSpinner = view.findViewById(R.id.contact_spinner);
        roleSpinner.setOnItemSelectedListener(onItemSelectedListener);

        customerSpinner = view.findViewById(R.id.contact_customer_spinner);
        customerSpinner.setOnItemSelectedListener(onItemSelectedListener);

        // Initial spinner visibility: ACL-FUN-239 controls the customer spinner and ACL-FUN-327
        // the role spinner; onCheckedChanged later narrows this to the selected tab.
        setFilterVisibility(
                PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-239"),
                PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-327")
        );

        // The web filter entry point depends on ACL-FUN162, and the onboard popup icon on
        // ACL-FUN167.
        filterLayout.setVisibility(PreferenceManager.getACLFUN162(getContext()) ? View.VISIBLE : View.GONE);

        onboardFilterIcon.setVisibility(PreferenceManager.getACLFUN167(getActivity()) ? View.VISIBLE : View.GONE);

        // Filter mode always shows back and done and always hides both filter entry points,
        // whatever the preferences set just above.
        if (isFilterMode()) {
            backButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.GONE);
            onboardFilterIcon.setVisibility(View.GONE);
        }
        filterBadge = view.findViewById(R.id.filter_badge_counter);
        setFilterBadge(0);

        // Color config
        int bgColor = ConfigUtils.getHeaderBgColor(getContext());

        // The header foreground becomes the unchecked color and the header background the checked
        // color of the tab buttons.
        int fgColor = ConfigUtils.getHeaderFgColor(getContext());
        applyTint(fgColor, bgColor);

        setupSpinners();

        // Created last, after all views are bound; onViewCreated shows it as soon as this method
        // returns.
        loadingDialog = createProgressDialog();
    }

    /**
     * A count of zero hides the badge, and any other count shows it with the number, so 3 shows
     * "3".
     */
    public final void setFilterBadge(int filterCount) {
        if (filterBadge != null) {
            filterBadge.setVisibility(filterCount == 0 ? View.GONE : View.VISIBLE);
            filterBadge.setText(filterCount+"");
        }
    }

    /**
     * Requests pages of 1000 employees of type "all", saves each non-empty page to contactCache
     * and calls itself for the next page whenever a page comes back full; the callback hears only
     * the last page's outcome. For 2500 employees, pages 1 and 2 are full, and page 3 holds 500
     * and completes. For exactly 2000, page 3 comes back empty and completes without saving.
     */
    public final void fetchContacts(String filterName, int pageNumber, MEPInteractor.Callback<Boolean> callback) {
        try {
            apiService =
                    ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
            // The page size here and the full-page check below must stay equal for paging to stop
            // at the right page.
            Call<Employees> call = apiService.fetchEmployees(1000, pageNumber, "all", null);

            call.enqueue(new AppFailureCallback<Employees>() {

                @Override
                public void onResponse(Call<Employees> call, Response<Employees> response) {
                    super.onResponse(call, response);

                    Employees data = response.body();

                    // A missing body ends paging with "No data found!".
                    if (data == null) {
                        if (callback != null) {
                            callback.onError(-1, "No data found!");
                        }
                        return;
                    }

                    if (data.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                        // A success with no employee list or an empty one skips the save and
                        // completes at once.
                        if (data.getData() != null && data.getData().getEmployees() != null && data.getData().getEmployees().size() > 0) {
                            Employees.Data contacts = data.getData();

                            contactCache.saveEmployeeData(contacts);

                            // A full page means more employees may follow
                            if (data.getData().getEmployees().size() == 1000) {
                                // The same callback is passed on, so only the final page's call
                                // reaches it.
                                fetchContacts(filterName, pageNumber + 1, callback);
                                return;
                            }
                        }
                        if (callback != null) {
                            callback.onCompleted(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(-1, "API failed!");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Employees> call, Throwable t) {
                    // The base callback runs first, then a transport failure is reported as "API
                    // failed!".
                    super.onFailure(call, t);
                    if (callback != null) {
                        callback.onError(-1, "API failed!");
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the request are reported through the
            // same callback as "API got exception!".
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-1, "API got exception!");
            }
        }
    }

    /**
     * Expects a StateListDrawable background whose first two children are GradientDrawables; any
     * other background makes these casts throw ClassCastException. Child 0 is filled with
     * normalColor and child 1 with checkedColor, and both get a 2-pixel stroke in normalColor.
     */
    public final StateListDrawable tintButton(RadioButton button, int normalColor, int checkedColor) {
        StateListDrawable normalStateDrawable = (StateListDrawable) button.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState =
                (DrawableContainer.DrawableContainerState) normalStateDrawable.getConstantState();
        Drawable[] children = drawableContainerState.getChildren();
        GradientDrawable normalDrawable = (GradientDrawable) children[0];
        GradientDrawable checkedDrawable = (GradientDrawable) children[1];
        normalDrawable.setColor(normalColor);
        checkedDrawable.setColor(checkedColor);
        normalDrawable.setStroke(2, normalColor);
        checkedDrawable.setStroke(2, normalColor);
        return normalStateDrawable;
    }

    /**
     * The checked state comes first because ColorStateList takes the first matching state set, and
     * the empty set matches every state, so it would hide the checked entry if listed first.
     */
    public final void applyTint(int normalColor, int checkedColor) {
        int[] colors = new int[]{
                checkedColor,
                normalColor
        };
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        internalRadio.setTextColor(colorStateList);
        customersRadio.setTextColor(colorStateList);
        internalRadio.setBackground(tintButton(internalRadio, normalColor, checkedColor));

        customersRadio.setBackground(tintButton(customersRadio, normalColor, checkedColor));
    }

    /**
     * Drops the "Customer" role and every role whose on_contacts flag is "N", removing them
     * through the iterator from the list that getROLES returned, then puts the filter_all string
     * in front of the rest. Example: roles Customer, Manager (on_contacts "N") and Agent leave
     * filter_all and "Agent". Without master data roles the role spinner gets no adapter; the
     * customer spinner always gets three entries.
     */
    public final void setupSpinners() {
        MasterDataResponse.DataBean dataBean = MEPAppConfig.getMasterDataBean();
        List<String> filterRoles = new ArrayList<>();
        if (dataBean != null && dataBean.getROLES() != null) {
            Iterator<DesignationResponse.DesignationDataBean> rolesIterator = dataBean.getROLES().iterator();

            while (rolesIterator.hasNext()) {
                DesignationResponse.DesignationDataBean roleMasterModel = rolesIterator.next();
                if ("Customer".equalsIgnoreCase(roleMasterModel.getField_name())) {
                    rolesIterator.remove();
                } else if ("N".equalsIgnoreCase(roleMasterModel.getOn_contacts())) {
                    rolesIterator.remove();
                } else {
                    filterRoles.add(roleMasterModel.getField_name());
                }
            }
            filterRoles.add(0, getString(R.string.filter_all));

            FilterSpinnerAdapter filterSpinnerAdapter = new FilterSpinnerAdapter(filterRoles);
            roleSpinner.setAdapter(filterSpinnerAdapter);
        }

        List<String> customerConnectedOption = new ArrayList<>();
        customerConnectedOption.add(getString(R.string.filter_all));
        customerConnectedOption.add(getString(R.string.filter_connected));
        customerConnectedOption.add(getString(R.string.filter_not_connected));
        customerSpinner.setAdapter(new FilterSpinnerAdapter(customerConnectedOption));

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (filterListeners.size() > 0) {
            // Listeners receive the new text itself, together with the stored selectedFilter,
            // filterStrings and filterArgs.
            searchQuery = charSequence.toString();
            for (FilterListener listener : filterListeners) {
                listener.onFilterChanged(charSequence.toString(), selectedFilter, filterStrings, filterArgs);
            }
        }

        if (clearButton != null) {
            // The clear button shows only while the box has text.
            clearButton.setVisibility(charSequence == null || TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The customer radio selects tab 0, switcher child 0 and the customer spinner under
     * ACL-FUN-239, and allows the web filter layout. The internal radio selects tab 1, child 1 and
     * the role spinner under ACL-FUN-327, and hides that layout. selectTab indexes tabFragments,
     * so this must run only after setupTabs.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (id == R.id.customers_radio) {
            selectTab(0);
            setFilterLayoutVisible(true);
            if (filterSwitcher != null) {
                filterSwitcher.setDisplayedChild(0);
            }
            setFilterVisibility(
                    PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-239"),
                    false
            );
        } else if (id == R.id.internal_radio) {
            selectTab(1);
            setFilterLayoutVisible(false);
            if (filterSwitcher != null) {
                filterSwitcher.setDisplayedChild(1);
            }
            setFilterVisibility(
                    false,
                    PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-327")
            );
        }
    }

    @Override
    public String getSearchText() {
        // Returns null until bindViews has set the search field.
        if (searchEditText != null) {
            return searchEditText.getText().toString();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            // In filter mode the close button finishes the host activity; otherwise it calls hideX
            // on the profile interactor.
            if (isFilterMode()) {
                getActivity().finish();
            } else {
                MEPMyProfileInteractorTemp.getMyProfileHideInteractor(getActivity()).hideX();
            }
        } else if (view.getId() == R.id.select_contacts_done) {
            // Returns the selected ids under "selectedContacts" with RESULT_OK and closes the
            // activity.
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selectedContacts", selectedContacts);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (view.getId() == R.id.view_filter_layout) {
            // The web filter opens only when the config holds a non-empty filters URL.
            if (MEPAppConfig.getConfigDataBean() != null
                    && !TextUtils.isEmpty(MEPAppConfig.getConfigDataBean().getProduct_info_filters_url())) {
                Intent intent = new Intent(getContext(), Navigator.getActivity(3));
                // Only the first launch since the last releaseWebView carries destination_url and
                // the post data map (platform android) with accessToken added; later launches send just
                // the view type.
                if (!filterLaunched) {
                    filterLaunched = true;
                    HashMap queryParams = MapsKt.hashMapOf(TuplesKt.to("platform", "android"));
                    queryParams.put("accessToken", PreferenceManager.getToken(getContext()));
                    intent.putExtra("destination_url", MEPAppConfig.getConfigDataBean().getProduct_info_filters_url());
                    intent.putExtra("extra_posturl_data", queryParams);
                }
                intent.putExtra("extra_view_type", "extra_contacts_filter_view");
                // onActivityResult handles results only for this same request code.
                startActivityForResult(intent, 4097);
            }
        } else if (view.getId() == R.id.iv_onboard_filter) {
            showFilterMenu(view);
        } else if (view.getId() == R.id.clear_button_iv) {
            if (searchEditText != null) {
                searchEditText.setText("");
            }
        }
    }

    /**
     * Item ids 1, 2 and 3 match the values getFilterOptionState returns and applyFilterOption
     * reads; the item for the current state has its title recolored with mep_colorPrimary before
     * the popup shows.
     */
    public final void showFilterMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(getContext(), anchor);
        Menu menu = popupMenu.getMenu();
        menu.add(MENU_GROUP, 1, 0, R.string.onboard_registered);
        menu.add(MENU_GROUP, 2, 0, R.string.onboard_not_registered);
        menu.add(MENU_GROUP, 3, 0, R.string.All);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                applyFilterOption(menuItem.getItemId());
                return true;
            }
        });
        MenuItem menuItem = menu.findItem(getFilterOptionState());
        if (menuItem != null) {
            SpannableString menuTitle = new SpannableString(menuItem.getTitle());
            menuTitle.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.mep_colorPrimary)),
                    0, menuTitle.length(), 0);
            menuItem.setTitle(menuTitle);
        }
        popupMenu.show();
    }

    /**
     * Maps filterArgs for the current filterTab to a menu id: a null bundle or true gives 1, false
     * gives 2, and a missing key gives 3. Example: after applyFilterOption(3) removes the key,
     * this returns 3.
     */
    public final int getFilterOptionState() {
        final String key;
        int result = 1;
        if (filterArgs == null) {
            return result;
        }
        if (filterTab == 0) { // Customer
            key = "extra_filter_onboard_option_customer";
        } else { // Internal
            key = "extra_filter_onboard_option_internal";
        }

        if (!filterArgs.containsKey(key)) {
            result = 3;
        } else if (!filterArgs.getBoolean(key)) {
            result = 2;
        }

        return result;
    }

    /**
     * Removing the key first means option 3, or any id other than 1 and 2, leaves it absent; 1
     * stores true and 2 stores false. Listeners then receive the unchanged search text and spinner
     * filter with the updated bundle.
     */
    public final void applyFilterOption(int optionId) {
        if (filterArgs == null) filterArgs = new Bundle();
        final String key;
        if (filterTab == 0) { // Customer
            key = "extra_filter_onboard_option_customer";
        } else { // Internal
            key = "extra_filter_onboard_option_internal";
        }

        filterArgs.remove(key);

        if (optionId == 1) {
            filterArgs.putBoolean(key, true);
        } else if (optionId == 2) {
            filterArgs.putBoolean(key, false);
        }

        for (FilterListener listener : filterListeners) {
            listener.onFilterChanged(searchQuery, selectedFilter, filterStrings, filterArgs);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide: releases the shared WebView, clears the badge and filterStrings, sets the
        // onboard options back to true as onCreate does, then notifies listeners with the reset
        // state. The connected option and the search text are left as they were.
        Log.d(TAG, "onHiddenChanged " + hidden);
        if (hidden) {
            releaseWebView();
            setFilterBadge(0);
            filterStrings = null;
            if (filterArgs != null) {
                if (filterOnboarded) {
                    filterArgs.putBoolean("extra_filter_onboard_option_customer", true);
                }
                filterArgs.putBoolean("extra_filter_onboard_option_internal", true);
            }
            for (FilterListener listener : filterListeners) {
                listener.onFilterChanged(searchQuery, selectedFilter, filterStrings, filterArgs);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the static WebView before the base class teardown runs.
        releaseWebView();
        super.onDestroy();
    }

    /**
     * Creates one WebView with MEPAppConfig.getContext(), match-parent layout params, JavaScript,
     * DOM storage and pinch zoom, but without on-screen zoom buttons; every caller gets that same
     * instance until releaseWebView clears it.
     */
    public static WebView getSharedWebView() {
        if (webView == null) {
            webView = new WebView(MEPAppConfig.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        }
        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored. filter_count sets the badge, defaulting to 0 (hidden),
        // and filter_strings replaces filterStrings, which becomes null if the extra is missing.
        if (requestCode == 4097 && data != null) {
            int count = data.getIntExtra("filter_count", 0);
            setFilterBadge(count);
            filterStrings = data.getStringArrayListExtra("filter_strings");

            for (FilterListener listener : filterListeners) {
                listener.onFilterChanged(searchQuery, selectedFilter, filterStrings, filterArgs);
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {

    }

    /**
     * Text of the last spinner pick, or "All" before any pick is recorded.
     */
    @Override
    public String getFilterName() {
        return selectedFilter;
    }

    @Override
    public List<String> getFilterValues() {
        return filterStrings;
    }

    @Override
    public Bundle getFilterBundle() {
        return filterArgs;
    }

    @Override
    public void addSelectedContact(String id) {
        // The contains check keeps the list free of duplicate ids, compared with String.equals.
        if (!selectedContacts.contains(id)) {
            selectedContacts.add(id);
        }
    }

    /**
     * Matches with endsWith rather than equality and removes only the first match. Example: with
     * ["a-12", "12"] and id "12", "a-12" is removed and "12" stays.
     */
    @Override
    public void removeSelectedContact(String id) {
        if (selectedContacts.size() > 0) {
            Iterator<String> iterator = selectedContacts.iterator();
            while (iterator.hasNext()) {
                String contact = iterator.next();
                if (contact.endsWith(id)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Reads the arguments, builds filterArgs, the tab flags and contactCache before
     * super.onCreate; without arguments the field defaults stay.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();

        if (bundle != null) {
            isAvailable = bundle.getBoolean("isAvailable", false);
            binderMode = bundle.getBoolean("isBinder", false);
            updateMode = bundle.getBoolean("isUpdate", false);

            canAddCustomer = bundle.getBoolean("canAddCustomer", true);
            canAddInternal = bundle.getBoolean("canAddInternal", true);
            filterOnboarded = bundle.getBoolean("filterOnboarded", true);
        }

        filterArgs = new Bundle();
        // Both onboard options start as true (option 1), except that the customer key is left
        // absent when filterOnboarded is false.
        if (filterOnboarded) {
            filterArgs.putBoolean("extra_filter_onboard_option_customer", true);
        }
        filterArgs.putBoolean("extra_filter_onboard_option_internal", true);

        customerTabEnabled = PreferenceManager.getACLFUN59(getContext());
        internalTabEnabled = PreferenceManager.getACLFUN58(getContext());

        contactCache = new DataManager();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Empties the menu after the base call, so it holds no option items even though
        // setHasOptionsMenu(true) is set.
        menu.clear();
    }

    /**
     * Outside filter mode: both tab flags on builds tabs, both off shows only the title, and
     * exactly one on goes to switchFragment(false), which then picks the list by ACL-FUN58. In
     * filter mode, tabs are built only when both canAdd flags are true; otherwise a single list is
     * shown, the internal one when canAddInternal is true.
     */
    public final void updateView() {
        if (isFilterMode()) {
            if (!canAddCustomer || !canAddInternal) {
                switchFragment(canAddInternal);
            } else {
                titleText.setVisibility(View.GONE);
                tabRadioGroup.setVisibility(View.VISIBLE);
                setupTabs();
            }
        } else {
            if (customersRadio != null) {
                customersRadio.setVisibility(customerTabEnabled ? View.VISIBLE : View.GONE);
            }
            if (internalRadio != null) {
                internalRadio.setVisibility(internalTabEnabled ? View.VISIBLE : View.GONE);
            }

            if (customerTabEnabled && internalTabEnabled) {
                titleText.setVisibility(View.GONE);
                tabRadioGroup.setVisibility(View.VISIBLE);
                setupTabs();
            } else if (!customerTabEnabled && !internalTabEnabled) {
                showTitleOnly();
            } else {
                switchFragment(false);
            }
        }
    }

    /**
     * In filter mode, true places the internal search list under the BNS_SCRN_LBL3 title and false
     * places the customer select list under the Contacts title, each with its own spinner. Outside
     * filter mode the argument is ignored, and setupChildFragment chooses the list.
     */
    public final void switchFragment(boolean isinternal) {
        Fragment fragment = null;
        if (isFilterMode()) {
            if (isinternal) {
                tabRadioGroup.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(R.string.BNS_SCRN_LBL3);

                fragment = ContactSearchFragment.newInstance(isFilterMode(), selectedContacts, this, isAvailable, binderMode, updateMode);
                setFilterVisibility(
                        false,
                        PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-327")
                );
            } else {
                setFilterVisibility(
                        PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-239"),
                        false
                );

                showTitleOnly();
                fragment = ContactSelectFragment.newInstance(isFilterMode(), selectedContacts, this, isAvailable, binderMode, updateMode);
            }

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // A fragment not yet added is first placed in contact_container; in both branches it is
            // then shown and the transaction is committed.
            if (!fragment.isAdded()) {
                transaction.add(R.id.contact_container, fragment, null);
                transaction.show(fragment);
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
        } else {
            showTitleOnly();
            setupChildFragment();
        }
    }

    /**
     * Shows the toolbar with the Contacts title in place of the tab radios.
     */
    public final void showTitleOnly() {
        toolbar.setVisibility(View.VISIBLE);
        tabRadioGroup.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.Contacts);
    }

    /**
     * Sets the toolbar navigation click to hideX, then places one list: the internal search list
     * with filterTab 1 when ACL-FUN58 is on, otherwise the customer select list with filterTab 0.
     * That keeps the onboard popup writing to the key of the list on screen.
     */
    public final void setupChildFragment() {
        View.OnClickListener tempListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null) {
                    MEPMyProfileInteractorTemp.getMyProfileHideInteractor(getActivity()).hideX();
                }
            }
        };

        toolbar.setNavigationOnClickListener(tempListener);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Fragment fragment = null;

        if (PreferenceManager.getACLFUN58(getContext())) {
            fragment = ContactSearchFragment.newInstance(isFilterMode(), selectedContacts, this, isAvailable, binderMode, updateMode);
            setFilterLayoutVisible(false);
            filterTab = 1;
            setFilterVisibility(
                    false,
                    PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-327")
            );
        } else {
            fragment = ContactSelectFragment.newInstance(isFilterMode(), selectedContacts, this, isAvailable, binderMode, updateMode);
            filterTab = 0;
            setFilterVisibility(
                    PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-239"),
                    false
            );
        }

        if (!fragment.isAdded()) {
            transaction.add(R.id.contact_container, fragment, null);
            transaction.show(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    /**
     * Creates both tab fragments each time it runs, adds only index 0 to contact_container, then
     * applies the customer tab state through onCheckedChanged; index 1 is added on its first
     * selectTab(1).
     */
    public final void setupTabs() {
        tabFragments = new Fragment[]{
                ContactSelectFragment.newInstance(isFilterMode(), selectedContacts, this, isAvailable, binderMode, updateMode),
                ContactSearchFragment.newInstance(isFilterMode(), selectedContacts, this, isAvailable, binderMode, updateMode)
        };

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.contact_container, tabFragments[0], null);
        transaction.commit();
        onCheckedChanged(tabRadioGroup, R.id.customers_radio);
    }

    /**
     * Ignores a repeat of the current tab. Otherwise it hides the current tab's fragment,
     * adds the target to contact_container if it is not yet added, then shows it. currentTab
     * is updated only after the transaction, and filterTab follows it, so the onboard options
     * apply to the list now on screen.
     */
    public final void selectTab(int position) {
        if (currentTab == position) {
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();

        transaction.hide(tabFragments[currentTab]);
        if (!tabFragments[position].isAdded()) {
            transaction.add(R.id.contact_container, tabFragments[position], null);
            transaction.show(tabFragments[position]);
        } else {
            transaction.show(tabFragments[position]);
        }
        transaction.commit();
        currentTab = position;
        filterTab = currentTab;
    }

    /**
     * The switcher stays visible while either spinner is visible; with both false it is hidden
     * too.
     */
    public final void setFilterVisibility(boolean isCustomerVisible, boolean isInternalVisible) {
        if (customerSpinner != null) {
            customerSpinner.setVisibility(isCustomerVisible ? View.VISIBLE : View.GONE);
        }
        if (roleSpinner != null) {
            roleSpinner.setVisibility(isInternalVisible ? View.VISIBLE : View.GONE);
        }
        if (filterSwitcher != null) {
            filterSwitcher.setVisibility(isCustomerVisible || isInternalVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setFilterLayoutVisible(boolean visible) {
        // In filter mode the web filter layout is never changed here, and elsewhere it shows only
        // when ACL-FUN162 also allows it.
        if (isFilterMode()) return;
        if (filterLayout != null) {
            filterLayout.setVisibility(visible && PreferenceManager.getACLFUN162(getContext()) ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isFilterMode() {
        // Returns false in this class; the method is not final, so subclasses can turn filter mode
        // on.
        return false;
    }

    /**
     * Shows a fixed list of strings as plain TextViews; getItem returns the String that the
     * spinner listener casts.
     */
    public class FilterSpinnerAdapter extends BaseAdapter {

        public List<String> items = new ArrayList<>();

        public FilterSpinnerAdapter(List<String> list) {
            // The field initializer is replaced by the constructor argument, so the adapter reads
            // the caller's list itself.
            items = list;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, which is why hasStableIds reports false.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Builds a new TextView on every call without reusing the recycled view: single line,
            // ellipsized at the end, 280-pixel maximum width, black 15sp text.
            TextView textView = new TextView(MEPAppConfig.getContext());
            textView.setPadding(10, 5, 10, 5);
            textView.setMaxWidth(280);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(15);
            textView.setMaxLines(1);
            textView.setTextColor(Color.BLACK);
            textView.setText(items.get(position));
            textView.setGravity(Gravity.CENTER | Gravity.RIGHT /* Right | Vertical center */);
            return textView;
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            // Drop-down rows match the closed view but have no width limit and centered text.
            TextView textView = new TextView(MEPAppConfig.getContext());
            textView.setPadding(10, 5, 10, 5);
            textView.setTextSize(15);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.BLACK);
            textView.setText(items.get(position));
            textView.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL /* Center */);
            return textView;
        }

        @Override
        public boolean isEmpty() {
            // Reports non-empty whatever the item count is.
            return false;
        }
    }

}
