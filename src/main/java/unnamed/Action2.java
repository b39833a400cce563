/*
 * Callback contract for a single no-argument action run through execute.
 */
package unnamed;

/**
 * 动作接口，供回调使用
 */
public interface Action2 {
    void execute();
}
