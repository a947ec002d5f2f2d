/*
 * Immutable holder pairing a restart flag with an optional Configuration; the one-argument
 * constructor leaves configuration null, so readers must handle that case.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigChange {
    public final Configuration configuration;
    public final boolean restart;

    public ConfigChange(boolean restart) {
        this.restart = restart;
        this.configuration = null;
    }

    public ConfigChange(boolean restart, Configuration configuration) {
        this.restart = restart;
        this.configuration = configuration;
    }

    public boolean isRestart() {
        return restart;
    }
}
