/*
 * The home screen's highlights tab (HomeTabsProvider and PhoneTabsFactory name it by class, under the
 * HighLights title and the flow icon). Declared nowhere in the tree; written from its name and the
 * package beside it: the highlights are the user's mentions, to-dos and bookmarks (the footer rows of
 * HighlightsEmptyViewHolder are typed 1, 2 and 3 for them), each with its list screen in
 * binder.ui.highlights. A row of three tabs over the list of the chosen one, mentions first.
 */
package com.belrazo.highlights;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksFragment;
import com.belrazo.binder.ui.highlights.mention.MentionMeFragment;
import com.belrazo.binder.ui.highlights.todo.FlowTodosFragment;
import com.google.android.material.tabs.TabLayout;

public class HighlightsFragment extends Fragment {

    private FrameLayout container;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(inflater.getContext());
        tabs.addTab(tabs.newTab().setText(R.string.Mentions));
        tabs.addTab(tabs.newTab().setText(R.string.My_To_Dos));
        tabs.addTab(tabs.newTab().setText(R.string.Bookmarks));
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(inflater.getContext());
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showList(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showList(0);
    }

    private void showList(int position) {
        Fragment list = position == 1 ? new FlowTodosFragment()
                : position == 2 ? new BookmarksFragment() : new MentionMeFragment();
        getChildFragmentManager().beginTransaction().replace(container.getId(), list).commit();
    }
}
