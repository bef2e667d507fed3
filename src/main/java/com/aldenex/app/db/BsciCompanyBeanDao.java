/*
 * Persists BsciCompanyBean as an integer VERSION column and a nullable GROUPS text column in a
 * table with no primary key. bindValues writes version at index 1 and groups at index 2, and
 * readEntity reads them back from offsets 0 and 1, following the ordinals in Properties. The key
 * methods report no key, so the base class inserts fresh rows on save and rows can only be found
 * through queries.
 */
package com.aldenex.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.aldenex.app.db.bean.BsciCompanyBean;

/**
 * DAO for table "BSCI_COMPANY_BEAN"（greenDAO 3 生成代码的形式）.
 * BsciCompanyBean 没有 @Id 字段，所以没有主键（key 类型 Void）。
 */
public class BsciCompanyBeanDao extends AbstractDao<BsciCompanyBean, Void> {

    public static final String TABLENAME = "BSCI_COMPANY_BEAN";

    /**
     * Properties of entity BsciCompanyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * version is a primitive int, which is why its column is NOT NULL and it is bound below
         * without a null check.
         */
        public final static Property Version = new Property(0, int.class, "version", false, "VERSION");
        public final static Property Groups = new Property(1, String.class, "groups", false, "GROUPS");
    }

    public BsciCompanyBeanDao(DaoConfig config) {
        super(config);
    }

    public BsciCompanyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // VERSION gets NOT NULL to match the primitive field; GROUPS may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BSCI_COMPANY_BEAN\" (" + //
                "\"VERSION\" INTEGER NOT NULL ," + // 0: version
                "\"GROUPS\" TEXT);"); // 1: groups
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BSCI_COMPANY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BsciCompanyBean entity) {
        // Clearing first leaves GROUPS as NULL when groups is null, instead of a value from an
        // earlier insert on the same statement.
        stmt.clearBindings();
        // bindLong takes a long, so the int is widened here; readEntity narrows it back with
        // getInt.
        stmt.bindLong(1, entity.getVersion());

        String groups = entity.getGroups();
        if (groups != null) {
            stmt.bindString(2, groups);
        }
    }

    /**
     * Mirror of the DatabaseStatement variant above; a change to one binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BsciCompanyBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVersion());

        String groups = entity.getGroups();
        if (groups != null) {
            stmt.bindString(2, groups);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public BsciCompanyBean readEntity(Cursor cursor, int offset) {
        // offset+0 is read without an isNull check because VERSION is NOT NULL; offset+1 maps SQL
        // NULL to a null groups.
        BsciCompanyBean entity = new BsciCompanyBean( //
                cursor.getInt(offset + 0), // version
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // groups
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BsciCompanyBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor path.
        entity.setVersion(cursor.getInt(offset + 0));
        entity.setGroups(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(BsciCompanyBean entity, long rowId) {
        // 没有主键：按 rowid 存取
        return null;
    }

    @Override
    public Void getKey(BsciCompanyBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(BsciCompanyBean entity) {
        // Always false, so save() inserts a new row every time instead of updating.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
