/*
 * Turning a picked document into a file path (FileUriParser.getPath, as the media picker's task
 * calls it): a file picked from the downloads provider by its download id is looked up in the
 * system's download list, and one picked from the media provider's documents by its media id in
 * the media store; the entry found gives the file's path.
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
import android.database.sqlite.SQLiteDatabase;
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
    private static final String MEDIA_DOCUMENTS = "com.android.providers.media.documents";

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

    // The media store's videos, a table as the system keeps it: video 57 is the one in Movies.
    public static class Media extends Downloads {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT)");
            db.execSQL("INSERT INTO video VALUES (56, '/storage/emulated/0/DCIM/clip.mp4'), (57, '/storage/emulated/0/Movies/visit.mp4')");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
        }
    }

    // A documents provider of the system as the package manager lists it.
    private static void documentsProvider(Application app, String packageName, String authority) {
        ProviderInfo documents = new ProviderInfo();
        documents.authority = authority;
        documents.packageName = packageName;
        documents.name = packageName + ".DocumentsProvider";
        shadowOf(app.getPackageManager()).addOrUpdateProvider(documents);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(packageName, documents.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }

    @Test
    public void aDownloadPickedByItsIdGivesItsFilePath() {
        Application app = RuntimeEnvironment.getApplication();
        documentsProvider(app, "com.android.providers.downloads", DOWNLOADS_DOCUMENTS);
        Robolectric.setupContentProvider(Downloads.class, "downloads");

        Uri picked = DocumentsContract.buildDocumentUri(DOWNLOADS_DOCUMENTS, "42");

        assertEquals("/storage/emulated/0/Download/statement.pdf", FileUriParser.getPath(app, picked));
    }

    @Test
    public void aVideoPickedFromTheMediaDocumentsGivesItsFilePath() {
        Application app = RuntimeEnvironment.getApplication();
        documentsProvider(app, "com.android.providers.media", MEDIA_DOCUMENTS);
        Robolectric.setupContentProvider(Media.class, "media");

        Uri picked = DocumentsContract.buildDocumentUri(MEDIA_DOCUMENTS, "video:57");

        assertEquals("/storage/emulated/0/Movies/visit.mp4", FileUriParser.getPath(app, picked));
    }
}
