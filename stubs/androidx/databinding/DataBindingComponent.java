// Stand-in for androidx.databinding:databinding-runtime (not served): DataBindingComponent, the generated adapters' holder.
package androidx.databinding;

public interface DataBindingComponent {
}
