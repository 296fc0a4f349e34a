/*
 * Creates the config entries, adds each one to a list and loads all of them from the database in
 * the constructor, so fields such as discoverConfig are ready once construction returns.
 */
package unnamed;

import cn.dalrerel.bong.db.DbConfigDao;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class ConfigLoader {
    private List<ConfigItem> configs = new ArrayList<>();

    public DiscoverConfig discoverConfig = new DiscoverConfig();

    public ConfigLoader(DbConfigDao dao, Gson gson) {
        configs.add(discoverConfig);
        for (ConfigItem configItem : configs) {
            configItem.load(dao, gson);
        }
    }

}
