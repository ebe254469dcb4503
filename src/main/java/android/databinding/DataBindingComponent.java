package android.databinding;

/**
 * The component the bindings are built with. Every binding adapter in the app is static, so it
 * provides nothing.
 */
public interface DataBindingComponent {
}
