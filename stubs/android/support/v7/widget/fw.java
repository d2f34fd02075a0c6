/*
 * Stand-in for the support library's SearchView close listener (shrunk name).
 */
package android.support.v7.widget;

public interface fw {
    boolean d_();
}
