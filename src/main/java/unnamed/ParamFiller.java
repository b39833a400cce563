package unnamed;

/**
 * 接收一个值（填充请求参数或接收结果）
 */
public interface ParamFiller<T> {
    void accept(T t);
}
