// Stands in for the interface the data-binding build tool would generate; no binding adapter here needs an instance.
package androidx.databinding;

public interface DataBindingComponent {
}
