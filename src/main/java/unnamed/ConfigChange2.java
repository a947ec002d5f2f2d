/*
 * Immutable pair of an enabled flag and an optional Configuration; the one-argument constructor
 * leaves configuration null, so readers must handle that case.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigChange2 {
    public final Configuration configuration;
    public final boolean enabled;

    public boolean getEnabled() {
        return this.enabled;
    }

    public ConfigChange2(boolean enabled) {
        this.enabled = enabled;
        this.configuration = null;
    }

    public ConfigChange2(boolean enabled, Configuration configuration) {
        this.enabled = enabled;
        this.configuration = configuration;
    }
}
