/*
 * The screen contract that PriceChangesPresenter drives: showing and hiding a loading indicator, a
 * list of price change categories, and a summary whose start date may be null.
 */
package app.price.changes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.price.api.data.models.PriceChangeCategory;

import java.util.Date;
import java.util.List;

public interface PriceChangesView {

    void showLoading();

    void hideLoading();

    void showPriceChanges(@NonNull List<PriceChangeCategory> priceChangeCategoryList);

    void showChangesSummary(@Nullable Date dateFrom, int changesCount);
}
