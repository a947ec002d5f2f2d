package unnamed;

import java.io.EOFException;

public final class HeaderReader {
    public static final Companion companion = new Companion(null);
    /**
     * A shared budget of 262144 = 256 × 1024 for all header lines. It shrinks by the char count of
     * each line read.
     */
    public long remaining = 262144;
    public final c2 source;

    public HeaderReader(c2 source) {
        y50.OooO0o0(source, "source");
        this.source = source;
    }

    public final h00 readHeaders() throws EOFException {
        h00.OooO00o headers = new h00.OooO00o();
        while (true) {
            String line = readUtf8Line();
            // An empty line ends the header block.
            if (line.length() == 0) {
                return headers.OooO0Oo();
            }
            headers.OooO0O0(line);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The argument is ignored.
         */
        public Companion(zf marker) {
            this();
        }
    }

    public final String readUtf8Line() throws EOFException {
        String line;
        line = this.source.OooOOO(this.remaining);
        this.remaining -= line.length();
        return line;
    }
}
