package unnamed;

/**
 * A single generic lookup whose result type follows the Class token.
 */
public interface ServiceLocator {
    /**
     * 根据类型和参数获取组件实例
     * @param type 组件类型
     * @param params 可变参数
     * @param <T> 组件类型
     * @return 组件实例
     */
    <T> T resolve(Class<T> type, Object... params);
}
