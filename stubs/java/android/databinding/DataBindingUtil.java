// Stand-in for the data-binding runtime's DataBindingUtil: inflates or takes a layout's root and
// hands it to the app's DataBinderMapper, which picks the generated binding from the root's
// "layout/<name>_0" tag. The mapper is the app's own class (it names every binding, so it builds
// only with all of them); it is found by name, as the runtime finds generated mappers.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

/**
 * Turns an inflated or given layout root into its generated binding: it returns a binding already
 * registered for that root, and otherwise asks the app's mapper, which loadMapper creates once by
 * reflection on first use.
 */
public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent;
    private static Object sMapper;
    private static Method sGetDataBinder;
    private static Method sGetLayoutId;

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        // When inflation attaches to the parent, this stub binds only the first newly added child,
        // while the library's DataBindingUtil also handles a layout that adds several root views.
        if (useChildren) {
            return bind(bindingComponent, parent.getChildAt(startChildren));
        }
        return bind(bindingComponent, view);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(sDefaultComponent, root);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        try {
            loadMapper();
            int layoutId = (Integer) sGetLayoutId.invoke(sMapper, tag);
            if (layoutId == 0) {
                throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
            }
            return (T) sGetDataBinder.invoke(sMapper, bindingComponent, root, layoutId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DataBinderMapper is not available", e);
        }
    }

    /** The binding of a root if its layout has one, else null (as the runtime's bind by layout id). */
    static <T extends ViewDataBinding> T bindIfBindingLayout(DataBindingComponent bindingComponent, View root) {
        Object tag = root.getTag();
        if (getBinding(root) == null && !(tag instanceof String && ((String) tag).startsWith("layout/"))) {
            return null;
        }
        return bind(bindingComponent, root);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(sDefaultComponent, contentView.getChildAt(0));
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    private static synchronized void loadMapper() throws ReflectiveOperationException {
        if (sMapper != null) {
            return;
        }
        Class<?> mapperClass = Class.forName("android.databinding.DataBinderMapper");
        java.lang.reflect.Constructor<?> constructor = mapperClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        sGetDataBinder = mapperClass.getDeclaredMethod("getDataBinder", DataBindingComponent.class, View.class, int.class);
        sGetDataBinder.setAccessible(true);
        sGetLayoutId = mapperClass.getDeclaredMethod("getLayoutId", String.class);
        sGetLayoutId.setAccessible(true);
        sMapper = constructor.newInstance();
    }
}
