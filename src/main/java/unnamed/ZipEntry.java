/*
 * Describes one entry of a zip archive: its canonical path, directory flag, comment, compressed
 * and uncompressed sizes, CRC, compression method, optional modification time and local header
 * offset. All of these are fixed at construction. The children list is the only part that changes,
 * since it starts empty and the getter returns the live list for callers to fill. The second
 * constructor supplies defaults, -1 for the numeric fields and null for the time, when the
 * matching mask bits are set.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okio.Path;
import java.util.ArrayList;
import java.util.List;

public final class ZipEntry {
   public final Path canonicalPath;
   public final boolean directory;
   public final String comment;
   public final long compressedSize;
   public final long crc;
   public final long size;
   public final int compressionMethod;
   /**
    * The boxed Long allows null when no modification time is known.
    */
   public final Long lastModifiedAtMillis;
   public final long localHeaderOffset;
   public final List<Path> children;

   public ZipEntry(Path canonicalPath, boolean directory, String comment, long compressedSize, long crc, long size, int compressionMethod, Long lastModifiedAtMillis, long localHeaderOffset) {
      // Passing a null path or comment throws here, before any field is assigned.
      Intrinsics.checkNotNullParameter(canonicalPath, "canonicalPath");
      Intrinsics.checkNotNullParameter(comment, "comment");
      this.canonicalPath = canonicalPath;
      this.directory = directory;
      this.comment = comment;
      this.compressedSize = compressedSize;
      this.crc = crc;
      this.size = size;
      this.compressionMethod = compressionMethod;
      this.lastModifiedAtMillis = lastModifiedAtMillis;
      this.localHeaderOffset = localHeaderOffset;
      // Each entry gets its own empty list, and getChildren hands out that same mutable list.
      this.children = new ArrayList<>();
   }

   // Bits in defaultsMask select which arguments fall back to their defaults.
   public ZipEntry(Path canonicalPath, boolean directory, String comment, long compressedSize, long crc, long size, int compressionMethod, Long lastModifiedAtMillis, long localHeaderOffset, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 2 forces directory to false and bit 4 gives an empty comment. Bits 8, 16 and 32 set
      // compressedSize, crc and size to -1. Bit 64 sets the method to -1, bit 128 sets the time to
      // null, and bit 256 sets the offset to -1. Bit 1 is never tested, so canonicalPath is always
      // taken as given. Mask 56, which is 8+16+32, keeps directory and comment as passed and
      // records the two sizes and the crc as -1.
      this(canonicalPath, (defaultsMask & 2) != 0 ? false : directory, (defaultsMask & 4) != 0 ? "" : comment,
            (defaultsMask & 8) != 0 ? -1L : compressedSize, (defaultsMask & 16) != 0 ? -1L : crc,
            (defaultsMask & 32) != 0 ? -1L : size, (defaultsMask & 64) != 0 ? -1 : compressionMethod,
            (defaultsMask & 128) != 0 ? null : lastModifiedAtMillis, (defaultsMask & 256) == 0 ? localHeaderOffset : -1L);
   }

   public final Path getCanonicalPath() {
      return this.canonicalPath;
   }

   public final List<Path> getChildren() {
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
