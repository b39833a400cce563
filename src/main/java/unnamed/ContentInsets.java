/*
 * Declares four content-edge getters added to the WindowBounds contract.
 */
package unnamed;

public interface ContentInsets extends WindowBounds {
    int getContentLeft();
    int getContentRight();
    int getContentTop();
    int getContentBottom();
}
