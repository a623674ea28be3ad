/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no
 * registry here serves. Only what the app's generated bindings and mappers call.
 */
package androidx.databinding;

/** Marker for binding adapters; the app's layouts use none. */
public interface DataBindingComponent {
}
