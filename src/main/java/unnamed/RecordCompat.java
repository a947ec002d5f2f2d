package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

import androidx.annotation.DoNotInline;

/**
 * Helper for accessing {@link AccessibilityRecord}.
 */
public class RecordCompat {
    /**
     * Sets the source of the record to a virtual descendant of the given root view.
     *
     * @param record The record.
     * @param root The root of the window from which the source comes.
     * @param virtualDescendantId The id of the virtual descendant.
     */
    public static void setSource(AccessibilityRecord record, View root, int virtualDescendantId) {
        // Forwards to the platform setSource overload that takes a virtual descendant id inside
        // the root view.
        RecordSourceHelper.setSource(record, root, virtualDescendantId);
    }

    /**
     * Sets the max scroll x supported by the source.
     *
     * @param maxScrollX The max scroll x.
     */
    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        // The value is passed on unchanged; no range check is done here.
        RecordScrollHelper.setMaxScrollX(record, maxScrollX);
    }

    /**
     * Sets the max scroll y supported by the source.
     *
     * @param maxScrollY The max scroll y.
     */
    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        RecordScrollHelper.setMaxScrollY(record, maxScrollY);
    }

    /**
     * Marked DoNotInline so the platform call stays in its own method and is not inlined into
     * callers.
     */
    public static class RecordSourceHelper {

        @DoNotInline
        public static void setSource(
                AccessibilityRecord record,
                View root,
                int virtualDescendantId) {
            record.setSource(root, virtualDescendantId);
        }
    }

    /**
     * Getters and setters pass values straight through to the record, without checks or
     * conversion.
     */
    public static class RecordScrollHelper {

        @DoNotInline
        public static int getMaxScrollX(AccessibilityRecord record) {
            return record.getMaxScrollX();
        }

        @DoNotInline
        public static int getMaxScrollY(AccessibilityRecord record) {
            return record.getMaxScrollY();
        }

        @DoNotInline
        public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
            record.setMaxScrollX(maxScrollX);
        }

        @DoNotInline
        public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
            record.setMaxScrollY(maxScrollY);
        }
    }
}
