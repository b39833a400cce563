package unnamed;

/**
 * IdIndexedStore 保存的元素
 */
public interface ManagedItem {

    int getId();

    void setState(int state);

    void setActive(boolean active);

    void update(int x, int y);

    void release();
}
