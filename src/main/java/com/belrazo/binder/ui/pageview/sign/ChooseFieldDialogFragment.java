/*
 * Dialog for picking which kind of sign field to add: it lists five integer field codes and hands
 * the tapped code to a ChooseFieldListener. The caller sets the listener before showing the
 * dialog. onViewCreated takes the title and message from AnnotationDataMgr's current sign stage,
 * then fills the list through the inner adapter, which maps each code to a label and icon. Tapping
 * a row passes its code to the listener and closes the dialog.
 */
package com.belrazo.binder.ui.pageview.sign;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;

import java.util.ArrayList;

public class ChooseFieldDialogFragment extends DialogFragment {

    private ListView listView;

    private ChooseFieldListener listener;

    /**
     * Must be set before a row is tapped; with no listener, taps do nothing and the dialog stays
     * open.
     */
    public void setListener(ChooseFieldListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the system title bar, since the layout has its own title view; requestFeature
        // has to run before the dialog's content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_choose_field, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textTitle = view.findViewById(R.id.tv_title);
        TextView textMessage = view.findViewById(R.id.tv_message);

        // Stage 1 shows the assign wording and stage 4 the sign wording; for any other stage the
        // title and message keep the layout's own text.
        if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
            textTitle.setText(R.string.ASSIGN);
            textMessage.setText(R.string.Choose_the_field_you_want_to_assign);
        }
        else if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
            textTitle.setText(R.string.SIGN);
            textMessage.setText(R.string.Choose_the_field_you_want_to_add);
        }

        listView = view.findViewById(R.id.lv_field);

        // Field types: signature, initials, date, text, checkbox
        final ArrayList<Integer> fieldTypes = new ArrayList<Integer>();
        // List order is display order, and the click handler indexes this same list by row
        // position, so rows and codes match only while both use this one list.
        fieldTypes.add(60);
        fieldTypes.add(70);
        fieldTypes.add(80);
        fieldTypes.add(90);
        fieldTypes.add(100);

        ChooseFieldAdapter adapter = new ChooseFieldAdapter(getContext(), fieldTypes);
        listView.setAdapter(adapter);

        listView.setDivider(
            new ColorDrawable(ContextCompat.getColor(getContext(), R.color.mxCommon7)));
        listView.setDividerHeight(1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Example: tapping the third row gives i = 2, so fieldTypes.get(2) = 80 is passed,
                // the code the adapter rendered as Date.
                if (listener != null) {
                    listener.addSignField(fieldTypes.get(i));

                    // Lets the dialog close even after the host has saved its state, where a plain
                    // dismiss would throw.
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    public class ChooseFieldAdapter extends ArrayAdapter {

        public ChooseFieldAdapter(Context context, ArrayList users) {
            super(context, 0, users);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Items are the boxed Integers from the list passed in; the cast unboxes the code the
            // switch below tests.
            int fieldType = (int) getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_choose_field_item, parent, false);
            }

            ImageView iconView = convertView.findViewById(R.id.iv_icon);
            TextView titleView = convertView.findViewById(R.id.tv_title);

            // Each of the five codes sets both the label and the icon, because convertView may be
            // a recycled row still showing another field.
            switch (fieldType) {
                case 60:
                    titleView.setText(R.string.Signature);
                    iconView.setImageResource(R.drawable.field_signature);
                    break;
                case 70:
                    titleView.setText(R.string.Initials);
                    iconView.setImageResource(R.drawable.field_initials);
                    break;
                case 80:
                    titleView.setText(R.string.Date);
                    iconView.setImageResource(R.drawable.field_date);
                    break;
                case 90:
                    titleView.setText(R.string.Text);
                    iconView.setImageResource(R.drawable.field_text);
                    break;
                case 100:
                    titleView.setText(R.string.Checkbox);
                    iconView.setImageResource(R.drawable.field_checkbox);
                    break;
            }

            return convertView;
        }
    }

    /**
     * Returns the fragment's current listener, which is null until setListener is called.
     */
    public static ChooseFieldListener getListener(ChooseFieldDialogFragment param) {
        return param.listener;
    }

    public interface ChooseFieldListener {
        void addSignField(int fieldType);
    }
}
