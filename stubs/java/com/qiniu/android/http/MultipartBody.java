// Stand-in for the Qiniu SDK's own MultipartBody (com.qiniu:qiniu-android-sdk 7.3.15, served here): that
// class is built against okhttp 3 and calls okhttp3.internal.Util.immutableList, which the app's okhttp 4
// lacks, so every form upload failed. This one, found first on the class path, takes the members the SDK's
// Client calls and hands the parts to okhttp's MultipartBody.
package com.qiniu.android.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class MultipartBody extends RequestBody {
    private final okhttp3.MultipartBody body;

    MultipartBody(okhttp3.MultipartBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }

    public static final class Builder {
        private final okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();

        public Builder setType(MediaType type) {
            builder.setType(type);
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public Builder addFormDataPart(String name, String fileName, RequestBody body) {
            builder.addFormDataPart(name, fileName, body);
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(builder.build());
        }
    }
}
