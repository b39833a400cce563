package unnamed;

import java.util.HashMap;

/**
 * A class that wraps reflection for a target class.
 * Provides methods to get instances of {@link ReflectConstructor} and {@link ReflectMethod} which can further be used during reflection.
 */
public class ClassReflector {
    private static HashMap<String, Class<?>> classCache = new HashMap<String, Class<?>>();

    private Object targetObject;
    private String className;
    private Class<?> cachedClass;

    private ClassReflector(Object targetObject) {
        this.targetObject = targetObject;
    }

    private ClassReflector(String className) {
        this.className = className;
    }

    public static ClassReflector ofName(String className) {
        return new ClassReflector(className);
    }

    public static ClassReflector ofInstance(Object object) {
        return new ClassReflector(object);
    }

    public ReflectConstructor getConstructor(Class<?>... paramTypes) {
        return new ReflectConstructor(this, paramTypes);
    }

    /**
     * Resolves the target class from the wrapped instance or, for a name,
     * from the shared cache or {@link Class#forName(String)}.
     *
     * @return the target class object.
     */
    Class<?> resolveClass() throws ClassNotFoundException {
        Class<?> targetClass = null;
        if (cachedClass != null) {
            targetClass = cachedClass;
        } else {
            if (targetObject != null) {
                targetClass = targetObject.getClass();
            } else {
                targetClass = classCache.get(className);
                if (targetClass == null) {
                    targetClass = Class.forName(className);
                    classCache.put(className, targetClass);
                }
            }
        }
        return targetClass;
    }

    /**
     * Gets an instance of ReflectMethod
     *
     * @param methodName the method name
     * @param paramTypes the parameter types of the method
     * @return the instance of {@link ReflectMethod}
     */
    public ReflectMethod getMethod(String methodName, Class<?>... paramTypes) {
        return new ReflectMethod(this, methodName, paramTypes);
    }
}
