/*
 * Chooses a PriceConverter for a diamond and delivers it as a Flowable. When the diamond reports
 * no rap percent, a SizeRateConverter is emitted at once. Otherwise a RapPriceConverter is built
 * from each price the price repository emits.
 */
package app.price.convert;

import android.content.Context;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.price.api.data.models.DiamondPrice;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import app.price.di.PriceServiceModule;

public final class PriceConverterFactory {

    public static Flowable<PriceConverter> createFallbackConverter(Context context, Diamond diamond) {
        if (diamond.isRapPercentNotAvailable()) {
            return Flowable.just(new SizeRateConverter(diamond.getSize()));
        }

        return PriceServiceModule.providePriceRepository(context)
                .observeDiamondPrice(diamond)
                .flatMap(price -> toConverterFlow(diamond, price));
    }

    public static Flowable<PriceConverter> createConverter(Context context, Diamond diamond) {
        // Passes fallbackOnly as true, so this goes straight to createFallbackConverter.
        return createConverterOrFallback(context, diamond, true);
    }

    public static Flowable<PriceConverter> createConverterOrFallback(Context context, Diamond diamond, boolean fallbackOnly) {
        if (fallbackOnly) {
            return createFallbackConverter(context, diamond);
        }

        // A null price per carat or list discount makes fromDiamond throw PriceException, and the
        // fallback path is used instead.
        try {
            return Flowable.just(CaratPriceConverter.fromDiamond(diamond));
        } catch (PriceException e) {
            return createFallbackConverter(context, diamond);
        }
    }

    public static Publisher<PriceConverter> toConverterFlow(Diamond diamond, DiamondPrice price) throws Exception {
        return Flowable.just(RapPriceConverter.fromPriceModel(diamond, price));
    }
}
