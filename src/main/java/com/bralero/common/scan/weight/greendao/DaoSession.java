/*
 * Creates one DAO per table for a single session. Each DAO gets its own copy of the config that
 * DaoMaster registered, with an identity scope of the requested type. The three DAOs are
 * registered against their entity classes so that generic session calls can find the right one.
 * clear empties all three identity caches at once. Every config and DAO field is set once, in the
 * constructor.
 */
package com.bralero.common.scan.weight.greendao;

import com.bralero.common.scan.weight.model.CorrelationTableModel;
import com.bralero.common.scan.weight.model.FileItemTableModel;
import com.bralero.common.scan.weight.model.GeneralTableModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of the documents database: documents, pages and their links.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig generalTableModelDaoConfig;
    private final DaoConfig fileItemTableModelDaoConfig;
    private final DaoConfig correlationTableModelDaoConfig;

    private final GeneralTableModelDao generalTableModelDao;
    private final FileItemTableModelDao fileItemTableModelDao;
    private final CorrelationTableModelDao correlationTableModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope is separate from the master's
        // map and from other sessions. get(...) returns null for a DAO class that DaoMaster did
        // not register, and the clone call then fails.
        generalTableModelDaoConfig = daoConfigMap.get(GeneralTableModelDao.class).clone();
        // The type decides caching: IdentityScopeType.None keeps no cache, and Session reuses
        // loaded objects by key.
        generalTableModelDaoConfig.initIdentityScope(type);

        fileItemTableModelDaoConfig = daoConfigMap.get(FileItemTableModelDao.class).clone();
        fileItemTableModelDaoConfig.initIdentityScope(type);

        correlationTableModelDaoConfig = daoConfigMap.get(CorrelationTableModelDao.class).clone();
        correlationTableModelDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have an identity scope, because each DAO
        // takes the scope from its config.
        generalTableModelDao = new GeneralTableModelDao(generalTableModelDaoConfig, this);
        fileItemTableModelDao = new FileItemTableModelDao(fileItemTableModelDaoConfig, this);
        correlationTableModelDao = new CorrelationTableModelDao(correlationTableModelDaoConfig, this);

        // Mapping each entity class to its DAO lets session-wide calls such as insert(entity)
        // reach the right table.
        registerDao(GeneralTableModel.class, generalTableModelDao);
        registerDao(FileItemTableModel.class, fileItemTableModelDao);
        registerDao(CorrelationTableModel.class, correlationTableModelDao);
    }
    
    public void clear() {
        // Only the cached entities are dropped. Database rows are untouched, and later loads build
        // fresh objects.
        generalTableModelDaoConfig.clearIdentityScope();
        fileItemTableModelDaoConfig.clearIdentityScope();
        correlationTableModelDaoConfig.clearIdentityScope();
    }

    public GeneralTableModelDao getGeneralTableModelDao() {
        return generalTableModelDao;
    }

    public FileItemTableModelDao getFileItemTableModelDao() {
        return fileItemTableModelDao;
    }

    public CorrelationTableModelDao getCorrelationTableModelDao() {
        return correlationTableModelDao;
    }

}
