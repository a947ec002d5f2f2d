/*
 * Callback contract for code that runs setup work given an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextInitializer {

    void initialize(Context context);
}
