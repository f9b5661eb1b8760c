/*
 * Renders the flat list built by TriggerFragment. Items flagged as date titles become header rows,
 * and the rest become swipeable trigger rows whose hidden panel holds a follow-up button and a
 * mark-complete button. setTriggers replaces the whole data set. Follow-up opens the trigger's
 * chat binder and posts an audit entry. Mark-complete forwards the trigger to
 * OnTriggerActionListener, which in the fragment toggles its status and reloads. Each button is
 * shown only when its PreferenceManager flag is set, and both call g() on the touch helper after a
 * tap.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.util.Log;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransform;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;

import org.json.JSONException;
import org.json.JSONObject;

import com.loopeer.itemtouchhelperextension.Extension;

public class TriggerAdapter extends RecyclerView.Adapter {
    public static final String TAG = "d";
    /**
     * Null until setTriggers is first called. Until then getItemCount reports 0 and no rows are
     * bound.
     */
    public List<TriggersListResponse.DataBean.TriggerDataBean> triggers;
    public Context context;
    public OnTriggerActionListener listener;

    public com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension mItemTouchHelper;

    public TriggerAdapter (Context context, com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension itemTouchHelper, OnTriggerActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.mItemTouchHelper = itemTouchHelper;
    }

    /**
     * Shared by header and trigger rows. Any id missing from the inflated layout leaves its field
     * null, which is why binding checks each view before use.
     */
    public class TriggerViewHolder extends RecyclerView.ViewHolder {
        public View slideActionContainer;
        public View followUpAction;
        public View markCompleteAction;
        public ImageView iconView;
        public TextView nameView;
        public TextView eventView;
        public TextView timeView;
        public View contentView;

        public TriggerViewHolder(@NonNull View itemView) {
            super(itemView);
            slideActionContainer = itemView.findViewById(R.id.slide_action_container);
            followUpAction = itemView.findViewById(R.id.action_followup);
            markCompleteAction = itemView.findViewById(R.id.action_markcomplete);
            contentView = itemView.findViewById(R.id.trigger_list_content);

            iconView = itemView.findViewById(R.id.iv_item_trigger_icon);
            nameView = itemView.findViewById(R.id.tv_item_trigger_name);
            eventView = itemView.findViewById(R.id.tv_item_trigger_event);

            timeView = itemView.findViewById(R.id.tv_item_trigger_time);
        }
    }

    /**
     * Used for non-header rows only. getActionWidth gives the swipe helper's Extension contract the
     * measured width of the action container, which is 0 before that view is laid out.
     */
    public class SwipeTriggerViewHolder extends TriggerViewHolder implements Extension {

        public SwipeTriggerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public float getActionWidth() {
            return slideActionContainer.getWidth();
        }
    }

    /**
     * Replaces the list reference and redraws every row. No item-level change events are sent.
     */
    public void setTriggers(List<TriggersListResponse.DataBean.TriggerDataBean> triggers) {
        this.triggers = triggers;
        this.notifyDataSetChanged();
    }

    public final void notifyTriggerAction(TriggersListResponse.DataBean.TriggerDataBean trigger) {
        if(trigger != null && listener != null) {
            listener.onTriggerAction(trigger);
        }
    }

    @Override
    public int getItemCount() {
        return triggers != null ? triggers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a date header and type 1 a trigger row; onCreateViewHolder maps each type
        // to its layout and holder.
        return triggers != null && triggers.get(position).isDateTitle() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Headers use the plain holder with the time-only layout. In that layout only timeView is
        // expected to be found.
        if (viewType == 0) {
            return new TriggerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trigger_list_time, parent, false));
        } else if (viewType == 1) {
            return new SwipeTriggerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trigger_list, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(triggers != null && triggers.size() >= position) {
            TriggersListResponse.DataBean.TriggerDataBean trigger = triggers.get(position);
            TriggerViewHolder trigVH = (TriggerViewHolder) holder;
            if(trigVH.timeView != null) {
                String dt = "";
                // A header's created_date is parsed as "dd/MM/yyyy", then formatted again with the
                // pattern from getDaySuffix. A date that does not parse leaves the header blank.
                // Trigger rows show only the clock time of create_date_utc_millis.
                if(trigger.isDateTitle()) {
                    Date d = DateFormatUtil.formatDate( trigger.getCreated_date(), "dd/MM/yyyy" );
                    if(d != null) {
                        dt = DateFormatUtil.formatDate( d.getTime(), getDaySuffix(d));
                    }
                } else {
                    dt = DateFormatUtil.formatDate( trigger.getCreate_date_utc_millis(), "hh:mm aaa");
                }
                trigVH.timeView.setText(dt);
            }
            // Header rows end here, so they never get actions, text or an icon.
            if(trigger.isDateTitle()) {
                return;
            }
            if(trigVH.eventView != null) {
                trigVH.eventView.setText(trigger.getTrigger_name());
            }
            if(trigVH.nameView != null) {
                trigVH.nameView.setText(trigger.getCustomer_name());
            }
            // Kept final so the click listeners below use the status as it was when the row was
            // bound.
            final boolean isPending = TextUtils.equals(trigger.getStatus(), "Pending");
            if(trigVH.followUpAction != null) {
            		// When this flag is off, the follow-up button is hidden and binding of this
            		// row ends at once.
            		if(PreferenceManager.getACLFUN160(context)) {
		        	  	final boolean noCustomer = TextUtils.isEmpty(trigger.getBinder_id());
		            	// Only the colour shows the disabled state. The button stays clickable, so
		            	// the same two conditions are checked again when it is tapped.
		            	boolean disabled = !isPending || noCustomer;
		            	int color = MEPAppConfig.getContext().getResources().getColor(disabled ? R.color.follow_up_in_completed_status : R.color.follow_up_in_pending_status);
		
		            	trigVH.followUpAction.setBackgroundColor(color);
		            	((ImageView) trigVH.followUpAction.findViewById(R.id.iv_icon)).setImageResource(R.drawable.follow_up_icon);
		            	((TextView) trigVH.followUpAction.findViewById(R.id.tv_text)).setText(R.string.follow_up);
		            	
		            	trigVH.followUpAction.setOnClickListener(new View.OnClickListener() {
		                    @Override
		                    public void onClick(View v) {
		                        // A completed trigger or a missing binder id stops the action
		                        // before any binder opens or audit entry is posted.
		                        if(!isPending) {
		                            Log.d(TriggerAdapter.TAG, "trigger is completed, can not open binder.!");
		                            return;
		                        }
		                        if(TextUtils.isEmpty(trigger.getBinder_id())) {
		                            Toast.makeText(context, R.string.customer_not_registered, Toast.LENGTH_SHORT).show();
		                            return;
		                        }
		                        MEPChatActivity.startChatByBinderId(context, trigger.getBinder_id());
		                        // The audit entry carries the trigger id and name as JSON. If a
		                        // put fails, the entry is still posted with whatever the JSON
		                        // holds.
		                        JSONObject json = new JSONObject();
		                        try{
		                            json.put("Trigger Id", trigger.getTgd_id());
		                            json.put("Trigger Name", trigger.getTrigger_name());
		                        } catch(JSONException jsonEx) {
		                            jsonEx.printStackTrace();
		                        }
		                        AuditUtil.postLogAudit("TRIGGER_FOLLOW_UP", AuditUtil.getAuditBody(null, null, null, null, "Trigger Follow Up", json.toString()));
		                        if(mItemTouchHelper != null) {
	                            mItemTouchHelper.closeOpened();
	                        }
		                    }
		                });
            		} else {
            			trigVH.followUpAction.setVisibility(View.GONE);
            			return;
            		}
            }
            if(trigVH.markCompleteAction != null) {
            	
            	// When this flag is off, the mark-complete button is hidden and binding of this
            	// row ends at once.
            	if(PreferenceManager.getACLFUN161(context)) {
	            	int color = MEPAppConfig.getContext().getResources().getColor(R.color.mark_complete_bg_color);
		
	            	trigVH.markCompleteAction.setBackgroundColor(color);
		            ((ImageView) trigVH.markCompleteAction.findViewById(R.id.iv_icon)).setImageResource(R.drawable.completed_icon);
		            ((TextView) trigVH.markCompleteAction.findViewById(R.id.tv_text)).setText(isPending ? R.string.mark_complete : R.string.Reopen);
		            
		            trigVH.markCompleteAction.setOnClickListener(new View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                    // The status change itself happens in the listener. This adapter only
		                    // reports which trigger was tapped.
		                    notifyTriggerAction(trigger);
		                    if(mItemTouchHelper != null) {
		                        mItemTouchHelper.closeOpened();
		                    }
		                }
		            });
            	} else {
            		trigVH.markCompleteAction.setVisibility(View.GONE);
            		return;
        			}
            }
            if(trigVH.contentView != null) {
                trigVH.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            
            if(trigVH.iconView != null) {
                loadTriggerImage(trigVH.iconView, trigger);
            }
        }
    }
    /**
     * Loads trigger_image_url into the icon through Picasso, with a circle transform at high
     * priority. The trigger_success drawable is passed to the builder twice.
     */
    public final void loadTriggerImage(ImageView imageView, TriggersListResponse.DataBean.TriggerDataBean trigger) {
        if(imageView == null || trigger == null) {
            return;
        }
        final int imgResId = R.drawable.trigger_success;

        RequestCreator builder = Picasso.get().load(trigger.getTrigger_image_url());
        builder.transform(new CircleTransform());
        builder.priority(Picasso.Priority.HIGH);
        builder.error(imgResId);
        builder.placeholder(imgResId);
        builder.fit();
        builder.centerCrop();
        builder.into(imageView, null);
    }
    /**
     * Returns a date-format pattern, not a formatted date. The ordinal suffix and any relative-day
     * word are embedded as quoted literals. Days 1, 21 and 31 get "st", 2 and 22 "nd", 3 and 23
     * "rd", and every other day, including 11 to 13, gets "th". Day 22 not near today gives the
     * pattern dd'nd' MMM yyyy.
     */
    public final String getDaySuffix(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String suffix;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        switch (day) {
            case 1:
            case 21:
            case 31:
                suffix = "st";
                break;
            case 2:
            case 22:
                suffix = "nd";
                break;
            case 3:
            case 23:
                suffix = "rd";
                break;
            default:
                suffix = "th";
                break;
        }
        
        // Today, tomorrow and yesterday are prefixed with a localized word and drop the year. All
        // other dates keep the year.
        if (DateUtils.isToday(date.getTime())) {
            return String.format("'%s' dd'%s' MMM", ApplicationDelegate.getString(com.belrazo.binder.R.string.Today), suffix);
        } else if (DateFormatUtil.isTomorrow(date.getTime())) {
            return String.format("'%s' dd'%s' MMM", ApplicationDelegate.getString(com.belrazo.binder.R.string.Tomorrow), suffix);
        } else if (DateFormatUtil.isYesterday(date.getTime())) {
            return String.format("'%s' dd'%s' MMM", ApplicationDelegate.getString(com.belrazo.binder.R.string.Yesterday), suffix);
        } else {
            return String.format("dd'%s' MMM yyyy", suffix);
        }
    }
    /**
     * Implemented by TriggerFragment. It receives only real trigger rows, because
     * notifyTriggerAction ignores a null trigger.
     */
    public interface OnTriggerActionListener {
        void onTriggerAction(TriggersListResponse.DataBean.TriggerDataBean item);
    }
}
