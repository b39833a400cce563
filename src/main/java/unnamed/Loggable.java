package unnamed;

public interface Loggable {
    /**
     * 返回实现类自己的 Tag
     */
    String getTag();

    org.slf4j.Logger getLogger();
}
