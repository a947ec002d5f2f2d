/*
 * Reads header lines from a buffered source until an empty line and returns them as okhttp
 * Headers. A single budget of 262144 characters is shared by all lines of one reader, so a large
 * header block ends reading early.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;
import okio.BufferedSource;
import java.io.EOFException;

public final class HeaderReader {
    public static final Companion companion = new Companion(null);
    public long remaining = 262144;
    public final BufferedSource source;

    public HeaderReader(BufferedSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
    }

    public final Headers readHeaders() throws IOException {
        Headers.Builder headers = new Headers.Builder();
        while (true) {
            String line = readUtf8Line();
            // The empty line that ends the block is consumed here and not added.
            if (line.length() == 0) {
                return headers.build();
            }
            headers.addLenient$okhttp(line);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final String readUtf8Line() throws IOException {
        String line;
        // readUtf8LineStrict throws EOFException if no newline appears within the remaining limit
        // or the source ends first.
        line = this.source.readUtf8LineStrict(this.remaining);
        // The line's length is taken from the budget, without its line terminator; a 100-character
        // line leaves 262044.
        this.remaining -= line.length();
        return line;
    }
}
