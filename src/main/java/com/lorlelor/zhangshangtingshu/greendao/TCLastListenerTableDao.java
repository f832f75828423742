/*
 * Maps TCLastListenerTable entities to TCLAST_LISTENER_TABLE, with one row per book keyed by the
 * book id. Each row holds epis, zname and programId. epis and programId are int columns declared
 * NOT NULL, so they are always bound; only zname may be NULL. bindValues and readEntity convert in
 * each direction when AbstractDao calls them, and updateKeyAfterInsert and getKey work on the book
 * id.
 */
package com.lorlelor.zhangshangtingshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlelor.zhangshangtingshu.bean.TCLastListenerTable;

// Written by hand in the form greenDAO 3.2.2's generator gives it (no generator runs in this build).
/** 
 * DAO for table "TCLAST_LISTENER_TABLE".
*/
public class TCLastListenerTableDao extends AbstractDao<TCLastListenerTable, Long> {

    public static final String TABLENAME = "TCLAST_LISTENER_TABLE";

    /**
     * Properties of entity TCLastListenerTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the book id itself, so each book has at most one row. Inserting the same id
         * again conflicts unless insert-or-replace is used.
         */
        public final static Property BookID = new Property(0, long.class, "bookID", true, "BOOK_ID");
        public final static Property Epis = new Property(1, int.class, "epis", false, "EPIS");
        public final static Property Zname = new Property(2, String.class, "zname", false, "ZNAME");
        public final static Property ProgramId = new Property(3, int.class, "programId", false, "PROGRAM_ID");
    }


    public TCLastListenerTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TCLAST_LISTENER_TABLE\" (" + //
                "\"BOOK_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: bookID
                "\"EPIS\" INTEGER NOT NULL ," + // 1: epis
                "\"ZNAME\" TEXT," + // 2: zname
                "\"PROGRAM_ID\" INTEGER NOT NULL );"); // 3: programId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TCLAST_LISTENER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TCLastListenerTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBookID());
        // The int widens to a long for binding, and reading it back with getInt returns it
        // unchanged.
        stmt.bindLong(2, entity.getEpis());
 
        String zname = entity.getZname();
        // zname is the only optional column: it is left unbound, and so stored as NULL, when the
        // field is null.
        if (zname != null) {
            stmt.bindString(3, zname);
        }
        // Bind index 4 goes with ordinal 3, one above as with every column.
        stmt.bindLong(4, entity.getProgramId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TCLastListenerTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBookID());
        stmt.bindLong(2, entity.getEpis());
 
        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(3, zname);
        }
        stmt.bindLong(4, entity.getProgramId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public TCLastListenerTable readEntity(Cursor cursor, int offset) {
        // epis and programId are read with getInt and no null check, since their columns are NOT
        // NULL.
        TCLastListenerTable entity = new TCLastListenerTable( //
            cursor.getLong(offset + 0), // bookID
            cursor.getInt(offset + 1), // epis
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // zname
            cursor.getInt(offset + 3) // programId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TCLastListenerTable entity, int offset) {
        entity.setBookID(cursor.getLong(offset + 0));
        entity.setEpis(cursor.getInt(offset + 1));
        entity.setZname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgramId(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TCLastListenerTable entity, long rowId) {
        // The rowid equals BOOK_ID here, so this writes back the value the entity already had.
        entity.setBookID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TCLastListenerTable entity) {
        if(entity != null) {
            return entity.getBookID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TCLastListenerTable entity) {
        // A primitive key is always present, so any call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
