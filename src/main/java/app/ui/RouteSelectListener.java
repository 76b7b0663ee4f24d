/*
 * A callback for being told that a route was selected, identified by an int type code.
 */
package app.ui;

public interface RouteSelectListener {
	public void onRouteSelected(int type);
}
