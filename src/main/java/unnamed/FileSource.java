/*
 * A readable file source that opens a stream, reports its length and path, and can be closed.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface FileSource {
    InputStream openStream() throws FileNotFoundException;

    long length();

    void close();

    String getPath();
}
