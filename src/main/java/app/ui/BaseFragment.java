package app.ui;

import androidx.fragment.app.Fragment;

/**
 * Base of the store's fragments.
 */
public class BaseFragment extends Fragment {
}
