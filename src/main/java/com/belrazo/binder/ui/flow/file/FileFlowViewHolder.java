/*
 * Binds the header card of a file flow. It shows the file's type icon, name, type label and
 * creator/time, plus an optional to-do switch. The owning fragment registers an
 * OnFileFlowItemListener, which receives switch toggles and thumbnail taps, whether they come from
 * the picture view or from a payload rebind. The play button expands GIF pages in place, and any
 * other click falls through to the base holder. The showFileInfo field and the inherited editable
 * flag together decide whether the file block and the to-do row appear, so setShowFileInfo must
 * run before bindItem or updateTodoVisibility for it to take effect.
 */
package com.belrazo.binder.ui.flow.file;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.isdk.util.TextUtils;

public class FileFlowViewHolder extends BaseFlowDetailsViewHolder {
    private TextView fileInfoText;
    private TextView titleText;
    private BrandingSwitch todoSwitch;
    private TextView todoTitle;
    private ViewGroup fileInfoLayout;
    private ImageView picImage;
    private ImageView playButton;
    private RelativeLayout picContainer;
    private RelativeLayout todoOptionLayout;
    private View lineView;

    /**
     * Defaults to true, so a holder whose owner never calls setShowFileInfo shows the file block
     * and can show the to-do row.
     */
    private boolean showFileInfo = true;

    /**
     * Null until setItemListener is called. Every use is null-checked, so switch toggles and
     * thumbnail taps before then reach no listener.
     */
    private OnFileFlowItemListener fileItemListener;

    /**
     * Shows the generic type icon for the bound file rather than a loaded image, hides the play
     * button and clears the container background. The animation argument is not read, and the
     * method returns early when no entity is bound.
     */
    private void showThumbnail(boolean animation) {
        BinderFile file = (BinderFile) entity;
        if (file == null) {
            return;
        }
        file.getFirstPage();
        if (picImage != null) {
            picImage.setVisibility(View.VISIBLE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
        picImage.setImageResource(CoreFileUtil.getFileTypeIcon(file, false));
        picImage.setTag(R.id.glide_image_view_tag, "");
        if (picContainer != null) {
            picContainer.setBackgroundDrawable(null);
        }

    }

    /**
     * Hides the to-do row and shows the separator line in its place. The fragment calls this when
     * the to-do feature is off, or when its own switch is used instead of this one.
     */
    public void hideTodoOption() {
        if (todoOptionLayout != null) {
            todoOptionLayout.setVisibility(View.GONE);
        }
        if (lineView != null) {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    public void setShowFileInfo(boolean showFileInfo) {
        this.showFileInfo = showFileInfo;
    }

    public void setTodoChecked(boolean checked) {
        if (todoSwitch != null) {
            todoSwitch.setChecked(checked);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The play button carries the page in tag_key_1 and the target image view in tag_key_2.
        // Only GIF pages are expanded, and the button is hidden after that.
        if (id == R.id.iv_play_btn) {
            BinderPage page = (BinderPage) view.getTag(R.id.tag_key_1);
            ImageView imageView = (ImageView) view.getTag(R.id.tag_key_2);
            if (page != null && page.isGif()) {
                BinderPageUtil.showOriginalResource(page, imageView);
                view.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_pic_src) {
            if (fileItemListener != null) {
                fileItemListener.onThumbnailClick(view, flow, (BinderFile) entity);
            }
        } else {
            super.onClick(view);
        }
    }

    public FileFlowViewHolder(Context context, View view,
                              BaseFlowDetailsViewHolder.OnItemClickListener itemListener,
                              View.OnClickListener listener) {
        this(context, view, itemListener, listener, false);
    }

    public FileFlowViewHolder(Context context, View view,
                              BaseFlowDetailsViewHolder.OnItemClickListener itemListener,
                              View.OnClickListener listener,
                              boolean readonly) {
        // Editability is the inverse of readonly, so a read-only holder never shows the to-do row,
        // because updateTodoVisibility requires editable.
        super(context, view, itemListener, readonly, !readonly/*editable*/);
        fileInfoLayout = (ViewGroup) view.findViewById(R.id.layout_file_info);
        picImage = (ImageView) view.findViewById(R.id.iv_pic_src);
        picImage.setOnClickListener(this);
        picImage.setVisibility(View.GONE);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        playButton = (ImageView) view.findViewById(R.id.iv_play_btn);
        playButton.setOnClickListener(this);
        picContainer = (RelativeLayout) view.findViewById(R.id.l_pic_container);
        fileInfoText = (TextView) view.findViewById(R.id.tv_file_info);
        todoSwitch = (BrandingSwitch) view.findViewById(R.id.btn_todo_switch);
        todoOptionLayout = (RelativeLayout) view.findViewById(R.id.layout_todo_option);
        // This runs while showFileInfo still holds its default of true. Until updateTodoVisibility
        // runs again, for example through applyEditable, the row's visibility depends only on
        // editable and the feature flag.
        updateTodoVisibility();
        todoTitle = (TextView) view.findViewById(R.id.switch_todo_title);
        if (todoSwitch != null) {
            if (todoTitle != null) {
                // Colours the title once from the switch's starting state, because the
                // checked-change listener below fires only on later changes.
                todoTitle.setTextColor(ApplicationDelegate.getColor(
                        todoSwitch.isChecked() ? R.color.flow_todo_title_enable
                                : R.color.flow_todo_title_disable));
            }
            todoSwitch.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Any touch on the switch clears the inherited title error flag.
                            // Returning false leaves the event to the switch, so it still toggles.
                            showTitleError = false;
                            return false;
                        }
                    }
            );
            todoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (fileItemListener != null) {
                        // The listener is told first and then the title colour is updated, so the
                        // colour follows the switch even when no listener is set.
                        fileItemListener.onSwitchCheckedChange(buttonView, isChecked);
                    }
                    // update todo title
                    if (todoTitle != null) {
                        todoTitle.setTextColor(ApplicationDelegate.getColor(
                                isChecked ? R.color.flow_todo_title_enable
                                        : R.color.flow_todo_title_disable));
                    }
                }
            });
        }
        lineView = view.findViewById(R.id.line_layout);
    }

    @Override
    public void bindItem(int position) {
        // While focused, the header at position 0 is left untouched, so a rebind does not reset
        // its views.
        if (focused && position == 0) {
            return;
        }
        super.bindItem(position);
        if (showFileInfo) {
            if (fileInfoLayout != null) {
                fileInfoLayout.setVisibility(View.VISIBLE);
            }
            showThumbnail(false);
            BinderFile file = (BinderFile) entity;
            String name = BinderPageUtil.getPageName(file);
            long time = file.getCreatedTime();
            // The creator comes from the first page and falls back to the original resource's
            // creator. If neither exists, setActorTime receives null.
            UserObject creator = null;
            BinderPage page = file.getFirstPage();
            if (page != null) {
                creator = page.getCreator();
            }
            if (creator == null) {
                BinderResource resource = file.getOriginalResource();
                if (resource != null) {
                    creator = resource.getCreator();
                }
            }

            titleText.setText(name);
            // A type such as "pdf" is upper-cased into the x_file string, giving "PDF". An empty
            // type shows the Unknown string instead, and the label is visible in both cases.
            String fileType = BinderFileUtil.getFileType((BinderFile) entity);
            if (!TextUtils.isEmpty(fileType)) {
                fileInfoText.setVisibility(View.VISIBLE);
                fileInfoText.setText(context.getString(R.string.x_file, fileType.toUpperCase()));
            } else {
                fileInfoText.setVisibility(View.VISIBLE);
                fileInfoText.setText(context.getString(R.string.Unknown));
            }
            setActorTime(creator, time);
        } else {
            if (fileInfoLayout != null) {
                fileInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void applyEditable(boolean editable) {
        super.applyEditable(editable);
        updateTodoVisibility();
    }

    /**
     * Shows the to-do row only when file info is shown, the holder is editable and
     * enable_todo_option is on; if any of these is false the row is GONE. Callers must run it
     * again after changing showFileInfo or editable.
     */
    public void updateTodoVisibility() {
        if (todoOptionLayout != null) {
            todoOptionLayout.setVisibility(showFileInfo
                            && editable
                            && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option)
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    /**
     * A payload rebind is treated as a thumbnail tap and forwarded to the listener with the
     * current flow and file.
     */
    @Override
    public void onPayload(View itemView, int position) {
        if (fileItemListener != null) {
            fileItemListener.onThumbnailClick(itemView, flow, (BinderFile) entity);
        }
    }

    /**
     * Editable only while the base editable flag is set and the bound flow exists and is not
     * completed. A completed flow stays read-only even when editable is true.
     */
    @Override
    public boolean isEditable() {
        return editable && flow != null && !flow.isCompleted();
    }

    public void setItemListener(OnFileFlowItemListener itemListener) {
        this.fileItemListener = itemListener;
    }

    /**
     * Callbacks the owning fragment implements: to-do switch changes and thumbnail taps.
     */
    public interface OnFileFlowItemListener {
        void onSwitchCheckedChange(CompoundButton buttonView, boolean isChecked);

        void onThumbnailClick(View view, BinderFlow flow, BinderFile file);
    }
}
