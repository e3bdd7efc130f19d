package androidx.databinding;

/**
 * What the data-binding compiler would have made: the app binds no adapters, so the component is
 * empty.
 */
public interface DataBindingComponent {
}
