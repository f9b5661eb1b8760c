/*
 * Shows the binder's members as a searchable list from which the user picks a signer, or types an
 * email address to invite one. onCreate builds a BinderObject from the binder id argument and
 * hands it to ChooseSignerPresenterImpl. onViewCreated wires the search box, list and adapter,
 * then gives the presenter the signature file before starting it, and the presenter answers
 * through showUsers. Typing filters the adapter through SignerFilter and, when the add-contact
 * flag is on, shows an invite header row above the list. A pick posts the chosen user or email
 * through the presenter and then closes the screen.
 */
package com.belrazo.signer;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.widget.BrandingTextView;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.pageview.sign.ChooseSignerPresenter;
import com.belrazo.binder.ui.pageview.sign.ChooseSignerView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.ClearableEditText;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.feed.ContactListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class ChooseSignerFragment extends MXFragment implements ChooseSignerView, SimpleBarConfigurationFactory,
    View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds only the object id taken from the arguments. It is passed to the presenter and used by
     * BinderUtil.toBinderMember when a TeamMember row needs its binder role.
     */
    private BinderObject binder;
    /**
     * Viewer privileges copied from the presenter in showUsers and again in isEnabled. While this
     * is null, no row is disabled or greyed out.
     */
    private BinderMemberPrivileges privileges;

    private ChooseSignerPresenter presenter;

    private String binderId;
    private ListView listView;
    private SignerListAdapter adapter;

    /**
     * Inflated once in onCreateView and reused. It is added to and removed from the list as the
     * search text changes, and hasInviteHeader records whether it is currently attached.
     */
    private View inviteHeader;
    private boolean hasInviteHeader;

    private ClearableEditText searchQuery;
    private TextView cancelView;
    private SignatureFile signatureFile;
    /**
     * The only row type the adapter reports. getView binds a row only when the position's type
     * equals this value.
     */
    private static int itemViewType = 1;

    /**
     * Every exit after a successful pick goes through here, so the screen closes only after the
     * presenter has posted the choice.
     */
    private void closeView() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        // The right-hand text button is the Close action. Its click arrives in onClick as
        // btn_right_text, and the title is upper-cased before it is shown.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView bar) {
                bar.hideLeftSwitcher();
                bar.showRightTextOnly(R.string.Close);
                bar.setTitle(getString(R.string.Select_Signer).toUpperCase());
            }
        };
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close button ends the whole adaptive UI, while the left button only pops this
        // fragment off the stack.
        if (id == R.id.btn_right_text) {// close
            closeView();
        } else if (id == R.id.btn_left_text) {
            UIDevice.popFragment(getActivity());
        } else if (id == R.id.tx_cancel) {
            // Clearing the search text also clears the filter and the invite header through the
            // text listener, as long as ClearableEditText reports the change.
            searchQuery.setText(null);
            AndroidUtils.hideSoftKeyboard(getActivity(), searchQuery);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.choose_signer_list, container, false);
        // The header is inflated without a parent and is not attached here. updateInviteHeader
        // adds it only once the user types something.
        inviteHeader = inflater.inflate(R.layout.row_type_email, null);
        BrandingTextView textView = (BrandingTextView) inviteHeader.findViewById(R.id.invite_text);
        textView.setText(ApplicationDelegate.getString(R.string.SelectAndInvite));
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are read without a null check on getArguments(), so the fragment must
        // always be created with a Bundle. The "BinderFileVO" entry may be missing, in which case
        // signatureFile stays null.
        binderId = getArguments().getString("binder_id");
        BinderFileVO vo = (BinderFileVO) Parcels.unwrap(getArguments().getParcelable("BinderFileVO"));
        if (vo != null)
            signatureFile = vo.toSignatureFile();
        binder = new BinderObject();
        binder.setObjectId(binderId);
        // The presenter is created and initialized here, before any view exists. It is started
        // later in onViewCreated, once the adapter is ready to receive showUsers.
        presenter = new ChooseSignerPresenterImpl();
        presenter.initialize(binder);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.cleanup();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the invite header is attached it sits at list position 0. A click there is handled
        // as an invite and never falls through to the member rows, even when the typed text is not
        // an email address.
        if (position == 0) { // click invite by email
            if (inviteHeader != null && hasInviteHeader) {
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                String title = tvTitle.getText().toString().trim();
                boolean matches = Patterns.EMAIL_ADDRESS.matcher(title).matches();
                if (matches) {
                    tvTitle.setTag(title);
                    inviteByEmail(tvTitle.getText());
                }
                return;
            }
        }

        // list positions include the invite header, adapter positions do not
        UserObject object = (UserObject)adapter.getItem(position - listView.getHeaderViewsCount());
        // No team selection
        if (object instanceof BinderMember && ((BinderMember) object).isTeam())
            return;
        if (object != null) {
            // The user is posted as an event before the screen closes, so the listener receives
            // the choice even though this fragment goes away.
            presenter.postData(object);
            closeView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchQuery = (ClearableEditText)view.findViewById(R.id.search_query);
        // The hint promises email invites only when the same flag that enables the invite header
        // is on, so the two always agree.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_add_contact))
            searchQuery.setHint(getString(R.string.Search_or_type_email_to_invite));
        else
            searchQuery.setHint(getString(R.string.Search));
        searchQuery.setOnEventListener(new ClearableEditText.OnEventListener() {
            @Override
            public void onTextCleared() {
            }

            @Override
            public void onTextChanged(String text) {
                // Called on every change, including an empty string. This is how removing the text
                // also removes the header and resets the filter.
                updateInviteHeader(text);
                if (TextUtils.isEmpty(text)) {
                    cancelView.setVisibility(View.GONE);
                } else {
                    cancelView.setVisibility(View.VISIBLE);
                }
            }
        });
        cancelView = (TextView)view.findViewById(R.id.tx_cancel);
        cancelView.setOnClickListener(this);

        // The adapter must be attached before presenter.onViewCreate runs, because showUsers
        // writes straight into it.
        adapter = new SignerListAdapter();
        listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The signature file must be set before the presenter starts. buildUserList reads it to
        // add signees who are not binder members.
        presenter.setSignatureFile(signatureFile);
        presenter.onViewCreate(this);
    }

    public void inviteByEmail(CharSequence email) {
        // An empty or null email is ignored and the screen stays open. A non-empty value is posted
        // without any format check here.
        if (!TextUtils.isEmpty(email)) {
            presenter.postEmail(email.toString());
            closeView();
        }
    }

    private void updateInviteHeader(String text) {
        // Text events can arrive before the list exists, and the header cannot be added or removed
        // without it.
        if (listView == null) return;
        if (TextUtils.isEmpty(text)) {
            if (inviteHeader != null) {
                // hasInviteHeader is reset together with the removal, so the next non-empty text
                // adds the header again and attaches a fresh click listener.
                listView.removeHeaderView(inviteHeader);
                hasInviteHeader = false;
            }
        } else if (inviteHeader != null && Flaggr.getInstance().isEnabled(R.bool.enable_add_contact)) {
            TextView tvTitle = (TextView) inviteHeader.findViewById(R.id.tv_title);
            tvTitle.setText(text);
            TextView inviteTextView = (TextView) inviteHeader.findViewById(R.id.invite_text);
            boolean matches = Patterns.EMAIL_ADDRESS.matcher(text).matches();
            inviteTextView.setEnabled(matches);
            // The tag always holds the latest text. The listener, which is attached only once,
            // reads the tag at click time, so it never sends a stale value.
            inviteTextView.setTag(text);
            if (!hasInviteHeader) {
                inviteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inviteByEmail((CharSequence) v.getTag());
                    }
                });
            }

            if (!hasInviteHeader) {
                listView.addHeaderView(inviteHeader);
                hasInviteHeader = true;
            }
        }
        if (adapter != null) {
            // Filtering runs whether or not the header was shown, so the flag controls only the
            // invite row, not the search.
            adapter.getFilter().filter(text.toString());
        }
    }

    @Override
    public void showUsers(List<UserObject> list) {
        // Privileges are refreshed before the rows are rebuilt, so the rows are greyed out and
        // enabled using the values that arrived with this list.
        privileges = presenter.getBinderMemberPrivileges();
        adapter.clearItems();
        adapter.addItems(list);
        adapter.notifyDataSetChanged();
    }

    public class SignerListAdapter extends BaseAdapter implements Filterable {

        /**
         * items is the full list from the presenter, and filteredItems is what the list displays.
         * After an empty query filteredItems holds a copy of items, taken when the filter was
         * created.
         */
        private List<UserObject> items = new ArrayList<>();
        private List<UserObject> filteredItems = new ArrayList<>();

        private SignerListAdapter() {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SignerRowHolder holder;

            // Only recycled views carrying a SignerRowHolder tag are reused. Anything else is
            // inflated again.
            if(convertView != null && convertView.getTag() instanceof SignerRowHolder){
                holder = (SignerRowHolder)convertView.getTag();
            }else{
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_signee_select_list, null);
                holder = new SignerRowHolder(convertView);
                convertView.setTag(holder);
            }

            int type = getItemViewType(position);
            if (type == getRowViewType()) {
                holder.bind((UserObject) getItem(position));
            }
            return convertView;
        }

        public void clearItems() {
            items.clear();
            filteredItems.clear();
        }

        /**
         * Members whose status is 10 are left out of both lists. Other users, including TeamMember
         * entries, are always added.
         */
        public void addItems(List<UserObject> persons) {
            if (persons != null) {
                for (UserObject user : persons) {
                    if (user instanceof BinderMember) {
                        // skip pending members
                        if (((BinderMember) user).getStatus() != 10) {
                            items.add(user);
                            filteredItems.add(user);
                        }
                    } else {
                        items.add(user);
                        filteredItems.add(user);
                    }
                }
            }
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return getRowViewType();
        }

        /**
         * Rows that are neither BinderMember nor TeamMember are always clickable. A member row is
         * disabled only when it is a viewer, privileges are known, and they do not allow signing a
         * file.
         */
        @Override
        public boolean isEnabled(int position) {
            UserObject user = (UserObject)getItem(position);
            if (presenter != null) {
                privileges = presenter.getBinderMemberPrivileges();
            }
            BinderMember member = null;
            if (user instanceof BinderMember) {
                member = (BinderMember)user;
            } else if (user instanceof TeamMember) {
                // TeamMember rows carry no binder role of their own, so they are converted into a
                // BinderMember of this binder to check isViewer.
                member = BinderUtil.toBinderMember(binder, user);
            } else {
                return true;
            }
            if (member == null || !member.isViewer() || privileges == null || privileges.canSignFile())
                return true;
            return false;
        }

        @Override
        public Object getItem(int position) {
            if (filteredItems == null)
                return null;
            return filteredItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return filteredItems.size();
        }

        @Override
        public Filter getFilter() {
            // Each call creates a new SignerFilter, so no filter state is kept between queries.
            return new SignerFilter();
        }

        public class SignerFilter extends Filter {

            private final List<UserObject> source = new ArrayList<>(items);

            private SignerFilter() {
            }

            /**
             * Runs off the UI thread under android.widget.Filter, and reads a copy of items taken
             * when the filter was created. An empty query returns that copy.
             */
            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults filterResults = new Filter.FilterResults();

                List<UserObject> tmpList;
                if (TextUtils.isEmpty(constraint)) {
                    tmpList = source;
                } else {
                    tmpList = new ArrayList<>();
                    for (UserObject u : source) {
                        // A team or org entry is kept when any one of its team members matches the
                        // query. Its own name is not tested. For example, the query "ann" keeps a
                        // team that contains "Anna Lee".
                        if (isTeamOrOrgMember(u)) { // matches team member
                            UserTeam team = ((BinderMember) u).getTeam();
                            if (team != null) {
                                List<TeamMember> members = team.getMembers();
                                if (members != null) {
                                    for (TeamMember o : members) {
                                        if (o != null) {
                                            boolean matches = matchesSearch(o, constraint.toString());
                                            if (matches) {
                                                tmpList.add(u);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            continue;
                        }

                        boolean matches = matchesSearch(u, constraint.toString());
                        if (matches) {
                            tmpList.add(u);
                        }
                    }
                }
                filterResults.values = tmpList;
                filterResults.count = tmpList.size();
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence sequence, Filter.FilterResults filterResults) {
                filteredItems = (List<UserObject>)filterResults.values;
                if (filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    /**
     * Lower-cases the query in the English locale, then tests it as a substring against the name,
     * the email and the phone number, in that order, and returns true on the first match. An empty
     * field in that order ends the search with false. For example, "SMI" matches the name "John
     * Smith".
     */
    public boolean matchesSearch(UserObject user, String string) {
        if (user == null)
            return false;

        if (TextUtils.isEmpty(string))
            return true;

        String name = user.getName();
        if (TextUtils.isEmpty(name))
            return false;

        String filter = string.toString().toLowerCase(Locale.ENGLISH);
        if (name.toLowerCase(Locale.ENGLISH).indexOf(filter) != -1) {
            return true;
        }

        String email = user.getEmail();
        if (TextUtils.isEmpty(email))
            return false;

        if (email.toLowerCase(Locale.ENGLISH).indexOf(filter) != -1) {
            return true;
        }

        String phoneNo = user.getPhoneNum();
        if (TextUtils.isEmpty(phoneNo))
            return false;

        // The phone number is compared without lower-casing, so only characters the user typed
        // exactly can match.
        return phoneNo.indexOf(filter) != -1;
    }

    /**
     * True for a BinderMember flagged as a team or an org. These rows use the team name, the team
     * avatar and a member-count subtitle.
     */
    private boolean isTeamOrOrgMember(UserObject user) {
        if (!(user instanceof BinderMember))
            return false;
        BinderMember member = (BinderMember)user;
        return (member.isTeam() || member.isOrg());
    }

    /**
     * True for entries that are members of a group or team rather than binder members. In bind
     * this check is made first, so these entries are never treated as teams.
     */
    private boolean isGroupOrTeamMember(UserObject user) {
        return (user instanceof BizGroupMember || user instanceof TeamMember);
    }

    /**
     * Holds the row's child views, so getView can rebind a recycled row without looking them up
     * again.
     */
    public class SignerRowHolder {
        public MXAvatarImageView avatar;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView externalIndicator;
        public Space spacer;
        public TextView statusView;
        private ColorStateList titleColors;
        private ColorStateList subtitleColors;

        public SignerRowHolder(View itemView) {
            this.avatar = (MXAvatarImageView) itemView.findViewById(R.id.iv_avatar);
            this.avatar.setSpacing(1, 0xFFDDDDDD);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.subtitleView = (TextView) itemView.findViewById(R.id.tv_subtitle);
            this.spacer = (Space) itemView.findViewById(R.id.spacer);
            this.statusView = (TextView) itemView.findViewById(R.id.tv_status);
            this.externalIndicator = (ImageView) itemView.findViewById(R.id.external_indicator);
            this.titleColors = titleView.getTextColors();
            this.subtitleColors = subtitleView.getTextColors();
        }

        public void bind(UserObject user) {
            boolean isTeam = false;
            boolean isGroupMember = false;
            String title = user.getName();
            // For team and org entries the team name replaces the user name as the title.
            if (isTeamOrOrgMember(user)) {
                title = ((BinderMember)user).getTeamName();
            }
            StringBuffer subTitle = new StringBuffer(10);
            String avatarUrl = user.getPicture();

            if (isGroupOrTeamMember(user)) {
                isGroupMember = true;
            } else if (isTeamOrOrgMember(user)) {
                isTeam = true;
            }
            if (!isTeam) {
                // The external indicator shows only when its flag is on, the current user belongs
                // to an org, and this user's org id differs from that org. Otherwise it is hidden.
                if (isGroupMember && externalIndicator != null)
                    externalIndicator.setVisibility(Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator) && MyProfileInteractorImpl.getInstance().isOrgMember() && !user.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId()) ? View.VISIBLE : View.GONE);
                avatar.loadNameAvatar(avatarUrl, ContactListItem.initialsOfUser(user));
            } else {
                avatar.setAvatarPictureResource(R.drawable.mx_team_avatar);
                if (externalIndicator != null)
                    externalIndicator.setVisibility(View.GONE);
            }
            if (!isTeam) {
                if (!isGroupMember && externalIndicator != null)
                    externalIndicator.setVisibility(Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator) && MyProfileInteractorImpl.getInstance().isOrgMember() && !user.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId()) ? View.VISIBLE : View.GONE);
                subTitle.append(user.getSubtitle());
                // The spacer is shown only for group or team member rows, and hidden for plain
                // members and for teams.
                spacer.setVisibility(isGroupMember ? View.VISIBLE : View.GONE);
            }
            else {
                spacer.setVisibility(View.GONE);
                if (user instanceof BinderMember) {
                    UserTeam team = ((BinderMember)user).getTeam();
                    if (team != null)
                        subTitle.append(ApplicationDelegate.getQuantityString(R.plurals.team_members, team.getMemberCount(), team.getMemberCount()));
                }
            }

            titleView.setText(title);
            subtitleView.setText(subTitle.toString());
            titleView.setTextColor(titleColors);
            subtitleView.setTextColor(subtitleColors);
            BinderMember member = null;
            if (user instanceof BinderMember) {
                member = (BinderMember)user;
            } else if (user instanceof TeamMember) {
                member = BinderUtil.toBinderMember(binder, user);
            }
            // A viewer always gets the read-only label. Its text is recoloured only when
            // privileges are known and deny signing. A status of 10 gets the pending label
            // instead, and every other row hides the status view.
            if (member != null && member.isViewer()) {
                boolean recolor = false;
                if (privileges != null) {
                    if (!privileges.canSignFile())
                        recolor = true;
                }
                if (recolor) {
                    titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.mxCommon5));
                    subtitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.mxCommon5));
                }
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.READ_ONLY);
            } else if (member != null && member.getStatus() == 10) {
                statusView.setText(R.string.Pending);
                statusView.setVisibility(View.VISIBLE);
            }
            else {
                statusView.setVisibility(View.GONE);
            }
        }
    }

    public static int getRowViewType() {
        return itemViewType;
    }
}
