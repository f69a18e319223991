package app.ui;

import bean.ThemeBean;

/**
 * Full-screen preview of a store theme over its detail screen.
 */
public class PreviewFragment extends BaseFragment {
    public ThemeBean theme;
}
