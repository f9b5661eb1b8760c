/*
 * Sharing one binder page (PageShareTask, as ShareManager starts it for a page): the file handed to
 * the send chooser for a PDF document page is its downloaded PDF, matching the application/pdf
 * type the chooser is given.
 */
package com.belrazo.export;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.sdk.ChatClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageShareTaskTest {

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void aPdfPageIsSharedAsItsDownloadedPdf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = new File(app.getCacheDir(), "statement.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        File background = new File(app.getCacheDir(), "statement.png");
        try (FileOutputStream out = new FileOutputStream(background)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new AnsweringEngine()
                .put("board-1", "page-1", "page_type", 50)
                .put("board-1", "page-1", "vector_path", pdf.getPath())
                .put("board-1", "page-1", "background_path", background.getPath())
                .install();
        ChatClient.initialize(app);
        BinderPage page = new BinderPage();
        page.setObjectId("board-1");
        page.setId("page-1");

        assertEquals(pdf, new PageShareTask(app, null, page).prepareFile(true));
    }
}
