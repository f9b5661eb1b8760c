/*
 * Adapter over the shared document list: on construction it appends up to two section title rows,
 * sorts the list and derives each document's readable flag and position type. The sort order is:
 * the mandatory title row, then mandatory documents by order number, then the other-documents
 * title row, then optional documents by order number. Each document row shows its name, its file
 * size and a View or Review action. That action opens the pager through the owning fragment with
 * request code 1, and the fragment's result handler marks the row read and calls refresh, which
 * re-sorts and recomputes. Files for rows are created on demand from the document file id and
 * cached on the item.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.pageview.PagerActivity;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse.DataBean;

public class FlowBinderDetailFragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Fragment fragment;
    public ArrayList<DataBean> items;
    public String chatId;
    public String stepId;
    /**
     * This row and QUERY_DOCUMENT are sentinel title rows; the comparator recognises them by
     * identity, not by content.
     */
    public DataBean mandatoryHeader;
    public DataBean QUERY_DOCUMENT;
    /**
     * Created in addHeaders from chatId and passed to the pager as the owning object of every
     * opened file.
     */
    public BinderObject binderObject;
    public BinderTransaction transaction;

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView attachmentName;
        public TextView attachmentSize;
        public TextView actionButton;
        public ImageView doneIcon;
        public ViewGroup contentLayout;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            attachmentName = itemView.findViewById(R.id.attachment_name);
            attachmentSize = itemView.findViewById(R.id.attachment_size);
            actionButton = itemView.findViewById(R.id.action_btn);
            doneIcon = itemView.findViewById(R.id.action_done);
            contentLayout = itemView.findViewById(R.id.content_layout);
        }

        /**
         * Title rows (type 1) only receive their text here; size, action button and done icon are
         * handled for document rows (type 0), and every view except the title view is
         * null-checked.
         */
        public void bind(int position) {
            final DataBean data = items.get(position);
            final TextView titleView = attachmentName;
            titleView.setText(data.getDocumentName());
            if (data.getType() == 0) { // document
                if (attachmentSize != null) {
                    // The size line is hidden when formatFileSize returns null or empty, which
                    // happens when the file has no original resource.
                    String fileSizeText = formatFileSize(getOrCreateFile(position));
                    if (StringUtils2.isEmpty(fileSizeText)) {
                        attachmentSize.setVisibility(View.GONE);
                    } else {
                        attachmentSize.setVisibility(View.VISIBLE);
                        attachmentSize.setText(fileSizeText);
                    }
                }
                if (actionButton != null) {
                    final boolean read = data.isRead();
                    final boolean readable = data.isReadable();
                    // Three states: read rows show the view label with the done icon, unread but
                    // readable rows show the review label, and any other row hides the button so
                    // it cannot be clicked.
                    if (read) { // Done
                        actionButton.setText(fragment.getString(R.string.view));
                        actionButton.setVisibility(View.VISIBLE);
                        doneIcon.setVisibility(View.VISIBLE);
                    } else if (readable) { // Readable
                        actionButton.setText(fragment.getString(R.string.Review));
                        actionButton.setVisibility(View.VISIBLE);
                        doneIcon.setVisibility(View.INVISIBLE);
                    } else { // Disable
                        actionButton.setVisibility(View.INVISIBLE);
                        doneIcon.setVisibility(View.INVISIBLE);
                    }
                    // The read flag is captured at bind time and sent as "show_group_indicator";
                    // rebinding after refresh installs a new listener with the current value.
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle args = new Bundle();
                            args.putBoolean("back_to_force_read_list", true);
                            args.putBoolean("show_group_indicator", read);
                            Intent intent = PagerActivity.getStartIntent(fragment.getContext(),
                                    binderObject, transaction, getOrCreateFile(position), stepId, true, args);
                            // Request code 1 is the one CustomerProfileQuery.onActivityResult
                            // handles to mark the row read.
                            fragment.startActivityForResult(intent, 1);
                        }
                    });
                }
                if (contentLayout != null) {
                    if (data.getType() == 1) {
                        //Document title
                    } else {
                        final int positionType = data.getPositionType();
                        if (positionType == 0) { // center item

                        } else if (positionType == 1) { // first item

                        } else if (positionType == 2) { // last item

                        } else if (positionType == 3) { // only 1 item

                        }
                    }
                }
            }
        }
    }

    /**
     * The caller's list is cast to ArrayList and used directly, so headers and sorting change the
     * caller's list too. addHeaders must run before sortItems because the comparator compares
     * against the header rows, and updatePositionTypes must follow sortItems because it reads each
     * row's neighbours.
     */
    public FlowBinderDetailFragment(Fragment fragment, String chatId, BinderTransaction transaction, String stepId, List<DataBean> objects) {
        super();
        this.fragment = fragment;
        this.items = (ArrayList) objects;
        this.chatId = chatId;
        this.stepId = stepId;
        this.transaction = transaction;
        addHeaders();
        sortItems();
        updatePositionTypes();
    }

    /**
     * Headers are not added again here, so repeated refreshes keep exactly the rows created in the
     * constructor.
     */
    public void refresh() {
        sortItems();
        updatePositionTypes();
        notifyDataSetChanged();
    }

    /**
     * Null rows sort last and the mandatory title row first. A mandatory document sorts before
     * every optional document and before the other-documents title row, and an optional document
     * sorts after that title row. Documents in the same group order by order number, for example
     * mandatory documents numbered 3 and 1 end up as 1 then 3.
     */
    public final void sortItems() {
        if (items == null) {
            return;
        }
        Collections.sort(items, new Comparator<DataBean>() {
            @Override
            public int compare(DataBean item1, DataBean item2) {
                int result = 0;
                if (item1 == null) {
                    result = 1;
                } else if (item2 == null) {
                    result = -1;
                } else if (item1 == mandatoryHeader) { // 1 is header
                    result = -1;
                } else if (item2 == mandatoryHeader) {
                    result = 1;
                } else if (item1.getType() == 0) { // 1 is doc
                    if (item1.getIsReviewMandatory()) { // 1 is mandatory
                        if (item2.getType() == 0) {
                            if (item2.getIsReviewMandatory()) { // 2 is mandatory
                                // Equal order numbers yield 0.
                                result = item1.getOrderNo() < item2.getOrderNo() ? -1 : (item1.getOrderNo() > item2.getOrderNo() ? 1 : 0);
                            } else {
                                result = -1;
                            }
                        } else if (item2 == QUERY_DOCUMENT) { // 2 is QUERY_DOCUMENT
                            result = -1;
                        } else {
                            result = 0;
                        }
                    } else {
                        if (item2.getType() == 0) {
                            if (!item2.getIsReviewMandatory()) { // 2 is optional
                                result = item1.getOrderNo() < item2.getOrderNo() ? -1 : (item1.getOrderNo() > item2.getOrderNo() ? 1 : 0);
                            } else {
                                result = 1;
                            }
                        } else if (item2 == QUERY_DOCUMENT) { // 2 is QUERY_DOCUMENT
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                } else { // 1 is not doc
                    // The other-documents title row sorts after mandatory documents and before
                    // optional ones.
                    if (item1 == QUERY_DOCUMENT) {
                        if (item2.getType() == 0) {
                            if (item2.getIsReviewMandatory()) { // 2 is mandatory
                                result = 1;
                            }else{
                                result = -1;
                            }
                        } else if (item2 == QUERY_DOCUMENT) {
                            result = 1;
                        }
                    } else if (item2.getType() == 0) { // 2 is doc
                        if (item2.getIsReviewMandatory()) {
                            if (item1.getType() == 0) {
                                if (item1.getIsReviewMandatory()) // 1 is mandatory
                                    result = item2.getOrderNo() >= item1.getOrderNo() ? -1 : 1;
                                 else {
                                    result = 1;
                                }
                            } else if (item1 == QUERY_DOCUMENT) { // 1 is QUERY_DOCUMENT
                                result = 1;
                            }
                        } else if (item1.getType() == 0) { // 1 is doc
                            if (!item1.getIsReviewMandatory()) { // 1 is optional
                                result = item2.getOrderNo() >= item1.getOrderNo() ? -1 : 1;
                            } else {
                                result = -1;
                            }
                        } else if (item1 == QUERY_DOCUMENT) { // 1 is QUERY_DOCUMENT
                            result = -1;
                        }
                    } else if (item2 == QUERY_DOCUMENT) { // 2 is QUERY_DOCUMENT
                        if (item1.getType() == 0) {
                            result = item1.getIsReviewMandatory() ? 1 : -1;
                        } else {
                            result = 1;
                        }
                    }
                }
                return result;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Type 1 rows use the title layout; every other type uses the document layout.
        if (items.get(position).getType() == 1) { // header
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both view types use ItemHolder, so views absent from the title layout are null and bind
        // must null-check them.
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bind(position);
        return;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case 0: //doc
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_force_read_document,
                        parent, false);
                break;
            case 1: //title
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_force_read_title,
                        parent, false);
                break;
        }
        return new ItemHolder(v);
    }

    /**
     * The first call for a row builds a file from the document file id and chat id and stores it
     * on the item, so later calls return the same instance.
     */
    public final BinderFile getOrCreateFile(int i) {
        DataBean item = items.get(i);
        EntityBase file = item.getFile();
        if (file == null) {
            file = new BinderFile();
            file.setId(item.getDocumentFileId());
            file.setObjectId(chatId);
            item.setFile(file);
        }
        return (BinderFile) file;
    }

    /**
     * A row with the mandatory flag set calls for the mandatory title row, any other non-null row
     * calls for the other-documents title row, and each title row is added at most once. Both are
     * appended at the end and moved into place by sortItems. Both are marked read and given type
     * 1, which keeps them out of the unread check in updateSubmitState.
     */
    public final void addHeaders() {
        mandatoryHeader = new DataBean();
        mandatoryHeader.setDocumentName(fragment.getContext().getString(R.string.mandatory_documents));
        mandatoryHeader.setType(1); // type 1 as section title
        mandatoryHeader.setRead(true); // consider as readed
        QUERY_DOCUMENT = new DataBean();
        QUERY_DOCUMENT.setDocumentName(fragment.getContext().getString(R.string.other_documents));
        QUERY_DOCUMENT.setType(1); // type 1 as section title
        QUERY_DOCUMENT.setRead(true); // consider as readed

        binderObject = new BinderObject();
        binderObject.setObjectId(chatId);

        boolean hasMandatoryDoc = false;
        boolean hasQueryDoc = false;
        if (items != null) {
            for (DataBean item : items) {
                if (item == null) {
                    continue;
                }
                if (item.getIsReviewMandatory()) {
                    hasMandatoryDoc = true;
                } else {
                    hasQueryDoc = true;
                }
                if (hasMandatoryDoc && hasQueryDoc) {
                    break;
                }
            }
            if (hasMandatoryDoc) {
                items.add(mandatoryHeader);
            }
            if (hasQueryDoc) {
                items.add(QUERY_DOCUMENT);
            }
        }
        return;
    }

    /**
     * Returns null outside the list bounds, so the neighbour checks treat the list ends like a
     * section boundary.
     */
    public final DataBean getItemAt(int position) {
        DataBean item = null;
        if (position >= 0 && position < items.size()) {
            item = items.get(position);
        }
        return item;
    }

    /**
     * A document becomes readable only when the previous document in list order, skipping title
     * rows, is read; the first document's readable flag is left as it was. Position types are 1
     * for the first row after a title, 2 for the last before a title or the list end, 3 for a row
     * alone in its section and 0 otherwise. For [title, A, B, title, C], A gets 1, B gets 2 and C
     * gets 3, and C's readable flag copies B's read flag.
     */
    public final void updatePositionTypes() {
        if (items != null) {
            DataBean lastItem = null; //Maybe not just prev
            for (int i = 0; i < items.size(); i++) {
                DataBean item = items.get(i);
                if (item == null || item.getType() != 0) { // only set for doc
                    continue;
                }
                DataBean prevItem = getItemAt(i - 1);
                DataBean nextItem = getItemAt(i + 1);
                if (lastItem != null) {
                    item.setReadable(lastItem.isRead());
                }
                boolean isFirst = prevItem != null && prevItem.getType() == 1;
                boolean isLast = nextItem == null || nextItem.getType() == 1;
                int positionType = 0;
                if (isFirst && isLast) { // only one item
                    positionType = 3;
                } else if (!isFirst) {
                    positionType = isLast ? 2 : 0;
                } else {
                    positionType = 1;
                }
                item.setPositionType(positionType);
                lastItem = item;
            }
        }
    }

    /**
     * Returns null when there is no file or no original resource; otherwise the resource's content
     * length in bytes is formatted by the platform Formatter into a size string for the fragment's
     * context.
     */
    public final String formatFileSize(BinderFile binderFile) {
        String size = null;
        if (binderFile != null) {
            BinderResource resource = binderFile.getOriginalResource();
            if (resource != null) {
                long sze = resource.getContentLength();
                size = Formatter.formatFileSize(fragment.getContext(), sze);
            }
        }
        return size;
    }
}
