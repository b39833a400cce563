package unnamed;

public interface Cancelable {

    void execute();
    void cancel(String msg);
}
