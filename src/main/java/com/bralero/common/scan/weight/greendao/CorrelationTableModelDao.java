/*
 * Maps CorrelationTableModel objects to rows of db_correlation_table through greenDAO. createTable
 * and dropTable manage the schema. The two bindValues overloads write an entity's fields into a
 * prepared statement by parameter position, and readKey and the readEntity methods read them back
 * from a cursor, starting at a given column offset. The column order in Properties, the CREATE
 * TABLE text, the bind indices and the cursor offsets must all agree: property ordinal n is bind
 * index n + 1 and cursor column offset + n. After an insert, updateKeyAfterInsert copies the
 * generated row id back into the entity.
 */
package com.bralero.common.scan.weight.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bralero.common.scan.weight.model.CorrelationTableModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "db_correlation_table".
*/
public class CorrelationTableModelDao extends AbstractDao<CorrelationTableModel, Long> {

    /**
     * This must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "db_correlation_table";

    /**
     * Properties of entity CorrelationTableModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. Id is ordinal 0, is the only property
         * flagged as primary key (true), and is stored in column c_id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "c_id");
        public final static Property GId = new Property(1, Long.class, "gId", false, "g_id");
        public final static Property ItemId = new Property(2, Long.class, "itemId", false, "item_id");
        /**
         * deleteItemTag and sort are primitive ints. That is why their columns are NOT NULL and
         * why they are bound without a null check.
         */
        public final static Property DeleteItemTag = new Property(3, int.class, "deleteItemTag", false, "delete_item_tag");
        public final static Property Sort = new Property(4, int.class, "sort", false, "sort");
    };


    public CorrelationTableModelDao(DaoConfig config) {
        super(config);
    }
    
    public CorrelationTableModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // item_id is UNIQUE, so SQLite rejects an insert whose itemId is already present in
        // another row. SQLite still allows several rows whose item_id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"db_correlation_table\" (" + //
                "\"c_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"g_id\" INTEGER," + // 1: gId
                "\"item_id\" INTEGER UNIQUE ," + // 2: itemId
                "\"delete_item_tag\" INTEGER NOT NULL ," + // 3: deleteItemTag
                "\"sort\" INTEGER NOT NULL );"); // 4: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"db_correlation_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CorrelationTableModel entity) {
        // The statement is reused across entities. Without clearing it, a null field of this
        // entity would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which means NULL, so SQLite assigns the next
        // AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long gId = entity.getGId();
        if (gId != null) {
            stmt.bindLong(2, gId);
        }
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(3, itemId);
        }
        stmt.bindLong(4, entity.getDeleteItemTag());
        stmt.bindLong(5, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CorrelationTableModel entity) {
        // This binds exactly as the DatabaseStatement overload does; change both together or rows
        // will differ by statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long gId = entity.getGId();
        if (gId != null) {
            stmt.bindLong(2, gId);
        }
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(3, itemId);
        }
        stmt.bindLong(4, entity.getDeleteItemTag());
        stmt.bindLong(5, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's range, so it is read at offset + 0. A NULL
        // key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CorrelationTableModel readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal, so the entity's columns can start mid-row. For
        // example, with offset 5 the sort column is read at index 9. The two NOT NULL int columns
        // use getInt with no null check.
        CorrelationTableModel entity = new CorrelationTableModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // gId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // itemId
            cursor.getInt(offset + 3), // deleteItemTag
            cursor.getInt(offset + 4) // sort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CorrelationTableModel entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDeleteItemTag(cursor.getInt(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CorrelationTableModel entity, long rowId) {
        // c_id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so rowId is the new
        // c_id. Writing it back keys the entity for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CorrelationTableModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CorrelationTableModel entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update and refresh rows of this entity.
        return true;
    }
    
}
