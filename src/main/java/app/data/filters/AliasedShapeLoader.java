/*
 * Loads shape titles through ShapeLoader and replaces each one with its abbreviation, and
 * separately turns a single abbreviation back into its full title. Both lookup maps are read from
 * ShapeAbbreviations.INSTANCE once, when the class is initialised. execute rewrites the whole list
 * that the parent emits, while fetch converts one value when its Single is subscribed.
 */
package app.data.filters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.response.SingleResponse;
import app.core.startup.SingleTask;
import app.core.startup.ValueToSingle;
import app.release.FormValues;

public class AliasedShapeLoader extends ShapeLoader implements ValueToSingle<String, String> {

    /**
     * Shared instance created on the first getInstance call.
     */
    public static AliasedShapeLoader instance;

    public static final Map<String, String> shapeAliases;

    public static final Map<String, String> titleAliases;

    static {
        ShapeAbbreviations abbreviations = ShapeAbbreviations.INSTANCE;
        shapeAliases = abbreviations.getFullToAbbreviation();
        titleAliases = abbreviations.getAbbreviationToFull();
    }

    /**
     * The source argument is used only when no instance exists yet; later calls return the first
     * instance and ignore the argument.
     */
    public static AliasedShapeLoader getInstance(SingleTask<SingleResponse<FormValues>> source) {
        if (instance == null) {
            instance = new AliasedShapeLoader(source);
        }
        return instance;
    }

    public AliasedShapeLoader(SingleTask<SingleResponse<FormValues>> source) {
        super(source);
    }

    public static List mapTitles(List list) throws Exception {
        List result = new ArrayList();

        // The raw list is cast unchecked, so a non-String element fails with ClassCastException
        // during iteration.
        for (String shape : (List<String>)list) {
            String trimmedShape = shape.trim();
            // The lookup uses the trimmed text, and titles without an alias pass through trimmed,
            // so " Round " with no entry becomes "Round".
            String replacement = shapeAliases.getOrDefault(trimmedShape, trimmedShape);
            result.add(replacement);
        }

        return result;
    }

    @Override
    public Single<List<String>> execute() {
        // Aliasing runs after ShapeLoader has extracted titles, so errors from the source reach
        // the subscriber unchanged.
        return super.execute().map(AliasedShapeLoader::mapTitles);
    }

    public static String mapTitle(String title) throws Exception {
        // Titles with no entry are returned as given, with no trimming here.
        return titleAliases.getOrDefault(title, title);
    }

    @Override
    public Single<String> fetch(String arg) {
        // fromCallable delays the lookup until subscription.
        return Single.fromCallable(() -> mapTitle(arg));
    }
}
