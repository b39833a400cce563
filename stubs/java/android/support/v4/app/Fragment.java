/*
 * Stand-in for the old support library's Fragment. arouter-compiler 1.5.2 looks this type up by
 * name (on AndroidX projects Jetifier rewrites the name); the program itself never uses it.
 */
package android.support.v4.app;

public class Fragment {
}
