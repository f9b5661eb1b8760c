/*
 * Room database implementation that keeps two tables: a key-value table m_c and a journey table
 * jo. createOpenHelper supplies a delegate for schema version 3 that creates, drops and validates
 * both tables, and Room calls that delegate while it opens the database. createInvalidationTracker
 * registers the same two table names, so observers are told about writes to them. The DAO getters
 * each build one KeyValueRoomDao or JourneyRoomDao per database instance on first use, and
 * getRequiredTypeConverters reports that neither DAO needs type converters.
 */
package com.alnonia.mss.sdk.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import storage.room.ConfigDao;
import storage.room.KeyValueRoomDao;
import storage.room.JourneyDao;
import storage.room.JourneyRoomDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class MSSDatabase_Impl extends MSSDatabase {
    /**
     * Volatile, so a DAO assigned inside a getter's synchronized block is visible to threads that
     * read it on the lock-free fast path.
     */
    public volatile JourneyRoomDao journeyDao;
    public volatile KeyValueRoomDao configDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap shadowTablesMap = new HashMap(0);
        final HashMap viewTables = new HashMap(0);
        // These table names must match the CREATE statements exactly, and the two empty maps mean
        // there are no shadow tables and no views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "m_c", "jo");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 3 is the schema version. The two hash strings after the delegate are the identity
        // hash and the legacy hash, which Room compares with the hash stored in the database when
        // it opens it.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // k is the primary key, so each key holds exactly one value row, and neither
                // column accepts null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `m_c` (`k` TEXT NOT NULL, `v` TEXT NOT NULL, PRIMARY KEY(`k`))");
                // AUTOINCREMENT gives each journey row a new _id, and every other column is NOT
                // NULL, so an insert must supply all four.
                db.execSQL("CREATE TABLE IF NOT EXISTS `jo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `functionCode` TEXT NOT NULL, `journeyId` INTEGER NOT NULL, `doesPopEmotionalRating` INTEGER NOT NULL, `questionList` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42 even if this runs again. The
                // hash must equal the first string passed to RoomOpenHelper, or Room treats the
                // schema as changed.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '207686c3dfa9953742b52a0641c94ae5')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // IF EXISTS lets the drop run on a database in which either table was never
                // created.
                db.execSQL("DROP TABLE IF EXISTS `m_c`");
                db.execSQL("DROP TABLE IF EXISTS `jo`");
                final List callbacks = MSSDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int i = 0, n = callbacks.size(); i < n; ++i) {
                        MSSDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List callbacks = MSSDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int i = 0, n = callbacks.size(); i < n; ++i) {
                        MSSDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                MSSDatabase_Impl.this.mDatabase = db;
                MSSDatabase_Impl.this.internalInitInvalidationTracker(db);
                final List callbacks = MSSDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int i = 0, n = callbacks.size(); i < n; ++i) {
                        MSSDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Rebuilds the expected shape of m_c and compares it with what TableInfo.read
                // finds on disk, so any difference in columns, types or nullability fails
                // validation.
                final HashMap _columnsMSSConfigEntity = new HashMap(2);
                _columnsMSSConfigEntity.put("k", new TableInfo.Column("k", "TEXT", true, 1, null, 1));
                _columnsMSSConfigEntity.put("v", new TableInfo.Column("v", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysMSSConfigEntity = new HashSet(0);
                final HashSet _indicesMSSConfigEntity = new HashSet(0);
                final TableInfo _infoMSSConfigEntity = new TableInfo("m_c", _columnsMSSConfigEntity, _foreignKeysMSSConfigEntity, _indicesMSSConfigEntity);
                final TableInfo _existingMSSConfigEntity = TableInfo.read(_db, "m_c");
                // m_c is checked first, so when both tables differ only the m_c mismatch is
                // reported, with the expected and found descriptions in the message.
                if (!_infoMSSConfigEntity.equals(_existingMSSConfigEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "m_c(com.alnonia.mss.sdk.db.entity.MSSConfigEntity).\n Expected:\n" + _infoMSSConfigEntity + "\n" + " Found:\n" + _existingMSSConfigEntity);
                } else {
                    final HashMap _columnsJourney = new HashMap(5);
                    _columnsJourney.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                    _columnsJourney.put("functionCode", new TableInfo.Column("functionCode", "TEXT", true, 0, null, 1));
                    _columnsJourney.put("journeyId", new TableInfo.Column("journeyId", "INTEGER", true, 0, null, 1));
                    _columnsJourney.put("doesPopEmotionalRating", new TableInfo.Column("doesPopEmotionalRating", "INTEGER", true, 0, null, 1));
                    _columnsJourney.put("questionList", new TableInfo.Column("questionList", "TEXT", true, 0, null, 1));
                    final HashSet _foreignKeysJourney = new HashSet(0);
                    final HashSet _indicesJourney = new HashSet(0);
                    final TableInfo _infoJourney = new TableInfo("jo", _columnsJourney, _foreignKeysJourney, _indicesJourney);
                    final TableInfo _existingJourney = TableInfo.read(_db, "jo");
                    if (!_infoJourney.equals(_existingJourney)) {
                        return new RoomOpenHelper.ValidationResult(false, "jo(com.alnonia.mss.sdk.db.entity.Journey).\n Expected:\n" + _infoJourney + "\n" + " Found:\n" + _existingJourney);
                    } else {
                        // Only reached when both tables match their expected shape, which lets the
                        // open go ahead.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }
            }
        }, "207686c3dfa9953742b52a0641c94ae5", "395296c51ea2f8efd480295dbb1ebb6f");
        final Context context = config.context;
        final String name = config.name;
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
        // The context and name taken from config, together with the callback above, form the
        // configuration; the helper created from it opens the database and drives the delegate.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `m_c`");
            db.execSQL("DELETE FROM `jo`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAOs map to empty lists, meaning neither declares a required type converter.
        final HashMap typeConvertersMap = new HashMap();
        typeConvertersMap.put(JourneyDao.class, Collections.emptyList());
        typeConvertersMap.put(ConfigDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public ConfigDao getConfigDao() {
        // Fast path that takes no lock once the DAO exists.
        if (configDao != null) {
            return configDao;
        } else {
            synchronized (this) {
                // Re-checked under the lock because another thread may have created the DAO while
                // this one waited; without this check two instances could be built and one of them
                // overwritten.
                if (configDao == null) {
                    configDao = new KeyValueRoomDao(this);
                }
                return configDao;
            }
        }
    }

    @Override
    public JourneyDao getJourneyDao() {
        // Uses the same double-checked pattern as getConfigDao, which yields one JourneyRoomDao
        // per database instance.
        if (journeyDao != null) {
            return journeyDao;
        } else {
            synchronized (this) {
                if (journeyDao == null) {
                    journeyDao = new JourneyRoomDao(this);
                }
                return journeyDao;
            }
        }
    }
}
