/*
 * Maps FileItemTableModel objects to rows of db_file_item_table through greenDAO. The table has
 * four columns: an auto-incremented key i_id, plus an original path, a result path and an
 * extension, all stored as nullable text. The bindValues overloads write fields to statement
 * parameters 1 to 4. readKey and the readEntity methods read columns offset + 0 to offset + 3,
 * matching the ordinals in Properties. updateKeyAfterInsert stores the generated row id back into
 * the entity's itemId.
 */
package com.bralero.common.scan.weight.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bralero.common.scan.weight.model.FileItemTableModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "db_file_item_table".
*/
public class FileItemTableModelDao extends AbstractDao<FileItemTableModel, Long> {

    public static final String TABLENAME = "db_file_item_table";

    /**
     * Properties of entity FileItemTableModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * ItemId is ordinal 0 and the primary key, stored in column i_id. On the entity the key
         * field is itemId, not id.
         */
        public final static Property ItemId = new Property(0, Long.class, "itemId", true, "i_id");
        /**
         * The three text properties are nullable Strings, and their columns carry no NOT NULL
         * constraint.
         */
        public final static Property OriginalPath = new Property(1, String.class, "originalPath", false, "original_path");
        public final static Property ResultPath = new Property(2, String.class, "resultPath", false, "result_path");
        public final static Property Ext = new Property(3, String.class, "ext", false, "ext");
    };


    public FileItemTableModelDao(DaoConfig config) {
        super(config);
    }
    
    public FileItemTableModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing an i_id whose row has been deleted, so a stale
        // itemId never points at a newer row.
        db.execSQL("CREATE TABLE " + constraint + "\"db_file_item_table\" (" + //
                "\"i_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: itemId
                "\"original_path\" TEXT," + // 1: originalPath
                "\"result_path\" TEXT," + // 2: resultPath
                "\"ext\" TEXT);"); // 3: ext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"db_file_item_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileItemTableModel entity) {
        // The statement is reused between entities. Clearing it first ensures that any field left
        // unbound below becomes NULL rather than carrying over the previous entity's value.
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
 
        String originalPath = entity.getOriginalPath();
        // Every field here is nullable, so each is bound only when set. An unset path or extension
        // stays NULL after clearBindings.
        if (originalPath != null) {
            stmt.bindString(2, originalPath);
        }
 
        String resultPath = entity.getResultPath();
        if (resultPath != null) {
            stmt.bindString(3, resultPath);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(4, ext);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileItemTableModel entity) {
        // This binds exactly as the DatabaseStatement overload does, and the two must stay in
        // step.
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
 
        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(2, originalPath);
        }
 
        String resultPath = entity.getResultPath();
        if (resultPath != null) {
            stmt.bindString(3, resultPath);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(4, ext);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's range. A NULL value gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FileItemTableModel readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal; for example, with offset 2 the ext column is
        // read at index 5. Every column can be NULL, so each one is checked before reading.
        FileItemTableModel entity = new FileItemTableModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // originalPath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resultPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // ext
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FileItemTableModel entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path.
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOriginalPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResultPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FileItemTableModel entity, long rowId) {
        // i_id is an INTEGER PRIMARY KEY and so acts as SQLite's rowid, which means rowId is the
        // new i_id. It is copied into itemId so that later updates find the row.
        entity.setItemId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FileItemTableModel entity) {
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FileItemTableModel entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getItemId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base DAO to update and refresh existing rows of this entity.
        return true;
    }
    
}
