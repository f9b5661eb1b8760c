/*
 * Feeds task attachments to a list view, with a fixed header row at position 0 for adding files
 * and one row per attachment after it. Rows are inflated once per view type and reused, each
 * carrying a holder in its tag, and bindView refills them on every call. Clicks on rows and on the
 * header go to an OnActionsListener, which also reports whether the task is completed so that
 * names and the add-file control are shown disabled.
 */
package com.belrazo.binder.ui.todo.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;

import java.util.ArrayList;
import java.util.List;

public class TodoAttachmentAdapter extends BaseAdapter {
    /**
     * Must equal the number of distinct values getItemViewType returns, so recycled views are only
     * handed back to rows of the same type.
     */
    private static final int TYPE_COUNT = 2;

    private static final int TYPE_FILE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    private OnActionsListener actionsListener;
    /**
     * Holds attachments only; the header is not stored here, so list positions are one higher than
     * indices in this list.
     */
    private List attachments = new ArrayList();
    /**
     * When set, the header row and its add-file text are disabled whatever the completion state.
     */
    private boolean readOnly;

    /**
     * Constructor
     *
     * @param actionsListener listener for the adapter's actions
     */
    public TodoAttachmentAdapter(OnActionsListener actionsListener) {
        super();
        this.actionsListener = actionsListener;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_FILE_ITEM;
        }
    }

    @Override
    public int getCount() {
        // One extra row for the header, so an empty attachment list still gives a count of 1
        // showing only the header.
        return attachments.size() + 1;
    }

    @Override
    public Object getItem(int pos) {
        if (attachments == null) {
            return null;
        }
        // Shifts past the header: position 3 maps to index 2, while position 0 maps to -1 and so
        // yields null.
        int index = pos - 1;
        if (index >= 0 && index < attachments.size()) {
            return attachments.get(index);

        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is offered for reuse; the framework passes back views
        // of the same type, so the holder in the tag matches the row kind.
        if (convertView == null) {
            convertView = createView(parent.getContext(), position, parent);
        }

        // Binding runs for reused and new views alike, so every piece of displayed state has to be
        // set here.
        bindView(convertView, parent.getContext(), position);

        return convertView;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * set the attachment list
     *
     * @param datasource the data list
     */
    public void setAttachments(final List datasource) {
        // Copies into the adapter's own list, so later changes to the caller's list do not show
        // until this is called again; null just empties it.
        attachments.clear();
        if (datasource != null) {
            attachments.addAll(datasource);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first entity of a reference is shown; a reference with no files leaves the reused
     * row's contents untouched.
     */
    private void bindView(View view, Context context, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_FILE_ITEM: {
                ItemViewHolder itemVH = (FileViewHolder) view.getTag();
                itemVH.position = position;
                BinderReference entity = (BinderReference) getItem(position);
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    EntityBase binderEntity = (EntityBase) entity.getFiles().get(0);
                    BinderPage page = null;
                    String name = null;
                    if (binderEntity != null) {
                        // A file supplies its first page for the default name, while a page
                        // supplies itself and takes its icon from its owning file when it has one.
                        boolean isFile = binderEntity instanceof BinderFile;
                        if (isFile) {
                            page = ((BinderFile) binderEntity).getFirstPage();
                            name = ((BinderFile) binderEntity).getName();
                        } else if (binderEntity instanceof BinderPage) {
                            page = (BinderPage) binderEntity;
                            name = page.getName();
                        }
                        if (isFile) {
                            int imgRes = CoreFileUtil.getFileTypeIcon((BinderFile) binderEntity, false);
                            itemVH.thumbnailView.setImageResource(imgRes);
                        } else if (binderEntity instanceof BinderPage) {
                            page = (BinderPage) binderEntity;
                            BinderFile file = page.getFile();
                            if (file != null) {
                                int imgRes = CoreFileUtil.getFileTypeIcon(file, false);
                                itemVH.thumbnailView.setImageResource(imgRes);
                            } else {
                                itemVH.thumbnailView.setImageResource(R.drawable.file_unknownfile);
                            }
                        }
                        // When the entity carries no name, a default is derived from the page
                        // found above.
                        if (TextUtils.isEmpty(name)) {
                            name = BinderPageUtil.getDefaultFileName(page);
                        }
                    } else {
                        itemVH.thumbnailView.setImageResource(R.drawable.file_unknownfile);
                    }
                    // The text is always set, to empty when no name was found, because a reused
                    // row would otherwise keep the name it last showed.
                    if (!TextUtils.isEmpty(name)) {
                        itemVH.nameView.setText(name);
                    } else {
                        itemVH.nameView.setText("");
                    }

                    itemVH.nameView.setEnabled(!actionsListener.isCompleted());
                }
            }
            break;

            case TYPE_HEADER:
                // The header is clickable only when not read-only; its add-file text is
                // additionally disabled once the task is completed.
                view.setEnabled(!readOnly);

                HeaderViewHolder headerVH = (HeaderViewHolder) view.getTag();
                if (headerVH.addFileTextView != null && actionsListener != null) {
                    if (readOnly) {
                        headerVH.addFileTextView.setEnabled(false);
                    } else {
                        headerVH.addFileTextView.setEnabled(!actionsListener.isCompleted());
                    }
                }
                break;

            default:
                // unsupported item view

        }

    }

    private View createView(Context context, int position, ViewGroup parent) {
        View view = null;
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_FILE_ITEM:
                // Create the main view
                view = LayoutInflater.from(context).
                        inflate(R.layout.task_attachment_file, null);
                ItemViewHolder fileVH = new FileViewHolder(view, itemClickListener, itemLongClickListener);
                fileVH.position = position;
                view.setTag(fileVH);
                break;

            case TYPE_HEADER:
                // Create the headview
                view = LayoutInflater.from(context).
                        inflate(R.layout.task_attachment_file_header, null);
                HeaderViewHolder headerVH = new HeaderViewHolder(view, addFileClickListener);
                view.setTag(headerVH);
                break;

            default:
                // unsupported item view

        }

        return view;
    }

    /**
     * The position is the list position, header included, which the click listener passes to
     * getItem.
     */
    public abstract static class ItemViewHolder {
        public int position;
        public TextView nameView;
        public ImageView thumbnailView;
    }

    public static class HeaderViewHolder {
        public TextView addFileTextView;
        public ImageView thumbnailView;

        public HeaderViewHolder(View view, View.OnClickListener onAddFileListener) {
            addFileTextView = (TextView) view.findViewById(R.id.add_file_text_view);
            view.setOnClickListener(onAddFileListener);

            thumbnailView = (ImageView) view.findViewById(R.id.iv_file_thumbnail);
        }
    }

    public class FileViewHolder extends ItemViewHolder {

        public FileViewHolder(View view, View.OnClickListener onItemClickListener,
                              View.OnLongClickListener onItemLongClickListener) {
            super();
            thumbnailView = (ImageView) view.findViewById(R.id.iv_file_thumbnail);
            nameView = (TextView) view.findViewById(R.id.tv_file_name);

            view.setOnClickListener(onItemClickListener);
            view.setOnLongClickListener(onItemLongClickListener);
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so releasing the touch still delivers the
     * normal click.
     */
    private final View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The holder comes from the clicked row's tag; nothing happens for a reference without
            // files or when no listener is set.
            FileViewHolder vh = (FileViewHolder) v.getTag();
            BinderReference entity = (BinderReference) getItem(vh.position);
            if (entity == null || entity.getFiles() == null || entity.getFiles().isEmpty()) {
                return;
            }

            EntityBase file = (EntityBase) entity.getFiles().get(0);
            if (file == null) {
                return;
            }

            if (actionsListener == null) {
                return;
            }

            // Dispatches to the overload matching the entity's runtime type; any other entity type
            // is ignored.
            if (file instanceof BinderFile) {
                actionsListener.onItemClicked((BinderFile) file);
            } else if (file instanceof BinderPage) {
                actionsListener.onItemClicked((BinderPage) file);
            }
        }
    };

    private final View.OnClickListener addFileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != actionsListener) {
                actionsListener.onAddFileClick(v);
            }
        }
    };

    /****************************************
     * Calback interfaces
     ***************************************/
    public interface OnActionsListener {
        /**
         * isCompleted is queried on each bind rather than stored, so a change in completion only
         * shows after the list is rebound.
         */
        void onAddFileClick(View v);

        void onItemClicked(BinderFile file);

        void onItemClicked(BinderPage page);

        boolean isCompleted();
    }

}
