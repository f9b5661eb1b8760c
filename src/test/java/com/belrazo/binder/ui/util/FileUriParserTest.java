/*
 * Turning a picked document into a file path (FileUriParser.getPath, as the media picker's task
 * calls it): a file picked from the downloads provider by its download id is looked up in the
 * system's download list, whose entry gives the file's path.
 */
package com.belrazo.binder.ui.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUriParserTest {

    private static final String DOWNLOADS_DOCUMENTS = "com.android.providers.downloads.documents";

    // The system's download list: download 42 is the statement saved in Download.
    public static class Downloads extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            if ("42".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{"/storage/emulated/0/Download/statement.pdf"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aDownloadPickedByItsIdGivesItsFilePath() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo documents = new ProviderInfo();
        documents.authority = DOWNLOADS_DOCUMENTS;
        documents.packageName = "com.android.providers.downloads";
        documents.name = "com.android.providers.downloads.DownloadStorageProvider";
        shadowOf(app.getPackageManager()).addOrUpdateProvider(documents);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(documents.packageName, documents.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        Robolectric.setupContentProvider(Downloads.class, "downloads");

        Uri picked = DocumentsContract.buildDocumentUri(DOWNLOADS_DOCUMENTS, "42");

        assertEquals("/storage/emulated/0/Download/statement.pdf", FileUriParser.getPath(app, picked));
    }
}
