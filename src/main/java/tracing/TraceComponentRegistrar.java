/*
 * Rewrites a registrar's component list so that each named component is created inside a trace
 * section named after it. Unnamed components pass through unchanged, and the list order is kept.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import components.ComponentDefinition;
import components.DependencyContainer;
import components.RegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TraceComponentRegistrar implements RegistrarProcessor {
    public static Object traceComponent(String sectionName, ComponentDefinition component, DependencyContainer container) {
        // endSection runs in finally, so the section closes even when the factory throws.
        try {
            Tracer.beginSection(sectionName);
            return component.getFactory().create(container);
        } finally {
            Tracer.endSection();
        }
    }

    @Override
    public List<ComponentDefinition<?>> getComponents(ComponentRegistrar registrar) {
        List<ComponentDefinition<?>> modifiedComponents = new ArrayList<>();

        for (ComponentDefinition<?> component : registrar.getComponents()) {
            final String sectionName = component.getName();
            if (sectionName != null) {
                // Named components get a factory that wraps creation in a trace section.
                final ComponentDefinition<?> original = component;
                component = original.withFactory((container) -> traceComponent(sectionName, original, container));
            }
            modifiedComponents.add(component);
        }

        return modifiedComponents;
    }
}
