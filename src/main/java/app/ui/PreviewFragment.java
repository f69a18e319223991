/*
 * Shows one theme's preview image with a back button, loading the image through Request under the
 * "preview" kind. The theme field has to be set before the view is created, because onCreateView
 * reads its preview.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lib.request.Request;
import com.welrovan.theme.store.R;

import bean.ThemeBean;

public class PreviewFragment extends BaseFragment {
    public ThemeBean theme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.theme_preview_fragment, container, false);
        Request.Companion.setPreview(requireContext(), (ImageView) view.findViewById(R.id.store_feed_preview), "preview", String.valueOf(theme.preview), 0);
        // ActionClickListener in mode 0 handles the back button for this fragment.
        view.findViewById(R.id.preview_back).setOnClickListener(new ActionClickListener(this, 0));
        return view;
    }
}
