// Stand-in for TheRouter (not served here): the path fixers every new Navigator applies to its path.
package com.therouter.router;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StringFilter;

public final class NavigatorKt {
    static final List<StringFilter> FIXERS = new CopyOnWriteArrayList<>();

    private NavigatorKt() {
    }

    /** Adds a path fixer; it rewrites each path it accepts before the route lookup. */
    public static void addNavigatorPathFixHandle(StringFilter fixer) {
        FIXERS.add(fixer);
    }
}
