/*
 * Copies route parameters into a FullWebViewActivity and does nothing for objects of any other
 * type. For each parser that TheRouter returns, it requests the String under key "_infoFull" for
 * fullInfo and under key "url" for url. A null result leaves the field untouched, so a later
 * parser's non-null value overwrites an earlier one. Exceptions are swallowed and printed only in
 * debug mode.
 */
package pro.bravarel.bazi.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import unnamed.HookDescriptor;
import unnamed.Invoker;

@Keep
public class FullWebViewActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.1";

    public static final String TAG = "Created by devuser, and APT Version is 1.2.1.";

    public static void autowiredInject(Object parent) {
        if (parent instanceof pro.bravarel.bazi.activity.FullWebViewActivity) {
            pro.bravarel.bazi.activity.FullWebViewActivity t = (pro.bravarel.bazi.activity.FullWebViewActivity) parent;
            for (Invoker invoker : TheRouter.getParserList()) {
                try {
                    // The route key "_infoFull" differs from the field name fullInfo.
                    String value = (String) invoker.invoke("java.lang.String", t, new HookDescriptor("java.lang.String", "_infoFull", 0, "", "pro.bravarel.bazi.activity.FullWebViewActivity", "fullInfo", false, "No desc."));
                    if (value != null) {
                        t.fullInfo = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // Each field has its own try, so a failure on fullInfo does not skip url.
                try {
                    String value = (String) invoker.invoke("java.lang.String", t, new HookDescriptor("java.lang.String", "url", 0, "", "pro.bravarel.bazi.activity.FullWebViewActivity", "url", false, "No desc."));
                    if (value != null) {
                        t.url = value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
