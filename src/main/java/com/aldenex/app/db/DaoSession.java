/*
 * Builds one DAO per entity for a single session from the configs that DaoMaster registered. Each
 * config is cloned before its identity scope is set, so sessions opened from the same DaoMaster
 * keep separate entity caches while sharing one database. The constructor works in three steps:
 * configs, then DAOs, then registration. Each DAO needs its finished config, and registerDao maps
 * each entity class to its DAO so that session-level calls given only an entity can reach the
 * right table. The getters return these fixed instances for the lifetime of the session.
 */
package com.aldenex.app.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.aldenex.app.db.bean.AliPayBean;
import com.aldenex.app.db.bean.AuctionSearchHistoryBean;
import com.aldenex.app.db.bean.BsciCompanyBean;
import com.aldenex.app.db.bean.UploadResBean;
import com.aldenex.app.entity.LabelEntity;

/**
 * Session of the DAOs（greenDAO 3 生成代码的形式）.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO, owned by this session alone.
     */
    private final DaoConfig aliPayBeanDaoConfig;
    private final DaoConfig auctionSearchHistoryBeanDaoConfig;
    private final DaoConfig bsciCompanyBeanDaoConfig;
    private final DaoConfig labelEntityDaoConfig;
    private final DaoConfig uploadResBeanDaoConfig;

    private final AliPayBeanDao aliPayBeanDao;
    private final AuctionSearchHistoryBeanDao auctionSearchHistoryBeanDao;
    private final BsciCompanyBeanDao bsciCompanyBeanDao;
    private final LabelEntityDao labelEntityDao;
    private final UploadResBeanDao uploadResBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If DaoMaster did not register AliPayBeanDao, get returns null and this line throws
        // NullPointerException; the clone keeps initIdentityScope from changing the shared config
        // held in the master's map.
        aliPayBeanDaoConfig = daoConfigMap.get(AliPayBeanDao.class).clone();
        aliPayBeanDaoConfig.initIdentityScope(type);

        auctionSearchHistoryBeanDaoConfig = daoConfigMap.get(AuctionSearchHistoryBeanDao.class).clone();
        auctionSearchHistoryBeanDaoConfig.initIdentityScope(type);

        bsciCompanyBeanDaoConfig = daoConfigMap.get(BsciCompanyBeanDao.class).clone();
        bsciCompanyBeanDaoConfig.initIdentityScope(type);

        labelEntityDaoConfig = daoConfigMap.get(LabelEntityDao.class).clone();
        labelEntityDaoConfig.initIdentityScope(type);

        uploadResBeanDaoConfig = daoConfigMap.get(UploadResBeanDao.class).clone();
        uploadResBeanDaoConfig.initIdentityScope(type);

        // Passing this lets each DAO reach the session that created it.
        aliPayBeanDao = new AliPayBeanDao(aliPayBeanDaoConfig, this);
        auctionSearchHistoryBeanDao = new AuctionSearchHistoryBeanDao(auctionSearchHistoryBeanDaoConfig, this);
        bsciCompanyBeanDao = new BsciCompanyBeanDao(bsciCompanyBeanDaoConfig, this);
        labelEntityDao = new LabelEntityDao(labelEntityDaoConfig, this);
        uploadResBeanDao = new UploadResBeanDao(uploadResBeanDaoConfig, this);

        // The keys are entity classes, not DAO classes; LabelEntity sits in a different package
        // from the bean classes but is registered the same way.
        registerDao(AliPayBean.class, aliPayBeanDao);
        registerDao(AuctionSearchHistoryBean.class, auctionSearchHistoryBeanDao);
        registerDao(BsciCompanyBean.class, bsciCompanyBeanDao);
        registerDao(LabelEntity.class, labelEntityDao);
        registerDao(UploadResBean.class, uploadResBeanDao);
    }

    public AliPayBeanDao getAliPayBeanDao() {
        return aliPayBeanDao;
    }

    public AuctionSearchHistoryBeanDao getAuctionSearchHistoryBeanDao() {
        return auctionSearchHistoryBeanDao;
    }

    public BsciCompanyBeanDao getBsciCompanyBeanDao() {
        return bsciCompanyBeanDao;
    }

    public LabelEntityDao getLabelEntityDao() {
        return labelEntityDao;
    }

    public UploadResBeanDao getUploadResBeanDao() {
        return uploadResBeanDao;
    }
}
