/*
 * Checks that LoadingDialog shows a wrap-content window holding a ProgressBar by default, and that
 * a layout ID passed to its constructor is inflated into the dialog instead.
 */
package app.dialog;

import static org.junit.Assert.*;
import static testing.Jobs.launcher;

import android.app.Activity;
import android.view.*;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void showsLoadingLayoutOrGivenLayoutWrapped() {
        Activity a = launcher();
        LoadingDialog d = new LoadingDialog(a);
        d.show();
        WindowManager.LayoutParams lp = d.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, lp.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, lp.height);
        ViewGroup content = d.findViewById(android.R.id.content);
        // The default content sits one level down: the content frame's first child is a group, and
        // that group's first child is the ProgressBar.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ProgressBar);

        LoadingDialog given = new LoadingDialog(a, android.R.layout.simple_list_item_1);
        given.show();
        assertNotNull(given.findViewById(android.R.id.text1));
    }
}
