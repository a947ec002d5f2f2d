/*
 * Node of a path tree that holds a non-null path, attached data, a parent link and a settable
 * iterator of children. The iterator is null until setChildren is called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.nio.file.Path;
import java.util.Iterator;

public final class PathNode {
  public final Path path;
  public final Object data;
  public final PathNode parent;
  /**
   * Because this is an iterator, the children can be walked only once.
   */
  public Iterator<PathNode> children;

  public PathNode(Path path, Object data, PathNode parent) {
    Intrinsics.checkNotNullParameter(path, "path");
    this.path = path;
    this.data = data;
    this.parent = parent;
  }

  public final Path getPath() {
    return this.path;
  }

  public final Object getData() {
    return this.data;
  }

  public final PathNode getParent() {
    return this.parent;
  }

  public final Iterator<PathNode> getChildren() {
    return this.children;
  }

  public final void setChildren(Iterator<PathNode> iterator) {
    this.children = iterator;
  }
}
