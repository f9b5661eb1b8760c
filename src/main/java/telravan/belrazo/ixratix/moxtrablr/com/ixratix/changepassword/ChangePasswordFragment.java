/*
 * Shows a change-password screen with a toolbar and three password fields, and hands the entered
 * values to a ChangePasswordPresenter. onCreate builds the presenter and binds this fragment as
 * its view, onCreateView inflates the layout, and onViewCreated wires up the toolbar and fields. A
 * click on the toolbar's left text closes the activity; a click on the right text validates the
 * fields and submits them. The presenter later calls back either onPasswordUpdated, which finishes
 * the hosting activity, or showToast.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.changepassword;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.belrazo.binder.ui.util.UIDevice;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BaseFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.branding.MEPBrandingFgTextView;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener, ChangePasswordView {

  public ChangePasswordPresenter presenter;

  public Toolbar toolbar;

  public MEPBrandingFgTextView titleText;
  public MEPBrandingFgTextView leftText;
  public MEPBrandingFgTextView rightText;
  public ProgressDialog progressDialog3;
  public EditText oldPasswordEdit;
  public EditText newPasswordEdit;
  public EditText confirmPasswordEdit;

  /**
   * Called from onViewCreated, because it looks up views by id in the inflated layout. The click
   * listeners it registers lead to onClick, which reads the three EditText fields assigned at the
   * end of this method.
   */
  public final void initViews(View view) {

    progressDialog3 = createProgressDialog();
    toolbar = view.findViewById(R.id.toolbar);
    toolbar.setBackgroundColor(ConfigUtils.getHeaderBgColor(getContext()));
    toolbar.findViewById(R.id.bg_line).setVisibility(View.GONE);
    leftText = toolbar.findViewById(R.id.text_left);
    leftText.setText(getResources().getString(R.string.Cancel));
    leftText.setVisibility(View.VISIBLE);
    // This fragment handles both toolbar texts in onClick and tells them apart by view id.
    leftText.setOnClickListener(this);
    titleText = toolbar.findViewById(R.id.tv_title);
    titleText.setTextColor(Color.BLACK);
    titleText.setText(getResources().getString(R.string.Change_Password));
    rightText = toolbar.findViewById(R.id.text_right);
    rightText.setVisibility(View.VISIBLE);
    rightText.setText(getResources().getString(R.string.Completed));
    rightText.setOnClickListener(this);

    oldPasswordEdit = view.findViewById(R.id.et_old_pwd);
    newPasswordEdit = view.findViewById(R.id.et_new_pwd);
    confirmPasswordEdit = view.findViewById(R.id.et_new_pwd_confirm);
  }


  @Override
  public void showProgress() {

  }

  @Override
  public void hideProgress() {

  }

  /**
   * Success path from the presenter. Finishing the activity closes the whole screen, not just this
   * fragment.
   */
  @Override
  public void onPasswordUpdated() {
    getActivity().finish();
  }

  @Override
  public void showError(String error) {

  }

  @Override
  public void showToast(String message) {
    Toast.makeText(getActivity(), getResources().getString(R.string.Failed_Password_Not_Match), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onClick(View v) {
    // Cancel closes the screen without checking the fields or sending anything.
    if (v.getId() == R.id.text_left) {
      getActivity().finish();
    } else if (v.getId() == R.id.text_right) {
      // The keyboard is hidden before validation, so it is gone whether submission proceeds or
      // stops on an empty field.
      UIDevice.hideSoftKeyboard(getActivity());
      String oldPassword = oldPasswordEdit.getText().toString();
      // TextUtils.isEmpty is true only for null or zero length, so a value of spaces passes.
      // Fields are checked in the order old, new, confirm; the first empty one gets focus and the
      // method returns with no request. For example, with old "a", new empty and confirm "b", the
      // new field is focused and nothing is sent.
      if (TextUtils.isEmpty(oldPassword)) {
        oldPasswordEdit.requestFocus();
        return;
      }
      String newPassword = newPasswordEdit.getText().toString();
      if (TextUtils.isEmpty(newPassword)) {
        newPasswordEdit.requestFocus();
        return;
      }
      String confirmPassword = confirmPasswordEdit.getText().toString();
      if (TextUtils.isEmpty(confirmPassword)) {
        confirmPasswordEdit.requestFocus();
        return;
      }
      // There is no check here that the new password and its confirmation match. All three strings
      // go to the presenter exactly as typed.
      presenter.changePassword(oldPassword, newPassword, confirmPassword);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is created and bound in onCreate, before the layout exists, so it is already
    // in place when a toolbar click arrives.
    presenter = new ChangePasswordPresenterImpl();
    presenter.initialize(getActivity());
    presenter.onViewCreate(this);
  }

  @Override
  public void onDestroy() {
    presenter.onViewDestroy();
    super.onDestroy();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.change_password_layout, container, false);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
  }
}
