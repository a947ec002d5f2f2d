package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper around a platform {@code AccessibilityNodeProvider}. Subclasses override the
 * methods they support; the wrapped provider forwards platform calls to them.
 */
public class NodeProviderCompat {
    /**
     * Typed as Object; the no-argument constructor stores a ProviderAdapter subclass that calls
     * back into this object, while the other constructor stores whatever it is given.
     */
    public final Object provider;

    /**
     * Wraps the given platform provider object.
     *
     * @param newProvider The provider object to wrap.
     */
    public NodeProviderCompat(Object newProvider) {
        provider = newProvider;
    }

    /**
     * Creates a platform provider that forwards its calls to this object.
     */
    public NodeProviderCompat() {
        // From API 26 on, the adapter also forwards addExtraDataToAccessibilityNodeInfo; below
        // that, extra data requests never reach addExtraData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            provider = new NodeProviderApi26(this);
        } else {
            provider = new NodeProviderApi16(this);
        }
    }

    /**
     * Adds extra data to the node of the given {@code virtualViewId}.
     */
    public void addExtraData(int virtualViewId, AccessibilityNodeInfoCompat info, String extraDataKey,
                             Bundle arguments) {
    }

    /**
     * Returns the node for the given {@code virtualViewId}.
     *
     * @param virtualViewId The id of the node to return.
     * @return The node, or {@code null} by default.
     */
    public AccessibilityNodeInfoCompat findNodeById(int virtualViewId) {
        return null;
    }

    /**
     * Performs the {@code action} on the node of the given {@code virtualViewId}.
     *
     * @param virtualViewId The id of the node.
     * @param action        The action to perform.
     * @param arguments     Optional action arguments.
     * @return Whether the action was performed.
     */
    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Searches for nodes with {@code text}, starting from {@code virtualViewId}.
     *
     * @param text          The searched text.
     * @param virtualViewId A virtual view id.
     * @return A list of matching nodes, or {@code null} by default.
     * @see #findNodeById(int)
     */
    public List<AccessibilityNodeInfoCompat> findNodesByText(String text, int virtualViewId) {
        return null;
    }

    /**
     * Finds the node that has the focus of type {@code focusType}.
     *
     * @param focusType The focus type.
     * @return The focused node, or {@code null} by default.
     */
    public AccessibilityNodeInfoCompat findFocusedNode(int focusType) {
        return null;
    }

    /**
     * Returns the wrapped platform provider.
     */
    public Object getProvider() {
        return provider;
    }

    public static class NodeProviderApi16 extends ProviderAdapter {

        public NodeProviderApi16(NodeProviderCompat owner) {
            super(owner);
        }

        /**
         * A focus lookup goes to findFocusedNode; a null result is returned as null.
         */
        @Override
        public AccessibilityNodeInfo findFocus(int focusType) {
            AccessibilityNodeInfoCompat info = owner.findFocusedNode(focusType);
            return info == null ? null : info.unwrap();
        }
    }

    public static class NodeProviderApi26 extends NodeProviderApi16 {

        public NodeProviderApi26(NodeProviderCompat owner) {
            super(owner);
        }

        @Override
        public void addExtraDataToAccessibilityNodeInfo(
                int virtualViewId,
                AccessibilityNodeInfo info,
                String extraDataKey,
                Bundle arguments) {
            // The platform node is wrapped with AccessibilityNodeInfoCompat.wrap before it is handed to
            // addExtraData.
            owner.addExtraData(virtualViewId, AccessibilityNodeInfoCompat.wrap(info),
                    extraDataKey, arguments);
        }
    }

    /**
     * Each platform callback is answered by the matching method of owner, with AccessibilityNodeInfoCompat
     * results turned back into platform nodes through unwrap.
     */
    public static class ProviderAdapter extends AccessibilityNodeProvider {
        public final NodeProviderCompat owner;

        public ProviderAdapter(NodeProviderCompat owner) {
            this.owner = owner;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat info = owner.findNodeById(virtualViewId);
            return info == null ? null : info.unwrap();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text,
                                                                            int virtualViewId) {
            List<AccessibilityNodeInfoCompat> infoCompat = owner.findNodesByText(
                    text, virtualViewId);
            // A null list from the owner stays null rather than becoming empty; an empty list
            // gives an empty result.
            if (infoCompat == null) return null;
            // The result keeps the owner's order and size; a null element would throw when
            // unwrapped.
            List<AccessibilityNodeInfo> result = new ArrayList<AccessibilityNodeInfo>();
            int infoCompatCount = infoCompat.size();
            for (int i = 0; i < infoCompatCount; i++) {
                result.add(infoCompat.get(i).unwrap());
            }
            return result;
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return owner.performNodeAction(virtualViewId, action, arguments);
        }
    }
}
