/*
 * Shows the membership requests of one binder as a list with approve and deny buttons on each row,
 * plus an overflow menu that approves or denies every listed request at once. onCreate builds the
 * presenter and hands it the binder from the arguments. onViewCreated attaches the adapter and
 * only then lets the presenter start loading, so setListItems finds an adapter when the load
 * result arrives. Row clicks and menu entries become presenter calls. Rows read each feed's status
 * again on every bind, so a status change shows once the adapter is redrawn.
 */
package com.belrazo.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.widget.BrandingButton;
import com.belrazo.binder.ui.chat.MemberRequestsPresenter;
import com.belrazo.binder.ui.chat.MemberRequestsView;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class MemberRequestsFragment extends MvpFragment<MemberRequestsPresenter> implements MemberRequestsView, SimpleBarConfigurationFactory, View.OnClickListener
{
    private ListView listView;
    /**
     * Binder display title, which is never null after onCreate; every row holder uses it as a
     * format argument in its request message.
     */
    private String title;
    /**
     * Null until onViewCreated, and every method that touches it checks for that.
     */
    private MemberRequestsAdapter adapter;

    @Override
    public void close() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isRightToLeft) {
        return new SimpleBarConfiguration()
        {
            @Override
            public void configure(ActionBarView actionBar) {
                actionBar.setTitle(R.string.FR_Member_Requests);
                actionBar.showLeftBackButton(R.string.Back);
                actionBar.showRightImage(R.drawable.button_more);
            }
        };
    }

    /**
     * Appends the new feeds as they are, without the status filter that setListItems applies.
     */
    @Override
    public synchronized void notifyItemsCreated(final List<BinderFeed> items) {
        if (adapter != null) {
            adapter.addAll(items);
        }
    }

    /**
     * Ignores the list passed in and only asks the list to re-bind its rows from the adapter's
     * current items, so each row's text and buttons are rebuilt from its feed's status at that
     * moment.
     */
    @Override
    public synchronized void notifyItemsUpdated(final List<BinderFeed> items) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left_text) {
            close();
        } else if (id == R.id.btn_right_image) {
            showOverflowMenu(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MemberRequestsPresenterImpl();
        final UserBinderVO userBinder;
        if (getArguments() != null) {
            userBinder = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        } else {
            userBinder = null;
        }
        // Without a UserBinderVO argument, initialize is skipped and the presenter never gets an
        // interactor, so its loading and request methods do nothing.
        if (userBinder != null) {
            mPresenter.initialize(userBinder);
        }

        // The title is read only here, so a later rename does not change the row messages; an
        // absent title becomes an empty string.
        this.title = BinderUtil.getDisplayTitle(mPresenter.getBinder());
        if (this.title == null) {
            this.title = "";
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_member_requests, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView = view.findViewById(android.R.id.list);
        // The adapter must exist before onViewCreate, because that call starts the pending-request
        // subscription whose result goes to setListItems.
        adapter = new MemberRequestsAdapter(getContext());
        this.listView.setAdapter(adapter);
        mPresenter.onViewCreate(this);
    }

    @Override
    public synchronized void setListItems(List list) {
        if (adapter != null && list != null) {
            adapter.setNotifyOnChange(false);
            List<BinderFeed> requests = (List<BinderFeed>)list;
            for (BinderFeed feed : requests) {
                // only pending requests are listed
                if (feed.getStatus() == 10) {
                    adapter.add(feed);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The menu is built again each time it opens; the item ids 0 and 1 given in the add calls
     * below are the values the listener compares against, so the two must stay in step.
     */
    private void showOverflowMenu(View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                final int id = item.getItemId();
                if (id == 0) {
                    approveAll();
                } else if (id == 1) {
                    denyAll();
                }
                return false;
            }
        });

        popup.getMenu().add(0, 0, 0, R.string.FR_Approve_All);
        popup.getMenu().add(0, 1, 0, R.string.FR_Deny_All);
        popup.show();
    }

    /**
     * Collects every adapter item still at status 10, skipping nulls, and sends them as one list;
     * the presenter then makes one status change per feed. With rows at 10, 30 and 10, two feeds
     * are denied.
     */
    private synchronized void denyAll() {
        final ArrayList<BinderFeed> feedsList = new ArrayList<BinderFeed>();
        if (adapter != null) {
            for (int position = adapter.getCount(), i = 0; i < position; ++i) {
                final BinderFeed feed = (BinderFeed)adapter.getItem(i);
                if (feed != null && feed.getStatus() == 10) {
                    feedsList.add(feed);
                }
            }
        }
        if (mPresenter != null) {
            mPresenter.denyAllRequests(feedsList);
        }
    }

    private synchronized void approveAll() {
        // Collects the same items as denyAll but sends them to approveAllRequests; rows that have
        // left status 10 are not included, so they are not sent again.
        final ArrayList<BinderFeed> feedsList = new ArrayList<BinderFeed>();

        if (adapter != null) {
            for (int position = adapter.getCount(), i = 0; i < position; ++i) {
                final BinderFeed feed = (BinderFeed)adapter.getItem(i);
                if (feed != null && feed.getStatus() == 10) {
                    feedsList.add(feed);
                }
            }
        }
        if (mPresenter != null) {
            mPresenter.approveAllRequests(feedsList);
        }
    }

    /**
     * Single-row actions triggered from the row buttons; both do nothing when there is no
     * presenter.
     */
    private void denyInvite(BinderFeed feed) {
        if (mPresenter != null) {
            mPresenter.denyInviteRequest(feed);
        }
    }

    private void approveInvite(BinderFeed feed) {
        if (mPresenter != null) {
            mPresenter.approveInviteRequest(feed);
        }
    }

    /**
     * Row adapter over BinderFeed items. newView builds a row and its holder and bindView fills it
     * in, with the holder stored in the view tag linking the two.
     */
    public class MemberRequestsAdapter extends EnhancedArrayAdapter
    {
        public MemberRequestsAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindView(View view, Context context, int position) {
            final BinderFeed feed = (BinderFeed)super.getItem(position);
            // The tag is always a MemberRequestViewHolder, because newView sets one on every row
            // it creates.
            final MemberRequestViewHolder holder = (MemberRequestViewHolder)view.getTag();
            holder.bind(feed);
        }

        @Override
        public View newView(Context context, int position, ViewGroup parent, int viewType) {
            final MemberRequestViewHolder holder = new MemberRequestViewHolder();
            final LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the layout parameters on the row's root element in the
            // XML are not applied.
            final View view = inflater.inflate(R.layout.item_member_requests, (ViewGroup)null);
            holder.content = view.findViewById(R.id.tv_content);
            holder.approveButton = view.findViewById(R.id.btn_approve);
            holder.denyButton = view.findViewById(R.id.btn_deny);
            view.setTag(holder);
            return view;
        }

        /**
         * Holds one row's views and acts as the click listener for both buttons; it tells them
         * apart by view id and takes the feed from the button's tag.
         */
        public class MemberRequestViewHolder implements android.view.View.OnClickListener
        {
            public TextView content;
            public BrandingButton approveButton;
            public Button denyButton;

            /**
             * Picks the message and button state from the feed's type (1100 or 1110) and its
             * status. Status 10 shows both buttons tied to this feed. Statuses 20 and 30, the
             * values the presenter writes on approve and deny, hide the buttons (visibility 0 is
             * VISIBLE and 8 is GONE). Any other type or status leaves the row's text and buttons
             * as they were.
             */
            public void bind(final BinderFeed feed) {
                if (feed == null) {
                    return;
                }
                final String actorName = BinderFeedUtil.getActorName(feed);
                // The affected users' full names joined with a comma and a space, so two names
                // become "first, second".
                final String users = StringUtils2.join(BinderFeedUtil.getEffectedUsersWithFullName(feed), ", ");
                String delegate = null;
                final BinderMember actor = feed.getDelegate();
                if (actor != null) {
                    delegate = UserNameUtil.getActorFullName(actor);
                }
                // The delegate name is used only by the status 20 and 30 messages. A missing
                // delegate member or an empty name becomes an empty string, so those formats still
                // get four arguments.
                if (StringUtils2.isEmpty(delegate)) {
                    delegate = "";
                }
                final int feedType = feed.getType();
                if (feedType == 1100) {
                    int status = feed.getStatus();
                    if (status == 10) {
                        this.content.setText((CharSequence)ApplicationDelegate.getString(R.string.FR_invite_approve_request, new Object[] { actorName, users, title }));
                        this.approveButton.setVisibility(View.VISIBLE);
                        // Tagging the buttons with this feed on each bind is what tells onClick
                        // which request a button belongs to, because the holder itself keeps no
                        // feed.
                        this.approveButton.setTag(feed);
                        this.approveButton.setOnClickListener((View.OnClickListener)this);
                        this.denyButton.setVisibility(View.VISIBLE);
                        this.denyButton.setTag(feed);
                        this.denyButton.setOnClickListener((View.OnClickListener)this);
                    } else if (status == 20) {
                        this.content.setText((CharSequence)ApplicationDelegate.getString(R.string.FR_invite_approved, new Object[] { actorName, users, title, delegate }));
                        this.approveButton.setVisibility(View.GONE);
                        this.denyButton.setVisibility(View.GONE);
                    } else if (status == 30) {
                        this.content.setText((CharSequence)ApplicationDelegate.getString(R.string.FR_invite_rejected, new Object[] { actorName, users, title, delegate }));
                        this.approveButton.setVisibility(View.GONE);
                        this.denyButton.setVisibility(View.GONE);
                    }
                } else if (feedType == 1110) {
                    int status = feed.getStatus();
                    if (status == 10) {
                        this.content.setText((CharSequence)ApplicationDelegate.getString(R.string.FR_Msg_remove_approval, new Object[] { actorName, users, title }));
                        this.approveButton.setVisibility(View.VISIBLE);
                        this.approveButton.setTag(feed);
                        this.approveButton.setOnClickListener((View.OnClickListener)this);
                        this.denyButton.setVisibility(View.VISIBLE);
                        this.denyButton.setTag(feed);
                        this.denyButton.setOnClickListener((View.OnClickListener)this);
                    } else if (status == 20) {
                        this.content.setText((CharSequence)ApplicationDelegate.getString(R.string.FR_remove_approved, new Object[] { actorName, users, title, delegate }));
                        this.approveButton.setVisibility(View.GONE);
                        this.denyButton.setVisibility(View.GONE);
                    } else if (status == 30) {
                        this.content.setText((CharSequence)ApplicationDelegate.getString(R.string.FR_remove_rejected, new Object[] { actorName, users, title, delegate }));
                        this.approveButton.setVisibility(View.GONE);
                        this.denyButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                final int id = v.getId();
                if (id == R.id.btn_approve) {
                    MemberRequestsFragment.this.approveInvite((BinderFeed)v.getTag());
                } else if (id == R.id.btn_deny) {
                    MemberRequestsFragment.this.denyInvite((BinderFeed)v.getTag());
                }
            }
        }
    }
}
