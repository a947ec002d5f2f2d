/*
 * Abstract launcher for inputs of type I. launch forwards to launchWithOptions with null options,
 * and subclasses supply both that method and unregister.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ContractLauncher<I> {

    public void launch(@SuppressLint({"UnknownNullness"}) I input) {
        launchWithOptions(input, null);
    }

    public abstract void launchWithOptions(@SuppressLint({"UnknownNullness"}) I input, ActivityOptionsCompat options);

    public abstract void unregister();
}
