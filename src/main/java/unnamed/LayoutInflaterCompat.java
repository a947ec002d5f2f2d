package unnamed;

import android.view.LayoutInflater;

public final class LayoutInflaterCompat {
    /**
     * @param inflater  The inflater
     * @param factory   The inflater factory
     */
    public static void setFactory2(LayoutInflater inflater, LayoutInflater.Factory2 factory) {
        // The platform call throws if this inflater already has a factory set.
        inflater.setFactory2(factory);
    }
}
