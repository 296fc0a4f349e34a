/*
 * A click listener that keeps one data item, set by its constructor, for subclasses to use in
 * onClick.
 */
package unnamed;

import android.view.View;

public abstract class ClickableHolder<T> implements View.OnClickListener {
    public T data;

    public ClickableHolder(T data) {
        this.data = data;
    }
}
