/*
 * Backs a sectioned, expandable search result list. Contact and binder results are kept in two
 * backing lists of ListItem, and the displayed list is rebuilt from them beneath two header rows
 * made in initSections. A result names its parent by getIndent(), matched against a header's or
 * another row's getId(), and setBadgeCount stores the depth given to it. rebuildItems adds both
 * headers, appends contact rows, then inserts the binder tree after its header, descending into
 * expanded rows. newView inflates a layout and ViewHolder per itemKind, bindView fills it with
 * item.title highlighted, and expand taps go to OnItemViewsClickListener.
 */
package com.belrazo.binder.ui.search.global;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.WordToSpan;
import com.belrazo.feed.ContactListItem;
import com.belrazo.feed.ListItem;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SearchResultsAdapter extends EnhancedArrayAdapter {
    private static final String TAG = SearchResultsAdapter.class.getSimpleName();
    /**
     * Serves as the contact header's id; contact results whose getIndent() equals it are listed
     * under that header.
     */
    private final int contactSectionType = 1;
    /**
     * Serves as the binder header's id; binder results whose getIndent() equals it form the top
     * level of the binder tree.
     */
    private final int binderSectionType = 2;
    /**
     * These backing lists survive clear() of the displayed list; rebuildItems repopulates the
     * display from them, so rows changed only in the displayed list revert on the next rebuild.
     */
    private List binderResults;
    private List contactResults;
    private ListItem contactSection;
    private ListItem binderSection;
    private boolean expandable = true;
    private OnItemViewsClickListener itemViewsClickListener;
    /**
     * Shared by all bind methods to highlight item.title inside the text set on each row's name
     * view.
     */
    private WordToSpan wordHighlighter;
    private Comparator binderComparator =
            new Comparator() {
                // Only two ItemBinder rows are ranked; each uses its last feed timestamp, or its
                // updated time when that timestamp is 0 or less. Example: timestamps 200 and 100
                // give -1, so the 200 row sorts first. Any other pairing returns 0, and since
                // Collections.sort is stable those rows keep their relative order.
                public int compareItems(ListItem o1, ListItem o2) {
                    int result = 0;
                    if (o1.itemKind == o2.itemKind && o1.itemKind == ListItem.ItemType.ItemBinder) {
                        UserBinder binder1 = (UserBinder) o1.tag;
                        UserBinder binder2 = (UserBinder) o2.tag;
                        long ts1 = binder1.getLastFeedTimestamp() > 0 ? binder1.getLastFeedTimestamp() : binder1.getUpdatedTime();
                        long ts2 = binder2.getLastFeedTimestamp() > 0 ? binder2.getLastFeedTimestamp() : binder2.getUpdatedTime();
                        if (ts1 < ts2) {
                            return 1;
                        } else if (ts1 > ts2) {
                            return -1;
                        }
                    }
                    return result;
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareItems((ListItem)o1, (ListItem)o2);
                }
            };

    private Comparator contactComparator =
            new Comparator() {
                // Names are compared case-insensitively only between two rows of the same tag
                // class: two teams by name, two contacts or two team members by name with the
                // email used when the name is empty. Mixed classes, non-contact kinds or an empty
                // resulting name on either side give 0, leaving their order unchanged under the
                // stable sort.
                public int compareItems(ListItem o1, ListItem o2) {
                    int result = 0;
                    if (o1.itemKind != o2.itemKind) {
                        return result;
                    }
                    if (o1.itemKind == o2.itemKind && (o1.itemKind == ListItem.ItemType.ItemContact)) {
                        String name1 = null, name2 = null;
                        //team vs. team
                        if ((o1.tag instanceof UserTeam) && (o2.tag instanceof UserTeam)) {
                            UserTeam team1 = (UserTeam) o1.tag;
                            UserTeam team2 = (UserTeam) o2.tag;
                            name1 = team1.getName();
                            name2 = team2.getName();
                        } else if ((o1.tag instanceof UserContact) && (o2.tag instanceof UserContact)) {
                            UserContact contact1 = (UserContact) o1.tag;
                            UserContact contact2 = (UserContact) o2.tag;
                            name1 = contact1.getName();
                            name1 = TextUtils.isEmpty(name1) ? contact1.getEmail(): name1;
                            name2 = contact2.getName();
                            name2 = TextUtils.isEmpty(name2) ? contact2.getEmail(): name2;
                        } else if ((o1.tag instanceof TeamMember) && (o2.tag instanceof TeamMember)) {
                            //team member vs. team member
                            TeamMember contact1 = (TeamMember) o1.tag;
                            TeamMember contact2 = (TeamMember) o2.tag;
                            name1 = contact1.getName();
                            name1 = TextUtils.isEmpty(name1) ? contact1.getEmail(): name1;
                            name2 = contact2.getName();
                            name2 = TextUtils.isEmpty(name2) ? contact2.getEmail(): name2;
                        }
                        // e.g. "apple" against "Banana" gives a negative result, so apple sorts
                        // first regardless of case.
                        if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
                            result = name1.compareToIgnoreCase(name2);
                        }
                    }
                    return result;
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareItems((ListItem)o1, (ListItem)o2);
                }
            };

    /**
     * Both backing lists start empty and the two header rows are built once here; later clears
     * keep these same header objects.
     */
    public SearchResultsAdapter(Context ctx) {
        super(ctx);
        contactResults = new ArrayList();
        binderResults = new ArrayList();
        initSections();
        wordHighlighter = new WordToSpan();
        wordHighlighter.setHighlightColor(0x90000000);
    }

    /**
     * Empties both the displayed list and the backing lists; the header objects survive in their
     * fields and return on the next rebuildItems.
     */
    public void clearResults() {
        super.clear();
        binderResults.clear();
        contactResults.clear();
    }

    /**
     * Returns the live list itself, so changes made through it appear in the display after the
     * next sort or rebuildItems.
     */
    public List getBinderResults() {
        return binderResults;
    }

    public List getContactResults() {
        return contactResults;
    }

    public ListItem getContactSection() {
        return contactSection;
    }
    public ListItem getBinderSection() {
        return binderSection;
    }
    public int getContactSectionId() {
        return contactSectionType;
    }
    public int getBinderSectionId() {
        return binderSectionType;
    }

    /**
     * The kind's code doubles as the view type, so rows of one kind recycle each other's views;
     * every code must stay below getViewTypeCount().
     */
    public int getItemViewType(int position) {
        ListItem item = (ListItem) getItem(position);
        int kind = item.itemKind.getCode();
        Log.d(TAG, "getItemViewType position=" + position + " type=" + kind);
        return kind;
    }

    /**
     * ListView requires each view type to be less than this count, so ItemMaxId must carry a code
     * above every kind actually shown.
     */
    public int getViewTypeCount() {
        return ListItem.ItemType.ItemMaxId.getCode();
    }

    /**
     * Both headers get itemKind ItemNone, so newView inflates the empty item layout for them and
     * bindView binds nothing; their section field tells the two apart.
     */
    private void initSections() {
        contactSection = new ListItem(getContactSectionId(), getContext().getString(R.string.Contacts), false, false, 0, 0, true);
        ListItem.ItemType itemType = ListItem.ItemType.ItemNone;
        contactSection.itemKind = itemType;
        contactSection.section = ListItem.ItemSection.SectionContact;
        binderSection = new ListItem(getBinderSectionId(), getContext().getString(R.string.Binders), false, true, 0, 0, true);
        binderSection.itemKind = itemType;
        binderSection.section = ListItem.ItemSection.SectionBinder;
    }

    /**
     * Sorting only reorders the backing list; the rebuild that follows makes the displayed order
     * match it.
     */
    public void sortBinderResults() {
        Collections.sort(binderResults, binderComparator);
        rebuildItems();
    }

    public void sortContactResults() {
        Collections.sort(contactResults, contactComparator);
        rebuildItems();
    }

    /**
     * Counts the backing lists plus a fixed 3, independent of how many rows are currently
     * displayed; 2 contacts and 5 binders give 10.
     */
    public int getTotalItemCount() {
        int total = 3;
        total += contactResults.size();
        total += binderResults.size();
        return total;
    }

    /**
     * Headers go in first because addBinderItems looks up the binder header's position to anchor
     * its inserts. The binder header is marked loading here, while addContactItems marks the
     * contact header loaded. notifyDataSetChanged runs once at the end, after all rows are in
     * place.
     */
    public void rebuildItems() {
        clear();
        binderSection.state = ListItem.ItemState.ItemLoading;
        add(contactSection);
        add(binderSection);
        addContactItems();
        addBinderItems();
        notifyDataSetChanged();
    }

    /**
     * Appends each contact result whose parent id is the contact header's, giving it the header's
     * depth plus 1. The getPosition check skips rows already shown, so a result listed twice is
     * added only once.
     */
    public void addContactItems() {
        int indent = contactSection.getBadgeCount() + 1;
        int id = contactSection.getId();
        Iterator it = contactResults.iterator();
        while (it.hasNext()) {
            ListItem item = (ListItem) it.next();
            if (item.getIndent() == id) {
                item.setBadgeCount(indent);
                if (getPosition(item) == -1) {
                    add(item);
                }
            }
        }
        // Set after the loop, so the header is marked loaded even when no result matched it.
        contactSection.state = ListItem.ItemState.ItemLoaded;
    }

    /**
     * Like addContactItems but for the binder header: appends only its direct children at the end
     * of the list, without descending into expanded rows or changing the header's state.
     */
    public void addTopBinderItems() {
        int indent = binderSection.getBadgeCount() + 1;
        int id = binderSection.getId();
        Iterator it = binderResults.iterator();
        while (it.hasNext()) {
            ListItem item = (ListItem) it.next();
            if (item.getIndent() == id) {
                item.setBadgeCount(indent);
                if (getPosition(item) == -1) {
                    add(item);
                }
            }
        }
    }

    /**
     * Anchors the recursive insert at the binder header, so the tree appears directly beneath it;
     * the header must already be in the displayed list.
     */
    public void addBinderItems() {
        int position = getPosition(binderSection);
        int indent = binderSection.getBadgeCount();
        int id = binderSection.getId();
        addBinderItemsRecursively(position, indent, id);
    }

    // inserts the children of the given parent after position, returns how many were inserted
    private int addBinderItemsRecursively(int position, int indent, int id) {
        // Each call scans all of binderResults, takes rows whose getIndent() equals id, and
        // inserts them in list order after position. count includes rows inserted by nested calls,
        // so a later sibling lands past an earlier sibling's descendants: with the parent at 1, an
        // expanded child A with child A1, then B, A goes to 2, A1 to 3 and B to 1 + 3 = 4.
        int count = 0;
        Iterator it = binderResults.iterator();
        int nextIndent = indent + 1;
        while (it.hasNext()) {
            ListItem item = (ListItem) it.next();
            if (item.getIndent() == id) {
                item.setBadgeCount(nextIndent);
                // A row already displayed is neither reinserted nor counted, but its existing
                // index becomes the anchor for its own children.
                int ret = getPosition(item);
                if (ret == -1) {
                    count++;
                    ret = position + count;
                    insertItemAt(ret, item);
                }
                // Recursion follows parent ids downward, so it ends only if no expanded row is its
                // own ancestor.
                if (item.isExpanded()) {
                    int subCount = addBinderItemsRecursively(ret, nextIndent, item.getId());
                    count += subCount;
                }
            }
        }
        return count;
    }

    /**
     * Inserts the item's children right after the item's current position, also following any of
     * their descendants already marked expanded.
     */
    public void expandItem(ListItem item) {
        int indent = item.getBadgeCount();
        int id = item.getId();
        int position = getPosition(item);
        addBinderItemsRecursively(position, indent + 1, id);
    }

    /**
     * Removes rows from the displayed list only; the backing lists keep them, so rebuildItems
     * shows them again.
     */
    public void removeItems(List items) {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            ListItem item = (ListItem) it.next();
            remove(item);
        }
    }

    /**
     * Wraps insert, whose parameters come in the opposite order.
     */
    public void insertItemAt(int position, ListItem item) {
        insert(item, position);
    }

    /**
     * Static accessor for the adapter's listener; it is null until setItemViewsClickListener is
     * called.
     */
    public static OnItemViewsClickListener getItemViewsClickListener(SearchResultsAdapter adapter) {
        return adapter.itemViewsClickListener;
    }

    public void setItemViewsClickListener(OnItemViewsClickListener itemViewsClickListener) {
        this.itemViewsClickListener = itemViewsClickListener;
    }

    /**
     * Feed, file, page and transaction rows share the detail layout, and createViewHolder and the
     * bind methods tell them apart by kind. Layouts are inflated with no parent.
     */
    public View newView(Context context, int position, ViewGroup parent, int viewType) {
        View view = null;
        ListItem item = (ListItem) getItem(position);
        Log.d(TAG, "newView position=" + position + " type=" + item.itemKind);
        switch (item.itemKind) {
            case ItemNone:
                view = LayoutInflater.from(context).inflate(R.layout.layout_item_null, null);
                break;
            case ItemContact:
                view =
                        LayoutInflater.from(context)
                                .inflate(R.layout.layout_searchresult_contact, null);
                break;
            case ItemBinder:
                view =
                        LayoutInflater.from(context)
                                .inflate(R.layout.layout_searchresult_binder, null);
                break;
            case ItemBinderFeed:
                view =
                        LayoutInflater.from(context)
                                .inflate(R.layout.layout_searchresult_binder_detail, null);
                break;
            case ItemBinderUser:
                view =
                        LayoutInflater.from(context)
                                .inflate(R.layout.layout_searchresult_binder_user, null);
                break;
            case ItemBinderTodo:
                view =
                        LayoutInflater.from(context)
                                .inflate(R.layout.layout_searchresult_binder_todo, null);
                break;
            case ItemBinderFile:
                view =
                        LayoutInflater.from(context)
                                .inflate(R.layout.layout_searchresult_binder_detail, null);
                break;
            case ItemBinderPage:
                view =
                        LayoutInflater.from(context)
                                .inflate(R.layout.layout_searchresult_binder_detail, null);
                break;
            case ItemBinderTransaction:
                view =
                        LayoutInflater.from(context)
                                .inflate(R.layout.layout_searchresult_binder_detail, null);
                break;
            case ItemBinderSearchRoot:
                view = LayoutInflater.from(context).inflate(R.layout.layout_item_null, null);
                break;
            default:
                break;
        }

        // A kind outside the switch leaves view null, so no holder or click listener is attached.
        if (view != null) {
            ViewHolder holder = createViewHolder(item.itemKind, view);
            view.setTag(holder);
            if (holder.expandButton != null) {
                // The listener is attached once per inflated view; it reads the row from the
                // button's tag, which bindView resets on each bind, so a recycled view reports its
                // current row.
                holder.expandButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ListItem item = (ListItem) v.getTag();
                                // The position is looked up at click time because inserts and
                                // removals since binding may have shifted it; a row no longer in
                                // the list gives -1 and the click is ignored.
                                int position = getPosition(item);

                                if (itemViewsClickListener != null && position >= 0) {
                                    itemViewsClickListener.onExpandViewClicked(v, position);
                                }
                            }
                        });
            }
        }

        ImageRecycler.addAdapterView(this, view);
        return view;
    }

    public void bindView(View view, Context context, int position) {
        ListItem item = (ListItem) getItem(position);
        Log.d(TAG, "bindView position=" + position + " type=" + item.itemKind);
        if (view == null) {
            return;
        }

        // The holder was stored by newView, so a view passed here must have been inflated by this
        // adapter.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder.expandButton != null) {
            // Ties the button to the row now bound; the click handler attached in newView reads
            // this tag.
            holder.expandButton.setTag(item);
        }

        switch (item.itemKind) {
            case ItemNone:
                break;
            case ItemContact:
                bindContact(item, holder);
                break;
            case ItemBinder:
                bindBinder(item, holder);
                break;
            case ItemBinderFeed:
                bindFeed(item, holder);
                break;
            case ItemBinderUser:
                bindUser(item, holder);
                break;
            case ItemBinderTodo:
                bindTodo(item, holder);
                break;
            case  ItemBinderTransaction :
                bindTransaction(item, holder);
                break;
            case ItemBinderFile:
                bindFile(item, holder);
                break;
            case ItemBinderPage:
                bindPage(item, holder);
                break;
            default:
                break;
        }
    }

    /**
     * displayNameText is looked up for every kind first; each case then fills only the fields its
     * layout has and the rest stay null, so each bind method may touch only the fields filled for
     * its kind.
     */
    private ViewHolder createViewHolder(ListItem.ItemType type, View itemView) {
        ViewHolder holder = new ViewHolder();
        holder.displayNameText = (TextView)itemView.findViewById(R.id.tv_display_name);
        ViewGroup.LayoutParams params;
        switch (type) {
            case ItemNone:
                break;
            case ItemContact:
                holder.avatarView = (MXAvatarImageView) itemView.findViewById(R.id.iv_avatar);
                holder.displayNameText =
                        (TextView) itemView.findViewById(R.id.tv_display_name);
                holder.statusText = (TextView) itemView.findViewById(R.id.tv_status);
                holder.emailText = (TextView) itemView.findViewById(R.id.tv_email);
                break;
            case ItemBinder:
                holder.coverContainer =
                        (BinderCoverContainer) itemView.findViewById(R.id.avatar_container);
                holder.expandButton = (ImageView) itemView.findViewById(R.id.iv_expand);
                // Both start hidden; bindBinder then shows at most one of them based on the row's
                // load state.
                holder.expandButton.setVisibility(View.GONE);
                holder.loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_loading);
                holder.loadingBar.setVisibility(View.GONE);
                break;
            case ItemBinderFeed:
            // Feed and transaction rows use the same layout and the same fields, including the
            // date text.
            case ItemBinderTransaction:
                holder.spaceView = itemView.findViewById(R.id.v_space);
                holder.avatarView = (MXAvatarImageView) itemView.findViewById(R.id.iv_avatar);
                holder.pageCover = (ImageView) itemView.findViewById(R.id.iv_page_cover);
                holder.displayNameText =
                        (TextView) itemView.findViewById(R.id.tv_display_name);
                holder.dateTimeText =
                        (TextView) itemView.findViewById(R.id.tv_date_time);
                break;
            case ItemBinderUser:
                holder.spaceView = itemView.findViewById(R.id.v_space);
                holder.avatarView = (MXAvatarImageView) itemView.findViewById(R.id.iv_avatar);
                holder.displayNameText =
                        (TextView) itemView.findViewById(R.id.tv_display_name);
                holder.emailText = (TextView) itemView.findViewById(R.id.tv_email);
                break;
            case ItemBinderTodo:
                holder.spaceView = itemView.findViewById(R.id.v_space);
                holder.displayNameText =
                        (TextView) itemView.findViewById(R.id.tv_display_name);
                break;
            case ItemBinderFile:
            case ItemBinderPage:
                holder.spaceView = itemView.findViewById(R.id.v_space);
                holder.pageCover = (ImageView) itemView.findViewById(R.id.iv_page_cover);
                //for resize the space before avatar
                holder.avatarView = (MXAvatarImageView) itemView.findViewById(R.id.iv_avatar);
                holder.displayNameText =
                        (TextView) itemView.findViewById(R.id.tv_display_name);
                // File and page rows widen the leading space to 30 dp and hide the avatar; the
                // cover stays hidden until bindFile or bindPage shows it.
                params = holder.spaceView.getLayoutParams();
                params.width =(int)UIDevice.dip2px(getContext(), 30);
                holder.spaceView.setLayoutParams(params);
                holder.avatarView.setVisibility(View.GONE);
                holder.pageCover.setVisibility(View.GONE);
                break;
            case ItemBinderSearchRoot:
                break;
            default:
                break;
        }

        return holder;
    }

    /**
     * The tag is checked against UserContact, then UserTeam, then the broader UserObject, and only
     * the first match is used; the row's name is highlighted in every case.
     */
    private void bindContact(ListItem item, ViewHolder holder) {
        UserObject member = null;
        UserContact contact = null;
        UserTeam team = null;
        if (item.tag instanceof UserContact) {
            contact = (UserContact) item.tag;
        } else if (item.tag instanceof UserTeam) {
            team = (UserTeam) item.tag;
        } else if (item.tag instanceof UserObject) {
            member = (UserObject) item.tag;
        }
        wordHighlighter.highlight(item.getName(), item.title).apply(holder.displayNameText);
        if (team != null) {
            holder.avatarView.setAvatarPictureResource(R.drawable.mx_team_avatar);
            holder.emailText.setText(R.string.Team);
            // e.g. a team with 4 members shows the Members string followed by "(4)".
            String memberDesc =
                    getContext().getString(R.string.Members)
                            + "("
                            + String.valueOf(team.getMemberCount())
                            + ")";
            holder.statusText.setText(memberDesc);
            holder.statusText.setVisibility(View.VISIBLE);
        } else if (contact != null) {
            String pictureUri = contact.getPicture2x();
            holder.avatarView.loadAvatar(pictureUri, UserNameUtil.getInitials(contact));
            holder.emailText.setText(contact.getEmail());
            // Shows "(division-department)"; it is hidden only when both parts are empty, so a
            // single empty part still shows, e.g. "(Sales-)".
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(contact.getDivision());
            sb.append("-");
            sb.append(contact.getDepartment());
            sb.append(")");
            holder.statusText.setText(sb.toString());
            if (TextUtils.isEmpty(contact.getDivision())
                    && TextUtils.isEmpty(contact.getDepartment())) {
                holder.statusText.setVisibility(View.GONE);
            } else {
                holder.statusText.setVisibility(View.VISIBLE);
            }
        } else if (member != null) {
            String pictureUri = member.getPicture2x();
            holder.avatarView.loadAvatar(pictureUri, UserNameUtil.getInitials(member));
            holder.emailText.setText(member.getEmail());
            // The status text is set only for a TeamMember, showing the team name in parentheses
            // and hidden when that name is empty.
            if (member instanceof TeamMember) {
                String teamName = ((TeamMember) member).getTeamName();
                holder.statusText.setText("(" + teamName + ")");
                if (!TextUtils.isEmpty(teamName)) {
                    holder.statusText.setVisibility(View.VISIBLE);
                } else {
                    holder.statusText.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindBinder(ListItem item, ViewHolder holder) {
        wordHighlighter.highlight(item.getName(), item.title).apply(holder.displayNameText);
        UserBinder binder = (UserBinder) item.tag;
        if (holder.coverContainer != null) {
            holder.coverContainer.showCover(binder);
        }

        // Ready-to-load and loaded rows show the expand button, whose icon follows the expanded
        // flag; a loaded row with no children hides it again. Loading rows show only the progress
        // bar, and any other state hides both.
        if (item.isReadyToLoad() || item.isLoaded()) {
            holder.expandButton.setVisibility(View.VISIBLE);
            holder.loadingBar.setVisibility(View.GONE);
            if (item.isExpanded()) {
                holder.expandButton.setImageResource(R.drawable.search_expand);
            } else {
                holder.expandButton.setImageResource(R.drawable.search_collapse);
            }
            if (item.isLoaded() && !item.hasChildren()) {
                holder.expandButton.setVisibility(View.GONE);
            }
        } else if (item.isLoading()) {
            holder.expandButton.setVisibility(View.GONE);
            holder.loadingBar.setVisibility(View.VISIBLE);
        } else {
            holder.expandButton.setVisibility(View.GONE);
            holder.loadingBar.setVisibility(View.GONE);
        }
    }


    /**
     * The avatar is always made visible here; the first name is highlighted, falling back to the
     * email when the first name is empty, and the email is also shown in its own text view.
     */
    private void bindUser(ListItem item, ViewHolder holder) {
        BinderMember user = (BinderMember) item.tag;
        holder.avatarView.setVisibility(View.VISIBLE);
        String pictureUri = user.getPicture();
        holder.avatarView.loadNameAvatar(pictureUri, ContactListItem.initialsOfUser(user));
        if (!TextUtils.isEmpty(user.getFirstName())) {
            wordHighlighter.highlight(user.getFirstName(), item.title).apply(holder.displayNameText);
        } else {
            wordHighlighter.highlight(user.getEmail(), item.title).apply(holder.displayNameText);
        }

        holder.emailText.setText(user.getEmail());
    }

    private void bindFeed(ListItem item, ViewHolder holder) {
        BinderFeed feed = (BinderFeed) item.tag;
        // The name is highlighted only when the feed carries a comment.
        if (holder.displayNameText != null && feed.getBinderComment() != null) {
            wordHighlighter.highlight(item.getName(), item.title).apply(holder.displayNameText);
            // In an editable text view the first occurrence of item.title is also selected and the
            // cursor hidden; indexOf returns -1 when the title is absent, and then no selection is
            // made.
            if (holder.displayNameText instanceof EditText) {
                int start = item.getName().indexOf(item.title);
                if (start != -1) {
                    ((EditText) holder.displayNameText).setSelection(start, start + item.title.length());
                    ((EditText) holder.displayNameText).setCursorVisible(false);
                }
            }
        }
        holder.pageCover.setVisibility(View.GONE);
        holder.avatarView.setVisibility(View.VISIBLE);
        // A missing actor yields an empty picture URI, and initialsOfUser receives null.
        UserObject actor = (feed != null) ? feed.getActor():null;
        String pictureUri = (actor != null) ? actor.getPicture():"";
        holder.avatarView.loadNameAvatar(pictureUri, ContactListItem.initialsOfUser(actor));
        // The date shown is the feed's creation time, formatted by DateFormatUtil.
        if (holder.dateTimeText != null) {
            holder.dateTimeText.setVisibility(View.VISIBLE);
            long createTime = feed.getCreatedTime();
            holder.dateTimeText.setText(DateFormatUtil.formatDateTime(createTime, false));
        }
    }

    private void bindTodo(ListItem item, ViewHolder holder) {
        final BinderTodo todo = (BinderTodo) item.tag;
        wordHighlighter.highlight(todo.getName(), item.title).apply(holder.displayNameText);
    }

    private void bindFile(ListItem item, ViewHolder holder) {
        final BinderFile file = (BinderFile) item.tag;
        // The cover shows an icon that CoreFileUtil picks for the file, and is made visible
        // because createViewHolder hid it.
        holder.pageCover.setImageResource(CoreFileUtil.getFileTypeIcon(file, false));
        holder.pageCover.setVisibility(View.VISIBLE);
        wordHighlighter.highlight(item.getName(), item.title).apply(holder.displayNameText);
    }

    private void bindPage(ListItem item, ViewHolder holder) {
        final BinderPage page = (BinderPage) item.tag;
        // The page thumbnail is loaded into the cover view, with R.drawable.search_page passed as
        // the resource argument.
        MXImageLoader.loadPageThumbnailForSmallIcon(page, holder.pageCover, R.drawable.search_page);
        holder.pageCover.setVisibility(View.VISIBLE);
        wordHighlighter.highlight(item.getName(), item.title).apply(holder.displayNameText);

    }

    /**
     * Mirrors bindFeed, using the transaction's content to decide on highlighting and its creator
     * as the avatar source.
     */
    private void bindTransaction(ListItem item, ViewHolder holder) {
        BinderTransaction transaction = (BinderTransaction) item.tag;
        if (holder.displayNameText != null && transaction.getContent() != null) {
            wordHighlighter.highlight(item.getName(), item.title).apply(holder.displayNameText);
            if (holder.displayNameText instanceof EditText) {
                int start = item.getName().indexOf(item.title);
                if (start != -1) {
                    ((EditText) holder.displayNameText).setSelection(start, start + item.title.length());
                    ((EditText) holder.displayNameText).setCursorVisible(false);
                }
            }
        }
        holder.pageCover.setVisibility(View.GONE);
        holder.avatarView.setVisibility(View.VISIBLE);
        UserObject actor = (transaction != null) ? transaction.getCreator():null;
        String pictureUri = (actor != null) ? actor.getPicture():"";
        holder.avatarView.loadNameAvatar(pictureUri, ContactListItem.initialsOfUser(actor));
        if (holder.dateTimeText != null) {
            holder.dateTimeText.setVisibility(View.VISIBLE);
            long createTime = transaction.getCreatedTime();
            holder.dateTimeText.setText(DateFormatUtil.formatDateTime(createTime, false));
        }
    }

    /**
     * position is the row's index in the displayed list at the moment of the click.
     */
    public interface OnItemViewsClickListener {
        public void onExpandViewClicked(View v, int position);
    }

    /**
     * One holder per inflated row view, stored as the view's tag; which fields are non-null
     * depends on the row kind it was created for.
     */
    public class ViewHolder {
        public MXAvatarImageView avatarView;
        public BinderCoverContainer coverContainer;
        public ImageView pageCover;
        public TextView emailText;
        public TextView displayNameText;
        public TextView statusText;
        public TextView dateTimeText;
        public ImageView expandButton;
        public ProgressBar loadingBar;
        public View spaceView;
    }
}
