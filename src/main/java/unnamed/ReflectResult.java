/*
 * Outcome of a reflective call: a success flag and, when successful, the returned value.
 */
package unnamed;

/**
 * 反射调用的结果
 */
public class ReflectResult<T> {
    public boolean success;
    public T value;
}
