/*
 * An Application subclass that adds nothing to the base class.
 */
package storeui;

import android.app.Application;

public class ThemeApplication extends Application {
}
