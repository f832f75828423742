/*
 * Maps UserTokenEntity to USER_TOKEN_ENTITY, whose key is a nullable Long _id. Inserting an entity
 * with a null id leaves _id unbound, and SQLite picks the next rowid. updateKeyAfterInsert then
 * writes that rowid back into the entity, so hasKey and getKey report it afterwards. mExpiresTime
 * is the only NOT NULL data column and is always bound; the text columns become NULL when their
 * fields are null.
 */
package com.lorlelor.zhangshangtingshu.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlelor.zhangshangtingshu.bean.UserTokenEntity;

// Written by hand in the form greenDAO 3.2.2's generator gives it (no generator runs in this build).
/** 
 * DAO for table "USER_TOKEN_ENTITY".
*/
public class UserTokenEntityDao extends AbstractDao<UserTokenEntity, Long> {

    public static final String TABLENAME = "USER_TOKEN_ENTITY";

    /**
     * Properties of entity UserTokenEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long rather than long, so null can mean the entity has no row yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MAccessToken = new Property(1, String.class, "mAccessToken", false, "M_ACCESS_TOKEN");
        public final static Property MExpiresIn = new Property(2, String.class, "mExpiresIn", false, "M_EXPIRES_IN");
        /**
         * The only primitive data field, so it is always written, 0 included.
         */
        public final static Property MExpiresTime = new Property(3, long.class, "mExpiresTime", false, "M_EXPIRES_TIME");
        public final static Property MRefreshToken = new Property(4, String.class, "mRefreshToken", false, "M_REFRESH_TOKEN");
        public final static Property MUserId = new Property(5, String.class, "mUserId", false, "M_USER_ID");
    }


    public UserTokenEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no NOT NULL, so an insert without it makes SQLite assign one, e.g. 1 for the
        // first row in an empty table.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TOKEN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_ACCESS_TOKEN\" TEXT," + // 1: mAccessToken
                "\"M_EXPIRES_IN\" TEXT," + // 2: mExpiresIn
                "\"M_EXPIRES_TIME\" INTEGER NOT NULL ," + // 3: mExpiresTime
                "\"M_REFRESH_TOKEN\" TEXT," + // 4: mRefreshToken
                "\"M_USER_ID\" TEXT);"); // 5: mUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TOKEN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTokenEntity entity) {
        stmt.clearBindings();
 
        // A null id stays unbound, and SQLite then assigns the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mAccessToken = entity.getmAccessToken();
        if (mAccessToken != null) {
            stmt.bindString(2, mAccessToken);
        }
 
        String mExpiresIn = entity.getmExpiresIn();
        if (mExpiresIn != null) {
            stmt.bindString(3, mExpiresIn);
        }
        // Bound unconditionally because the column is NOT NULL.
        stmt.bindLong(4, entity.getmExpiresTime());
 
        String mRefreshToken = entity.getmRefreshToken();
        if (mRefreshToken != null) {
            stmt.bindString(5, mRefreshToken);
        }
 
        String mUserId = entity.getmUserId();
        if (mUserId != null) {
            stmt.bindString(6, mUserId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTokenEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mAccessToken = entity.getmAccessToken();
        if (mAccessToken != null) {
            stmt.bindString(2, mAccessToken);
        }
 
        String mExpiresIn = entity.getmExpiresIn();
        if (mExpiresIn != null) {
            stmt.bindString(3, mExpiresIn);
        }
        stmt.bindLong(4, entity.getmExpiresTime());
 
        String mRefreshToken = entity.getmRefreshToken();
        if (mRefreshToken != null) {
            stmt.bindString(5, mRefreshToken);
        }
 
        String mUserId = entity.getmUserId();
        if (mUserId != null) {
            stmt.bindString(6, mUserId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key may read as null here, so it is checked before getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserTokenEntity readEntity(Cursor cursor, int offset) {
        UserTokenEntity entity = new UserTokenEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mAccessToken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mExpiresIn
            cursor.getLong(offset + 3), // mExpiresTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mRefreshToken
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // mUserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserTokenEntity entity, int offset) {
        // Overwrites every field, id included, from the cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setmAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setmExpiresIn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setmExpiresTime(cursor.getLong(offset + 3));
        entity.setmRefreshToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setmUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserTokenEntity entity, long rowId) {
        // Gives an entity inserted with a null id the rowid SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserTokenEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserTokenEntity entity) {
        // False until the entity has been inserted or given an id. greenDAO's save() uses this to
        // choose between insert and update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
