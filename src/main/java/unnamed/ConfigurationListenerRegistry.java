/*
 * Adds and removes consumers of Configuration values; when they are called is up to
 * implementations.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public interface ConfigurationListenerRegistry {

  public void addConfigurationListener(Consumer<Configuration> listener);

  public void removeConfigurationListener(Consumer<Configuration> listener);

}
