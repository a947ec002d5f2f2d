/*
 * Compresses a byte array into an in-memory GZIP stream, handing null and empty input back
 * unchanged.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
   public static byte[] gzip(byte[] data) {
      if (data == null) {
         return null;
      } else if (data.length == 0) {
         // Empty input comes back as is, not as a GZIP stream holding only header and trailer.
         return data;
      } else {
         GZIPOutputStream gzip = null;
         ByteArrayOutputStream bos = new ByteArrayOutputStream();

         try {
            gzip = new GZIPOutputStream(bos);
            gzip.write(data);
         } catch (IOException e) {
            // on a write failure whatever was compressed so far is returned
         } finally {
            if (gzip != null) {
               try {
                  gzip.close();
               } catch (IOException closeError) {
               }
            }

         }

         // Read only after close, because closing finishes the deflater and writes the GZIP
         // trailer.
         return bos.toByteArray();
      }
   }
}
