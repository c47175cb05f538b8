/*
 * Emits the clarity grades held by DiamondGrades as a list, read when the Single is subscribed.
 */
package app.data.filters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.startup.SingleTask;
import app.release.DiamondGrades;

public class ClarityLoader implements SingleTask<List<String>> {


    public static List<String> fetchClarities() throws Exception {
        // Copying into an ArrayList gives a resizable list, whereas Arrays.asList has a fixed
        // size.
        return new ArrayList<>(Arrays.asList(DiamondGrades.getInstance().getClarities()));
    }

    @Override
    public Single<List<String>> execute() {
        return Single.fromCallable(ClarityLoader::fetchClarities);
    }
}
