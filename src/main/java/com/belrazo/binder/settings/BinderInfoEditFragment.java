/*
 * Edit screen for a binder's cover, name and description. onCreate unwraps a UserBinderVO from the
 * "vo" argument, converts it to a UserBinder and gives it to a new BinderInfoEditPresenterImpl.
 * onViewCreated binds the views and then attaches this view to the presenter, so the presenter
 * must already exist. Tapping a row pushes a child editor with this fragment as its target. Edits
 * come back through onNameEdited, onDescriptionEdited, or, for the cover, onActivityResult. Each
 * of these forwards the change to the presenter.
 */
package com.belrazo.binder.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Scheme;
import com.belrazo.binder.ui.conversation.settings.BinderInfoEditPresenter;
import com.belrazo.binder.ui.conversation.settings.BinderInfoEditView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.cover.BinderCoverPickerFragment;
import com.belrazo.util.Log;

import org.parceler.Parcels;

public class BinderInfoEditFragment extends MvpFragment<BinderInfoEditPresenter>
    implements BinderInfoEditView,
    View.OnClickListener,
    SimpleBarConfigurationFactory {
    /**
     * Null until onViewCreated binds it.
     */
    public BinderCoverContainer coverContainer;
    private RelativeLayout coverLayout;
    private TextView nameTextView;
    private TextView descriptionTextView;

    /**
     * Stays null when arguments are missing or "vo" does not unwrap to a UserBinderVO. The
     * presenter is initialized with it regardless, and openNameEditor reads its name.
     */
    private UserBinder binder;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Parcelable parcelable = args.getParcelable("vo");
            // Parceler restores the wrapped object. The instanceof check also rejects a null
            // result.
            Object vo = Parcels.unwrap(parcelable);
            if (vo instanceof UserBinderVO) {
                binder = ((UserBinderVO) vo).toUserBinder();
            }
        }
        BinderInfoEditPresenterImpl presenter = new BinderInfoEditPresenterImpl();
        presenter.initialize(binder);
        // Assigned here so it exists before onViewCreated hands this view to it.
        mPresenter = presenter;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_binder_info_edit, container, false);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        coverLayout = (RelativeLayout) view.findViewById(R.id.layout_binder_cover);
        coverLayout.setOnClickListener(this);
        coverContainer = (BinderCoverContainer) view.findViewById(R.id.binder_cover);
        nameTextView = (TextView) view.findViewById(R.id.tv_binder_name);
        view.findViewById(R.id.layout_binder_name).setOnClickListener(this);
        descriptionTextView = (TextView) view.findViewById(R.id.tv_description);
        view.findViewById(R.id.layout_description).setOnClickListener(this);

        // All views are bound before this call, so updateViews finds them non-null when it runs.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    public SimpleBarConfiguration getBarConfiguration(boolean isRoot) {
        return new SimpleBarConfiguration() {
            public void configure(ActionBarView bar) {
                bar.showLeftBackButton(R.string.Back);
                bar.setTitle(BinderInfoEditFragment.this.getString(R.string.Edit));
                bar.hideRightPanel();
            }
        };
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_binder_cover) {
            openCoverPicker();
        } else if (id == R.id.layout_binder_name) {
            openNameEditor();
        } else if (id == R.id.layout_description) {
            openDescriptionEditor();
        } else if (R.id.btn_left_text == id) {
            onClose();
        }
    }

    private void openCoverPicker() {
        Fragment fragment = Fragment.instantiate(getActivity(), BinderCoverPickerFragment.class.getName(), null);
        // 103 is one of the request codes that handleCoverResult accepts (101, 102 and 103).
        fragment.setTargetFragment(this, 103);
        UIDevice.pushFragment(getActivity(), fragment, null, false);
    }

    private void openNameEditor() {
        Fragment fragment = new BinderNameEditFragment();
        Bundle args = new Bundle();
        // The name comes from the binder held here, while the description editor reads its text
        // from the presenter.
        args.putString("binder_name", binder.getName());
        fragment.setTargetFragment(this, 0);
        UIDevice.pushFragment(getActivity(), fragment, args, true, "BinderNameEditorFragment");
    }

    private void openDescriptionEditor() {
        String description = mPresenter.getDescription();
        // A null or empty description becomes "", so the editor always receives a string argument.
        if (TextUtils.isEmpty(description)) {
            description = "";
        }
        Fragment fragment = new BinderDescriptionEditFragment();
        Bundle args = new Bundle();
        args.putString("description", description);
        // Request code 0 is not used for results. The description editor casts its target to this
        // class and calls onDescriptionEdited directly.
        fragment.setTargetFragment(this, 0);
        UIDevice.pushFragment(getActivity(), fragment, args, true, "BinderDescriptionEditorFragment");
    }

    private void onClose() {
        UIDevice.popFragment(getActivity());
    }

    /**
     * Updates the name label at once as well as telling the presenter. The description label
     * changes only through updateViews.
     */
    public void onNameEdited(String newName) {
        if (mPresenter != null) {
            mPresenter.updateBinderName(newName);
        }
        if (nameTextView != null) {
            nameTextView.setText(newName);
        }
    }

    public void onDescriptionEdited(String newDes) {
        if (mPresenter != null) {
            mPresenter.updateDescription(newDes);
        }
    }

    public void onCoverEdited(String filePath, String fileId) {
        if (mPresenter != null) {
            mPresenter.updateBinderCover(filePath, fileId);
        }
    }


    /**
     * The parameter shadows the field. Cover and name come from the parameter, while the
     * description comes from the presenter, falling back to the "Description" placeholder when
     * empty.
     */
    public void updateViews(UserBinder binder) {
        if (coverContainer != null) {
            coverContainer.showBorder(false);
            coverContainer.showCover(binder);
        }

        if (nameTextView != null) {
            nameTextView.setText(BinderUtil.getDisplayTitle(binder));
        }
        String description = mPresenter.getDescription();
        if (descriptionTextView != null) {
            if (!TextUtils.isEmpty(description)) {
                descriptionTextView.setText(description);
            } else {
                descriptionTextView.setText(getString(R.string.Description));
            }
        }
    }

    private void handleCoverResult(int requestCode, int resultCode, Intent data) {
        String filePath;
        // Any result other than Activity.RESULT_OK is logged and ignored.
        if (resultCode != Activity.RESULT_OK) {
            Log.e("binder_info_edit_fragment", "onChooseBinderCoverResult(), requestCode={}, resultCode={}, data={}", requestCode, resultCode, data);
            return;
        }
        if (requestCode == 101 || requestCode == 102 || requestCode == 103) {
            // Pops the top fragment from the activity before the URI is inspected, so it is popped
            // even when the URI turns out to be unusable.
            UIDevice.popFragment(getActivity());
            // For an OK result, data must be non-null, since getData is called on it without a
            // check.
            Uri uri = data.getData();
            if (uri == null) {
                showUploadCoverErrorDialog(2050, "");
                return;
            }
            String scheme = uri.getScheme();
            Log.i("binder_info_edit_fragment", "onActivityResult(), scheme = " + scheme);
            if (scheme == null) {
                filePath = uri.getPath();
            } else if (scheme.equals("content")) {
                filePath = GalleryUtil.getFilePathFromContent(ApplicationDelegate.getContext(), uri);
            } else {
                filePath = uri.getPath();
            }
            Log.i("binder_info_edit_fragment", "onActivityResult(), path = " + filePath);
            if (!TextUtils.isEmpty(filePath)) {
                // Shows the local file as a thumbnail before the presenter is told. The
                // "binder_cover_image" extra is passed as the file id and may be null.
                this.coverContainer.showThumbnail(Uri.parse(Scheme.FILE.wrap(filePath)));
                onCoverEdited(filePath, data.getStringExtra("binder_cover_image"));
                return;
            }
            // An empty path ends with only this warning, unlike a null URI, which shows the error
            // dialog.
            Log.w("binder_info_edit_fragment", "onActivityResult(), path is empty");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            handleCoverResult(requestCode, resultCode, data);
        }
    }

    public void showUploadCoverErrorDialog(int error_code, String message) {
        // Only code 2050, used above for a null URI, shows an alert. The message is ignored, and
        // other codes do nothing.
        if (error_code == 2050) {
            MXAlertDialog.showAlert(getContext(), getString(R.string.file_not_support), null);
        }
    }
}
