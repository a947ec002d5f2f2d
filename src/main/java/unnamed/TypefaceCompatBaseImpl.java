package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * A way of building a Typeface from a font family: from the font files of a resource family, or
 * from fonts fetched by a font provider, in the given style. Null when it cannot be built.
 */
public abstract class TypefaceCompatBaseImpl {
    public abstract Typeface createFromFontFamily(Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry family, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
            FontsContractCompat.FontInfo[] fonts, int style);
}
