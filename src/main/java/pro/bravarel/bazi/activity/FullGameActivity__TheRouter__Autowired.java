/*
 * Copies routed string values into the public fields of FullGameActivity. For every invoker in
 * TheRouter's parser list, it requests nine fields, one by one, through a descriptor and assigns
 * any non-null String result. Later invokers can overwrite values set by earlier ones, while a
 * null result keeps what the field already holds. Hosts of any other type are ignored.
 */
package pro.bravarel.bazi.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import unnamed.HookDescriptor;
import unnamed.Invoker;

@Keep
public class FullGameActivity__TheRouter__Autowired {

    /**
     * Constant strings that are not read anywhere in this class.
     */
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";

    /**
     * The host is typed Object, so the instanceof check restricts filling to FullGameActivity;
     * anything else returns with no effect.
     */
    public static void autowiredInject(Object host) {
        if (host instanceof FullGameActivity) {
            FullGameActivity __host = (FullGameActivity) host;
            // Each field has its own try, so an exception or a wrong-typed value for one field
            // does not stop the rest. Stack traces are printed only when TheRouter.isDebug()
            // returns true.
            for (Invoker invoker : TheRouter.getParserList()) {
                try {
                    // The descriptor lists the String type, the key "_infoFull", the host class
                    // and the field name infoFull. Here the key differs from the field name.
                    HookDescriptor __desc = new HookDescriptor(
                            "java.lang.String",
                            "_infoFull",
                            0,
                            "",
                            "pro.bravarel.bazi.activity.FullGameActivity",
                            "infoFull",
                            false,
                            "No desc."
                        );
                    // The invoker's result is cast to String. A value of another type throws
                    // ClassCastException, which the catch below absorbs, leaving the field
                    // unchanged.
                    String base = (String)invoker.invoke("java.lang.String", __host, __desc);
                    // Null means this invoker has no value, so any earlier assignment, including
                    // one from a previous invoker, survives.
                    if (base != null) {
                        __host.infoFull = base;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // For cardId the key and field name are the same. The string is later parsed into
                // an int for the fragment.
                try {
                    HookDescriptor __desc = new HookDescriptor(
                            "java.lang.String",
                            "cardId",
                            0,
                            "",
                            "pro.bravarel.bazi.activity.FullGameActivity",
                            "cardId",
                            false,
                            "No desc."
                        );
                    String base = (String)invoker.invoke("java.lang.String", __host, __desc);
                    if (base != null) {
                        __host.cardId = base;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // gameArgs is stored as is and reaches the fragment unparsed.
                try {
                    HookDescriptor __desc = new HookDescriptor(
                            "java.lang.String",
                            "gameArgs",
                            0,
                            "",
                            "pro.bravarel.bazi.activity.FullGameActivity",
                            "gameArgs",
                            false,
                            "No desc."
                        );
                    String base = (String)invoker.invoke("java.lang.String", __host, __desc);
                    if (base != null) {
                        __host.gameArgs = base;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // The gameType string is used in two ways: deleteTask compares it with "6", and
                // parseIntOrZero turns it into the fragment's game type.
                try {
                    HookDescriptor __desc = new HookDescriptor(
                            "java.lang.String",
                            "gameType",
                            0,
                            "",
                            "pro.bravarel.bazi.activity.FullGameActivity",
                            "gameType",
                            false,
                            "No desc."
                        );
                    String base = (String)invoker.invoke("java.lang.String", __host, __desc);
                    if (base != null) {
                        __host.gameType = base;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // gameUrl is passed to the fragment as the page to load. A null result leaves the
                // field null.
                try {
                    HookDescriptor __desc = new HookDescriptor(
                            "java.lang.String",
                            "gameUrl",
                            0,
                            "",
                            "pro.bravarel.bazi.activity.FullGameActivity",
                            "gameUrl",
                            false,
                            "No desc."
                        );
                    String base = (String)invoker.invoke("java.lang.String", __host, __desc);
                    if (base != null) {
                        __host.gameUrl = base;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // roomId goes through parseIntOrZero, so a missing or non-numeric value reaches
                // the fragment as 0.
                try {
                    HookDescriptor __desc = new HookDescriptor(
                            "java.lang.String",
                            "roomId",
                            0,
                            "",
                            "pro.bravarel.bazi.activity.FullGameActivity",
                            "roomId",
                            false,
                            "No desc."
                        );
                    String base = (String)invoker.invoke("java.lang.String", __host, __desc);
                    if (base != null) {
                        __host.roomId = base;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // taskId follows the same rule, with 0 standing in for an empty or invalid value.
                try {
                    HookDescriptor __desc = new HookDescriptor(
                            "java.lang.String",
                            "taskId",
                            0,
                            "",
                            "pro.bravarel.bazi.activity.FullGameActivity",
                            "taskId",
                            false,
                            "No desc."
                        );
                    String base = (String)invoker.invoke("java.lang.String", __host, __desc);
                    if (base != null) {
                        __host.taskId = base;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // title sets the initial menu text, which a later changeTitle message from the
                // game can replace.
                try {
                    HookDescriptor __desc = new HookDescriptor(
                            "java.lang.String",
                            "title",
                            0,
                            "",
                            "pro.bravarel.bazi.activity.FullGameActivity",
                            "title",
                            false,
                            "No desc."
                        );
                    String base = (String)invoker.invoke("java.lang.String", __host, __desc);
                    if (base != null) {
                        __host.title = base;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // The key "type" fills the field typeStr, so the key and field names differ here
                // as they do for infoFull.
                try {
                    HookDescriptor __desc = new HookDescriptor(
                            "java.lang.String",
                            "type",
                            0,
                            "",
                            "pro.bravarel.bazi.activity.FullGameActivity",
                            "typeStr",
                            false,
                            "No desc."
                        );
                    String base = (String)invoker.invoke("java.lang.String", __host, __desc);
                    if (base != null) {
                        __host.typeStr = base;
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
