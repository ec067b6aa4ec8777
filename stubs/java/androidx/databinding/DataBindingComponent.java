/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime), which no
 * registry that this build can reach serves. The app declares no binding adapters that need instances,
 * so its component has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
