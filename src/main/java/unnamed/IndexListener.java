/*
 * Single-method callback receiving an int index, so a lambda can implement it.
 */
package unnamed;

/**
 * 索引改变监听器接口。
 */
public interface IndexListener {
  public void onIndexChanged(int index);
}
