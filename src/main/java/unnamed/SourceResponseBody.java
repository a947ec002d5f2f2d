/*
 * Exposes an already-open okio BufferedSource as an OkHttp ResponseBody whose length and media
 * type string are fixed when it is constructed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class SourceResponseBody extends ResponseBody {
    public final long contentLength;

    public final String mediaType;

    public final BufferedSource source;

    public SourceResponseBody(String mediaType, long contentLength, BufferedSource source) {
        // A null source fails here at construction, while a null mediaType is allowed and means no
        // content type.
        Intrinsics.checkNotNullParameter(source, "source");
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long contentLength() {
        return this.contentLength;
    }

    @Override
    public MediaType contentType() {
        String str = this.mediaType;
        if (str == null) {
            return null;
        }
        // Parsed again on every call, and the result is not cached.
        return MediaType.parse(str);
    }

    @Override
    public BufferedSource source() {
        return this.source;
    }
}
