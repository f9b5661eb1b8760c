/*
 * Shows the attachment references of one transaction as a list, one row per reference. setData
 * copies the caller's list into the adapter's own list and redraws every row. Each row holder
 * binds the first file of its reference and shows a type icon, a name and a "Modified" time. The
 * holder keeps the file or page it showed in its own field. A click reads that field, wraps the
 * transaction's object id in a new BinderObject and hands both to the navigator.
 */
package com.belrazo.transaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.viewholder.BaseViewHolder;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AttachmentListAdapter extends RecyclerView.Adapter {
    private static final String logTag = "a";
    private final BinderTransaction transaction;
    /**
     * The adapter owns this list. setData empties and refills it instead of keeping the caller's
     * list, so later changes to that list are not seen here.
     */
    private List items = new ArrayList();

    public AttachmentListAdapter(BinderTransaction trans) {
        // Ids are not stable, so after notifyDataSetChanged the RecyclerView rebinds rows by
        // position only.
        super.setHasStableIds(false);
        transaction = trans;
    }


    public int dataSize() {
        return this.items != null ? items.size() : 0;
    }

    @Override
    public int getItemCount() {
        return dataSize();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The cast holds because onCreateViewHolder only ever creates AttachmentViewHolder
        // instances.
        bindViewHolder((AttachmentViewHolder) viewHolder, pos);
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.mx_item_todo_attachments, parent, false);
        return new AttachmentViewHolder(view);
    }

    public void bindViewHolder(AttachmentViewHolder holder, int pos) {
        holder.bindItem(pos);
    }

    public EntityBase getItem(int pos) {

        // Out-of-range positions give null instead of throwing. For example, with 3 items, both -1
        // and 3 return null.
        if (pos < 0 || pos >= this.items.size()) {
            return null;
        }
        return (EntityBase) this.items.get(pos);
    }

    public void setData(List data) {
        Log.i(logTag, "setData: data={}", data);
        // A null list is ignored and the current rows stay. An empty list clears every row.
        if (data != null) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * ViewHolder for the Attachment item
     */
    public class AttachmentViewHolder extends BaseViewHolder {
        private final ImageView iconView;
        private final TextView infoView;
        private final TextView dateView;
        /**
         * Set by bindEntity and read by onItemClick, so a click opens exactly the file or page
         * this row shows.
         */
        private EntityBase entity;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_thumbnail);
            infoView = itemView.findViewById(R.id.tv_info);
            dateView = itemView.findViewById(R.id.tv_date_time);

        }

        @Override
        public void bindItem(int pos) {
            // getItem returns null for a bad position. The instanceof check then rejects it, so
            // nothing is bound.
            EntityBase item = getItem(pos);

            if (item instanceof BinderReference) {
                bindReference((BinderReference) item);
            }
        }

        @Override
        public void onItemClick(View v, int pos) {
            Log.i(logTag, "onItemClick: mFileOrPage={}, mBaseObject={}", entity, AttachmentListAdapter.this.transaction);

            // A click needs both a bound file or page and a transaction, otherwise it does
            // nothing.
            if (null == entity || AttachmentListAdapter.this.transaction == null) return;

            {
                // Only the transaction's object id is carried into this fresh BinderObject.
                final BinderObject obj = new BinderObject();
                obj.setObjectId(AttachmentListAdapter.this.transaction.getObjectId());
                openAttachment(ApplicationDelegate.getContext(), obj, entity);
            }
        }

        /**
         * Only the first file is shown. A reference with three files shows just the first one, and
         * a reference with no files shows an empty row with the unknown-file icon.
         */
        public void bindReference(BinderReference reference) {
            if (reference != null) {
                List files = reference.getFiles();
                if (files != null && !files.isEmpty()) {
                    bindEntity((EntityBase) files.get(0));
                } else {
                    bindEntity(null);
                }
            }
        }

        /**
         * The name, page and time come from the entity. A file gives its own name, its first page
         * and its updated time. A page gives its own values. The icon follows the file type, and
         * for a page it uses the page's parent file. A page with no file, and a null entity, get
         * the unknown-file icon.
         */
        private void bindEntity(EntityBase entity) {

            this.entity = entity;

            String name = null;
            BinderPage page = null;
            long modifed_time = 0;

            if (entity != null) {
                if (entity instanceof BinderFile) {
                    BinderFile file = (BinderFile) entity;
                    page = file.getFirstPage();
                    name = file.getName();
                    modifed_time = file.getUpdatedTime();
                } else if (entity instanceof BinderPage) {
                    page = (BinderPage) entity;
                    modifed_time = page.getUpdatedTime();
                    name = page.getName();
                }

                if (entity instanceof BinderFile) {
                    iconView.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) entity, false));
                } else if (entity instanceof BinderPage) {
                    BinderPage binderPage = (BinderPage) entity;
                    BinderFile binderFile = binderPage.getFile();
                    if (binderFile != null) {
                        iconView.setImageResource(CoreFileUtil.getFileTypeIcon(binderFile, false));
                    } else {
                        iconView.setImageResource(R.drawable.file_unknownfile);
                    }
                }

                // When the name is empty, a default name is built from the page. For a file, that
                // is its first page, which may be null.
                if (TextUtils.isEmpty(name)) {
                    name = BinderPageUtil.getDefaultFileName(page);
                }
            } else {
                iconView.setImageResource(R.drawable.file_unknownfile);
            }


            // The text is set on every branch so a recycled row never keeps the previous row's
            // name.
            if (!TextUtils.isEmpty(name)) {
                infoView.setText(name);
            } else {
                infoView.setText("");
            }


            // The time shows only when it is positive. A null entity leaves it at 0, which clears
            // the text.
            if (modifed_time > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(ApplicationDelegate.getString(R.string.Modified, DateFormatUtil.formatTime(modifed_time)));
                dateView.setText(sb.toString());
            } else {
                dateView.setText("");
            }


        }

        private void openAttachment(Context context, BinderObject obj, EntityBase entity) {
            if (obj == null || AttachmentListAdapter.this.transaction == null)
                return;

            // Entities that are neither a page nor a file are not opened.
            if (entity instanceof BinderPage || entity instanceof BinderFile) {
                Navigator.navigateToAttachmentsPageView(context, obj, AttachmentListAdapter.this.transaction, entity);
            }


        }


    }

}
