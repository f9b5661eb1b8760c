/*
 * Sets up the SQLite storage behind NotificationsDatabase. e puts an anonymous callback into an
 * RoomOpenHelper and hands it, with the context and name from the config, to the config's factory.
 * That callback runs fixed SQL statements, records the opened database in the inherited field a,
 * and checks one table's stored shape against an expected TableInfo. notificationDao lazily builds
 * one NotificationDaoImpl that all callers share. The other overrides return fixed values: an InvalidationTracker
 * built from two empty maps, no auto-migrations, an empty class set, and a single NotificationDao
 * entry.
 */
package com.sc.feature_notifications.data.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import eqwhbtf.an_2;

import notifications.NotificationDao;
import notifications.NotificationDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotificationsDatabase_Impl extends NotificationsDatabase {
    /**
     * Written at most once, inside the lock in notificationDao; volatile so a thread on the
     * unlocked fast path sees a fully built instance.
     */
    public volatile NotificationDaoImpl notificationDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty, so the tracker gets only this database, the two empty maps and one
        // fixed string.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, an_2.a(11586));
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The helper is built from the config, the callback below and the two fixed strings given
        // at its end.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs four fixed statements in order with nothing between them; an exception from
                // any one stops the ones after it.
                supportSQLiteDatabase.execSQL(an_2.a(34336));
                supportSQLiteDatabase.execSQL(an_2.a(34337));
                supportSQLiteDatabase.execSQL(an_2.a(34338));
                supportSQLiteDatabase.execSQL(an_2.a(34339));
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // This statement runs before g is checked, so it runs even when g is null.
                supportSQLiteDatabase.execSQL(an_2.a(34340));
                if (NotificationsDatabase_Impl.this.mCallbacks != null) {
                    int size = NotificationsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        NotificationsDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (NotificationsDatabase_Impl.this.mCallbacks != null) {
                    int size = NotificationsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        NotificationsDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored in a before it is passed to m, so a is already set while
                // m runs.
                NotificationsDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                NotificationsDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (NotificationsDatabase_Impl.this.mCallbacks != null) {
                    int size = NotificationsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        NotificationsDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // All work for this hook goes to DBUtil.dropFtsSyncTriggers with the same database.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Capacity 17 fits the seventeen entries put below without the map growing.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(17);
                // Only this first entry has 1 as its leading argument; the other sixteen use 0,
                // and all seventeen share null, false and 1 as the last three arguments.
                hashMap.put(an_2.a(34344), new TableInfo.Column(an_2.a(34342), an_2.a(34343), false, 1, (String) null, 1));
                // This column key is also the one the table's index is built on.
                String indexedColumn = an_2.a(34347);
                hashMap.put(indexedColumn, new TableInfo.Column(an_2.a(34345), an_2.a(34346), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34350), new TableInfo.Column(an_2.a(34348), an_2.a(34349), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34353), new TableInfo.Column(an_2.a(34351), an_2.a(34352), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34356), new TableInfo.Column(an_2.a(34354), an_2.a(34355), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34359), new TableInfo.Column(an_2.a(34357), an_2.a(34358), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34362), new TableInfo.Column(an_2.a(34360), an_2.a(34361), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34365), new TableInfo.Column(an_2.a(34363), an_2.a(34364), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34368), new TableInfo.Column(an_2.a(34366), an_2.a(34367), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34371), new TableInfo.Column(an_2.a(34369), an_2.a(34370), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34374), new TableInfo.Column(an_2.a(34372), an_2.a(34373), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34377), new TableInfo.Column(an_2.a(34375), an_2.a(34376), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34380), new TableInfo.Column(an_2.a(34378), an_2.a(34379), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34383), new TableInfo.Column(an_2.a(34381), an_2.a(34382), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34386), new TableInfo.Column(an_2.a(34384), an_2.a(34385), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34389), new TableInfo.Column(an_2.a(34387), an_2.a(34388), false, 0, (String) null, 1));
                hashMap.put(an_2.a(34392), new TableInfo.Column(an_2.a(34390), an_2.a(34391), false, 0, (String) null, 1));
                // The foreign-key set stays empty, while the index set holds exactly one entry.
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(1);
                // The single index covers indexedColumn alone, pairs it with one more fixed
                // string, and has its flag set to true.
                hashSet2.add(new TableInfo.Index(an_2.a(34394), true, Arrays.asList(new String[]{indexedColumn}), Arrays.asList(new String[]{an_2.a(34393)})));
                String tableName = an_2.a(34395);
                TableInfo tableInfo = new TableInfo(tableName, hashMap, hashSet, hashSet2);
                // existing comes from TableInfo.a, given this database and the same table name.
                TableInfo existing = TableInfo.read(supportSQLiteDatabase, tableName);
                // On a mismatch, the message joins two fixed strings with the string form of the
                // expected TableInfo first and existing second.
                if (!tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, an_2.a(34396) + tableInfo + an_2.a(34397) + existing);
                }
                // A match yields success with no message.
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }
        }, an_2.a(11587), an_2.a(11588));
        Context context = config.context;
        String name = config.name;
        // The final helper comes from the config's factory's create, which gets a Configuration holding the
        // context and name from config plus the open helper built above.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map linkedHashMap) {
        // Always an empty list, whatever map is passed in.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // A new empty mutable set on every call.
        return new HashSet();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // One entry: NotificationDao, paired with an empty list.
        hashMap.put(NotificationDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Room's generated database empties each of its tables here; the one table is NOTIFICATIONS.
     */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `NOTIFICATIONS`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final NotificationDao notificationDao() {
        NotificationDaoImpl notificationDaoImpl;
        // Once the DAO exists, callers return here without taking the lock.
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            // Checked again under the lock, because another thread may have created it after the
            // first check; without this, two instances could be built.
            if (this.notificationDao == null) {
                this.notificationDao = new NotificationDaoImpl(this);
            }
            // Read into a local inside the lock, so the returned value is the one this block saw.
            notificationDaoImpl = this.notificationDao;
        }
        return notificationDaoImpl;
    }
}
