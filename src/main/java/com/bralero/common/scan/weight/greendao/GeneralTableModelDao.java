/*
 * Maps GeneralTableModel entities to rows of db_general_table for greenDAO. Properties gives each
 * column's index, Java type and name, and createTable and dropTable build and remove the schema.
 * The two bindValues methods write an entity into an insert or update statement, while readKey and
 * readEntity turn a cursor row back into an entity. All of them depend on one column order, id
 * through filePage: positions 0 to 6 in the cursor and 1 to 7 in the statement. Adding or moving a
 * column therefore needs the same change in every method. After an insert, the new row id is
 * written back into the entity.
 */
package com.bralero.common.scan.weight.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bralero.common.scan.weight.model.GeneralTableModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "db_general_table" (one row per document; db_correlation_table.g_id points here).
*/
public class GeneralTableModelDao extends AbstractDao<GeneralTableModel, Long> {

    /**
     * The table name must match the literal used in createTable and dropTable.
     */
    public static final String TABLENAME = "db_general_table";

    /**
     * Properties of entity GeneralTableModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The first argument is the column ordinal and must follow the column order in
         * createTable. The fourth argument marks id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "g_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "file_name");
        /**
         * Fields declared as int.class map to NOT NULL columns and are bound on every write. Long
         * and String fields may be null, and a null one is left unbound.
         */
        public final static Property FileType = new Property(2, int.class, "fileType", false, "file_type");
        public final static Property FileChildType = new Property(3, int.class, "fileChildType", false, "file_child_type");
        public final static Property CoverPic = new Property(4, String.class, "coverPic", false, "cover_pic");
        public final static Property CreateTime = new Property(5, Long.class, "createTime", false, "create_time");
        public final static Property FilePage = new Property(6, int.class, "filePage", false, "file_page");
    };


    public GeneralTableModelDao(DaoConfig config) {
        super(config);
    }
    
    public GeneralTableModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // g_id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting a null id makes SQLite assign
        // the next row id, which updateKeyAfterInsert then stores.
        db.execSQL("CREATE TABLE " + constraint + "\"db_general_table\" (" + //
                "\"g_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"file_name\" TEXT," + // 1: fileName
                "\"file_type\" INTEGER NOT NULL ," + // 2: fileType
                "\"file_child_type\" INTEGER NOT NULL ," + // 3: fileChildType
                "\"cover_pic\" TEXT," + // 4: coverPic
                "\"create_time\" INTEGER," + // 5: createTime
                "\"file_page\" INTEGER NOT NULL );"); // 6: filePage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"db_general_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GeneralTableModel entity) {
        // The statement is reused, and a null field skips its bind. Without clearBindings, the
        // previous entity's value would remain at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the database assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        // Statement parameters are 1-based, so the column with ordinal 2 (fileType) binds at
        // parameter 3.
        stmt.bindLong(3, entity.getFileType());
        stmt.bindLong(4, entity.getFileChildType());
 
        String coverPic = entity.getCoverPic();
        if (coverPic != null) {
            stmt.bindString(5, coverPic);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
        stmt.bindLong(7, entity.getFilePage());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GeneralTableModel entity) {
        // Same bindings as the DatabaseStatement version, here for the platform SQLiteStatement;
        // the two methods must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        stmt.bindLong(3, entity.getFileType());
        stmt.bindLong(4, entity.getFileChildType());
 
        String coverPic = entity.getCoverPic();
        if (coverPic != null) {
            stmt.bindString(5, coverPic);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
        stmt.bindLong(7, entity.getFilePage());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GeneralTableModel readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a NULL becomes null rather than 0.
        // NOT NULL int columns are read directly.
        GeneralTableModel entity = new GeneralTableModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.getInt(offset + 2), // fileType
            cursor.getInt(offset + 3), // fileChildType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverPic
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
            cursor.getInt(offset + 6) // filePage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GeneralTableModel entity, int offset) {
        // Refreshes an existing entity in place, using the same column order as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileType(cursor.getInt(offset + 2));
        entity.setFileChildType(cursor.getInt(offset + 3));
        entity.setCoverPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFilePage(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GeneralTableModel entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it in the entity lets later
        // updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GeneralTableModel entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GeneralTableModel entity) {
        // An entity that has not been inserted yet has a null id, so this reports false for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
