package unnamed;

import android.content.Context;

import java.util.List;

/**
 * 组件工厂接口
 * 
 * @param <T> 要创建的组件类型
 */
public interface ComponentFactory<T> {
    
    /**
     * 创建组件实例
     * 
     * @param context 应用上下文
     * @return 创建的组件实例
     */
    T create(Context context);
    
    /**
     * 获取此工厂所依赖的其他工厂类型
     * 
     * @return 依赖工厂类型列表
     */
    List<Class<? extends ComponentFactory<?>>> getDependencies();
}
