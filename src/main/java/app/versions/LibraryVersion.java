/*
 * Value type pairing a library name with its version string. create always builds an
 * AutoValueLibraryVersion, so null arguments throw.
 */
package app.versions;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class LibraryVersion {
  @Nonnull
  public abstract String getLibraryName();

  @Nonnull
  public abstract String getVersion();

  public static LibraryVersion create(String library, String version) {
    return new AutoValueLibraryVersion(library, version);
  }
}
