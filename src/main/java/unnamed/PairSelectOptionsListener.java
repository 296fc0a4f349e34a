/*
 * Adapts the picker's three-index selection callback to a two-string callback. The first two
 * indexes are looked up in one shared list and the pair is passed to the listener; the third index
 * is ignored.
 */
package unnamed;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.util.ArrayList;

/**
 * <b>PairSelectOptionsListener</b> <br>
 * PairSelectOptionsListener
 */

public final class PairSelectOptionsListener implements OptionsPopupWindow.OnOptionsSelectListener {

    final StringListUtil owner;

    final ArrayList items;

    final StringListUtil.OnPairSelectListener listener;

    public PairSelectOptionsListener(StringListUtil owner, ArrayList items, StringListUtil.OnPairSelectListener listener) {
        this.owner = owner;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onOptionsSelect(int options1, int option2, int option3) {
        // Both indexes are checked against the same list, and if either is out of range the
        // selection is dropped silently. The items must be Strings, otherwise the cast throws
        // ClassCastException.
        if (options1 < items.size() && option2 < items.size()) {
            listener.onPairSelected((String) items.get(options1), (String) items.get(option2));
        }

    }
}
