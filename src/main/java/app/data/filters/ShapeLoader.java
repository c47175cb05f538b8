/*
 * Turns the form values from the source task into shape titles, keeping the server's order and any
 * duplicates. Subclasses reuse execute and post-process its list.
 */
package app.data.filters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import api.response.SingleResponse;
import app.core.startup.SingleTask;
import app.release.FilterOption;
import app.release.FormValues;

public class ShapeLoader implements SingleTask<List<String>> {

    /**
     * Supplies the form values that execute reads from.
     */
    public final SingleTask<SingleResponse<FormValues>> source;

    public ShapeLoader(SingleTask<SingleResponse<FormValues>> source) {
        this.source = source;
    }

    public static List extractShapes(SingleResponse response) throws Exception {
        // The raw response must hold FormValues, or the cast throws ClassCastException and the
        // Single errors.
        FormValues formValues = (FormValues) response.getData();

        List<FilterOption> shapes = formValues
                .getDiamondFormValues()
                .getShapes();

        List result = new ArrayList();
        // One title per option, in the order the shapes arrive.
        for (FilterOption shape : shapes) {
            result.add(shape.getTitle());
        }

        return result;
    }

    @Override
    public Single<List<String>> execute() {
        // Errors from the source or from extraction reach the subscriber.
        return source.execute().map(ShapeLoader::extractShapes);
    }
}
