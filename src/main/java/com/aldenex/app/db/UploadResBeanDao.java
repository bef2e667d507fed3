/*
 * Persists UploadResBean records in a table keyed by an INTEGER PRIMARY KEY _id. The fourteen
 * fields cover an upload URL, a status, progress, storage location and credential fields, file
 * details and a preview URL. Each field's Properties ordinal is its cursor offset in both
 * readEntity methods and, plus one, its bind index in both bindValues methods, so adding or moving
 * a field means editing Properties, createTable and all four of those methods together. An insert
 * with a null id gets a SQLite-chosen rowid that updateKeyAfterInsert copies back, after which
 * hasKey is true and save() updates that same row.
 */
package com.aldenex.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.aldenex.app.db.bean.UploadResBean;

/**
 * DAO for table "UPLOAD_RES_BEAN"（greenDAO 3 生成代码的形式）.
 */
public class UploadResBeanDao extends AbstractDao<UploadResBean, Long> {

    public static final String TABLENAME = "UPLOAD_RES_BEAN";

    /**
     * Properties of entity UploadResBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to _id, which gives bind index 1 and cursor offset 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UploadUrl = new Property(1, String.class, "uploadUrl", false, "UPLOAD_URL");
        public final static Property Statue = new Property(2, String.class, "statue", false, "STATUE");
        /**
         * The only primitive field, hence a NOT NULL column and a bind without a null check.
         */
        public final static Property UploadProgress = new Property(3, int.class, "uploadProgress", false, "UPLOAD_PROGRESS");
        public final static Property OssUrl = new Property(4, String.class, "ossUrl", false, "OSS_URL");
        public final static Property BucketName = new Property(5, String.class, "bucketName", false, "BUCKET_NAME");
        public final static Property FileName = new Property(6, String.class, "fileName", false, "FILE_NAME");
        public final static Property ResPath = new Property(7, String.class, "resPath", false, "RES_PATH");
        public final static Property AccessKeyId = new Property(8, String.class, "accessKeyId", false, "ACCESS_KEY_ID");
        public final static Property AccessKeySecret = new Property(9, String.class, "accessKeySecret", false, "ACCESS_KEY_SECRET");
        public final static Property Endpoint = new Property(10, String.class, "endpoint", false, "ENDPOINT");
        public final static Property ExpressNumber = new Property(11, String.class, "expressNumber", false, "EXPRESS_NUMBER");
        public final static Property ActivationCode = new Property(12, String.class, "activationCode", false, "ACTIVATION_CODE");
        /**
         * Ordinal 13 is the last one, so it binds at index 14 and is read at offset+13; a new
         * property would take ordinal 14 and bind index 15.
         */
        public final static Property PreviewUrl = new Property(13, String.class, "previewUrl", false, "PREVIEW_URL");
    }

    public UploadResBeanDao(DaoConfig config) {
        super(config);
    }

    public UploadResBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "UPLOAD_RES_BEAN"
        // (...), so calling it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY makes it the rowid; UPLOAD_PROGRESS is NOT NULL to match its
        // int field, and every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_RES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UPLOAD_URL\" TEXT," + // 1: uploadUrl
                "\"STATUE\" TEXT," + // 2: statue
                "\"UPLOAD_PROGRESS\" INTEGER NOT NULL ," + // 3: uploadProgress
                "\"OSS_URL\" TEXT," + // 4: ossUrl
                "\"BUCKET_NAME\" TEXT," + // 5: bucketName
                "\"FILE_NAME\" TEXT," + // 6: fileName
                "\"RES_PATH\" TEXT," + // 7: resPath
                "\"ACCESS_KEY_ID\" TEXT," + // 8: accessKeyId
                "\"ACCESS_KEY_SECRET\" TEXT," + // 9: accessKeySecret
                "\"ENDPOINT\" TEXT," + // 10: endpoint
                "\"EXPRESS_NUMBER\" TEXT," + // 11: expressNumber
                "\"ACTIVATION_CODE\" TEXT," + // 12: activationCode
                "\"PREVIEW_URL\" TEXT);"); // 13: previewUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_RES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadResBean entity) {
        // Clearing first matters with fourteen parameters: an entity with only id and progress set
        // leaves the other twelve as NULL, not as values from a row inserted earlier through the
        // same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving id unbound keeps it NULL, so SQLite assigns a new rowid; a set id writes
            // that exact row number instead.
            stmt.bindLong(1, id);
        }

        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            stmt.bindString(2, uploadUrl);
        }

        String statue = entity.getStatue();
        if (statue != null) {
            stmt.bindString(3, statue);
        }
        // Always bound, so a progress value that was never set is stored as 0, not NULL.
        stmt.bindLong(4, entity.getUploadProgress());

        String ossUrl = entity.getOssUrl();
        if (ossUrl != null) {
            stmt.bindString(5, ossUrl);
        }

        String bucketName = entity.getBucketName();
        if (bucketName != null) {
            stmt.bindString(6, bucketName);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }

        String resPath = entity.getResPath();
        if (resPath != null) {
            stmt.bindString(8, resPath);
        }

        String accessKeyId = entity.getAccessKeyId();
        if (accessKeyId != null) {
            stmt.bindString(9, accessKeyId);
        }

        String accessKeySecret = entity.getAccessKeySecret();
        if (accessKeySecret != null) {
            stmt.bindString(10, accessKeySecret);
        }

        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(11, endpoint);
        }

        String expressNumber = entity.getExpressNumber();
        if (expressNumber != null) {
            stmt.bindString(12, expressNumber);
        }

        String activationCode = entity.getActivationCode();
        if (activationCode != null) {
            stmt.bindString(13, activationCode);
        }

        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(14, previewUrl);
        }
    }

    /**
     * Mirror of the DatabaseStatement variant above; any change there, such as a new column at
     * index 15, must be made here too.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadResBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            stmt.bindString(2, uploadUrl);
        }

        String statue = entity.getStatue();
        if (statue != null) {
            stmt.bindString(3, statue);
        }
        stmt.bindLong(4, entity.getUploadProgress());

        String ossUrl = entity.getOssUrl();
        if (ossUrl != null) {
            stmt.bindString(5, ossUrl);
        }

        String bucketName = entity.getBucketName();
        if (bucketName != null) {
            stmt.bindString(6, bucketName);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }

        String resPath = entity.getResPath();
        if (resPath != null) {
            stmt.bindString(8, resPath);
        }

        String accessKeyId = entity.getAccessKeyId();
        if (accessKeyId != null) {
            stmt.bindString(9, accessKeyId);
        }

        String accessKeySecret = entity.getAccessKeySecret();
        if (accessKeySecret != null) {
            stmt.bindString(10, accessKeySecret);
        }

        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(11, endpoint);
        }

        String expressNumber = entity.getExpressNumber();
        if (expressNumber != null) {
            stmt.bindString(12, expressNumber);
        }

        String activationCode = entity.getActivationCode();
        if (activationCode != null) {
            stmt.bindString(13, activationCode);
        }

        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(14, previewUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Maps NULL to null like the id in readEntity; the base class uses this key to check its
        // identity scope before building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UploadResBean readEntity(Cursor cursor, int offset) {
        // Passes all fourteen columns in ordinal order to the fourteen-argument constructor; only
        // offset+3 skips the isNull check, because UPLOAD_PROGRESS cannot be NULL.
        UploadResBean entity = new UploadResBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uploadUrl
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // statue
                cursor.getInt(offset + 3), // uploadProgress
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ossUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bucketName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // resPath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // accessKeyId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // accessKeySecret
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // endpoint
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expressNumber
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // activationCode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // previewUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadResBean entity, int offset) {
        // Refills an existing object in place, field by field in the same order, for callers such
        // as refresh() that reuse an instance instead of constructing a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUploadUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // offset+3 pairs with bind index 4 and is read with getInt to match the int field.
        entity.setUploadProgress(cursor.getInt(offset + 3));
        entity.setOssUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBucketName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAccessKeyId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccessKeySecret(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndpoint(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpressNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setActivationCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPreviewUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(UploadResBean entity, long rowId) {
        // Example: inserting with a null id into a table whose largest _id is 12 gives rowId 13,
        // so the entity's id becomes 13 and 13 is returned as its identity-scope key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadResBean entity) {
        // A null entity yields a null key instead of a call on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadResBean entity) {
        // True after an insert or when the caller set an id; save() then updates the row with that
        // id, so an id that matches no row makes save() change nothing.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
