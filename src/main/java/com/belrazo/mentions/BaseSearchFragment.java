/*
 * Abstract search screen made of a keyword field, a from/to date range and a tabbed ViewPager of
 * result pages that subclasses supply through getTabFragments and getTabTitleResIds. The search
 * button and the keyboard's search action both run validateAndSearch. It either shows the error
 * hint or passes the keyword and date range to the subclass's onSearch. The two date pickers share
 * the fromTime and toTime fields: choosing a from date also sets a to date 30 days later, capped
 * at today. The open methods push a child fragment into stack_container with arguments built from
 * the entity given to setEntity. All views are bound in onViewCreated, so clicks and searches rely
 * on it having run.
 */
package com.belrazo.mentions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.search.BinderSearchFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.binder.ui.widget.ClearableEditText;
import com.belrazo.globalsearch.EmbedTaskListFragment;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.todo5.MyTodoFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcels;


public abstract class BaseSearchFragment<T extends EntityBase> extends MXFragment implements ClearableEditText.OnEventListener, View.OnClickListener {
    /**
     * Set only through setEntity and read only by buildEntityArgs. Any type other than UserObject
     * or BinderObject produces no arguments.
     */
    private EntityBase entity;

    public ClearableEditText keywordInput;
    /**
     * Both stay null until picked. A null value is sent to onSearch as 0.
     */
    private Calendar fromTime, toTime;

    /**
     * Child 0 is shown when the keyword is emptied, and child 1 once a search is attempted.
     */
    private ViewSwitcher resultSwitcher;
    public ListView resultListView;
    public TabLayout resultTabs;
    public ViewPager viewPager;
    private TextView errorHintView;
    private Button cancelButton;
    private TextView toTimeView, fromTimeView;
    private ImageButton searchButton;

    private SearchPagerAdapter pagerAdapter;

    /**
     * Returns true only when onSearch was called. The editor action listener uses that value to
     * decide whether the keyboard action was consumed.
     */
    private boolean validateAndSearch() {
        String keyword = keywordInput.getText().toString();
        // The switch happens before validation, so an empty keyword also moves to child 1, where
        // the error hint is set.
        resultSwitcher.setDisplayedChild(1);

        boolean hasKeyword = !TextUtils.isEmpty(keyword);
        // An empty keyword shows the hint and hides the tabs and pager. A non-empty one does the
        // reverse.
        updateErrorHint(hasKeyword, R.string.please_provide_a_search_text);

        if (!hasKeyword) {
            return false;
        }

        UIDevice.hideSoftKeyboard(getContext(), keywordInput);

        // An unset bound goes out as 0. The search type argument is always 0 from here.
        long from = fromTime != null ? fromTime.getTimeInMillis() : 0;
        long to = toTime != null ? toTime.getTimeInMillis() : 0;
        onSearch(keyword, from, to, 0);

        return true;
    }

    /**
     * from and to are epoch milliseconds from the picked Calendars, or 0 when unset.
     */
    public abstract void onSearch(String keyword, long from, long to, int msocType);

    /**
     * Copies only the id and object id into a VO and wraps it with Parcels under the key "entity".
     * A null entity, or any other type, yields null arguments.
     */
    public Bundle buildEntityArgs() {
        Bundle args = null;
        if (entity instanceof UserObject) {
            args = new Bundle();
            UserObjectVO userObjectVO = new UserObjectVO();
            userObjectVO.setItemId(entity.getId());
            userObjectVO.setObjectId(entity.getObjectId());
            args.putParcelable("entity", Parcels.wrap(userObjectVO));
        } else if (entity instanceof BinderObject) {
            args = new Bundle();
            BinderObjectVO binderObjectVO = new BinderObjectVO();
            binderObjectVO.setItemId(entity.getId());
            binderObjectVO.setObjectId(entity.getObjectId());
            args.putParcelable("entity", Parcels.wrap(binderObjectVO));
        }

        return args;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_btn) {
            validateAndSearch();
        } else if (id == R.id.msb_from_time) {
            // Captured at click time. It is both the picker's maximum and the cap on the derived
            // to date.
            final Calendar today = Calendar.getInstance();
            // No minimum date, and the picker opens on the current day.
            showDatePicker(null, today, null, new ApiCallback<Calendar>() {
                @Override
                public void onCompleted(Calendar date) {
                    setDate(date);
                }

                @Override
                public void onError(int errorCode, String errorDescription) {
                }

                // The from date is cloned before 30 days are added, because date is then mutated.
                // Without the clone, fromTime would move forward too. Example: a from date 40 days
                // ago gives a to date 10 days ago. A from date 10 days ago gives 20 days ahead,
                // which is replaced by today.
                private void setDate(Calendar date) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String txt = formatter.format(date.getTime());
                    fromTimeView.setText(txt);
                    fromTime = (Calendar) date.clone();

                    date.add(Calendar.DAY_OF_YEAR, 30);
                    if (date.getTimeInMillis() > today.getTimeInMillis()) {
                        date = today;
                    }

                    txt = formatter.format(date.getTime());
                    toTimeView.setText(txt);
                    // Cloning here keeps toTime from sharing the today instance when the cap
                    // applied.
                    toTime = (Calendar) date.clone();
                }
            });
        } else if (id == R.id.msb_to_time) {
            // The allowed range runs from fromTime up to the earlier of fromTime plus 30 days and
            // today. With no from date, only today bounds it. The picker opens on the current
            // toTime if one is set.
            Calendar today = Calendar.getInstance();
            Calendar toDate = null;
            Calendar maxDate = null;
            if (fromTime != null) {
                toDate = (Calendar) fromTime.clone();
                toDate.add(Calendar.DAY_OF_YEAR, 30);
                maxDate = toDate.getTimeInMillis() <= today.getTimeInMillis() ? toDate : today;
            } else {
                maxDate = today;
            }

            showDatePicker(fromTime, maxDate, toTime, new ApiCallback<Calendar>() {
                @Override
                public void onCompleted(Calendar date) {
                    setDate(date);
                }

                @Override
                public void onError(int errorCode, String errorDescription) {
                }

                private void setDate(Calendar date) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String txt = formatter.format(date.getTime());
                    toTimeView.setText(txt);
                    // Stored without cloning. showDatePicker creates a new Calendar for every
                    // pick, so nothing else holds this one.
                    toTime = date;
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. Views are looked up later in onViewCreated.
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        return rootView;
    }

    @Override
    public void onTextCleared() {
    }

    @Override
    public void onTextChanged(String s) {
        // Clearing the text returns to child 0. Typing alone never switches to results; only a
        // search does.
        if (TextUtils.isEmpty(s)) {
            resultSwitcher.setDisplayedChild(0);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        resultListView = rootView.findViewById(R.id.main_search_result_listview);
        resultTabs = rootView.findViewById(R.id.main_search_result_tabs);

        cancelButton = rootView.findViewById(R.id.btn_cancel);
        // Hides the keyboard, then finishes the whole host activity rather than just this
        // fragment.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIDevice.hideSoftKeyboard(getActivity());
                getActivity().finish();
            }
        });

        searchButton = rootView.findViewById(R.id.search_btn);
        fromTimeView = rootView.findViewById(R.id.msb_from_time);
        toTimeView = rootView.findViewById(R.id.msb_to_time);

        searchButton.setOnClickListener(this);
        fromTimeView.setOnClickListener(this);
        toTimeView.setOnClickListener(this);

        errorHintView = rootView.findViewById(R.id.tv_error_hint);
        errorHintView.setText(R.string.please_provide_a_search_text);

        keywordInput = rootView.findViewById(R.id.msb_keyword);
        keywordInput.setOnEventListener(this);
        // Only IME_ACTION_SEARCH triggers a search. Its result is returned so that an empty
        // keyword does not consume the action.
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return validateAndSearch();
                }
                return false;
            }
        });

        viewPager = rootView.findViewById(R.id.vp_pager);
        // Keeps up to two pages on each side of the current one alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        // Built on the child fragment manager because the tab pages are nested inside this
        // fragment. Both lists come from the subclass.
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), getTabFragments(), getTabTitleResIds());
        viewPager.setAdapter(pagerAdapter);
        // resultTabs must already be bound, which happened at the start of this method.
        resultTabs.setupWithViewPager(viewPager);

        resultSwitcher = rootView.findViewById(R.id.search_result_container);
    }

    /**
     * BookmarksSearchFragment extends BinderSearchFragment, so the cast holds. The transaction
     * steps are the same in all three open methods: stack_container and the new fragment go to the
     * child fragment manager's transaction.
     */
    public void openBookmarks() {
        AndroidUtils.hideSoftKeyboard(getContext(), keywordInput);

        // Null when no suitable entity was set, and the new fragment then gets no arguments.
        Bundle args = buildEntityArgs();
        BinderSearchFragment fragment = (BinderSearchFragment) Fragment.instantiate(getContext(), BookmarksSearchFragment.class.getName(), args);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.stack_container, fragment, null);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void openMentions() {
        AndroidUtils.hideSoftKeyboard(getContext(), keywordInput);

        Bundle args = buildEntityArgs();
        // MentionsSearchFragment extends MentionsFragment, which is what this cast relies on.
        MentionsFragment fragment = (MentionsFragment) Fragment.instantiate(getContext(), MentionsSearchFragment.class.getName(), args);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.stack_container, fragment, null);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void openResultsPage() {
        AndroidUtils.hideSoftKeyboard(getContext(), keywordInput);

        Bundle args = buildEntityArgs();
        // The cast succeeds only if EmbedTaskListFragment is a MyTodoFragment; otherwise it throws
        // ClassCastException.
        MyTodoFragment fragment = (MyTodoFragment) Fragment.instantiate(getContext(), EmbedTaskListFragment.class.getName(), args);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.stack_container, fragment, null);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The text is set even when the hint is hidden, so it is ready the next time validation fails.
     */
    public void updateErrorHint(boolean valid, int resId) {
        errorHintView.setVisibility(valid ? View.GONE : View.VISIBLE);
        errorHintView.setText(resId);

        viewPager.setVisibility(valid ? View.VISIBLE : View.GONE);
        resultTabs.setVisibility(valid ? View.VISIBLE : View.GONE);
    }

    /**
     * Must be called before any open method for arguments to be built. The reference is kept, not
     * copied.
     */
    public void setEntity(EntityBase entity) {
        this.entity = entity;
    }

    /**
     * A null selection falls back to the current day. A null min or max leaves that side
     * unbounded.
     */
    private void showDatePicker(Calendar minCal, Calendar maxCal, Calendar selCal, final ApiCallback apiCallback) {
        if (selCal == null) {
            selCal = Calendar.getInstance();
        }

        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog v, int y, int m, int d) {
                if (apiCallback != null) {
                    // Only year, month and day are set, so the time of day stays at the moment of
                    // selection. That time is what later comparisons against today see.
                    Calendar date = Calendar.getInstance();
                    date.set(y, m, d);
                    apiCallback.onCompleted(date);
                }
            }
        }, selCal.get(Calendar.YEAR), selCal.get(Calendar.MONTH), selCal.get(Calendar.DAY_OF_MONTH));
        if (minCal != null) {
            dialog.setMinDate(minCal);
        }

        if (maxCal != null) {
            dialog.setMaxDate(maxCal);
        }
        // Shown through the activity's platform fragment manager, not this fragment's child
        // manager.
        dialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Titles are matched to pages by index, so this array should line up with getTabFragments.
     */
    public abstract int[] getTabTitleResIds();

    public abstract List getTabFragments();

    /**
     * A null fragment list becomes an empty one, giving zero pages instead of a null dereference.
     */
    public class SearchPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private int[] titleResIds;

        public SearchPagerAdapter(FragmentManager fm, List<Fragment> fragments, int[] titleResIds) {
            super(fm);

            this.fragments = fragments;
            if (this.fragments == null) {
                this.fragments = new ArrayList<>();
            }

            this.titleResIds = titleResIds;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With no title ids the default title is used. A title array shorter than the page
            // list throws ArrayIndexOutOfBoundsException for the pages past its end.
            if (titleResIds == null) {
                return super.getPageTitle(position);
            }
            return ApplicationDelegate.getString(titleResIds[position]);
        }
    }
}
