/*
 * Lifecycle callbacks a page controller receives: pause, resume and destroy.
 */
package unnamed;

/**
 * 页面控制器的生命周期
 */
public interface Presenter {

    void pause();

    void resume();

    void destroy();
}
