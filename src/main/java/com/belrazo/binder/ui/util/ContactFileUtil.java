/*
 * Contact cards in the chat: saveContact opens the system's new-contact screen filled from a
 * received vCard (name, organisation, phone numbers, emails); getContactFilePath writes a contact
 * picked from the device's contacts into a .vcf file in the app's cache (the contacts provider's
 * own vCard of it) and gives its path, or null when the contact can't be read. Declared nowhere in
 * the tree; written from its callers (the chat and contact card screens that save a card, the
 * chat screen that sends a picked contact as a file).
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.belrazo.util.Log;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import ezvcard.VCard;
import ezvcard.property.Email;
import ezvcard.property.Telephone;

public final class ContactFileUtil {

    private static final String TAG = "ContactFileUtil";

    private ContactFileUtil() {
    }

    public static void saveContact(Activity activity, VCard vCard) {
        if (activity == null || vCard == null) {
            return;
        }
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        if (vCard.getFormattedName() != null) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, vCard.getFormattedName().getValue());
        }
        if (vCard.getOrganization() != null && !vCard.getOrganization().getValues().isEmpty()) {
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, vCard.getOrganization().getValues().get(0));
        }
        ArrayList<ContentValues> data = new ArrayList<>();
        for (Telephone telephone : vCard.getTelephoneNumbers()) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, telephone.getText());
            data.add(row);
        }
        for (Email email : vCard.getEmails()) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Email.ADDRESS, email.getValue());
            data.add(row);
        }
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "saveContact(), no contacts app: {}", e.getMessage());
        }
    }

    public static String getContactFilePath(Context context, Uri contactUri) {
        if (context == null || contactUri == null) {
            return null;
        }
        String lookupKey = null;
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(contactUri,
                new String[]{ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                lookupKey = cursor.getString(0);
                name = cursor.getString(1);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "getContactFilePath(), {}", e.getMessage());
        }
        if (TextUtils.isEmpty(lookupKey)) {
            return null;
        }
        Uri vcardUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
        File file = new File(context.getCacheDir(), (TextUtils.isEmpty(name) ? "contact" : name.replace('/', '_')) + ".vcf");
        try (InputStream in = context.getContentResolver().openInputStream(vcardUri)) {
            if (in == null) {
                return null;
            }
            FileUtils.copyInputStreamToFile(in, file);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "getContactFilePath(), {}", e.getMessage());
            return null;
        }
    }
}
