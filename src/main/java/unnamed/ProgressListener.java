/*
 * Receives progress as a name, a byte count and a length.
 */
package unnamed;

interface ProgressListener {
    void update(String name, long bytes, long length);
}
