package com.model.creative.launcher.guide;

import androidx.fragment.app.Fragment;

/**
 * The guide's icon shape page; it draws its shapes in the colors of the theme preview.
 */
public class ThemeIconShapeFragment extends Fragment {
    public static int sColorBg;
    public static int sColorFg;
}
