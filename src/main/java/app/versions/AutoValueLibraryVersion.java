/*
 * Immutable LibraryVersion holding a required library name and version, with value-based equality,
 * hashing and text form.
 */
package app.versions;

import javax.annotation.Nonnull;

public final class AutoValueLibraryVersion extends LibraryVersion {
  public final String libraryName;
  public final String version;

  /**
   * Throws NullPointerException naming the first null argument; the name is checked before the
   * version.
   */
  public AutoValueLibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  @Nonnull
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  @Nonnull
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so any LibraryVersion with the same name and version counts as
    // equal, not only instances of this class.
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return libraryName.equals(that.getLibraryName()) && version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, name
    // first. Int overflow simply wraps, and swapping the field order would change every hash.
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }

}
