/*
 * Binds settings rows to CellView items: each bind copies the row's enabled state and, by the view
 * type getItemViewType returns, wires a checkbox or switch listener or styles the title. The
 * IndexPath stored as the tag of the checkbox or switch lets the shared listener callbacks recover
 * the row's view type. Type 3 checkbox changes go to the onCheckToggled hook, and type 13 switch
 * clicks go to the settings provider's owner-delegate setting.
 */
package com.belrazo.binder.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.conversation.settings.BinderSettingsProvider;
import com.belrazo.tablemodel.AccessoryType;
import com.belrazo.tablemodel.CellModel;
import com.belrazo.tablemodel.IndexPath;
import com.belrazo.tablemodel.SectionModel;
import com.belrazo.tableview.CellView;

public class BinderSettingsRowFactory extends BinderSettingsAdapter implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private CellModel firstRow;
    private CellModel secondRow;

    public BinderSettingsRowFactory(BinderSettingsProvider provider) {
        super(provider);
    }

    @Override
    public SectionModel createConfig(Context context, IndexPath sectionIndex) {
        // Returns a section with no rows configured.
        SectionModel config = new SectionModel();
        return config;
    }

    /**
     * true enables both rows and shows a disclosure indicator; false disables them and removes the
     * accessory. A row still null is skipped.
     */
    public void applyDisclosure(boolean show) {
        if (firstRow != null) {
            firstRow.setEnabled(show);
            firstRow.setAccessoryType(show ? AccessoryType.DISCLOSURE : AccessoryType.NONE);
        }
        if (secondRow != null) {
            secondRow.setEnabled(show);
            secondRow.setAccessoryType(show ? AccessoryType.DISCLOSURE : AccessoryType.NONE);
        }
    }

    @Override
    public void buildSections() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag must be the IndexPath stored during resolveValue; types 4 and 10 share this
        // listener, but only type 3 acts.
        int type = getItemViewType((IndexPath) buttonView.getTag());
        switch (type) {
            case 3:
                onCheckToggled(isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing here; a subclass overrides it to react to type 3 checkbox changes.
     */
    public void onCheckToggled(boolean isChecked) {
    }

    @Override
    public void onClick(View v) {
        int type = getItemViewType((IndexPath) v.getTag());
        switch (type) {
            case 13:
                if (settingsProvider != null) {
                    // The clicked view is the type 13 switch, whose checked state already reflects
                    // the click; with no provider the click is ignored.
                    settingsProvider.setOwnerDelegateEnabled(((SwitchCompat) v).isChecked());
                }
                break;
        }
    }


    @Override
    public CellView resolveValue(Context context, IndexPath indexPath, CellModel cell,
                                         CellView item) {
        // The base binding runs first; the steps below only adjust its result.
        item = super.resolveValue(context, indexPath, cell, item);

        // Copying the model's enabled flag makes applyDisclosure's setEnabled visible at the next
        // bind.
        item.setEnabled(cell.isEnabled());

        int type = super.getItemViewType(indexPath);
        switch (type) {
            // Types 3 and 4 use the checkbox as a check mark: visible with the check drawable when
            // checked, hidden otherwise.
            case 3:
            case 4:
                item.getCheckBox().setTag(indexPath);
                item.getCheckBox().setOnCheckedChangeListener(this);
                if (cell.isChecked()) {
                    item.getCheckBox().setVisibility(View.VISIBLE);
                    item.getCheckBox().setButtonDrawable(R.drawable.check);
                } else {
                    item.getCheckBox().setVisibility(View.GONE);
                }
                break;
            // Type 10 shows an ordinary checkbox that mirrors the model's checked state.
            case 10:
                item.getCheckBox().setTag(indexPath);
                item.getCheckBox().setOnCheckedChangeListener(this);
                item.setChecked(cell.isChecked());
                break;
            case 8:
                item.getTitleView().setTextColor(Color.RED);
                break;
            case 13:
                // The switch gets a click listener rather than a checked-change listener, so
                // onClick handles it.
                item.getSwitchView().setTag(indexPath);
                item.getSwitchView().setOnClickListener(this);
                break;
        }

        return item;
    }
}
