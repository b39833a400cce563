package unnamed;

public interface LogTagProvider {
    String getTag();

    org.slf4j.u112a getLogger();
}
