/*
 * Converts a raw network response of type R into a result of type T.
 */
package unnamed;

/**
 * 把网络返回转为结果对象
 */
public interface ResponseParser<T, R> {
    T onResponse(R response);
}
