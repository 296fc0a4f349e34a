// Stand-in for the data-binding runtime: the component interface that generated bindings pass
// on. No binding adapter of this app needs a component, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
