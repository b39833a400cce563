/*
 * Subinterface of Marker that declares no members of its own.
 */
package unnamed;

public interface ContentCallback extends Marker {

}
