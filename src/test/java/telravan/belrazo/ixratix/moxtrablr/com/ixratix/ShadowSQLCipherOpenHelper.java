/*
 * For the shell's tests: SQLCipher's native library is built for Android only and cannot load on
 * the JVM, where opening the encrypted store stops with an UnsatisfiedLinkError (an Error, which
 * the store's own catch in DatabaseConnection.getDatabase does not take). Under this shadow the
 * open fails with an exception instead, as a store that cannot be opened does, so the screens that
 * make the store run on with none (the path the code's catch provides). Use with
 * instrumentedPackages = ["net.sqlcipher.database"].
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SQLiteOpenHelper.class, isInAndroidSdk = false)
public class ShadowSQLCipherOpenHelper {

    @Implementation
    protected SQLiteDatabase getWritableDatabase(String password) {
        throw new IllegalStateException("SQLCipher's native library cannot load on the JVM");
    }
}
