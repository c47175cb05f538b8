/*
 * Factories for container registrations that each provide one LibraryVersion. constantComponent
 * wraps a fixed name and version. contextComponent reads the version from the container's Context
 * through a VersionExtractor each time its lambda runs.
 */
package app.versions;

import android.content.Context;

import wc.c_2;
import wc.d_2;
import wc.q_2;

public class LibraryVersionComponents {
  public static c_2<?> contextComponent(
      final String libraryName, final VersionExtractor<Context> extractor) {
    return c_2.m(LibraryVersion.class)
        .b(q_2.j(Context.class))
        .f(container -> createVersion(libraryName, extractor, container))
        .d();
  }

  public static LibraryVersion createVersion(
      String name, VersionExtractor extractor, d_2 container) {
    // A null from the extractor makes LibraryVersion.create throw NullPointerException.
    return LibraryVersion.create(
        name, extractor.extract((Context) container.a(Context.class)));
  }

  public static c_2<?> constantComponent(String name, String version) {
    return c_2.l(LibraryVersion.create(name, version), LibraryVersion.class);
  }

  public interface VersionExtractor<T> {
    String extract(T context);
  }
}
