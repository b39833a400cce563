// Stand-in for ijkplayer's native library loader (ijkplayer loads Android native libraries that can't run on the JVM).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
