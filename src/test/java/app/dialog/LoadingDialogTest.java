package app.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import com.model.creative.launcher.Launcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void showsLoadingLayoutOrGivenLayoutWrapped() {
        Activity a = Robolectric.buildActivity(Launcher.class).setup().get();
        LoadingDialog d = new LoadingDialog(a);
        d.show();
        assertTrue(d.isShowing());
        WindowManager.LayoutParams lp = d.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, lp.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, lp.height);
        assertNotNull(findProgress(d.getWindow().getDecorView()));

        LoadingDialog given = new LoadingDialog(a, android.R.layout.simple_list_item_1);
        given.show();
        assertNotNull(given.findViewById(android.R.id.text1));
        assertNull(findProgress(given.getWindow().getDecorView()));
    }

    private static ProgressBar findProgress(android.view.View v) {
        if (v instanceof ProgressBar) return (ProgressBar) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ProgressBar p = findProgress(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
