/*
 * Shows the font names from the fontsList resource array as a checkable list. Each row is drawn in
 * its own typeface, and the row matching the initial font name is checked. Tapping a row passes
 * that name to the FontListener.
 */
package com.belrazo.binder.ui.pageview.annotation.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belrazo.binder.R;

public class FontSelectView extends LinearLayout {

    public interface FontListener {
        public void onFont(String fontName);
    }

    private String fontName;
    private FontListener listener;
    private ListView listView;

    public FontSelectView(Context context, String fontName) {
        super(context);
        this.fontName = fontName;
        buildUi();
    }

    public void setListener(FontListener l) {
        this.listener = l;
    }

    private void buildUi() {
        listView = new ListView(getContext());
        final String[] fonts = getResources().getStringArray(R.array.fontsList);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_list_item_checked, fonts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String fontName = getItem(position);
                View convertViewTmp = super.getView(position, convertView, parent);
                CheckedTextView textView = ((CheckedTextView) convertViewTmp.findViewById(android.R.id.text1));
                // Each name is used as a family name, so every entry is shown in the font it
                // names.
                textView.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
                // Compares against the name given to the constructor. This field is never
                // reassigned, so the check mark does not move when a row is tapped.
                if (fontName.equals(FontSelectView.this.fontName)) {
                    textView.setChecked(true);
                } else {
                    textView.setChecked(false);
                }
                return convertViewTmp;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Without a listener a tap does nothing. The name is read back from the adapter by
                // the tapped position.
                if (listener != null) {
                    String fontName = (String)adapter.getItem(position);
                    listener.onFont(fontName);
                }
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.addView(listView, lp);
    }
}
