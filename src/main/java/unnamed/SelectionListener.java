package unnamed;

/**
 * Reports either a selected position or the clearing of the whole selection.
 */
public interface SelectionListener {

    void onSelectionCleared();

    boolean onItemSelected(int position);
}
