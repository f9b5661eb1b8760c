/*
 * Lets the user start a new social conversation by picking one channel type from a server-loaded
 * list and one customer contact, then posting both choices to create a binder and opening it in
 * the chat screen. onViewCreated wires every view, then calls setSelectedPeople(null) and
 * loadSocialChannelTypes, so the progress dialog and adapter must already exist when those calls
 * run. The chosen channel is kept inside the adapter as a selected flag on each DataBean. The
 * chosen contact is kept in selectedPeople, which the contact picker result fills through
 * onContactSelected and the options dialog either clears or opens as a profile. Both network calls
 * go through Retrofit callbacks that share one progress dialog and dismiss it before acting on the
 * reply.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.util.AndroidUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import androidx.recyclerview.widget.DividerItemDecoration;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CreateSocialChannelRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CreateSocialChannelResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialChannelType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen fragment that holds the channel adapter, the selected contact and the shared progress
 * dialog for the create-conversation flow.
 */
public class SocialConversationFragment extends BaseFragment {
    public static final String TAG = "g";

    /**
     * Owns the channel list and which channel is selected; createSocialChannel reads the selection
     * from here.
     */
    public ChannelTypeAdapter channelAdapter;

    /**
     * Null means no contact is chosen; createSocialChannel and goToProfile read it, and
     * setSelectedPeople is the only writer.
     */
    public BinderPeople selectedPeople;

    public ImageView statusIcon;
    public TextView itemText;
    public ImageView itemImage;
    public TextView itemInviteText;
    /**
     * Tapping this view opens showOptionsDialog for the chosen contact.
     */
    public View outView;
    public View inviteLayout;
    public View invitedCustomerLayout;
    public TextView inviteContactsNameLabel;

    public RecyclerView channelList;

    public Toolbar toolbar;

    public InputMethodManager inputMethodManager;
    /**
     * Created in onViewCreated and shared by both network calls, each of which shows it before
     * enqueueing and dismisses it in every callback.
     */
    public ProgressDialog progressDialog10;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getArguments();

        // Kept so the Cancel button can hide the soft keyboard before the activity finishes.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_social_binder, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Must be created before loadSocialChannelTypes at the end of this method, which shows it
        // straight away.
        progressDialog10 = createProgressDialog();

        channelList = (RecyclerView) view.findViewById(R.id.channelListRecyclerView);

        inviteLayout = view.findViewById(R.id.inviteRelativeLayout);
        invitedCustomerLayout = view.findViewById(R.id.invitedCustomerLayout);
        inviteContactsNameLabel = (TextView) view.findViewById(R.id.inviteContactsNameLable);

        // Set up the toolbar
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatTextView title_tv = (AppCompatTextView) toolbar.findViewById(R.id.tv_title);
        title_tv.setText(R.string.new_social_convo);

        AppCompatButton left_btn = (AppCompatButton) toolbar.findViewById(R.id.btn_left);
        left_btn.setVisibility(View.VISIBLE);
        left_btn.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
        left_btn.setText(R.string.cancel);
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the tapped button's window token to close the keyboard before finishing the
                // host activity.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                getActivity().finish();
            }
        });

        AppCompatButton right_btn = (AppCompatButton) toolbar.findViewById(R.id.btn_right);
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
        right_btn.setText(R.string.Create);
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever channel and contact are selected at the moment of the tap.
                createSocialChannel();
            }
        });

        itemText = (TextView) view.findViewById(R.id.item_text);
        itemImage = (ImageView) view.findViewById(R.id.item_image);
        itemInviteText = (TextView) view.findViewById(R.id.item_invite_text);
        outView = view.findViewById(R.id.out_view);
        statusIcon = (ImageView) view.findViewById(R.id.iv_status);
        view.findViewById(R.id.tv_title1).setVisibility(View.GONE);
        view.findViewById(R.id.tv_title2).setVisibility(View.GONE);
        outView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsDialog();
            }
        });

        channelAdapter = new ChannelTypeAdapter();
        // Nested scrolling is turned off so the channel list scrolls together with its parent
        // layout rather than on its own.
        channelList.setHasFixedSize(true);
        channelList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        channelList.setLayoutManager(new LinearLayoutManager(getActivity()));
        channelList.setItemAnimator(new DefaultItemAnimator());
        channelList.setNestedScrollingEnabled(false);
        channelList.setAdapter(channelAdapter);

        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContactPicker();
            }
        });


        // Starts with no contact: hides the invited-customer row and enables the invite row.
        setSelectedPeople(null);
        loadSocialChannelTypes();
    }

    /**
     * Builds the request from the selected channel's type and the selected contact's unique id,
     * leaving either one unset when nothing is selected. On success it opens the new binder in the
     * chat screen and finishes this activity; on a transport failure or an unsuccessful reply it
     * shows an error dialog.
     */
    public final void createSocialChannel() {
        progressDialog10.show();

        MEPApiInterface apiInterface = ApiClientProvider.getDefaultApi(getContext());
        CreateSocialChannelRequest request = new CreateSocialChannelRequest();
        SocialChannelType.DataBean selectedChannel = channelAdapter.getSelectedChannel();
        // getSelectedChannel returns null before the list loads or when no entry is flagged, and
        // the request type then stays unset.
        if (selectedChannel != null)
            request.setType(selectedChannel.getChannel_type());

        if (selectedPeople != null) {
            request.setExternal_unique_id(selectedPeople.getUniqueID());
        }


        Call<CreateSocialChannelResponse> call = apiInterface.createSocialChannel(request);
        call.enqueue(new AppFailureCallback<CreateSocialChannelResponse>() {
            @Override
            public void onFailure(Call<CreateSocialChannelResponse> call, Throwable p1) {
                super.onFailure(call, p1);
                progressDialog10.dismiss();

                showErrorDialog(MEPErrorCode.getErrorMsg(107));
            }

            @Override
            public void onResponse(Call<CreateSocialChannelResponse> call, Response<CreateSocialChannelResponse> response) {
                super.onResponse(call, response);
                progressDialog10.dismiss();

                // Success needs both a parsed body and isResponseSuccess; a reply with a body
                // whose success flag is false also falls into the else branch.
                if (response.body() != null && response.body().isResponseSuccess()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        MEPChatActivity.startChatByBinderId(activity, response.body().getData().getBinder_id());
                        activity.finish();
                    }
                }
                else {
                    // Starts from the message for code 107 and replaces it with the STATUS_INFO
                    // text from the error body when that key exists. For example, an error body of
                    // {"STATUS_INFO":"text"} shows "text". An IOException or JSONException keeps
                    // the default message.
                    String message = MEPErrorCode.getErrorMsg(107);
                    try {
                        if (response.errorBody() != null) {
                            String json = response.errorBody().string();
                            JSONObject errorObject = new JSONObject(json);
                            if (errorObject.has("STATUS_INFO")) {
                                message = errorObject.getString("STATUS_INFO");
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    showErrorDialog(message);
                }

            }
        });
    }

    /**
     * Fetches the channel types and hands them to the adapter; on failure or an unsuccessful reply
     * it only dismisses the progress dialog, so the list stays empty.
     */
    public final void loadSocialChannelTypes() {
        progressDialog10.show();

        MEPApiInterface apiInterface = ApiClientProvider.getDefaultApi(getContext());
        Call<SocialChannelType> call = apiInterface.getSocialChannelTypes();
        call.enqueue(new AppFailureCallback<SocialChannelType>() {
            @Override
            public void onFailure(Call<SocialChannelType> call, Throwable p1) {
                super.onFailure(call, p1);
                progressDialog10.dismiss();
            }

            @Override
            public void onResponse(Call<SocialChannelType> call, Response<SocialChannelType> response) {
                super.onResponse(call, response);
                progressDialog10.dismiss();

                if (response.body() != null && response.body().isResponseSuccess()) {
                    List<SocialChannelType.DataBean> channels = response.body().getData();
                    // setChannels sorts the list and preselects its first entry, so a non-empty
                    // loaded list always starts with one channel selected.
                    channelAdapter.setChannels(channels);
                }

            }
        });

    }

    /**
     * Opens the contact picker with four boolean flags in the bundle. Its result returns to
     * onActivityResult under request code 1001, so the two values must stay equal.
     */
    public final void openContactPicker() {
        try {
            Bundle args = new Bundle();
            args.putBoolean("isBinder", true);
            args.putBoolean("canAddCustomer", true);
            args.putBoolean("canAddInternal", false);
            args.putBoolean("filterOnboarded", false);

            MepNavigator.navigatorToActivityForResult(this, args, "select_contact", 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a two-row dialog for the chosen contact. Keys 1102 and 1101 map to string resources in
     * the SparseIntArray, and the same keys pick the action in the switch below.
     */
    public final void showOptionsDialog() {

        final SparseIntArray members = new SparseIntArray();

        members.put(1102, R.string.BNS_DLOG_ITM3);
        members.put(1101, R.string.profile);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        final ArrayAdapter ad = AndroidUtils.createArrayAdapter(getActivity(), members);
        builder.setAdapter(ad, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The switch compares the row's item id against the keys put into members above,
                // so a changed key must be changed in both places.
                int action = (int) ad.getItemId(which);
                switch (action) {
                    case 1102:
                        // Clearing goes through setSelectedPeople so the row is hidden and the
                        // invite row is re-enabled together.
                        setSelectedPeople(null);
                        break;
                    case 1101:
                        goToProfile();
                        break;
                }
            }

        });
        builder.show();
    }

    /**
     * Opens the profile screen for the chosen contact by passing "profile" as the view extra and
     * the contact's unique id.
     */
    protected void goToProfile() {
        Intent fragmentActivity = new Intent(getActivity(), MEPEmptyFragmentActivity.class);
        fragmentActivity.putExtra("view", "profile");
        fragmentActivity.putExtra("uniqueid", selectedPeople.getUniqueID());
        startActivity(fragmentActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the picker's request code and RESULT_OK; only the first unique id in the
        // returned list is used.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> contacts = data.getStringArrayListExtra("selectedContacts");
                onContactSelected(contacts.get(0));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single-choice list of channel types; selection is stored as a flag on each DataBean, not as
     * an index in the adapter.
     */
    public class ChannelTypeAdapter extends RecyclerView.Adapter<ChannelTypeViewHolder> {

        public List<SocialChannelType.DataBean> channels;

        ChannelTypeAdapter() {
        }

        @Override
        public int getItemCount() {
            // channels stays null until the first setChannels call, so the list shows zero rows
            // until then.
            return channels == null ? 0 : channels.size();
        }

        /**
         * Keeps a reference to the passed list and sorts it in place, then redraws every row.
         */
        public void setChannels(List<SocialChannelType.DataBean> channels) {
            this.channels = channels;
            sortChannels();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ChannelTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_type, parent, false);
            return new ChannelTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelTypeViewHolder holder, int position) {
            SocialChannelType.DataBean channel = channels.get(position);
            holder.bindChannel(channel);
            // A fresh listener is set on every bind, capturing the position of that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(position);
                }
            });
        }

        // Orders by display order and preselects the first channel
        public final void sortChannels() {

            // Ascending by display_order, with a null entry ordered before a non-null one. For
            // example, orders 3, 1, 2 become 1, 2, 3, and the entry with order 1 is then flagged
            // as selected.
            Collections.sort(channels, new Comparator<SocialChannelType.DataBean>() {
                @Override
                public int compare(SocialChannelType.DataBean o1, SocialChannelType.DataBean o2) {

                    if (o1 == null) {
                        return -1;
                    }

                    if (o2 == null) {
                        return 1;
                    }

                    int display_order1 = o1.getDisplay_order();
                    int display_order2 = o2.getDisplay_order();

                    // Compares with explicit branches instead of subtracting, so large display
                    // orders cannot overflow the result.
                    if (display_order1 > display_order2) {
                        return 1;
                    }
                    else if (display_order1 < display_order2) {
                        return -1;
                    }
                    else {
                        return 0;
                    }
                }
            });

            if (channels.size() > 0) {
                channels.get(0).setSelected(true);
            }
        }

        /**
         * Makes the selection single-choice by setting the flag true only at index and false
         * everywhere else, then redrawing every row so the check icons update. For example, index
         * 2 in a list of four gives false, false, true, false. An index outside the list clears
         * all flags.
         */
        public final void selectItem(int index) {

            if (channels != null) {
                for (int i = 0; i < channels.size(); i++) {
                    channels.get(i).setSelected(i == index);
                }

                notifyDataSetChanged();
            }
        }

        /**
         * Returns the first non-null entry whose flag is set, or null when the list is unloaded or
         * nothing is flagged.
         */
        public SocialChannelType.DataBean getSelectedChannel() {

            if (channels != null) {
                for (SocialChannelType.DataBean item : channels) {
                    if (item != null && item.isSelected()) {
                        return item;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Holds one channel row's views; each lookup may be null and bindChannel checks for that.
     */
    public class ChannelTypeViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectedIcon;
        public ImageView channelIcon;
        public TextView channelName;

        public ChannelTypeViewHolder(@NonNull View itemView) {
            super(itemView);

            selectedIcon = (ImageView) itemView.findViewById(R.id.social_selected_icon_iv);
            channelIcon = (ImageView) itemView.findViewById(R.id.social_icon_iv);
            channelName = (TextView) itemView.findViewById(R.id.social_name_tv);
        }

        public void bindChannel(SocialChannelType.DataBean channel) {

            if (channel != null) {

                if (channelName != null) {
                    channelName.setText(channel.getChannel_name());
                }

                if (selectedIcon != null) {
                    // INVISIBLE rather than GONE keeps the icon's space, so row text does not
                    // shift when the selection changes.
                    selectedIcon.setVisibility(channel.isSelected() ? View.VISIBLE : View.INVISIBLE);
                }

                if (channelIcon != null) {
                    // The icon URL is decoded before loading, and the user_avatar drawable stands
                    // in while the icon loads and when loading fails.
                    Picasso.get().load(Uri.decode(channel.getIcon_url()))
                            .placeholder(R.drawable.user_avatar)
                            .error(R.drawable.user_avatar)
                            .noFade()
                            .into(channelIcon, null);
                }
            }
        }
    }

    /**
     * Looks up the employee record for the picked id on a background thread through
     * DataManager.fetchEmployeesByIds. Back on the main thread it copies the first result into a
     * BinderPeople and passes it to setSelectedPeople. A null or empty result leaves the current
     * selection unchanged.
     */
    public final void onContactSelected(String uniqueID) {
        new AsyncTask<String, Void, List<EmployeeModel>>() {

            @Override
            protected List<EmployeeModel> doInBackground(String... strings) {
                List<String> ids;
                if (strings != null) {
                    // execute is called with uniqueID and two nulls, so strings holds three
                    // entries and ids is [uniqueID, null, null].
                    ids = Arrays.asList(strings);
                } else {
                    return new ArrayList<>();
                }
                DataManager dataManager = new DataManager();
                List<EmployeeModel> list = dataManager.fetchEmployeesByIds(ids, getActivity().getApplicationContext());
                return list;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<EmployeeModel> employeeModels) {
                EmployeeModel model;
                if (employeeModels != null && employeeModels.size() > 0) {
                    model = employeeModels.get(0);

                    BinderPeople people = new BinderPeople();

                    // The title is "First Last", or "First " with a trailing space when the last
                    // name is null.
                    if (model.getLast_name() != null) {
                        people.setTitle(model.getFirst_name() + " " + model.getLast_name());
                    } else {
                        people.setTitle(model.getFirst_name() + " ");
                    }
                    people.setUniqueID(model.getUnique_id());
                    people.setImgPath(model.getProfile_url());
                    people.setRole(model.getRole_display_name());
                    people.setAvailablestatus(model.getAvail_status_name());

                    setSelectedPeople(people);
                }
            }
        }.execute(uniqueID, null, null);
    }


    public final void setSelectedPeople(BinderPeople newPeople) {
        // Views are touched only after they exist; selectedPeople is still assigned at the end
        // either way.
        if (invitedCustomerLayout != null) {
            if (newPeople == null) {
                // With no contact, the customer row is hidden, the invite row is re-enabled, and
                // its label gets the primary color.
                invitedCustomerLayout.setVisibility(View.INVISIBLE);
                inviteLayout.setEnabled(true);
                inviteContactsNameLabel.setTextColor(getResources().getColor(R.color.mep_colorPrimary, null));
            } else {
                invitedCustomerLayout.setVisibility(View.VISIBLE);

                // Set Invite List Status
                itemText.setText(newPeople.getTitle());
                itemInviteText.setText(newPeople.getRole());

                if (statusIcon != null) {
                    try {

                        Drawable selectableItemBackgroundBorderless = statusIcon.getBackground();
                        // Tints the status icon's background with the contact's color code.
                        // Color.parseColor throws on a null or unparseable string, and the catch
                        // lets the rest of the update still run.
                        selectableItemBackgroundBorderless.setColorFilter(Color.parseColor(newPeople.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                        statusIcon.setBackground(selectableItemBackgroundBorderless);
                    } catch (Exception w) {
                        w.printStackTrace();
                    }
                }

                // Set Invite List Image
                if (!TextUtils.isEmpty(newPeople.getImgPath())) {
                    Picasso.get().load(Uri.fromFile(new File(newPeople.getImgPath())))
                            .transform(new CircleTransformRound())
                            .placeholder(R.drawable.user_avatar)
                            .error(R.drawable.user_avatar)
                            .noFade()
                            .into(itemImage, null);
                }
                // Disables the invite row and grays its label, so another contact can only be
                // picked after clearing through the options dialog.
                inviteLayout.setEnabled(false);
                inviteContactsNameLabel.setTextColor(getResources().getColor(R.color.gray, null));
            }
        }

        selectedPeople = newPeople;
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its OK button.
     */
    public final void showErrorDialog(String message) {
        // A reply that arrives after the screen has gone shows nothing.
        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
