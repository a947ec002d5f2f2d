/*
 * Checks whether a Paint can render a string as a single glyph, routing the call through a nested
 * class. rectCache gives each thread its own slot for a pair of Rects.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.util.Pair;

public final class TextPaintUtils {

    public static final ThreadLocal<Pair<Rect, Rect>> rectCache = new ThreadLocal<>();

    public static class GlyphApi {
        public static boolean hasGlyph(Paint paint, String str) {
            return paint.hasGlyph(str);
        }
    }

    public static boolean hasGlyph(Paint paint, String str) {
        return GlyphApi.hasGlyph(paint, str);
    }
}
