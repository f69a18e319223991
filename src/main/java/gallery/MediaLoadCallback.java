/*
 * Called with the selected videos as a raw, untyped list.
 */
package gallery;

import java.util.ArrayList;

public interface MediaLoadCallback {
    void onVideosSelected(ArrayList videos);
}
