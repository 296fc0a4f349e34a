/*
 * Base for items that carry an optional string tag, which lets a CharSequence be compared with an
 * item by tag; subclasses must handle errors through onError.
 */
package unnamed;

import android.text.TextUtils;

public abstract class TaggedItem {
    protected String tag = null;

    public final void setTag(String tag) {
        new StringBuilder("setTag() called with: ").append("tag = [").append(tag).append("]");
        this.tag = tag;
    }

    public final boolean matchesTag(CharSequence charSequence) {
        // A null query matches every item; otherwise the text must equal the tag exactly.
        return charSequence == null || TextUtils.equals(charSequence, tag);
    }

    public final String getTag() {
        return this.tag;
    }

    @Override
    public boolean equals(Object o) {
        // Passing the item's tag text, e.g. "x" for an item tagged "x", returns true.
        return o instanceof CharSequence ? matchesTag((CharSequence) o) : super.equals(o);
    }

    public abstract void onError(Exception e);
}
