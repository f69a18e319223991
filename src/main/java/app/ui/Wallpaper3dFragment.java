/*
 * Builds its whole page as one button labelled with the 3D theme string. A ClickListener in mode
 * 0, given this app's package name and this fragment, handles the button's clicks.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welrovan.theme.store.R;

public class Wallpaper3dFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button open = new Button(requireContext());
        open.setText(R.string.theme_3d);
        open.setOnClickListener(new ClickListener(0, requireContext().getPackageName(), this));
        return open;
    }
}
