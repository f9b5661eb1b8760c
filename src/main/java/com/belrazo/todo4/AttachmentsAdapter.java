package com.belrazo.todo4;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.viewholder.BaseViewHolder;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AttachmentsAdapter extends RecyclerView.Adapter {
    private static final String TAG = "a";
    private final AbsTodo todo;
    /**
     * Holds EntityBase values as raw types; it starts empty and is only ever refilled in place, so
     * it is never null here.
     */
    private List items = new ArrayList();

    public AttachmentsAdapter(AbsTodo todo) {
        super();
        // Stable ids are off, so each notifyDataSetChanged rebinds all visible rows rather than
        // matching rows by id.
        super.setHasStableIds(false);

        this.todo = todo;
    }

    public int getDataCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((AttachmentViewHolder) holder, position);
    }

    /**
     * A null list is ignored and leaves the current rows; any other list, even an empty one,
     * replaces all rows by copying its elements.
     */
    public void setData(List data) {
        Log.i(TAG, "setData: data={}", data);
        if (data != null) {
            this.items.clear();
            this.items.addAll(data);
            super.notifyDataSetChanged();
        }
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_todo_attachments, parent, false);

        return new AttachmentViewHolder(view);
    }

    public void bindItem(AttachmentViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Returns null for an index outside the list, which bind then shows as an unknown file with
     * empty text.
     */
    public EntityBase getItem(int position) {
        EntityBase item = null;
        if (position >= 0 && position < this.items.size()) {
            item = (EntityBase) this.items.get(position);
        }
        return item;
    }

    /**
     * Appends after the existing rows; a null or empty list changes nothing and sends no
     * notification.
     */
    public void addData(List data) {
        if (this.items != null && data != null && !data.isEmpty()) {
            this.items.addAll(data);
            super.notifyDataSetChanged();
        }
    }

    /**
     * Relies on List.remove, which matches by equals, so the argument need only be equal to a
     * stored entry, not the same object; when nothing matches, no refresh happens.
     */
    public void removeAttachment(EntityBase attachment) {
        Log.i(TAG, "removeAttachment");
        if (this.items.remove(attachment)) {
            Log.i(TAG, "removeAttachment: success");
            super.notifyDataSetChanged();
        }
    }

    public class AttachmentViewHolder extends BaseViewHolder {

        private final ImageView thumbnail;
        private final TextView info;
        private final TextView dateTime;

        /**
         * The entity actually displayed: for a reference this is its first file, not the reference
         * itself, and it is what a tap opens.
         */
        private EntityBase item;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            info = (TextView) itemView.findViewById(R.id.tv_info);
            dateTime = (TextView) itemView.findViewById(R.id.tv_date_time);
        }

        @Override
        public void bind(int position) {
            // Wrapped references are unwrapped first; any other value, including null, goes
            // straight to bindEntity.
            EntityBase entityBase = getItem(position);
            if (entityBase instanceof BinderReference) {
                bindReference((BinderReference) entityBase);
            } else if (entityBase instanceof FlowReference) {
                bindFlowReference((FlowReference) entityBase);
            } else {
                bindEntity(entityBase);
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            Log.i(TAG, "onItemClick: mFileOrPage={}, mBaseObject={}", item, todo);
            if (item != null && todo != null) {
                BinderObject binder = new BinderObject();
                binder.setObjectId(todo.getBinderId());
                openAttachment(ApplicationDelegate.getContext(), binder, item);
            }
        }


        /**
         * Only the first file of the reference is shown; when it has none, the row is bound as
         * an unknown file with empty text and no item.
         */
        public void bindReference(BinderReference ref) {
            if (ref != null) {
                List<EntityBase> entities = ref.getFiles();
                if (entities != null && !entities.isEmpty()) {
                    bindEntity(entities.get(0));
                } else {
                    bindEntity(null);
                }
            }
        }

        public void bindFlowReference(FlowReference ref) {
            if (ref != null) {
                List<EntityBase> entities = ref.getFiles();
                if (entities != null && !entities.isEmpty()) {
                    bindEntity(entities.get(0));
                } else {
                    bindEntity(null);
                }
            }
        }

        /**
         * Takes the name and update time from a file, or from a page, then picks the icon; a page
         * uses the icon of its parent file and falls back to the unknown-file icon when it has
         * none.
         */
        private void bindEntity(EntityBase item) {
            this.item = item;
            String fileName = null;
            long lastModifyTimestamp = 0;
            BinderPage binderPage = null;
            if (item != null) {
                if (item instanceof BinderFile) {
                    BinderFile binderFile = (BinderFile) item;
                    binderPage = binderFile.getFirstPage();
                    fileName = binderFile.getName();
                    lastModifyTimestamp = binderFile.getUpdatedTime();
                } else if (item instanceof BinderPage) {
                    binderPage = (BinderPage) item;
                    lastModifyTimestamp = binderPage.getUpdatedTime();
                    fileName = binderPage.getName();
                }
                if (item instanceof BinderFile) {
                    BinderFile binderFile = (BinderFile) item;
                    thumbnail.setImageResource(CoreFileUtil.getFileTypeIcon(binderFile, false));
                } else if (item instanceof BinderPage) {
                    binderPage = (BinderPage) item;

                    BinderFile binderFile = binderPage.getFile();
                    if (binderFile != null) {
                        thumbnail.setImageResource(CoreFileUtil.getFileTypeIcon(binderFile, false));
                    } else {
                        thumbnail.setImageResource(R.drawable.file_unknownfile);
                    }
                }
                // An empty name is replaced by the page-based default; for a file, binderPage here
                // is its first page.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = BinderPageUtil.getDefaultFileName(binderPage);
                }
            } else {
                thumbnail.setImageResource(R.drawable.file_unknownfile);
            }

            if (!TextUtils.isEmpty(fileName)) {
                info.setText(fileName);
            } else {
                info.setText("");
            }
            // A timestamp of 0, the value kept when no file or page was found, leaves the date
            // line blank.
            if (lastModifyTimestamp > 0) {
                StringBuffer infoBuffer = new StringBuffer();
                CharSequence time = DateFormatUtil.formatTime(lastModifyTimestamp);
                String text = ApplicationDelegate.getString(R.string.Modified, time);
                infoBuffer.append(text);
                dateTime.setText(infoBuffer.toString());
            } else {
                dateTime.setText("");
            }
        }

        private void openAttachment(Context context, BinderObject binder, EntityBase item) {
            if (binder != null && todo != null && (item instanceof BinderPage || item instanceof BinderFile)) {
                if (todo instanceof BinderFlow) {
                    Navigator.navigateToAttachmentsPageView(context, binder, (BinderFlow) todo, item);
                } else if (todo instanceof BinderTodo) {
                    Navigator.navigateToAttachmentsPageView(context, binder, (BinderTodo) todo, item);
                }
            }
        }
    }
}
