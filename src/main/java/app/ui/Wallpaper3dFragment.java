package app.ui;

/**
 * The store's 3D wallpaper page.
 */
public class Wallpaper3dFragment extends BaseFragment {
}
