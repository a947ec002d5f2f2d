/*
 * Builds a one-line text for a file, with an optional target file and an optional suffix; describe
 * only forwards to buildDescription.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

/**
 * Helpers to build descriptions of [File]s
 */
public final class FileDescriptionKt {
   public static final String buildDescription(File file, File to, String postfix) {
      StringBuilder sb = new StringBuilder(file.toString());
      if (to != null) {
         sb.append(" -> " + to);
      }

      // Example: file a, to b and postfix x give "a -> b: x"; a null to or postfix drops its part,
      // so file a alone gives "a".
      String it = postfix != null ? ": " + postfix : null;
      if (it != null) {
         sb.append(it);
      }

      String description = sb.toString();
      Intrinsics.checkNotNullExpressionValue(description, "sb.toString()");
      return description;
   }

   public static final String describe(File file, File to, String postfix) {
      return buildDescription(file, to, postfix);
   }
}
