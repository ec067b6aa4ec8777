/*
 * Contract for an object that can be told to reload its content.
 */
package app.ui;

public interface Refreshable {
    void refresh();
}
