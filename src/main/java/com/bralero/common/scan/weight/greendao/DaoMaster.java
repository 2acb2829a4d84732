/*
 * Builds the greenDAO entry point for the documents database. It registers the three DAO classes
 * against a database at schema version 1 and creates DaoSession objects from their configurations.
 * OpenHelper opens the file and creates all three tables when the file is new. The static create
 * and drop helpers run the per-table statements in a fixed order. Sessions come from a DaoMaster,
 * because it holds the registered DAO configuration map.
 */
package com.bralero.common.scan.weight.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the documents database (schema version 1): creates the three tables and opens
 * sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        GeneralTableModelDao.createTable(db, ifNotExists);
        FileItemTableModelDao.createTable(db, ifNotExists);
        CorrelationTableModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        GeneralTableModelDao.dropTable(db, ifExists);
        FileItemTableModelDao.dropTable(db, ifExists);
        CorrelationTableModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a platform SQLiteDatabase in greenDAO's Database interface, so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig entries that DaoSession later clones. A DAO class not
        // registered here would have no entry in daoConfigMap.
        registerDaoClass(GeneralTableModelDao.class);
        registerDaoClass(FileItemTableModelDao.class);
        registerDaoClass(CorrelationTableModelDao.class);
    }

    public DaoSession newSession() {
        // The default session uses Session identity scope, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file and creates the tables on first use.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION ties the version of the database file to the version of the
            // master.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs only for a new file, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }

}
