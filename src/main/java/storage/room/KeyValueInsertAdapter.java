/*
 * Maps a ConfigEntity onto the two columns of m_c. createQuery gives the statement text, and bind
 * fills placeholder 1 with the key and placeholder 2 with the value, each as SQL NULL when the
 * field is null.
 */
package storage.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import config.ConfigEntity;

/**
 * The Insert Adapter for Key/Value configuration entries
 *
 */
public final class KeyValueInsertAdapter extends EntityInsertionAdapter {

    public KeyValueInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE lets a write that clashes with an existing row's key overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `m_c` (`k`,`v`) VALUES (?,?)";
    }


    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ConfigEntity entry = (ConfigEntity) entity;

        String key = entry.key;
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }

        String value = entry.value;
        if (value == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value);
        }

    }
}
