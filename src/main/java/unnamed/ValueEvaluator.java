/*
 * Interpolation callback that returns a value between the start and end values for a given
 * fraction.
 */
package unnamed;

/**
 * 按进度在起止值之间取值
 */
public interface ValueEvaluator<T> {
    T evaluate(float fraction, T startValue, T endValue);
}
