/*
 * Application subclass for the app; it adds no state or behaviour of its own.
 */
package app.gsc.byzmhwhw;

import android.app.Application;

public class AppContext extends Application {
}
