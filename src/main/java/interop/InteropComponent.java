package interop;

/** Marker for a component that listens for a deferred provider (app.data.observers). */
public interface InteropComponent {
}
