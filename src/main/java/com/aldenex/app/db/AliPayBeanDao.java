/*
 * Maps AliPayBean objects to a three-column SQLite table with no declared primary key, so rows are
 * only told apart by SQLite's implicit rowid. Each field's ordinal in Properties is its cursor
 * offset in readEntity and, plus one, its bind index in bindValues, so a field change must be made
 * in Properties, createTable, both bindValues methods and both readEntity methods together. The
 * AbstractDao base class drives inserts and queries through these overrides, and the key methods
 * all report that no key exists.
 */
package com.aldenex.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.aldenex.app.db.bean.AliPayBean;

/**
 * DAO for table "ALI_PAY_BEAN"（greenDAO 3 生成代码的形式）.
 * AliPayBean 没有 @Id 字段，所以没有主键（key 类型 Void）。
 */
public class AliPayBeanDao extends AbstractDao<AliPayBean, Void> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ALI_PAY_BEAN";

    /**
     * Properties of entity AliPayBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property AppPayRequest = new Property(0, String.class, "appPayRequest", false, "APP_PAY_REQUEST");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property PayCode = new Property(2, String.class, "payCode", false, "PAY_CODE");
    }

    public AliPayBeanDao(DaoConfig config) {
        super(config);
    }

    public AliPayBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ALI_PAY_BEAN"
        // (...), so a repeated call does nothing instead of failing because the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALI_PAY_BEAN\" (" + //
                "\"APP_PAY_REQUEST\" TEXT," + // 0: appPayRequest
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"PAY_CODE\" TEXT);"); // 2: payCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALI_PAY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AliPayBean entity) {
        // Clearing first sets every parameter to NULL, so a field skipped below because it is null
        // is stored as NULL rather than keeping a value bound for an earlier entity on a reused
        // statement.
        stmt.clearBindings();

        String appPayRequest = entity.getAppPayRequest();
        if (appPayRequest != null) {
            stmt.bindString(1, appPayRequest);
        }
        // time is a primitive long and its column is NOT NULL, so it is always bound; a time that
        // was never set is stored as 0.
        stmt.bindLong(2, entity.getTime());

        String payCode = entity.getPayCode();
        if (payCode != null) {
            stmt.bindString(3, payCode);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant, for the framework statement type; the two
     * must stay in step or rows written through each path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AliPayBean entity) {
        stmt.clearBindings();

        String appPayRequest = entity.getAppPayRequest();
        if (appPayRequest != null) {
            stmt.bindString(1, appPayRequest);
        }
        stmt.bindLong(2, entity.getTime());

        String payCode = entity.getPayCode();
        if (payCode != null) {
            stmt.bindString(3, payCode);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so rows of this table have no key to be cached under.
        return null;
    }

    @Override
    public AliPayBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query;
        // offset+1 is read without a null check because TIME is NOT NULL.
        AliPayBean entity = new AliPayBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // appPayRequest
                cursor.getLong(offset + 1), // time
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // payCode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AliPayBean entity, int offset) {
        // Same offsets as the constructor path above, but writes into an existing instance, as the
        // base class does when it refreshes an entity.
        entity.setAppPayRequest(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setPayCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(AliPayBean entity, long rowId) {
        // 没有主键：按 rowid 存取
        return null;
    }

    @Override
    public Void getKey(AliPayBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(AliPayBean entity) {
        // Always false, so the base class treats every instance as unsaved and save() inserts a
        // new row each time rather than updating one.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
