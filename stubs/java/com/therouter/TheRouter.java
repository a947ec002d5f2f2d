// Stand-in for TheRouter (cn.therouter:router, not served here): navigation by path
// (TheRouter.build(path) -> Navigator), field injection through the generated
// *__TheRouter__Autowired classes (inject), the parser list they use (getParserList) and the debug
// flag.
package com.therouter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.therouter.router.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import unnamed.Digraph;
import unnamed.HookDescriptor;
import unnamed.Invoker;
import unnamed.ServiceLocator;

public final class TheRouter {
    private static boolean debug;
    private static final List<Invoker> PARSERS = new ArrayList<>();

    static {
        PARSERS.add(new ExtrasInvoker());
    }

    /** The router itself, for the members that belong to it rather than to the class. */
    public static final TheRouter INSTANCE = new TheRouter();
    private final Digraph digraph = new Digraph();

    private TheRouter() {
    }

    /** The graph of flow tasks (init tasks that wait for the tasks they depend on). */
    public Digraph getDigraph() {
        return digraph;
    }

    /**
     * A service of the given type: the first non-null answer of the ServiceLocator providers
     * registered in META-INF/services; null when none gives one.
     */
    public static <T> T get(Class<T> type) {
        for (ServiceLocator locator : ServiceLoader.load(ServiceLocator.class)) {
            T service = locator.resolve(type);
            if (service != null) {
                return service;
            }
        }
        return null;
    }

    /** Builds a navigator for a path such as "bravarel://home/webView". */
    public static Navigator build(String path) {
        return new Navigator(path);
    }

    /** Injects the @Autowired fields of host (an Activity or Fragment) from its extras. */
    public static void inject(Object host) {
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> injector;
            try {
                injector = Class.forName(c.getName() + "__TheRouter__Autowired", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                injector.getMethod("autowiredInject", Object.class).invoke(null, host);
            } catch (ReflectiveOperationException e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The parsers the generated injectors ask for each field's value. */
    public static List<Invoker> getParserList() {
        return PARSERS;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /** Reads a field's value from the host's intent extras (Activity) or arguments (Fragment). */
    private static final class ExtrasInvoker implements Invoker {
        @Override
        @SuppressWarnings("unchecked")
        public <T> T invoke(String type, Object host, HookDescriptor desc) {
            Bundle extras = null;
            if (host instanceof Activity && ((Activity) host).getIntent() != null) {
                extras = ((Activity) host).getIntent().getExtras();
            } else if (host instanceof Fragment) {
                extras = ((Fragment) host).getArguments();
            }
            if (extras == null || desc.getIndex() != 0 || !extras.containsKey(desc.getKey())) {
                return null;
            }
            Object value = extras.get(desc.getKey());
            if (value instanceof String) {
                String s = (String) value;
                switch (type) {
                    case "int": case "java.lang.Integer": return (T) Integer.valueOf(s);
                    case "long": case "java.lang.Long": return (T) Long.valueOf(s);
                    case "boolean": case "java.lang.Boolean": return (T) Boolean.valueOf(s);
                    case "float": case "java.lang.Float": return (T) Float.valueOf(s);
                    case "double": case "java.lang.Double": return (T) Double.valueOf(s);
                    default: break;
                }
            } else if ("java.lang.String".equals(type) && value != null) {
                return (T) value.toString();
            }
            return (T) value;
        }
    }
}
