/*
 * Contract for persisting an offer's edited terms and for deleting a single term.
 */
package app.offer.terms;

import app.filters.TermSheetEntry;

import java.util.List;

public interface TermsPresenter {
    void saveTerms(List<TermSheetEntry> terms, List<TermSheetEntry> newTerms);

    void deleteTerm(TermSheetEntry term);
}
