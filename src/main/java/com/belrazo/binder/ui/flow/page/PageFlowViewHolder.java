/*
 * Binds one page of a flow into a list row, showing a file-type icon as thumbnail, a title, the
 * creator and time, a file-type line and an optional to-do switch. The constructor finds the views
 * and wires the clicks and the switch. bindItem fills them from entity, which must be a
 * BinderPage, after the base class has bound. Thumbnail, payload and switch events go to an
 * OnPageFlowItemListener set through setItemListener, and other clicks go to the base class. The
 * to-do row shows only when file info is enabled, the row is editable and the feature flag is on;
 * it is recomputed at construction and in applyEditable.
 */
package com.belrazo.binder.ui.flow.page;

import android.content.Context;
import android.text.TextUtils;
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
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.util.Log;

public class PageFlowViewHolder extends BaseFlowDetailsViewHolder {

	private final static String TAG = PageFlowViewHolder.class.getSimpleName();

	/**
	 * Defaults to true. When false, bindItem hides the file-info block and
	 * updateTodoOptionVisibility hides the to-do row; changing it does not rebind or recompute
	 * visibility by itself.
	 */
	private boolean fileInfoEnabled = true;
	private ViewGroup fileInfoLayout;
	private ImageView picSrcView;
	private ImageView playButton;
	private RelativeLayout picContainer;
	private TextView fileInfoView;
	private TextView titleView2;
	private OnPageFlowItemListener itemListener;
	private BrandingSwitch todoSwitch;
	private RelativeLayout todoOptionLayout;
	private TextView todoTitleView;
	private View lineView;

	public PageFlowViewHolder(Context context, View view, OnItemClickListener itemListener, View.OnClickListener clickListener) {
		this(context, view, itemListener, clickListener, false);
	}

	public PageFlowViewHolder(Context context, View view, OnItemClickListener itemListener, View.OnClickListener clickListener, boolean checkTodoState) {
		// The two base flags always receive opposite values: checkTodoState and its negation.
		super(context, view, itemListener, checkTodoState, !checkTodoState);
        
		fileInfoLayout = view.findViewById(R.id.layout_file_info);
		picSrcView = view.findViewById(R.id.iv_pic_src);
		// Stays hidden until updateThumbnail shows it during binding.
		picSrcView.setVisibility(View.GONE);
		picSrcView.setOnClickListener(this);

		titleView2 = view.findViewById(R.id.tv_title);
		playButton = view.findViewById(R.id.iv_play_btn);
		playButton.setOnClickListener(this);

		picContainer = view.findViewById(R.id.l_pic_container);
		fileInfoView = view.findViewById(R.id.tv_file_info);
		todoSwitch = view.findViewById(R.id.btn_todo_switch);
		todoOptionLayout = view.findViewById(R.id.layout_todo_option);
		// Computed with the default fileInfoEnabled of true and the base's current editable state;
		// a later setFileInfoEnabled needs applyEditable or updateTodoOptionVisibility before it
		// takes effect.
		updateTodoOptionVisibility();
		todoTitleView = view.findViewById(R.id.switch_todo_title);
		if (todoSwitch != null) {
			if (todoTitleView != null) {
				// The title colour starts from the switch's current checked state and afterwards
				// follows it in the change listener.
				todoTitleView.setTextColor(ApplicationDelegate
						.getColor(todoSwitch.isChecked() ? R.color.flow_todo_title_enable : R.color.flow_todo_title_disable));
			}
			todoSwitch.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Any touch on the switch clears the base's showTitleError flag; returning
					// false lets the switch still handle the touch itself.
					showTitleError = false;
					return false;
				}
			});

			todoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Also fires for programmatic changes such as setTodoChecked, since
					// OnCheckedChangeListener does not distinguish user input from setChecked.
					if (PageFlowViewHolder.this.itemListener != null) {
						PageFlowViewHolder.this.itemListener.onSwitchCheckedChange(buttonView, isChecked);
					}

					if (todoTitleView != null) {
						todoTitleView.setTextColor(
								ApplicationDelegate.getColor(isChecked ? R.color.flow_todo_title_enable : R.color.flow_todo_title_disable));
					}
				}
			});
		}
		lineView = view.findViewById(R.id.line_layout);
	}

	public void setItemListener(OnPageFlowItemListener itemListener) {
		this.itemListener = itemListener;
	}

	private void updateThumbnail(boolean isPadding) {
		// Always shows a generic type icon, either for the page's file or the default icon when
		// there is none, and hides the play button.
		BinderPage page = (BinderPage) entity;
		picSrcView.setVisibility(View.VISIBLE);
		if (playButton != null) {
			playButton.setVisibility(View.GONE);
		}

		BinderFile binderFile = page != null ? page.getFile() : null;
		if (binderFile != null) {
			picSrcView.setImageResource(CoreFileUtil.getFileTypeIcon(binderFile, false));
		} else {
			picSrcView.setImageResource(R.drawable.file_type_default);
		}
		picSrcView.setTag(R.id.glide_image_view_tag, "");

		if (picContainer != null) {
			picContainer.setBackgroundDrawable(null);
		}
	}

	public void hideTodoOption() {
		if (todoOptionLayout != null) {
			todoOptionLayout.setVisibility(View.GONE);
		}
		// Hiding the to-do row reveals the separator line in its place; a later
		// updateTodoOptionVisibility can show the row again.
		if (lineView != null) {
			lineView.setVisibility(View.VISIBLE);
		}
	}

	public void setFileInfoEnabled(boolean enabled) {
		fileInfoEnabled = enabled;
	}
    
	public void setTodoChecked(boolean checked) {
		if (todoSwitch != null) {
			todoSwitch.setChecked(checked);
		}
	}

	@Override
	public void bindItem(int position) {
		// When focused, position 0 keeps whatever was bound before, and even the base binding is
		// skipped.
		if (focused && position == 0) {
			return;
		}
		super.bindItem(position);
		if (fileInfoEnabled) {
			if (fileInfoLayout != null) {
				fileInfoLayout.setVisibility(View.VISIBLE);
			}
			updateThumbnail(true);
			BinderPage page = (BinderPage) entity;
			if (page != null) {
				BinderFile file = page.getFile();
				// A file yields its file type; without one, a default name derived from the page
				// is used, and this value also stands in for an empty page name.
				String fileType = file != null ? BinderFileUtil.getFileType(file) : BinderPageUtil.getDefaultFileName(page);
				String pageName = BinderPageUtil.getPageName(page);
				if (TextUtils.isEmpty(pageName)) {
					pageName = fileType;
				}
				titleView2.setText(pageName);
				
				long createdTime = page.getCreatedTime();
				setActorTime(page.getCreator(), createdTime);

				if (!TextUtils.isEmpty(fileType)) {
					// For example, a fileType of "pdf" is upper-cased to "PDF" and formatted into
					// the x_file string; an empty type shows the Unknown string.
					fileInfoView.setText(context.getString(R.string.x_file, fileType.toUpperCase()));
				} else {
					fileInfoView.setText(context.getString(R.string.Unknown));
				}
			} else {
				Log.w(TAG, "onBindViewHolder: no base object!");
			}
		} else {
			if (fileInfoLayout != null) {
				fileInfoLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void applyEditable(boolean editable) {
		super.applyEditable(editable);
		updateTodoOptionVisibility();
	}

	public void updateTodoOptionVisibility() {
		if (todoOptionLayout != null) {
			// All three conditions must hold; for example, an editable row with file info disabled
			// still hides the option.
			boolean enabled = fileInfoEnabled && editable && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option);
			todoOptionLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.iv_play_btn) {
			// The page and image come from view tags under tag_key_1 and tag_key_2 rather than
			// from the bound entity; only GIF pages play, after which the button hides itself.
			BinderPage page = (BinderPage) view.getTag(R.id.tag_key_1);
			ImageView picSrc = (ImageView) view.getTag(R.id.tag_key_2);
			if ((page != null) && (page.isGif())) {
				BinderPageUtil.showOriginalResource(page, picSrc);
				view.setVisibility(View.GONE);
			}
		} else if (viewId == R.id.iv_pic_src) {
			if (itemListener != null) {
				itemListener.onThumbnailClick(view, flow, (BinderPage) entity);
			}
		} else {
			super.onClick(view);
		}
	}

	@Override
	public void onPayload(View view, int position) {
		// A payload update is reported as a thumbnail click carrying this row's flow and page.
		if (itemListener != null) {
			itemListener.onThumbnailClick(view, flow, (BinderPage) entity);
		}
	}

	@Override
	public boolean isEditable() {
		// Beyond the base editable flag, a flow must be set and must not be completed.
		return editable && (flow != null) && !flow.isCompleted();
	}

	public interface OnPageFlowItemListener {
		void onThumbnailClick(View view, BinderFlow flow, BinderPage page);

		void onSwitchCheckedChange(CompoundButton buttonView, boolean isChecked);
	}
}
