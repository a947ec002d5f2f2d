package unnamed;

public class ProviderHolder {
	/**
	 * Single shared instance created at class load; getInstance always returns this same object.
	 */
	public static final ProviderHolder INSTANCE = new ProviderHolder();

	public static ProviderHolder getInstance() {
		return INSTANCE;
	}

	// Default hooks: a null provider means no override is installed.
	public Provider getPrimaryProvider() {
		return null;
	}

	public Provider getSecondaryProvider() {
		return null;
	}

	public Provider getTertiaryProvider() {
		return null;
	}

	// Returns the task unchanged.
	public Task wrap(Task task) {
		return task;
	}
}
