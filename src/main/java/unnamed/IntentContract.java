/*
 * An activity-result contract whose input is itself the Intent to launch. The returned code and
 * data Intent are wrapped unchanged in an ActivityResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IntentContract extends ActivityResultContract<Intent, ActivityResult> {
    public static final Companion companion = new Companion(null);

    /**
     * Holds no state; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        // Both arguments are null-checked even though context is never read, so a null fails here
        // rather than later.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The data Intent may be null and is passed through as given, alongside any result code.
        return new ActivityResult(resultCode, intent);
    }
}
