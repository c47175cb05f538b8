/*
 * Stands in for a native crash component that may only arrive later. The constructor subscribes to
 * the provider, and when that callback fires the provider's handler is stored in an atomic
 * reference. Every query reads the reference once and gives an empty or false answer while it is
 * still null. Opening a session never uses the stored handler: it registers another provider
 * callback that forwards the call through openSessionNow to the handler the provider supplies at
 * that time.
 */
package app.crashreport;

import callback.ComponentProvider;
import callback.Provider;
import session.SessionFileStore;
import session.SessionMetadata;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A "deferred" native crash handler.
 *
 * <p>The native component may not be available yet when this handler is created. Until it is,
 * queries answer as if there were no native component, and opening a session is deferred until
 * the component becomes available.
 */
public final class DeferredNativeCrashHandler implements NativeCrashHandler {

  /**
   * Shared answer for getSessionFiles while no handler is stored; each of its getters returns
   * null, so callers must handle null files and a null file type.
   */
  public static final NativeCrashFiles emptyFiles = new EmptySessionFiles();
  public final Provider<NativeCrashHandler> componentProvider;
  /**
   * Null until onComponentAvailable runs; being atomic, a set made from the provider's callback is
   * visible to readers on any thread.
   */
  public final AtomicReference<NativeCrashHandler> nativeHandler = new AtomicReference<>(null);

  public DeferredNativeCrashHandler(Provider<NativeCrashHandler> componentProvider) {
    this.componentProvider = componentProvider;
    // Subscribing in the constructor means the handler can be stored as soon as the provider calls
    // back; until then the queries below return their fallback values.
    componentProvider.subscribe(this::onComponentAvailable);
  }

  private void onComponentAvailable(ComponentProvider<NativeCrashHandler> componentProvider) {
    Logger.getInstance().debug("Crashlytics native component now available.");
    this.nativeHandler.set(componentProvider.get());
  }

  public static void openSessionNow(
      String sessionId,
      String sessionDirectory,
      long startTime,
      SessionMetadata sessionMetadata,
      ComponentProvider<NativeCrashHandler> provider) {
    provider.get().openSession(sessionId, sessionDirectory, startTime, sessionMetadata);
  }

  @Override
  public NativeCrashFiles getSessionFiles(String sessionId) {
    NativeCrashHandler handler = nativeHandler.get();
    // Reads the reference once into a local, so the null check and the delegated call use the same
    // handler even if it is set in between.
    return handler == null ? emptyFiles : handler.getSessionFiles(sessionId);
  }

  @Override
  public boolean hasNativeComponent() {
    NativeCrashHandler handler = nativeHandler.get();
    // False both when no handler is stored yet and when the stored handler itself reports no
    // native component.
    return handler != null && handler.hasNativeComponent();
  }

  @Override
  public boolean hasSession(String sessionId) {
    NativeCrashHandler handler = nativeHandler.get();
    return handler != null && handler.hasSession(sessionId);
  }

  @Override
  public void openSession(
      String sessionId,
      String sessionDirectory,
      long startTime,
      SessionMetadata sessionMetadata) {
    Logger.getInstance().verbose("Deferring native open session: " + sessionId);
    // The arguments are captured in the lambda and replayed through openSessionNow when the
    // provider invokes it, so a session opened before the handler is stored is not dropped.
    this.componentProvider.subscribe(
        p -> openSessionNow(sessionId, sessionDirectory, startTime, sessionMetadata, p));
  }

  public static final class EmptySessionFiles implements NativeCrashFiles {

    @Override
    public File getMinidumpFile() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }

    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }

    @Override
    public File getStateFile() {
      return null;
    }

    @Override
    public SessionFileStore.SessionFileType getFileType() {
      return null;
    }

    @Override
    public File getLogFile() {
      return null;
    }
  }
}
