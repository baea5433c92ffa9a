package component;

/** The value a deferred provider yields to app.data.observers.LatestValueHolder. */
public interface ProvidedComponent {
}
