/*
 * Names one method by its owning class, name and parameter types, and calls it reflectively. The
 * outcome is reported in a ReflectResult instead of being thrown.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * 目标类的一个方法（按名称与参数类型）
 */
public class ReflectMethod {

    private final ClassReflector classHolder;
    private final String methodName;
    private final Class<?>[] paramTypes;

    ReflectMethod(ClassReflector classHolder, String methodName, Class<?>... paramTypes) {
        this.classHolder = classHolder;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
    }

    public <T> ReflectResult<T> invoke(Object receiver, Object... args) {
        ReflectResult<T> result = new ReflectResult<>();
        try {
            // The method is resolved again on every call, and only among methods declared on that
            // class itself, not inherited ones.
            Method method = classHolder.resolveClass().getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            result.value = (T) method.invoke(receiver, args);
            result.success = true;
        } catch (Exception e) {
            android.util.Log.e("ReflectMethod", methodName, e);
        }
        return result;
    }
}
