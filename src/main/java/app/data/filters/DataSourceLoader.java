/*
 * Wraps AgreementRepository in two task shapes. run accepts an agreement identified by its integer
 * argument, and execute fetches agreements and unwraps the response payload.
 */
package app.data.filters;

import io.reactivex.Completable;
import io.reactivex.Single;

import api.agreement.AgreementRepository;
import api.response.SingleResponse;
import app.core.startup.SingleTask;
import app.core.startup.ValueToCompletable;
import app.release.AgreementWrapper;

public class DataSourceLoader implements ValueToCompletable<Integer>, SingleTask<AgreementWrapper> {

    public final AgreementRepository service;

    public DataSourceLoader(AgreementRepository service) {
        this.service = service;
    }

    @Override
    public Completable run(Integer arg) {
        // The Completable comes straight from the repository, with no added handling.
        return service.acceptAgreement(arg);
    }

    @Override
    public Single<AgreementWrapper> execute() {
        // If getData returns null, RxJava's map emits a NullPointerException instead of a value.
        return service.fetchAgreements()
                .map(SingleResponse::getData);
    }
}
