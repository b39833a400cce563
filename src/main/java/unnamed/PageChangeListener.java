/*
 * Callbacks for page scrolling, selection and scroll-state changes, plus page resume, pause and
 * destroy events.
 */
package unnamed;

public interface PageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageResumed();

    void onPagePaused();

    void onPageDestroyed();
}
