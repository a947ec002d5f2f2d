/*
 * Copies the "title" route parameter into a GameSubLobbyActivity. Each parser from TheRouter is
 * asked for a String named title, and every non-null answer overwrites the field, so the last
 * parser that returns one wins.
 */
package pro.bravarel.bazi.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import java.util.List;

import unnamed.HookDescriptor;
import unnamed.Invoker;

@Keep
public class GameSubLobbyActivity__TheRouter__Autowired {
    public static final String TAG = "Created by devuser, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";

    public static void autowiredInject(Object target) {
        // Any other target type is ignored.
        if (target instanceof GameSubLobbyActivity) {
            GameSubLobbyActivity application = (GameSubLobbyActivity) target;
            List<Invoker> invokerList = TheRouter.getParserList();
            for (Invoker invoker : invokerList) {
                try {
                    java.lang.String variable = (java.lang.String) invoker.invoke("java.lang.String", target,
                            new HookDescriptor("java.lang.String", "title", 0, "", "pro.bravarel.bazi.activity.GameSubLobbyActivity", "title", false, "No desc."));
                    if (null != variable) {
                        application.title = variable;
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
