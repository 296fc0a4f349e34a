/*
 * Builds a greenDAO session holding one DAO: it clones WeatherCityDao's shared config, gives the
 * clone an identity scope of the requested type, constructs the DAO on it and registers the DAO
 * for WeatherCity entities.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import cn.dalrerel.bong.db.city.WeatherCityDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public final class WeatherCityDaoSession extends AbstractDaoSession {

    private final DaoConfig weatherCityConfig;

    public final WeatherCityDao weatherCityDao;

    public WeatherCityDaoSession(final SQLiteDatabase db, final IdentityScopeType type, final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // If WeatherCityDao is not registered in the map, get returns null and clone throws
        // NullPointerException; the WeatherCityDaoMaster constructor registers it.
        weatherCityConfig = daoConfigMap.get(WeatherCityDao.class).clone();
        weatherCityConfig.initIdentityScope(type);

        weatherCityDao = new WeatherCityDao(weatherCityConfig, this);

        registerDao(WeatherCity.class, weatherCityDao);
    }

}
