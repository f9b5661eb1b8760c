/*
 * Shows the contact card stored in a binder file and lets the user save it to the device. onCreate
 * unwraps the file from the BinderFileVO argument. onViewCreated binds the views and calls
 * loadContactFile, which loads the file's original resource on a background thread through
 * ContactFileLoadTask. The resulting VCard goes to displayContact, which fills in the name, photo
 * and organisation and adds one row per phone, email and address. The card is kept in a field so
 * the Save action in the action bar can hand it to ContactFileUtil, and onDestroy cancels a load
 * that is still running.
 */
package com.belrazo.contactfile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.task.ContactFileLoadTask;
import com.belrazo.binder.ui.util.ContactFileUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import ezvcard.VCard;
import ezvcard.parameter.AddressType;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;
import ezvcard.property.Email;
import ezvcard.property.Organization;
import ezvcard.property.Photo;
import ezvcard.property.SimpleProperty;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;

import java.util.List;

import org.parceler.Parcels;

public class ContactFileDetailsFragment extends MXFragment implements SimpleBarConfigurationFactory, View.OnClickListener {
    /**
     * Set in onCreate only when arguments exist; if it stays null, loadContactFile does nothing.
     */
    private BinderFile file;

    private ProgressBar progressBar;
    private MXAvatarImageView avatarView;
    private ImageView bigAvatarView;
    private TextView nameView;
    private TextView statusView;
    private LinearLayout phonesLayout;
    private LinearLayout emailsLayout;
    private LinearLayout addressLayout;

    /**
     * Kept so that onDestroy can cancel a load still in flight.
     */
    private ContactFileLoadTask loadTask;

    /**
     * Null until a card has been displayed, and saveContact does nothing while it is null.
     */
    private VCard vCard;

    /**
     * If the file, its original resource or the resource path is missing, the method returns
     * without a message. The progress bar then stays visible, because only displayContact hides
     * it.
     */
    private void loadContactFile() {
        if (file == null) {
            return;
        }
        BinderResource resource = file.getOriginalResource();
        if (resource == null) {
            return;
        }
        final String path = resource.getPath();
        if (path == null) {
            return;
        }
        // A content length above 64000 marks the file as large for the task: 64000 is not large,
        // but 64001 is.
        boolean largeFile = resource.getContentLength() > 64000L;
        loadTask = new ContactFileLoadTask(largeFile, new ContactFileLoadTask.CallBack() {
            @Override
            public void onLoadSuccess(VCard card) {
                displayContact(card);
            }
        });
        // Runs on the shared thread pool rather than AsyncTask's default serial executor, so this
        // load does not wait behind other queued tasks.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean menuMode) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionbar) {
                actionbar.setTitle(R.string.Contact_Details);
                actionbar.showLeftBackButton(R.string.Back);
                actionbar.showRightTextOnly(R.string.Save_contact);
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right button is the Save contact text set in getBarConfiguration; the left button
        // closes the screen.
        if (id == R.id.btn_right_text) {
            saveContact();
        } else if (R.id.btn_left_text == id) {
            onClose();
        }
    }

    /**
     * To close current screen
     */
    public void onClose() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (super.getArguments() != null) {
            // Whenever arguments are present, they are expected to carry the file under the
            // BinderFileVO key.
            BinderFileVO vo = Parcels.unwrap(super.getArguments().getParcelable("BinderFileVO"));
            file = vo.toBinderFile();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_contact_file_details, container, false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a load that is still running when the fragment is destroyed.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = (ProgressBar) mRootView.findViewById(R.id.progress);

        avatarView = (MXAvatarImageView) mRootView.findViewById(R.id.iv_avatar);
        bigAvatarView = (ImageView) mRootView.findViewById(R.id.iv_big_avatar);
        nameView = (TextView) mRootView.findViewById(R.id.tv_name);

        statusView = (TextView) mRootView.findViewById(R.id.tv_status);

        phonesLayout = (LinearLayout) mRootView.findViewById(R.id.layout_phones);
        emailsLayout = (LinearLayout) mRootView.findViewById(R.id.layout_emails);
        addressLayout = (LinearLayout) mRootView.findViewById(R.id.layout_address);

        // Loading starts only after every view is bound, because displayContact writes into those
        // fields.
        loadContactFile();
    }

    /**
     * Fills the bound views from the loaded card. It returns early for a null card or a destroyed
     * activity, so it never touches views after the host has gone. On success it also keeps the
     * card for saveContact.
     */
    private void displayContact(VCard vCard) {
        if (vCard == null) {
            return;
        }
        if (getActivity().isDestroyed()) {
            return;
        }
        this.vCard = vCard;
        SimpleProperty<String> formattedName = vCard.getFormattedName();
        // A missing formatted name shows as an empty string. The structured given and family names
        // are used only for the avatar initials.
        String name = formattedName != null ? formattedName.getValue() : "";
        String firstName = "";
        String lastName = "";
        StructuredName structuredName = vCard.getProperty(StructuredName.class);
        if (structuredName != null) {
            firstName = structuredName.getGiven();
            lastName = structuredName.getFamily();
        }

        List<Photo> photos = vCard.getPhotos();
        // Only the first photo is used. Its raw bytes go to the small avatar together with the
        // initials, and the decoded Bitmap goes to the large image. With no embedded photo data,
        // only an initials avatar is shown.
        byte[] photoData = photos.isEmpty() ? null : photos.get(0).getData();
        if (photoData != null) {
            Bitmap photo = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
            if (avatarView != null) {
                avatarView.loadAvatarBytes(photoData, UserNameUtil.getInitials(firstName, lastName));
            }
            if (bigAvatarView != null) {
                bigAvatarView.setImageBitmap(photo);
            }
        } else {
            if (avatarView != null) {
                avatarView.loadNameAvatar((String) null, UserNameUtil.getInitials(firstName, lastName));
            }
        }

        if (nameView != null) {
            nameView.setText(name);
        }

        Organization org = vCard.getProperty(Organization.class);
        if (org != null) {
            List<String> values = org.getValues();
            // Only the first organisation value is shown in the status line; an organisation with
            // no values leaves the status line unchanged.
            if (values != null && !values.isEmpty()) {
                if (statusView != null) {
                    statusView.setText(values.get(0).toString());
                }
            }
        }

        // Each phone, email and address becomes one row. The label comes from the entry's first
        // type only, and any type not matched below is labelled Other.
        for (Telephone tel : vCard.getTelephoneNumbers()) {
            String type;
            // entries without a type parameter are shown as "Other"
            TelephoneType telType = tel.getTypes().isEmpty() ? null : tel.getTypes().get(0);
            if (telType == TelephoneType.CELL) {
                type = getString(R.string.Phone);
            } else if (telType == TelephoneType.WORK) {
                type = getString(R.string.Work_phone);
            } else if (telType == TelephoneType.HOME) {
                type = getString(R.string.Home_);
            } else {
                type = getString(R.string.Other);
            }
            addContactRow(phonesLayout, type, tel.getText());
        }
        for (Email email : vCard.getEmails()) {
            String type;
            EmailType emailType = email.getTypes().isEmpty() ? null : email.getTypes().get(0);
            if (emailType == EmailType.HOME) {
                type = getString(R.string.Home_);
            } else if (emailType == EmailType.WORK) {
                type = getString(R.string.Work);
            } else {
                type = getString(R.string.Other);
            }
            addContactRow(emailsLayout, type, email.getValue());
        }
        for (Address addr : vCard.getAddresses()) {
            String type;
            AddressType addrType = addr.getTypes().isEmpty() ? null : addr.getTypes().get(0);
            if (addrType == AddressType.HOME) {
                type = getString(R.string.Home_);
            } else if (addrType == AddressType.WORK) {
                type = getString(R.string.Work);
            } else {
                type = getString(R.string.Other);
            }
            // Only the street part of each address is shown.
            addContactRow(addressLayout, type, addr.getStreetAddress());
        }

        // The progress bar is hidden only after every row has been added.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one title and value row and appends it to the given section. Rows are only ever
     * added, never cleared, so each call to displayContact appends to what is already there.
     */
    private void addContactRow(ViewGroup container, String title, String content) {
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.layout_contact_item, null, false);
        TextView titleView = (TextView) item.findViewById(R.id.tv_title);
        TextView contentView = (TextView) item.findViewById(R.id.tv_value);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (contentView != null) {
            contentView.setText(content);
        }
        container.addView(item);
    }

    /**
     * Does nothing until a card has been displayed.
     */
    private void saveContact() {
        if (vCard == null) {
            return;
        }
        ContactFileUtil.saveContact(getActivity(), vCard);
    }
}
