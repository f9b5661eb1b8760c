/*
 * Loading a shared contact file (vCard) in whole-file mode: a contact whose photo is a linked
 * address rather than embedded data still yields its card.
 */
package com.belrazo.binder.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import ezvcard.VCard;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactFileLoadTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void wholeFileWithLinkedPhotoGivesTheCard() throws Exception {
        File file = folder.newFile("contact.vcf");
        String text = "BEGIN:VCARD\r\n"
                + "VERSION:3.0\r\n"
                + "FN:Ann Lee\r\n"
                + "PHOTO;VALUE=uri:http://example.com/ann.jpg\r\n"
                + "END:VCARD\r\n";
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }

        VCard card = new ContactFileLoadTask(false, null).parseVCard(file.getPath());

        assertNotNull(card);
        assertEquals("Ann Lee", card.getFormattedName().getValue());
    }
}
