/*
 * Callback told which list position was clicked.
 */
package callback;

public interface ItemCallback {
    void onItemClick(int position);
}
