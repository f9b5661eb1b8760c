/*
 * Shows a page for a file that has no preview. The page shows either a file card with name, size,
 * type icon and an optional password button, or, for vCard files, a contact card with avatar and
 * name. The page's tag holds the BinderFile it displays, and each update method first compares
 * against that tag, so events for other files are ignored. onAttachedToWindow picks the card. For
 * vCards it downloads the original resource and parses it on a background task, whose result
 * reaches setContactInfo through applyContactInfo.
 */
package com.belrazo.contactfile;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.branding.widget.BrandingBgButton;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.task.ContactFileLoadTask;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.util.Log;

import ezvcard.VCard;
import ezvcard.property.Photo;
import ezvcard.property.StructuredName;
import java.util.List;

import org.parceler.Parcels;

/**
 * Page to provide alternative way for unknown type files
 */
public class UnknownFilePage extends PageContainer implements View.OnClickListener {
    private static final String TAG = "c";

    /**
     * These view references are filled once by init and null-checked at every later use, so a
     * layout without one of these ids only skips that part of the page.
     */
    private TextView fileNameView;
    private TextView fileSizeView;
    private ImageView iconView;
    private TextView statusView;
    private TextView messageView;
    private Button enterPasswordButton;
    private ProgressBar progressBar;
    private LinearLayout fileInfoLayout;
    private LinearLayout contactInfoLayout;
    private MXAvatarImageView avatarView;
    private TextView contactNameView;
    private BrandingBgButton detailsButton;

    /**
     * init runs straight after super(context), so every view field and both click listeners are
     * set before any other method can reach the page.
     */
    public UnknownFilePage(Context context) {
        super(context);
        init();
    }

    /**
     * The vCard load callback uses this to hand a parsed contact, or null, to the private
     * setContactInfo.
     */
    public static void applyContactInfo(UnknownFilePage page, VCard contact) {
        page.setContactInfo(contact);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_unknown_page;
    }

    /**
     * Sets the starting state: the not-available message is shown, status text and progress bar
     * are hidden, and both buttons send clicks to onClick.
     */
    public void init() {
        fileNameView = (TextView) super.findViewById(R.id.tv_file_name);
        fileSizeView = (TextView) super.findViewById(R.id.tv_file_size);
        iconView = (ImageView) super.findViewById(R.id.files_unknown_big);
        messageView = (TextView) super.findViewById(R.id.tv_msg);
        messageView.setText(R.string.Preview_not_available);
        enterPasswordButton = (Button) super.findViewById(R.id.btn_enter_pwd);
        enterPasswordButton.setOnClickListener(this);
        statusView = (TextView) super.findViewById(R.id.tv_status);
        statusView.setVisibility(View.GONE);
        progressBar = (ProgressBar) super.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        fileInfoLayout = (LinearLayout) super.findViewById(R.id.layout_file_info);
        contactInfoLayout = (LinearLayout) super.findViewById(R.id.layout_contact_info);
        avatarView = (MXAvatarImageView) super.findViewById(R.id.iv_contact_avatar);
        contactNameView = (TextView) super.findViewById(R.id.tv_contact_name);
        detailsButton = (BrandingBgButton) super.findViewById(R.id.btn_details);
        detailsButton.setOnClickListener(this);
    }

    @Override
    public void notifyFileUpdated(BinderFile file) {
        Object tag = getTag();
        // The call only acts when the tag is a BinderFile equal to the given file, so updates for
        // other pages' files leave this page untouched.
        if (tag instanceof BinderFile && tag.equals(file)) {
            int status = file.getServerConvertStatus();
            Log.i(TAG, "notifyFileUpdated: status={}", status);
            // Status 80 hides the spinner and status text and shows the password button. The other
            // branches are chosen by comparing the same status again.
            if (status == 80) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (statusView != null) {
                    statusView.setVisibility(View.GONE);
                }
                if (enterPasswordButton != null) {
                    enterPasswordButton.setVisibility(View.VISIBLE);
                }
            } else if (file.getServerConvertStatus() == 20) {
                if (enterPasswordButton != null) {
                    enterPasswordButton.setVisibility(View.GONE);
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (statusView != null) {
                    statusView.setVisibility(View.GONE);
                }
                if (messageView != null) {
                    messageView.setVisibility(View.GONE);
                }

            } else if (file.getServerConvertStatus() == 30) {
                // leave the UI unchanged

            } else {
                // Any status other than 80, 20 or 30 resets the message to not-available and hides
                // the spinner, status and password button.
                if (messageView != null) {
                    messageView.setText(R.string.Preview_not_available);
                    messageView.setVisibility(View.VISIBLE);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (statusView != null) {
                    statusView.setVisibility(View.GONE);
                }
                if (enterPasswordButton != null) {
                    enterPasswordButton.setVisibility(View.GONE);
                }


            }
            // These steps run for every status, 30 included. They show the size view, rewrite the
            // name line as "name - size" and refresh the type icon, all from the tag.
            if (fileSizeView != null) {
                fileSizeView.setVisibility(View.VISIBLE);
            }
            if (fileNameView != null) {
                fileNameView.setText(String.format("%s - %s", ((BinderFile) tag).getName(), getFileSizeText((BinderFile) tag)));
            }

            if (iconView != null) {
                iconView.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) tag, true));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Status text takes the branding colour from the page control, if there is one.
        if (mPageControl != null) {
            statusView.setTextColor(mPageControl.getBrandingColor());
        }
        Object tag = getTag();
        if (tag instanceof BinderFile) {
            BinderFile file = (BinderFile) tag;
            if (BinderFileUtil.isVCFFile(file)) {
                BinderResource resource = file.getOriginalResource();
                // With no original resource the method returns before either layout is switched,
                // so the page keeps whatever the layout shows by default.
                if (resource == null) {
                    return;
                }
                // The card is switched to contact mode as soon as the download starts, not when it
                // finishes. A new download starts on every attach.
                if (fileInfoLayout != null) {
                    fileInfoLayout.setVisibility(View.GONE);
                }
                if (contactInfoLayout != null) {
                    contactInfoLayout.setVisibility(View.VISIBLE);
                }
                resource.download(new EntityBase.OnDownloadListener() {
                    @Override
                    public void onProgressUpdate(String binderId, long downloaded, long total) {
                    }

                    @Override
                    public void onComplete(String binderId, String objectId) {
                        // Content over 64000 bytes is passed to the load task as large. For
                        // example, 70,000 bytes gives true and 50,000 gives false. The task parses
                        // the downloaded object on the shared thread pool, so parsing stays off
                        // the UI thread.
                        boolean large = resource.getContentLength() > 64000L;
                        new ContactFileLoadTask(large, new ContactFileLoadTask.CallBack() {
                            @Override
                            public void onLoadSuccess(VCard contact) {
                                UnknownFilePage.applyContactInfo(UnknownFilePage.this, contact);
                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, objectId);
                    }

                    // A download error makes the page fall back to the plain file card.
                    @Override
                    public void onError(String binderId, int errorCode, String errorMessage) {
                        UnknownFilePage.applyContactInfo(UnknownFilePage.this, null);
                    }
                });
            } else {
                showUnknownFile(tag);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The password button hands the file to the page control. Without a page control the click
        // does nothing.
        if (id == R.id.btn_enter_pwd) {
            Object tag = getTag();
            if (tag instanceof BinderFile && mPageControl != null) {
                mPageControl.onEnterPassword((BinderFile) tag);
            }
        } else if (id == R.id.btn_details) {
            Object tag = getTag();
            if (tag instanceof BinderFile) {
                // The file is copied into a BinderFileVO and wrapped with Parceler under the key
                // "BinderFileVO". The details fragment is then opened in MXStackActivity through
                // UIDevice.
                Bundle args = new Bundle();
                BinderFileVO vo = new BinderFileVO();
                vo.copyFrom((BinderFile) tag);
                Parcelable wrapped = Parcels.wrap(vo);
                args.putParcelable("BinderFileVO", wrapped);
                UIDevice.showAdaptiveUI(getContext(), MXStackActivity.class, ContactFileDetailsFragment.class.getName(), args);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Only the superclass runs here. A contact that loads after the page stops being shown is
        // dropped by the isShown check in setContactInfo.
        super.onDetachedFromWindow();
    }

    @Override
    public void setValidatingPassword(BinderFile file) {
        Object tag = getTag();
        // Same tag check as notifyFileUpdated. While the password is validated, the button is
        // hidden and the spinner and validating text are shown.
        if (tag instanceof BinderFile && tag.equals(file)) {
            if (enterPasswordButton != null) {
                enterPasswordButton.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (statusView != null) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.Msg_Validating_Password);
            }
        }
    }

    private void setContactInfo(VCard contact) {
        // A null contact, such as a parse that produced nothing, makes the page fall back to the
        // plain file card.
        if (contact == null) {
            showUnknownFile(getTag());
            return;
        }
        // If the page is no longer shown when the background load finishes, the result is dropped.
        if (!isShown()) {
            return;
        }

        String formattedName = contact.getFormattedName() != null ? contact.getFormattedName().getValue() : null;
        StructuredName structuredName = contact.getProperty(StructuredName.class);
        String first = structuredName != null ? structuredName.getGiven() : null;
        String last = structuredName != null ? structuredName.getFamily() : null;

        List photos = contact.getPhotos();

        // The first photo's bytes become the avatar, with initials from the given and family names
        // as the fallback. With no photo, only the initials are drawn.
        if (!photos.isEmpty()) {
            byte[] imageData = ((Photo) photos.get(0)).getData();
            if (avatarView != null) {
                avatarView.loadAvatarBytes(imageData, UserNameUtil.getInitials(first, last));
            }
        } else {
            if (avatarView != null) {
                avatarView.loadNameAvatar((String) null, UserNameUtil.getInitials(first, last));
            }
        }

        if (contactNameView != null) {
            contactNameView.setText(formattedName);
        }
    }

    /**
     * The tag is cast to BinderFile without a check, so callers must only reach this with a file
     * tag. onAttachedToWindow checks this, but setContactInfo passes getTag() as it is.
     */
    private void showUnknownFile(Object tag) {
        if (fileInfoLayout != null) {
            fileInfoLayout.setVisibility(View.VISIBLE);
        }
        if (contactInfoLayout != null) {
            contactInfoLayout.setVisibility(View.GONE);
        }
        boolean hasPwd = CoreFileUtil.hasPassword((BinderFile) tag);
        // The separate size view is hidden, and the size goes into the name line instead, for
        // example "notes.bin - 12 kB". The name is only written when the size view exists.
        if (fileSizeView != null) {
            fileSizeView.setVisibility(View.GONE);

            if (fileNameView != null) {
                fileNameView.setText(String.format("%s - %s", ((BinderFile) tag).getName(), getFileSizeText((BinderFile) tag)));
            }
        }
        if (messageView != null) {
            // A password-protected file asks for the password and shows the enter-password button.
            // Any other file says no preview is available and hides the button.
            messageView.setText(hasPwd ? R.string.Msg_Enter_Password_to_View : R.string.Preview_not_available);
        }
        if (iconView != null) {
            iconView.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) tag, true));
        }
        if (enterPasswordButton != null) {
            enterPasswordButton.setVisibility(hasPwd ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Formats the original resource's byte length with Android's locale-aware size formatter. It
     * returns an empty string when there is no original resource, which leaves the name line
     * ending in "name - ".
     */
    private String getFileSizeText(BinderFile file) {
        BinderResource resource = file.getOriginalResource();
        if (resource != null) {
            long size = resource.getContentLength();
            return Formatter.formatFileSize(getContext(), size);
        }
        return "";
    }

}
