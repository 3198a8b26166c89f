/*
 * Builds the greenDAO session for the DayContent entity. The constructor clones the shared
 * DaoConfig from the map, gives the clone an identity scope of the requested type, builds the DAO
 * on it and registers it for DayContent.
 */
package org.teltabex.app.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import org.teltabex.app.model.DayContent;

/**
 * Knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DayContentDao dayContentDao;

    private final DaoConfig dayContentDaoConfig;

        public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below private to this session, leaving the
        // config in the map unchanged.
        dayContentDaoConfig = daoConfigMap.get(DayContentDao.class).clone();
        dayContentDaoConfig.initIdentityScope(type);

        dayContentDao = new DayContentDao(dayContentDaoConfig, this);

        registerDao(DayContent.class, dayContentDao);
    }
    
    public void clear() {
        dayContentDaoConfig.getIdentityScope().clear();
    }

    public DayContentDao getDayContentDao() {
        return dayContentDao;
    }

}
