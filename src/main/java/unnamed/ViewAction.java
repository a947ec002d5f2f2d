/*
 * Declares an action performed on a host view with an ActionArgs object. Its seven final variants
 * differ only in type, and each carries a Bundle of arguments that stays null until setArgs is
 * called.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public interface ViewAction {

    public static abstract class ActionArgs {

        public Bundle args;

        public void setArgs(Bundle arguments) {
            args = arguments;
        }

    }

    public static final class ActionVariantA extends ActionArgs {}
    public static final class ActionVariantB extends ActionArgs {}
    public static final class ActionVariantC extends ActionArgs {}
    public static final class ActionVariantD extends ActionArgs {}
    public static final class ActionVariantE extends ActionArgs {}
    public static final class ActionVariantF extends ActionArgs {}
    public static final class ActionVariantG extends ActionArgs {}

    public boolean perform(View host, ActionArgs args);
}
