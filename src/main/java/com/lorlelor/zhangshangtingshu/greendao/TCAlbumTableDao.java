/*
 * Maps TCAlbumTable entities to TCALBUM_TABLE rows: one row per book, keyed by the book id, with
 * seven optional text columns. These include the collect and history marks. bindValues writes an
 * entity into an insert or update statement and readEntity rebuilds one from a cursor; greenDAO's
 * AbstractDao drives both. Column positions must agree in four places: the Properties ordinals,
 * the CREATE TABLE order, the bind indexes and the cursor offsets.
 */
package com.lorlelor.zhangshangtingshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlelor.zhangshangtingshu.bean.TCAlbumTable;

// Written by hand in the form greenDAO 3.2.2's generator gives it (no generator runs in this build).
/** 
 * DAO for table "TCALBUM_TABLE".
*/
public class TCAlbumTableDao extends AbstractDao<TCAlbumTable, Long> {

    public static final String TABLENAME = "TCALBUM_TABLE";

    /**
     * Properties of entity TCAlbumTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key. Its long type means an entity always has a key and it is
         * never null.
         */
        public final static Property BookID = new Property(0, long.class, "bookID", true, "BOOK_ID");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Intro = new Property(2, String.class, "intro", false, "INTRO");
        public final static Property BookPhoto = new Property(3, String.class, "bookPhoto", false, "BOOK_PHOTO");
        public final static Property HostName = new Property(4, String.class, "hostName", false, "HOST_NAME");
        public final static Property Remark1 = new Property(5, String.class, "remark1", false, "REMARK1");
        /**
         * Both marks are TEXT columns holding Strings, so whatever value marks a book is stored
         * and compared as a string.
         */
        public final static Property Is_collect = new Property(6, String.class, "is_collect", false, "IS_COLLECT");
        public final static Property Is_history = new Property(7, String.class, "is_history", false, "IS_HISTORY");
    }


    public TCAlbumTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is, data and all. With false,
        // CREATE fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TCALBUM_TABLE\" (" + //
                "\"BOOK_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: bookID
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"INTRO\" TEXT," + // 2: intro
                "\"BOOK_PHOTO\" TEXT," + // 3: bookPhoto
                "\"HOST_NAME\" TEXT," + // 4: hostName
                "\"REMARK1\" TEXT," + // 5: remark1
                "\"IS_COLLECT\" TEXT," + // 6: is_collect
                "\"IS_HISTORY\" TEXT);"); // 7: is_history
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TCALBUM_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TCAlbumTable entity) {
        // Statements are reused, so earlier bindings are cleared first; a null field is then left
        // unbound and stored as NULL.
        stmt.clearBindings();
        // SQL bind indexes start at 1, one above the Properties ordinal; for example bookName,
        // ordinal 1, binds at index 2.
        stmt.bindLong(1, entity.getBookID());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(3, intro);
        }
 
        String bookPhoto = entity.getBookPhoto();
        if (bookPhoto != null) {
            stmt.bindString(4, bookPhoto);
        }
 
        String hostName = entity.getHostName();
        if (hostName != null) {
            stmt.bindString(5, hostName);
        }
 
        String remark1 = entity.getRemark1();
        if (remark1 != null) {
            stmt.bindString(6, remark1);
        }
 
        String is_collect = entity.getIs_collect();
        if (is_collect != null) {
            stmt.bindString(7, is_collect);
        }
 
        String is_history = entity.getIs_history();
        if (is_history != null) {
            stmt.bindString(8, is_history);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TCAlbumTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBookID());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(3, intro);
        }
 
        String bookPhoto = entity.getBookPhoto();
        if (bookPhoto != null) {
            stmt.bindString(4, bookPhoto);
        }
 
        String hostName = entity.getHostName();
        if (hostName != null) {
            stmt.bindString(5, hostName);
        }
 
        String remark1 = entity.getRemark1();
        if (remark1 != null) {
            stmt.bindString(6, remark1);
        }
 
        String is_collect = entity.getIs_collect();
        if (is_collect != null) {
            stmt.bindString(7, is_collect);
        }
 
        String is_history = entity.getIs_history();
        if (is_history != null) {
            stmt.bindString(8, is_history);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor columns are 0-based from offset, so the key is at offset and bookName at offset +
        // 1. offset shifts every read when this entity's columns do not start at 0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public TCAlbumTable readEntity(Cursor cursor, int offset) {
        // The argument order must match the TCAlbumTable constructor column by column, with each
        // text column's NULL kept as null.
        TCAlbumTable entity = new TCAlbumTable( //
            cursor.getLong(offset + 0), // bookID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // intro
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookPhoto
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hostName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // is_collect
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // is_history
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TCAlbumTable entity, int offset) {
        // Fills an existing entity in place, for when greenDAO refreshes an object it already
        // holds.
        entity.setBookID(cursor.getLong(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntro(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHostName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_collect(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_history(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TCAlbumTable entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite rowid is that column, so inserting bookID 42 gives
        // rowId 42 and this writes the same value back.
        entity.setBookID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TCAlbumTable entity) {
        // Returns null only for a null entity, since every entity has a key.
        if(entity != null) {
            return entity.getBookID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TCAlbumTable entity) {
        // A long key can never be absent, so there is no answer to give and any call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place by key.
        return true;
    }
    
}
