/*
 * Ties the five DAO classes to one schema version. Static helpers create or drop every table, the
 * constructor registers each DAO class so its DaoConfig lands in daoConfigMap, and newSession
 * hands that map to a DaoSession. OpenHelper creates all tables on a fresh database, while
 * DevOpenHelper handles any version change by dropping every table and recreating it, losing all
 * stored rows. A DAO added to the schema has to be added to all three lists here and to
 * DaoSession.
 */
package com.aldenex.app.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs（greenDAO 3 生成代码的形式）.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it sends an existing database through onUpgrade the next
     * time it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AliPayBeanDao.createTable(db, ifNotExists);
        AuctionSearchHistoryBeanDao.createTable(db, ifNotExists);
        BsciCompanyBeanDao.createTable(db, ifNotExists);
        LabelEntityDao.createTable(db, ifNotExists);
        UploadResBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AliPayBeanDao.dropTable(db, ifExists);
        AuctionSearchHistoryBeanDao.dropTable(db, ifExists);
        BsciCompanyBeanDao.dropTable(db, ifExists);
        LabelEntityDao.dropTable(db, ifExists);
        UploadResBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that DaoSession later looks up by DAO class;
        // without it that lookup returns null in the session constructor.
        registerDaoClass(AliPayBeanDao.class);
        registerDaoClass(AuctionSearchHistoryBeanDao.class);
        registerDaoClass(BsciCompanyBeanDao.class);
        registerDaoClass(LabelEntityDao.class);
        registerDaoClass(UploadResBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope means entities loaded by key within one session are cached and reused by
        // that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate only runs for a database that has no tables yet, so
            // a plain CREATE TABLE is expected to succeed.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the drop does not fail when a table is absent, for example one
            // that is part of the schema but was never created in this database.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
