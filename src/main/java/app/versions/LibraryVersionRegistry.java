/*
 * Process-wide, lazily created holder of extra LibraryVersion entries, which
 * LibraryVersionComponent appends to its description.
 */
package app.versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {

  public static volatile LibraryVersionRegistry instance;
  public final Set<LibraryVersion> libraries;

  public LibraryVersionRegistry() {
    libraries = new HashSet<>();
  }

  public Set<LibraryVersion> getLibraries() {
    // The returned set is a read-only view backed by libraries, not a copy, so it reflects later
    // changes. The lock covers only the creation of the view.
    synchronized (libraries) {
      return Collections.unmodifiableSet(libraries);
    }
  }

  public static LibraryVersionRegistry getInstance() {
    // Double-checked locking: the volatile field makes a fully built instance visible to other
    // threads. The second check inside the lock stops two threads from both creating one.
    LibraryVersionRegistry result = instance;
    if (result == null) {
      synchronized (LibraryVersionRegistry.class) {
        result = instance;
        if (result == null) {
          instance = result = new LibraryVersionRegistry();
        }
      }
    }
    return result;
  }
}
