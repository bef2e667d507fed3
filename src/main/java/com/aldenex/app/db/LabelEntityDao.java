/*
 * Maps LabelEntity to a table whose _id column is INTEGER PRIMARY KEY, which SQLite treats as the
 * rowid. A null id is left unbound on insert, SQLite picks the rowid, and updateKeyAfterInsert
 * writes that number back into the entity. After that, getKey and hasKey see the id, so later
 * update, delete or save calls target that row. Every text column is nullable and reads back as
 * null when NULL. Each field's ordinal in Properties is its cursor offset in readEntity and, plus
 * one, its bind index in bindValues.
 */
package com.aldenex.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.aldenex.app.entity.LabelEntity;

/**
 * DAO for table "LABEL_ENTITY"（greenDAO 3 生成代码的形式）.
 */
public class LabelEntityDao extends AbstractDao<LabelEntity, Long> {

    public static final String TABLENAME = "LABEL_ENTITY";

    /**
     * Properties of entity LabelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this property as the primary key; its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GType = new Property(1, String.class, "gType", false, "G_TYPE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property UserMid = new Property(3, String.class, "userMid", false, "USER_MID");
    }

    public LabelEntityDao(DaoConfig config) {
        super(config);
    }

    public LabelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without AUTOINCREMENT, SQLite may hand out again the id of a deleted row that held the
        // largest _id.
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"G_TYPE\" TEXT," + // 1: gType
                "\"NAME\" TEXT," + // 2: name
                "\"USER_MID\" TEXT);"); // 3: userMid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelEntity entity) {
        // Clearing first turns each null field skipped below into NULL, rather than a value left
        // from an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A non-null id is bound as given, so inserting an entity whose id is 7 writes row 7,
            // and fails if row 7 already exists unless insertOrReplace is used.
            stmt.bindLong(1, id);
        }

        String gType = entity.getGType();
        if (gType != null) {
            stmt.bindString(2, gType);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String userMid = entity.getUserMid();
        if (userMid != null) {
            stmt.bindString(4, userMid);
        }
    }

    /**
     * Mirror of the DatabaseStatement variant above; both must bind the same four parameters at
     * the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gType = entity.getGType();
        if (gType != null) {
            stmt.bindString(2, gType);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String userMid = entity.getUserMid();
        if (userMid != null) {
            stmt.bindString(4, userMid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from offset+0, so the base class can check its identity scope before
        // it builds a whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LabelEntity readEntity(Cursor cursor, int offset) {
        LabelEntity entity = new LabelEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userMid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LabelEntity entity, int offset) {
        // Refills an existing instance in place with the same offsets as the constructor path,
        // including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserMid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Example: inserting a LabelEntity with a null id into a table whose largest _id is 4 gives
     * rowId 5, so setId(5) updates the caller's object and 5 is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(LabelEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LabelEntity entity) {
        // A null entity gives a null key instead of a call on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LabelEntity entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert, so save() then
        // updates instead of inserting.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
