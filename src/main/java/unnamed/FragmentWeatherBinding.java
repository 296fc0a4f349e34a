/*
 * Binds the weather settings screen's views to typed fields and turns two clicks into calls on a
 * WeatherFragment. The constructor casts 14 slots from mapBindings and builds listeners with
 * source ids 1 and 2. executeBindings attaches both listeners after invalidateAll, and
 * _internalCallbackOnClick maps the source id back to back() or pickCity(). setWeatherFragment
 * stores the fragment, marks bit 0x1 and requests a rebind, but the fragment itself is read only
 * at click time. The dirty flags are shared under the object's lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.setting.bong3.weather.WeatherFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentWeatherBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> slot in the bindings array
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slots 0 to 2 have no id entry. Slot 0 is the root, found by its layout tag, and slots 1
        // and 2, the back icon and the alert layout, are found by their own tags.
        viewIdToIndex.put(2131689641, 3);

        viewIdToIndex.put(2131689643, 4);

        viewIdToIndex.put(2131689667, 5);

        viewIdToIndex.put(2131690415, 6);

        viewIdToIndex.put(2131690416, 7);

        viewIdToIndex.put(2131690417, 8);

        viewIdToIndex.put(2131690418, 9);

        viewIdToIndex.put(2131690420, 10);

        viewIdToIndex.put(2131690421, 11);

        viewIdToIndex.put(2131690422, 12);

        viewIdToIndex.put(2131689999, 13);

    }

    /**
     * Read in the click callback, not in executeBindings. While it is null, both clicks do
     * nothing.
     */
    private WeatherFragment weatherFragment;
    /**
     * -1 keeps every bit set until invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout headerLayout;
    public final RelativeLayout alertLayout;
    public final RelativeLayout rootLayout;
    public final SwitchButton alertSwitch;
    public final SwitchButton autoSwitch;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener pickCityClickListener;
    public final IconTextView backIcon;
    public final IconTextView cityIcon;
    public final IconTextView locationIcon;
    public final LinearLayout detailLayout;
    public final ProgressBar progressBar;
    public final TextView alertText;
    public final TextView cityText;
    public final TextView statusText;
    public final TextView temperatureText;

    private FragmentWeatherBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIdToIndex);
        this.rootLayout = (RelativeLayout) bindings[3];
        this.autoSwitch = (SwitchButton) bindings[9];
        this.cityText = (TextView) bindings[8];
        this.temperatureText = (TextView) bindings[12];
        this.statusText = (TextView) bindings[10];
        this.detailLayout = (LinearLayout) bindings[7];
        this.headerLayout = (LinearLayout) bindings[0];
        // Slot 0's layout tag is cleared so that setRootTag can point the root at this binding.
        this.headerLayout.setTag(null);
        this.locationIcon = (IconTextView) bindings[11];
        this.progressBar = (ProgressBar) bindings[13];
        this.alertLayout = (RelativeLayout) bindings[2];
        // alertLayout and backIcon carried the tags that mapBindings used to find them, and both
        // tags are cleared once the views are found.
        this.alertLayout.setTag(null);
        this.alertSwitch = (SwitchButton) bindings[6];
        this.alertText = (TextView) bindings[5];
        this.backIcon = (IconTextView) bindings[1];
        this.backIcon.setTag(null);
        // Source id 1 selects weatherFragment.back() in _internalCallbackOnClick.
        this.backClickListener = new OnClickListener(this, 1);
        this.cityIcon = (IconTextView) bindings[4];
        // Source id 2 selects pickCity(). executeBindings attaches this listener to alertLayout.
        this.pickCityClickListener = new OnClickListener(this, 2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit that executeBindings checks before attaching both listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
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
            case 1:
                // Routed through the setter so that a dirty bit and a rebind follow. A wrong type
                // throws ClassCastException, and null is accepted.
                setWeatherFragment((WeatherFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setWeatherFragment(WeatherFragment WeatherFragment) {
        this.weatherFragment = WeatherFragment;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so changing the fragment leaves the listeners
            // in place. They read the new fragment on the next click.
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
        // The flags are copied and zeroed in one locked step and acted on afterwards, so bits set
        // in the meantime survive for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: the constructor leaves 0x2, so both listeners attach. A later
        // setWeatherFragment alone leaves 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.alertLayout.setOnClickListener(this.pickCityClickListener);
            this.backIcon.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A source id other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // Each case reads the field once into a local, so the null check and the call see
                // the same object.
                final WeatherFragment weatherFragment = this.weatherFragment;
                // weatherFragment.back()
                final boolean weatherFragmentJavaLangObjectNull = (weatherFragment == null ? false : true);
                if (weatherFragmentJavaLangObjectNull) {
                    weatherFragment.back();
                }
                break;
            }
            case 2: {
                final WeatherFragment weatherFragment = this.weatherFragment;
                // weatherFragment.pickCity()
                final boolean weatherFragmentJavaLangObjectNull = (weatherFragment == null ? false : true);
                if (weatherFragmentJavaLangObjectNull) {
                    weatherFragment.pickCity();
                }
                break;
            }
        }
    }

    public static FragmentWeatherBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not tagged "layout/fragment_weather_0", or with no tag at all, throws with the
        // found tag in the message.
        if (!"layout/fragment_weather_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWeatherBinding(bindingComponent, view);
    }
}
