package unnamed;

import android.content.res.Configuration;

/**
 * Lets callers register and unregister callbacks for configuration changes.
 */
public interface ConfigurationListenerRegistry {

  public void addConfigurationListener(Callback<Configuration> listener);

  public void removeConfigurationListener(Callback<Configuration> listener);

}
