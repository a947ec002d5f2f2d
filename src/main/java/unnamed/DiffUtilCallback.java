package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * What DiffUtilManager forwards to its delegate: start-up with the application, the context and
 * channel, or the request parameters of the signed-in user.
 */
public interface DiffUtilCallback {
    void initWithParams(Context context, Map<String, String> params);

    void initApplication(Application application, String value);

    void initWithContext(Context context, String value);
}
