/*
 * A table row: an image, a title over two subtitles, a right image, a check box, a switch and the
 * accessory arrow; the table's factories fill it from a CellModel.
 */
package com.belrazo.tableview;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;
import com.belrazo.tablemodel.AccessoryType;
import com.belrazo.tablemodel.IndexPath;

public class CellView extends TableViewCell {
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView subtitle2View;
    private ImageView rightImageView;
    private CheckBox checkBox;
    private SwitchCompat switchView;
    private ImageView accessoryView;

    public CellView(Context context, IndexPath indexPath) {
        super(context, indexPath);
    }

    @Override
    public void bindViews() {
        imageView = (ImageView) findViewById(R.id.cell_image);
        titleView = (TextView) findViewById(R.id.cell_title);
        subtitleView = (TextView) findViewById(R.id.cell_subtitle);
        subtitle2View = (TextView) findViewById(R.id.cell_subtitle2);
        rightImageView = (ImageView) findViewById(R.id.cell_right_image);
        checkBox = (CheckBox) findViewById(R.id.cell_check);
        switchView = (SwitchCompat) findViewById(R.id.cell_switch);
        accessoryView = (ImageView) findViewById(R.id.cell_accessory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.table_cell;
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        showText(subtitleView, subtitle);
    }

    public void setSubtitle2(String subtitle) {
        showText(subtitle2View, subtitle);
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setImage(int drawable) {
        imageView.setImageResource(drawable);
        imageView.setVisibility(drawable == 0 ? View.GONE : View.VISIBLE);
    }

    public void setRightImage(int drawable) {
        rightImageView.setImageResource(drawable);
        rightImageView.setVisibility(drawable == 0 ? View.GONE : View.VISIBLE);
    }

    public void setChecked(boolean checked) {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(checked);
    }

    public void setSwitchOn(boolean on) {
        switchView.setVisibility(View.VISIBLE);
        switchView.setChecked(on);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        switchView.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }

    public void setAccessory(AccessoryType type) {
        accessoryView.setVisibility(type == AccessoryType.DISCLOSURE ? View.VISIBLE : View.GONE);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public SwitchCompat getSwitchView() {
        return switchView;
    }
}
