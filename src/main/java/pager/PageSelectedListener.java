package pager;

/**
 * Told the index of the page that became selected.
 */
public interface PageSelectedListener {
    void onPageSelected(int position);
}
