/*
 * Wraps each component from a registrar so that creating a named component runs inside a trace
 * section labelled with its name; components with a null name pass through unchanged.
 * processRegistrar returns a new list in the registrar's order. traceCreate pushes the trace,
 * calls the original factory and pops the trace in finally, so the section closes even when
 * creation throws.
 */
package components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentRegistrar implements ComponentRegistrarProcessor {

  @Override
  public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
    final List<Component<?>> result = new ArrayList<>();
    for (Component<?> c : registrar.getComponents()) {
      Component<?> traced = c;
      final String name = c.getName();
      if (name != null) {
        // Named components get a factory that runs inside a trace section
        traced = ((Component<Object>) c).withFactory(
            container -> traceCreate(name, c, container));
      }
      result.add(traced);
    }
    return result;
  }

  private static Object traceCreate(
      String name, Component<?> component, ComponentContainer container) {
    try {
      FirebaseTrace.pushTrace(name);
      // Uses the original component's factory, not the wrapped one, which would loop back here.
      return component.getFactory().create(container);
    } finally {
      FirebaseTrace.popTrace();
    }
  }
}
