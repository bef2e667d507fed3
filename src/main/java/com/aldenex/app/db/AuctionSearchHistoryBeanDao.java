/*
 * Stores AuctionSearchHistoryBean objects as a single nullable NAME text column in a table with no
 * declared primary key. Nothing in the schema prevents two rows with the same name, so duplicates
 * are kept unless callers check first. The base AbstractDao calls bindValues on insert and
 * readEntity on query, while the key overrides report that no key exists, so rows can only be
 * located by querying on Properties.Name.
 */
package com.aldenex.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.aldenex.app.db.bean.AuctionSearchHistoryBean;

/**
 * DAO for table "AUCTION_SEARCH_HISTORY_BEAN"（greenDAO 3 生成代码的形式）.
 * AuctionSearchHistoryBean 没有 @Id 字段，所以没有主键（key 类型 Void）。
 */
public class AuctionSearchHistoryBeanDao extends AbstractDao<AuctionSearchHistoryBean, Void> {

    public static final String TABLENAME = "AUCTION_SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity AuctionSearchHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset of NAME in readEntity and, plus one, its bind index
         * 1.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
    }

    public AuctionSearchHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public AuctionSearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NAME carries no constraints, so it accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AUCTION_SEARCH_HISTORY_BEAN\" (" + //
                "\"NAME\" TEXT);"); // 0: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUCTION_SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuctionSearchHistoryBean entity) {
        // Clearing first makes a null name go in as NULL instead of a value left bound from an
        // earlier insert through the same statement.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    /**
     * Mirror of the DatabaseStatement variant for the framework SQLiteStatement; both must bind
     * the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AuctionSearchHistoryBean entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public AuctionSearchHistoryBean readEntity(Cursor cursor, int offset) {
        // The isNull check turns an SQL NULL at offset+0 into a null name.
        AuctionSearchHistoryBean entity = new AuctionSearchHistoryBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuctionSearchHistoryBean entity, int offset) {
        // Refills an existing instance with the same column offset as the constructor path.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /**
     * Returns null, so the entity is not given the new rowId after an insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(AuctionSearchHistoryBean entity, long rowId) {
        // 没有主键：按 rowid 存取
        return null;
    }

    @Override
    public Void getKey(AuctionSearchHistoryBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(AuctionSearchHistoryBean entity) {
        // With no key, save() always inserts, so saving the same search twice adds two rows.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
