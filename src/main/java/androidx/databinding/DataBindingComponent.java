package androidx.databinding;

/**
 * The data binding compiler generates this interface per app; the app's layouts use no binding
 * adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
