// Stand-in for TheRouter (not served here): one navigation request, a path plus extras, that either
// starts the routed Activity (navigation) or creates the routed Fragment (createFragment).
package com.therouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import unnamed.StringFilter;

public class Navigator {
    private static final String TAG = "TheRouter";
    private final String path;
    private final Bundle extras = new Bundle();

    public Navigator(String url) {
        for (StringFilter fixer : NavigatorKt.FIXERS) {
            if (url != null && fixer.accepts(url)) {
                url = fixer.transform(url);
            }
        }
        String p = url == null ? "" : url;
        int q = p.indexOf('?');
        if (q >= 0) {
            // Query parameters become string extras, as with()/withString() would set them.
            Uri uri = Uri.parse(p);
            for (String name : uri.getQueryParameterNames()) {
                extras.putString(name, uri.getQueryParameter(name));
            }
            p = p.substring(0, q);
        }
        path = p;
    }

    /** withString: adds a string extra. */
    public Navigator withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** with: adds an extra of any serializable kind (strings stay strings). */
    public Navigator withObject(String key, Object value) {
        if (value == null || value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else {
            extras.putString(key, value.toString());
        }
        return this;
    }

    private Class<?> target() {
        String name = RouteMap.find(path);
        if (name == null) {
            Log.w(TAG, "no route for " + path);
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "route target missing: " + name);
            return null;
        }
    }

    /** navigation: starts the Activity routed at this path, with the extras. */
    public void navigation(Context context) {
        Class<?> target = target();
        if (target == null || !Activity.class.isAssignableFrom(target)) {
            return;
        }
        Intent intent = new Intent(context, target).putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** createFragment: a new instance of the Fragment routed at this path, the extras as arguments. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T createFragment() {
        Class<?> target = target();
        if (target == null || !Fragment.class.isAssignableFrom(target)) {
            return null;
        }
        try {
            Fragment fragment = (Fragment) target.getDeclaredConstructor().newInstance();
            fragment.setArguments(new Bundle(extras));
            return (T) fragment;
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "cannot create " + target.getName(), e);
            return null;
        }
    }
}
