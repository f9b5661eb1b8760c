/*
 * Adapter for the binder picker. Each row shows a cover image, a title and a check box, and the
 * adapter keeps its own list of checked binders apart from the displayed items. newView builds a
 * row and stores a holder in its tag; bindView fills the holder from the item at that position; a
 * tap on a row toggles both the check box and the selection list. sortBinders orders the items
 * newest first by an activity time chosen per binder.
 */
package com.belrazo.binder.ui.home2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BinderSelectAdapter extends EnhancedArrayAdapter implements View.OnClickListener{

    @Override
    public void onClick(View view){
        // The row's tag is the holder set in newView, and the check box's tag is the binder set in
        // bind. Together they let a single listener serve every row.
        BinderViewHolder holder = (BinderViewHolder)view.getTag();
        UserBinder binder = (UserBinder)holder.checkBox.getTag();
        if(!holder.checkBox.isChecked()){
            holder.checkBox.setChecked(true);
            // The contains check keeps a binder from being added twice if a row shows it as
            // unchecked while it is already selected.
            if(!this.selectedBinders.contains(binder)){
                this.selectedBinders.add(binder);
            }
        }else{
            holder.checkBox.setChecked(false);
            this.selectedBinders.remove(binder);
        }

    }

    public class BinderViewHolder{
        public RoundedImageView thumbnailView;
        public TextView nameView;
        public CheckBox checkBox;

        public void bind(Context context, UserBinder binder, int position){
            if(binder == null){
                return;
            }

            this.nameView.setTag(binder);
            final String binderDispTitle = BinderUtil.getDisplayTitle(binder);
            this.nameView.setText(binderDispTitle);

            String thumbnailUrl = binder.getThumbnailPath();
            if (TextUtils.isEmpty(thumbnailUrl)) {
                // A binder with no thumbnail path falls back to the branding's default cover, so
                // every row gets an image.
                thumbnailUrl = Branding.getInstance().getDefaultBrandingCoverPath();
            }
            MXImageLoader.loadBigBinderCover(this.thumbnailView,thumbnailUrl,false);

            checkBox.setTag(binder);
            // Rows are reused for other positions, so the checked state is always rebuilt from
            // selectedBinders and never from what the reused check box last showed.
            checkBox.setChecked(selectedBinders.contains(binder));
        }
    }

    /**
     * Selected binders are stored here rather than in the views, so a selection survives scrolling
     * and re-sorting. Membership uses the list's contains and remove on the binder objects.
     */
    private List selectedBinders = new ArrayList();


    @Override
    public View newView(Context context, int cursorPosition, ViewGroup parent, int viewType){

        final BinderViewHolder holder = new BinderViewHolder();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int resId = R.layout.row_category_select_binder;
        View row = layoutInflater.inflate(resId,null);

        holder.thumbnailView = (RoundedImageView)row.findViewById(R.id.iv_binder_thumbnail);
        holder.nameView = (TextView)row.findViewById(R.id.tv_binder_name);
        holder.checkBox = (CheckBox)row.findViewById(R.id.tv_binder_checkbox);

        ImageRecycler.addAdapterView(this, row);
        row.setOnClickListener(this);
        row.setTag(holder);

        return row;
    }

    @Override
    public void bindView(View row, Context context, int cursorPosition){
        UserBinder binder = (UserBinder)getItem(cursorPosition);
        BinderViewHolder viewHolder = (BinderViewHolder)row.getTag();

        viewHolder.bind(context, binder, cursorPosition);
    }




    public BinderSelectAdapter(Context context){
        super(context);
    }

    /**
     * Returns the adapter's own list, not a copy, so later taps change the list a caller already
     * holds.
     */
    public List getSelectedBinders(){
        return this.selectedBinders;
    }


    private Comparator comparator = new Comparator(){

        public int compareByStartTime(UserBinder val1, UserBinder val2)
        {
            // The comparator sorts in descending order. For example, s1 = 100 and s2 = 200 returns
            // 1, which places val1 after val2, so the binder with the newer time comes first.
            long s1 = 0;
            long s2 = 0;

            if(val1.isMeet()){
                // A meet is timed by its start if it has started and by its creation time if it
                // has not.
                s1 = (val1.isMeetStarted() ? val1.getMeetStartTime() : val1.getCreatedTime());
            }else {
                s1 = val1.getLastFeedTimestamp();
                // A non-meet binder uses its last feed timestamp. A value of zero or less is
                // treated as missing and replaced by the inner binder's updated time.
                if(s1 <= 0){
                    s1 = val1.getInnerBinder().getUpdatedTime();
                }
            }

            if(val2.isMeet()){
                s2 = (val2.isMeetStarted() ? val2.getMeetStartTime() : val2.getCreatedTime());
            }else {
                s2 = val2.getLastFeedTimestamp();
                if(s2 <= 0){
                    s2 = val2.getInnerBinder().getUpdatedTime();
                }
            }

            if (s1 < s2) {
                return 1;
            }

            if (s1 > s2) {
                return -1;
            }

            return 0;
        }

        @Override
        public int compare(Object object1,Object object2)
        {
            UserBinder object1Binder = (UserBinder)object1;
            UserBinder object2Binder = (UserBinder)object2;

            return compareByStartTime(object1Binder,object2Binder);
        }
    };

    public void sortBinders(){
        // Sorts the adapter's items in place with the comparator above. CategoryAddBindersFragment
        // calls it after adding items and before its single notify.
        super.sort(this.comparator);
    }

}
