/*
 * Drives the availability and price screen for one diamond. On construction it loads the
 * availability options, shows them with the current choice preselected and shows the diamond image
 * when the URL qualifies. updateDiamondPrices compares the entered values with the diamond's
 * stored ones and sends at most one price update. It also saves a changed availability after
 * loading translations. Every request runs on the io scheduler and delivers to the main thread, so
 * view calls happen there, and all subscriptions share one CompositeDisposable that dispose
 * clears.
 */
package app.diamond.availability;

import android.text.TextUtils;

import api.response.ApiErrors;

import app.core.startup.SingleTask;
import app.diamonds.repository.DiamondsApi;
import app.diamonds.repository.UploadHistoryApi;

import com.zenvozo.core.utils.UrlExtensionsKt;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.PriceUpdate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger;

public class AvailabilityPresenter {
    public final Diamond diamond;
    public final AvailabilityView view;
    public final CompositeDisposable subscriptions;
    public final DiamondsApi api;
    public final SingleTask<Map<String, String>> translations;
    public final UploadHistoryApi tagStore;

    public AvailabilityPresenter(final AvailabilityView view,
                                 final Diamond diamond,
                                 final DiamondsApi api,
                                 final SingleTask<List<String>> options,
                                 final SingleTask<Map<String, String>> translations,
                                 final UploadHistoryApi tagStore) {
        this.view = view;
        this.diamond = diamond;
        this.api = api;
        this.translations = translations;
        this.tagStore = tagStore;

        subscriptions = new CompositeDisposable();
        // The spinner stays on until populateOptions or showFailure turns it off.
        view.setLoading(true);
        subscriptions.add(
                options.execute()
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(avOptions -> {
                           populateOptions(diamond, view, avOptions);
                       }, this::onOptionsError));

        // getFiles() must be non-null. The image is shown only when the URL is non-empty and
        // passes the image-URL check, so other links are ignored.
        final String imageURL = diamond.getFiles().getImageURL();
        if (!TextUtils.isEmpty(imageURL) && UrlExtensionsKt.isImageUrl(imageURL)) {
            view.showImage(imageURL);
        }
    }

    /**
     * Puts "None" at index 0 ahead of the server options, so ["On Hold", "Sold"] becomes ["None",
     * "On Hold", "Sold"]. It preselects the diamond's title, or "None" when there is none. Being
     * static, it needs no presenter instance.
     */
    public static void populateOptions(final Diamond diamond, final AvailabilityView view, final List<String> avOptions) throws Exception {
        final List<String> options = new ArrayList<>();
        options.add("None");
        options.addAll(avOptions);
        if (diamond.getAvailabilityTitle() != null) {
            view.showAvailabilityOptions(options.toArray(new String[0]), diamond.getAvailabilityTitle());
        } else {
            view.showAvailabilityOptions(options.toArray(new String[0]), "None");
        }
        view.setLoading(false);
    }

    /**
     * Clears the spinner and shows the error before logging, so the user is not left waiting on a
     * failed options load.
     */
    private void onOptionsError(Throwable cause) throws Exception {
        showFailure();
        Logger.e(cause);
    }

    /**
     * The "None" choice arrives as the literal tag "null" and is stored as that string. Other tags
     * are looked up in the translations map to get the short title before the diamond link is
     * rebuilt with it.
     */
    private void saveShortTitle(final String tag, final Map<String, String> translations) throws Exception {
        final String shortTitle;
        /* need support none option */
        if (tag.equals("null")) {
            shortTitle = tag;
        } else {
            shortTitle = translations.get(tag);
        }
        diamond.setAvailabilityShortTitle(shortTitle);

        view.setLoading(true);
        // The spinner is set again here because this save runs independently of the price request
        // started in updateDiamondPrices.
        subscriptions.add(
                api.buildDiamondLink(diamond)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(link -> view.setLoading(false), this::onSaveError));

    }

    private void onSaveError(final Throwable cause) throws Exception {
        Logger.e(cause);
        showFailure();
    }

    /**
     * A positive error code counts as failure. A null or non-positive code counts as success,
     * which clears the spinner and notifies the view.
     */
    private void onPriceUpdated(final ApiErrors apiErrors) throws Exception {
        final Integer errorCode = apiErrors.getErrorCode();
        if (errorCode != null && errorCode > 0) {
            showFailure();
        } else {
            view.setLoading(false);
            view.onUpdated();
        }
    }

    /**
     * Sends the value as the third PriceUpdate argument with the second left null.
     * updateDiamondPrices calls this when the discount changed.
     */
    public final Single<ApiErrors> buildPerCaratRequest(Double discount) {
        return api.updateMyListing(new PriceUpdate((long) diamond.getDiamondID(), null, discount));
    }

    /**
     * Sends the value as the second PriceUpdate argument with the third left null.
     * updateDiamondPrices calls this for a changed or first-time per-carat price.
     */
    public final Single<ApiErrors> buildDiscountRequest(Double amount) {
        return api.updateMyListing(new PriceUpdate((long) diamond.getDiamondID(), amount, null));
    }

    /**
     * availability must be non-null because equals is called on it. The availability save and the
     * price update run as separate subscriptions, so their results can arrive in either order.
     */
    public void updateDiamondPrices(final String tag, final String perCarat, final String discount, final String availability) {

        final Double pr = NumberUtils.parseDouble(perCarat);
        final Double disc = NumberUtils.parseDouble(discount);

        final Double oldPerCaratPrice = diamond.getPrice().getPricePerCarat();
        final Double oldDiscountPrice = diamond.getPrice().getListDiscount();

        Single<ApiErrors> priceUpdateRequest = Single.just(new ApiErrors());
        // Discount takes priority. If the stored discount exists and differs from the entered one
        // (an unparsable entry counts as different), only the discount is sent, even when the
        // per-carat price changed too. For example, a stored -5.0 with "-7" entered sends -7.0.
        // The per-carat branch runs only when the stored per-carat price differs, or when neither
        // stored value exists and a per-carat price was entered.
        if (oldDiscountPrice != null && (!oldDiscountPrice.equals(disc))) {
            // Discount was changed, so send the new discount
            priceUpdateRequest = buildPerCaratRequest(disc);
        } else if ((oldPerCaratPrice != null && !oldPerCaratPrice.equals(pr)) || oldPerCaratPrice == null && oldDiscountPrice == null && pr != null) {
            // Price per carat was changed or is set for the first time, so send the new price per carat
            priceUpdateRequest = buildDiscountRequest(pr);
        }

        // Availability is saved only when the chosen title differs from the diamond's current one.
        if (!availability.equals(diamond.getAvailabilityTitle())) {
            if (availability.equals("None")) {
                subscriptions.add(
                        translations
                                .execute()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((map -> saveShortTitle("null", map)), this::onSaveError)
                );
            } else {
                subscriptions.add(
                        translations
                                .execute()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((map -> saveShortTitle(availability, map)), this::onSaveError)
                );
            }

        }
        subscriptions.add(
                priceUpdateRequest
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPriceUpdated, this::onSaveError)
        );
    }

    /**
     * clear() disposes every pending request but keeps the composite usable, so later calls can
     * still add subscriptions.
     */
    public void dispose() {
        subscriptions.clear();
    }

    /**
     * Always turns off the spinner before showing the error, so the view never shows both at once.
     */
    public final void showFailure() {
        view.setLoading(false);
        view.showError();
    }


}
