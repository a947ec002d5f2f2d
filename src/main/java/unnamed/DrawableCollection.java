package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 图像集合抽象
 */
public interface DrawableCollection {
    /**
     * 向集合中添加一个图像
     *
     * @param drawable 被添加的图像
     */
    void add(Drawable drawable);

    /**
     * 从集合中移除一个图像
     *
     * @param image 被移除的图像
     */
    void remove(Drawable image);
}
