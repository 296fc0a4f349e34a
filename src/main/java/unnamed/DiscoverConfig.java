/*
 * Holds the discover settings as a DiscoverModel, parsed from the config row's label as JSON and
 * written back to it.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.model.DiscoverModel;

public final class DiscoverConfig extends ConfigItem {
    public DiscoverModel discover;

    @Override
    final ConfigType getType() {
        return ConfigType.DISCOVER;
    }

    @Override protected final void parseContent() {
        // A parse failure is only logged, so discover keeps its previous value, which is null on
        // the first load.
        try {
            discover = gson.fromJson(config.label, DiscoverModel.class);
        } catch (Exception e) {
            Log.e("DiscoverConfig", "parseContent: Exception ", e);
        }
        new StringBuilder("parseContent parseContent: ").append(discover);
    }

    /**
     * Updates the field and the label together before save(), so the object in memory and the
     * stored row stay in step.
     */
    public final void saveDiscover(DiscoverModel discover) {
        this.discover = discover;
        config.label = gson.toJson(discover);
        save();
    }
}
