package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ZipEntry {
   public final PathRef canonicalPath;
   public final boolean directory;
   public final String comment;
   public final long compressedSize;
   public final long crc;
   public final long size;
   public final int compressionMethod;
   public final Long lastModifiedAtMillis;
   public final long localHeaderOffset;
   /**
    * Starts empty and is returned as the live list, so callers fill it in place.
    */
   public final List<PathRef> children;

   public ZipEntry(PathRef canonicalPath, boolean directory, String comment, long compressedSize, long crc, long size, int compressionMethod, Long lastModifiedAtMillis, long localHeaderOffset) {
      y50.OooO0o0(canonicalPath, "canonicalPath");
      y50.OooO0o0(comment, "comment");
      this.canonicalPath = canonicalPath;
      this.directory = directory;
      this.comment = comment;
      this.compressedSize = compressedSize;
      this.crc = crc;
      this.size = size;
      this.compressionMethod = compressionMethod;
      this.lastModifiedAtMillis = lastModifiedAtMillis;
      this.localHeaderOffset = localHeaderOffset;
      this.children = new ArrayList<>();
   }

   // Bits in defaultsMask select which arguments fall back to their defaults.
   public ZipEntry(PathRef canonicalPath, boolean directory, String comment, long compressedSize, long crc, long size, int compressionMethod, Long lastModifiedAtMillis, long localHeaderOffset, int defaultsMask, zf marker) {
      this(canonicalPath, (defaultsMask & 2) != 0 ? false : directory, (defaultsMask & 4) != 0 ? "" : comment,
            (defaultsMask & 8) != 0 ? -1L : compressedSize, (defaultsMask & 16) != 0 ? -1L : crc,
            (defaultsMask & 32) != 0 ? -1L : size, (defaultsMask & 64) != 0 ? -1 : compressionMethod,
            (defaultsMask & 128) != 0 ? null : lastModifiedAtMillis, (defaultsMask & 256) == 0 ? localHeaderOffset : -1L);
   }

   public final PathRef getCanonicalPath() {
      return this.canonicalPath;
   }

   public final List<PathRef> getChildren() {
      return this.children;
   }

   public final Long getLastModifiedAtMillis() {
      return this.lastModifiedAtMillis;
   }

   public final long getLocalHeaderOffset() {
      return this.localHeaderOffset;
   }

   public final long getSize() {
      return this.size;
   }

   public final boolean isDirectory() {
      return this.directory;
   }
}
