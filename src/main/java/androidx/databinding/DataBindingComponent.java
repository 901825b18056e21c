package androidx.databinding;

/**
 * The component type the data-binding compiler generates for an app; this app binds through no adapters, so it is
 * empty.
 */
public interface DataBindingComponent {
}
