// Stand-in for the list-holder marker type app.holder.ListHolder (not on the class path).
// The program only implements it (unnamed.AbstractListHolder) and calls no member of it.
package app.holder;

public interface ListHolder {
}
