/*
 * Builds a one-line description of library versions. The LibraryVersion set given at construction
 * is formatted once, and the shared LibraryVersionRegistry's current set is formatted and appended
 * on each getDescription call. component registers create with the container, and create takes its
 * LibraryVersion set from that container.
 */
package app.versions;

import java.util.Iterator;
import java.util.Set;

import wc.c_2;
import wc.d_2;
import wc.q_2;

public class LibraryVersionComponent implements VersionComponent {
  public final String libraryDescriptor;
  public final LibraryVersionRegistry registry;

  public LibraryVersionComponent(
      Set<LibraryVersion> libraryVersions, LibraryVersionRegistry registry) {
    this.libraryDescriptor = describeLibraries(libraryVersions);
    this.registry = registry;
  }

  @Override
  public String getDescription() {

    // Example: a constructed set formatted as "a/1 b/2" and a registry holding c/3 yield "a/1 b/2
    // c/3". An empty registry yields "a/1 b/2" unchanged.
    if (registry.getLibraries().isEmpty()) {
      return libraryDescriptor;
    } else {
      return libraryDescriptor + " " + describeLibraries(registry.getLibraries());
    }
  }

  public static c_2<VersionComponent> component() {
    return c_2.c(VersionComponent.class)
        .b(q_2.m(LibraryVersion.class))
        .f(container -> create(container))
        .d();
  }

  public static VersionComponent create(d_2 container) {
    return new LibraryVersionComponent(
        container.b(LibraryVersion.class), LibraryVersionRegistry.getInstance());
  }

  /**
   * Joins name/version pairs with single spaces and no trailing space, in the set's iteration
   * order, which a HashSet does not fix. An empty set gives the empty string.
   */
  public static String describeLibraries(Set<LibraryVersion> libraries) {
    StringBuilder footprint = new StringBuilder();
    Iterator<LibraryVersion> iterator = libraries.iterator();
    while (iterator.hasNext()) {
      LibraryVersion library = iterator.next();
      footprint.append(library.getLibraryName());
      footprint.append('/');
      footprint.append(library.getVersion());
      if (iterator.hasNext()) {
        footprint.append(' ');
      }
    }
    return footprint.toString();
  }
}
