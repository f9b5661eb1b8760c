/*
 * Shows a searchable list of countries that have a telephone calling code and returns the chosen
 * country's display name and calling code as a result. onViewCreated builds the list from ISO
 * region codes checked against libphonenumber, sorts it with a locale-aware collator and links the
 * search field so each text change stores the filter string in the adapter and runs filtering
 * again. On first use, the adapter's filter keeps a copy of the full list and then replaces the
 * visible list with the matching subset. A tapped row is sent back through
 * UIDevice.destroyAdaptiveUIForResult with RESULT_OK and an Intent holding the extras, while the
 * Close button calls UIDevice.destroyAdaptiveUI with no result.
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.ClearableEditText;
import com.belrazo.util.Log;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SelectCountryFragment extends MXFragment implements SimpleBarConfigurationFactory, View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * extra
     */
    public static final String EXTRA_COUNTRY_NAME = "country_name";
    public static final String EXTRA_COUNTRY_CODE = "country_code";

    /**
     * UI
     */
    private ClearableEditText mSearchQuery;
    private ListView mListView;
    /**
     * Created in onViewCreated and null before then, so onItemClick and filterCountries both check
     * it first.
     */
    private CountryAdapter mAdapter;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isAdaptiveUI) {
        // The bar has a title, no left switcher and a right text button labelled Close, whose
        // clicks arrive in onClick under btn_right_text.
        return new SimpleBarConfiguration() {

            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.setTitle(R.string.UC_Select_Country);
                actionBarView.hideLeftSwitcher();
                actionBarView.showRightTextOnly(R.string.Close);
            }

        };
    }

    @Override
    public void onClick(View v) {
        // Close goes through destroyAdaptiveUI, and a click on android.R.id.text1 goes through
        // destroyAdaptiveUIForResult.
        final int vId = v.getId();

        if (vId == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (vId == android.R.id.text1) {
            // RESULT_OK is returned here with no Intent, so the caller gets neither country extra.
            UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK, null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_select_country, container, false);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mAdapter != null) {
            // The item is read from the adapter attached to the list, at the tapped position in
            // the list as it is currently shown.
            Object item = adapterView.getAdapter().getItem(position);
            if (item instanceof Locale) {
                Intent intent = new Intent();
                Locale locale = (Locale) item;
                intent.putExtra(EXTRA_COUNTRY_NAME, locale.getDisplayCountry());

                // getCountryCodeForRegion returns 0 for a region it does not know, and the code
                // extra is then left out. For example, "US" gives 1 and the extra is "1".
                int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(locale.getCountry());
                if (code != 0) {
                    intent.putExtra(EXTRA_COUNTRY_CODE, String.valueOf(code));
                }

                UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK, intent);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Filtering is driven only by onTextChanged, and onTextCleared does nothing of its own.
        mSearchQuery = view.findViewById(R.id.search_query);
        mSearchQuery.setOnEventListener(new ClearableEditText.OnEventListener() {
            @Override
            public void onTextCleared() {
            }

            @Override
            public void onTextChanged(String s) {
                filterCountries(s);
            }
        });

        mListView = view.findViewById(android.R.id.list);
        mListView.setOnItemClickListener(this);

        mAdapter = new CountryAdapter(this.getContext());
        List<Locale> countries = getCountryList();
        // All countries are added before sorting so that the comparator orders the whole list at
        // once, before the adapter is attached.
        mAdapter.addAll(countries);
        mAdapter.sort(countryComparator);

        mListView.setAdapter(mAdapter);
    }

    /**
     * Each kept region becomes a Locale with an empty language, so getDisplayCountry gives the
     * country name in the default locale. Regions whose calling code is 0 are skipped, so every
     * listed row has a real code to show.
     */
    private List getCountryList() {
        List<Locale> list = new ArrayList();

        String[] countries = Locale.getISOCountries();
        for (String country : countries) {
            int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(country);
            if (code != 0) {
                list.add(new Locale("", country));
            }
        }

        return list;
    }

    /**
     * mListView is set only in onViewCreated, so calls made before then are logged and ignored.
     * The filter must not be null because toString is called on it.
     */
    private void filterCountries(String filter) {
        if (mListView == null) {
            Log.i(TAG, "mListView is destroyed");
            return;
        }

        if (mAdapter != null) {
            mAdapter.setFilterString(filter.toString());
            mAdapter.filter();
        }
    }

    /**
     * Adapter over Locale items. isMatched hands off to matchesFilter, and rows are built from
     * simple_list_item_2 with a view holder kept in the view's tag.
     */
    public class CountryAdapter extends FilterableArrayAdapter {

        public CountryAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean isMatched(Object object) {
            Locale country = (Locale) object;

            return matchesFilter(country);
        }

        /**
         * Case-insensitive substring match on the display name, with both sides lowercased in the
         * English locale. An empty filter matches everything, and a country with no display name
         * never matches a non-empty filter. For example, "LAND" matches "Finland".
         */
        public boolean matchesFilter(Locale country) {
            // If filter string is null or empty, return true
            if (TextUtils.isEmpty(mFilterString)) {
                return true;
            }

            String countryName = country.getDisplayCountry();
            if (TextUtils.isEmpty(countryName)) {
                return false;
            }

            String filterString = mFilterString.toString().toLowerCase(Locale.ENGLISH);

            String countryStr = countryName.toLowerCase(Locale.ENGLISH);

            int index = countryStr.indexOf(filterString);

            return index != -1;
        }

        @Override
        public View newView(Context context, int cursorPosition, ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The row is inflated with no parent, and its holder is stored in the tag so that
            // bindView can reuse the same TextViews.
            View v = inflater.inflate(android.R.layout.simple_list_item_2, null);
            CountryViewHolder holder = new CountryViewHolder();
            holder.countryName = v.findViewById(android.R.id.text1);
            holder.dialCode = v.findViewById(android.R.id.text2);
            v.setTag(holder);

            return v;
        }

        @Override
        public void bindView(View v, Context context, int position) {
            // Depends on newView having set the CountryViewHolder tag on this view.
            Locale country = (Locale) super.getItem(position);
            CountryViewHolder holder = (CountryViewHolder) v.getTag();
            holder.bind(country);
        }

        @Override
        public Filter getFilter() {
            // One CountryFilter is created on first request and reused afterwards.
            if (mFilter == null) {
                mFilter = new CountryFilter();
            }

            return mFilter;
        }

        /**
         * <p>Keeps the countries whose display name contains the filter string.</p>
         */
        public class CountryFilter extends Filter {
            private CountryFilter() {
            }

            @Override
            public FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                // On the first pass the full list is copied under mLock. Each later pass starts
                // from this copy, so narrowing a search and then widening it brings removed
                // countries back.
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<>(mObjects);
                    }
                }

                if (TextUtils.isEmpty(prefix)) {
                    ArrayList<Locale> list;
                    synchronized (mLock) {
                        list = new ArrayList<>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    ArrayList<Locale> values;
                    synchronized (mLock) {
                        values = new ArrayList<>(mOriginalValues);
                    }

                    final int count = values.size();
                    final ArrayList<Locale> newValues = new ArrayList<Locale>();

                    for (int i = 0; i < count; i++) {
                        final Locale value = values.get(i);
                        if (matchesFilter(value)) {
                            newValues.add(value);
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                }

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The visible list is replaced by the result. An empty result invalidates the data
                // set instead of only notifying a change.
                mObjects = (List<Locale>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }

        public class CountryViewHolder {
            public TextView countryName;
            public TextView dialCode;

            public void bind(Locale country) {
                countryName.setText(country.getDisplayCountry());
                // The calling code is shown with a leading plus, so "US" displays as "+1".
                dialCode.setText(String.format("+%d", PhoneNumberUtil.getInstance().getCountryCodeForRegion(country.getCountry())));
            }
        }
    }

    /**
     * Orders countries by display name using Collator collation keys, so names follow the default
     * locale's sort rules rather than raw character order.
     */
    private Comparator countryComparator = new Comparator() {
        // Created once when the fragment is built, with the default locale at that moment.
        private Collator collator = Collator.getInstance();

        @Override
        public int compare(Object o, Object o1) {
            return compareCountryNames((Locale) o, (Locale) o1);
        }

        public int compareCountryNames(Locale country1, Locale country2) {
            return collator.getCollationKey(country1.getDisplayCountry())
                    .compareTo(collator.getCollationKey(country2.getDisplayCountry()));
        }
    };

    private final static String TAG = "SelectCountryFragment";
}
