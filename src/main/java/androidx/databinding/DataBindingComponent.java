package androidx.databinding;

/**
 * No binding adapters take a component, so it declares no getters.
 */
public interface DataBindingComponent {
}
