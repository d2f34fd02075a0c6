/*
 * Stand-in for the support library's SearchView query listener (shrunk name): a(String) on submit,
 * b(String) on each text change.
 */
package android.support.v7.widget;

public interface fv {
    boolean a(String query);

    boolean b(String newText);
}
