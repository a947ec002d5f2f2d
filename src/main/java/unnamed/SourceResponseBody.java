package unnamed;

public final class SourceResponseBody extends ResponseBody {
    public final long contentLength;

    public final String mediaType;

    public final BufferedSource source;

    public SourceResponseBody(String mediaType, long contentLength, BufferedSource source) {
        // source is required, while mediaType may be null.
        Intrinsics.OooO0o0(source, "source");
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long OooO() {
        return this.contentLength;
    }

    @Override
    public MediaType OooOOO0() {
        String str = this.mediaType;
        // A null string gives no MediaType; otherwise it is parsed on every call.
        if (str == null) {
            return null;
        }
        return MediaType.OooO0o0.OooO0O0(str);
    }

    @Override
    public BufferedSource OooOOo() {
        return this.source;
    }
}
