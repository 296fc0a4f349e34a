/*
 * Binds the pick-city layout and routes three taps to the fragment: headerTitle and searchButton
 * call showSearch(), and backButton calls back(). Three listeners with source ids 3, 1 and 2 are
 * built in the constructor and attached in executeBindings when the 0x2 bit is set. All three land
 * in _internalCallbackOnClick, which switches on the id. What each view does therefore depends on
 * two tables that must agree: which listener each view receives, and which method each id calls.
 * bind checks the root's tag before constructing.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.setting.bong3.city.CityPickFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public final class PickCityFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Six ids map to slots 4 to 9. Slots 0 to 3 are headerLayout, backButton, searchButton and
     * headerTitle, found through their tags, which are cleared below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131689641, 4);
        sViewsWithIds.put(2131689667, 5);
        sViewsWithIds.put(2131690328, 6);
        sViewsWithIds.put(R.id.search_bar, 7);
        sViewsWithIds.put(2131690329, 8);
        sViewsWithIds.put(2131689854, 9);
    }

    private CityPickFragment fragment;

    private long dirtyFlags = -1L;

    public final RelativeLayout rootLayout;

    public final CardView searchCard;

    private final LinearLayout headerLayout;

    private final TextView headerTitle;

    public final RecyclerView cityRecycler;

    public final LinearLayout contentLayout;

    public final EditText searchEdit;

    public final TextView cancelText;

    public final IconTextView backButton;

    public final IconTextView searchButton;

    private final android.view.View.OnClickListener backListener;

    private final android.view.View.OnClickListener searchListener;

    private final android.view.View.OnClickListener cancelListener;

    private PickCityFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 10 is the slot count, indices 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[4];
        this.searchCard = (CardView) bindings[6];
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.headerTitle = (TextView) bindings[3];
        this.headerTitle.setTag(null);
        this.cityRecycler = (RecyclerView) bindings[9];
        this.contentLayout = (LinearLayout) bindings[7];
        this.searchEdit = (EditText) bindings[8];
        this.cancelText = (TextView) bindings[5];
        this.backButton = (IconTextView) bindings[1];
        this.backButton.setTag(null);
        this.searchButton = (IconTextView) bindings[2];
        this.searchButton.setTag(null);
        setRootTag(root);
        // listeners
        this.backListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // backListener carries id 3, searchListener id 1 and cancelListener id 2. These ids, not
        // the field names, decide which case in _internalCallbackOnClick runs.
        this.searchListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.cancelListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets 0x2 so the first executeBindings attaches all three listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning discards any pending 0x1, which executeBindings would ignore anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setFragment((CityPickFragment) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(CityPickFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // 0x1 is never tested; the fragment takes effect because each tap reads the field
            // afresh.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps an invalidation that arrives during
            // binding from being lost.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Tracing the ids: headerTitle gets 3 and calls showSearch(), backButton gets 1 and
            // calls back(), and searchButton gets 2 and calls showSearch(). To change what a view
            // does, change either the listener passed here or the case for its id below.
            this.headerTitle.setOnClickListener(backListener);
            this.backButton.setOnClickListener(searchListener);
            this.searchButton.setOnClickListener(cancelListener);
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Ids 2 and 3 both call showSearch(); any other id does nothing, and a null fragment makes
        // every case a no-op.
        switch(sourceId) {
            case 1: {
                // back_icon
                CityPickFragment fragment = this.fragment;
                boolean fragmentNonNull = fragment != null;
                if (fragmentNonNull) { fragment.back(); }
                break;
            }
            case 2: {
                // search_icon
                CityPickFragment fragment = this.fragment;
                boolean fragmentNonNull = fragment != null;
                if (fragmentNonNull) { fragment.showSearch(); }
                break;
            }
            case 3: {
                CityPickFragment fragment = this.fragment;
                boolean fragmentNonNull = fragment != null;
                if (fragmentNonNull) { fragment.showSearch(); }
                break;
            }
        }
    }
    public static PickCityFragmentBinding bind(View view, DataBindingComponent bindingComponent) {

        // Roots not tagged with the fragment_pick_city variant-0 layout, including untagged ones,
        // cause a RuntimeException.
        if (!"layout/fragment_pick_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PickCityFragmentBinding(bindingComponent, view);
    }
}
