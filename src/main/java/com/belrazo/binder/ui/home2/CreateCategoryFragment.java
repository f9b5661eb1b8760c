/*
 * Shows the first step of category creation: the user types a topic name and presses Next, which
 * pushes the add-binders step with that name. The action bar supplies Cancel and Next buttons, and
 * onClick routes them to close or goToAddBinders. The keyboard is raised when the view is created,
 * and it is hidden before moving on.
 */
package com.belrazo.binder.ui.home2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

public class CreateCategoryFragment extends MXFragment
        implements SimpleBarConfigurationFactory, View.OnClickListener {

    public static String TAG = "create_category_fragment";

    /**
     * Bound in onViewCreated; goToAddBinders reads it, so Next must not be handled before the view
     * exists.
     */
    private EditText topicEdit;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isTablet) {
        // The left text button is Cancel and the right one is Next; their ids are the ones onClick
        // checks.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView bar) {
                bar.setTitle(R.string.create_category);
                bar.showLeftText(R.string.Cancel);
                bar.showRightTextOnly(R.string.Next);
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_left_text == id) {
            close();
        } else if (R.id.btn_right_text == id) {
            goToAddBinders();
        }
    }

    /**
     * Tears down the whole adaptive screen through UIDevice, not just this fragment.
     */
    public void close() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_create_category, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        topicEdit = (EditText) root.findViewById(R.id.et_topic);
        // The posted runnable runs after the view is attached and laid out, when a focus request
        // for the keyboard can succeed; the call below tries immediately as well.
        topicEdit.post(new Runnable() {
            @Override
            public void run() {
                if (topicEdit != null) {
                    AndroidUtils.showSoftKeyboard(getActivity(), topicEdit);
                }
            }
        });

        TextView requiredLabel = (TextView) root.findViewById(R.id.tv_required);
        // Builds the label by wrapping the localized Required string in parentheses, for example
        // "(Required)".
        String text = String.format("%s%s%s", "(", getResources().getString(R.string.Required),
                ")");
        requiredLabel.setText(text);

        AndroidUtils.showSoftKeyboard(getActivity(), topicEdit);
    }

    public void goToAddBinders() {
        String topicName = topicEdit.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so "" stays on this screen while
        // a single space moves on.
        if (TextUtils.isEmpty(topicName)) {
            // can't go to next step since topicEdit is empty
            return;
        }

        AndroidUtils.hideSoftKeyboard(getActivity(), topicEdit);

        CategoryAddBindersFragment fragment = new CategoryAddBindersFragment();
        Bundle args = new Bundle();
        // The typed topic reaches the next fragment under the key "initial_topic"; for input
        // "Projects" that argument is "Projects".
        args.putString("initial_topic", topicName);
        UIDevice.pushFragment(getActivity(), fragment, args, true,
                "category_add_binders_fragment");
    }
}
