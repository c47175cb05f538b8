package pairing;

/**
 * The view side of a screen built on a presenter (see BaseMvpFragment and PairingHelper): the
 * presenter holds it and reports back to it through the screen's own view interface.
 */
public interface MvpView {
}
