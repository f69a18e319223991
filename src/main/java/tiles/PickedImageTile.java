package tiles;

import android.view.View;

/**
 * A picker tile for an image the user picked; view is the tile shown in the picker.
 */
public class PickedImageTile {
    public View view;
}
