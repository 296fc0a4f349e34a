package unnamed;

/**
 * Told which item of a list was tapped.
 */
public interface OnItemClickListener2<T> {
    void onItemClick(T item);
}
