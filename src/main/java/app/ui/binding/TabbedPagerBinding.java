/*
 * Holds the views of a screen with a header, tabs, a ViewPager2 and a footer button, each stored
 * once as a public final field by the constructor. Linking the TabLayout to the pager is left to
 * callers; this class only keeps the references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * root and headerLayout are both ConstraintLayout, so passing them in the wrong order still
     * compiles and only shows up at runtime; nothing here checks for null either.
     */
    public TabbedPagerBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageButton backButton, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager, @NonNull LinearLayout footerLayout,
            @NonNull Button actionButton, @NonNull TextView titleView,
            @NonNull ConstraintLayout headerLayout) {
        this.root = root;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
    }

    /**
     * Always returns the root argument, not headerLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
