package unnamed;

import rx.Scheduler;
import rx.functions.Action0;

public class ProviderHolder {
	/**
	 * Single shared instance created at class load; getInstance always returns this same object.
	 */
	public static final ProviderHolder INSTANCE = new ProviderHolder();

	public static ProviderHolder getInstance() {
		return INSTANCE;
	}

	// Default hooks: a null provider means no override is installed.
	public Scheduler getPrimaryProvider() {
		return null;
	}

	public Scheduler getSecondaryProvider() {
		return null;
	}

	public Scheduler getTertiaryProvider() {
		return null;
	}

	// Returns the task unchanged.
	public Action0 wrap(Action0 task) {
		return task;
	}
}
