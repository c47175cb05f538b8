/*
 * Turns the diamond form attributes into plain string lists for filter options. execute loads
 * DiamondFormValues from attributeSource and passes seven option lists through valueExtractor:
 * shapes, colors, fancy intensities, overtones, fancy colors, clarities and labs. It packs the
 * results into FilterFormValues with the default sort and order.
 */
package app.diamonds.search2;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import app.release.DiamondFormValues;
import app.release.FilterOption;
import app.diamonds.repository.FilterFormValues;
import app.core.startup.SingleTask;

/**
 * Maps the diamond form values to lists of text titles.
 */
public class FilterOptionsLoader implements SingleTask<FilterFormValues> {

    public final FilterAttributeSource attributeSource;
    public final Function<List<FilterOption>, List<String>> valueExtractor;

    public FilterOptionsLoader(
        FilterAttributeSource attributeSource,
        Function<List<FilterOption>, List<String>> valueExtractor
    ) {
        this.attributeSource = attributeSource;
        this.valueExtractor = valueExtractor;
    }

    @Override
    public Single<FilterFormValues> execute() {
        return attributeSource.execute().map(this::buildOptions);
    }

    /**
     * The constructor arguments are positional: fancy colors come after overtones, so a reordered
     * argument list would silently swap categories. Any exception from valueExtractor makes the
     * Single from execute fail.
     */
    private FilterFormValues buildOptions(DiamondFormValues formValues) throws Exception {
        List<String> shapes = valueExtractor.apply(formValues.getShapes());
        List<String> colors = valueExtractor.apply(formValues.getColors());
        List<String> intensities = valueExtractor.apply(formValues.getFancyColorsIntensities());
        List<String> overtones = valueExtractor.apply(formValues.getFancyColorsOvertones());
        List<String> colorsMain = valueExtractor.apply(formValues.getFancyColors());
        List<String> clarities = valueExtractor.apply(formValues.getClarities());
        List<String> labs = valueExtractor.apply(formValues.getLabs());

        return new FilterFormValues(
            shapes,
            colors,
            intensities,
            overtones,
            colorsMain,
            clarities,
            labs,
            FilterFormValues.Sort.DEFAULT,
            FilterFormValues.Order.DEFAULT
        );
    }

}
