package storeui;

import android.app.Application;

/**
 * An application that hosts the theme store.
 */
public class ThemeApplication extends Application {
}
