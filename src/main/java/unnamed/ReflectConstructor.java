/*
 * Creates an instance reflectively through the declared constructor matching the stored parameter
 * types, made accessible even if private. Any exception is logged and swallowed, leaving the
 * returned ReflectResult with success unset. Callers must therefore check success before using
 * value.
 */
package unnamed;

import java.lang.reflect.Constructor;

public class ReflectConstructor {

    private String TAG = "ReflectConstructor";
    private ClassReflector classHolder;
    private Class<?>[] paramTypes;

    ReflectConstructor(ClassReflector classHolder, Class<?>... paramTypes) {
        this.classHolder = classHolder;
        this.paramTypes = paramTypes;
    }

    public <T> ReflectResult<T> newInstance(Object... objects) {
        ReflectResult<T> result = new ReflectResult<>();
        try {
            Class<?> cls = classHolder.resolveClass();
            Constructor<?> constructor = cls.getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            T object = (T) constructor.newInstance(objects);

            result.success = true;
            result.value = object;
        } catch (Exception e) {
            android.util.Log.e(TAG, "newInstance", e);
        }
        return result;
    }
}
