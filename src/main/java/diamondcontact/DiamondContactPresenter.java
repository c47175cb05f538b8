/*
 * Drives the contact-seller screen of one diamond on top of SalePresenterImpl, which does the sale
 * work with whatever config it holds. With a diamond in hand, the constructor passes a DiamondItem
 * as that config and shows the diamond. With only the id, it passes NO_DIAMOND and calls
 * reloadDiamond. reloadDiamond fetches the diamond off the main thread, swaps the loaded diamond
 * in as the config, shows it, and calls initialize. The view receives loading, error and diamond
 * calls in that flow.
 */
package diamondcontact;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import app.diamonds.search2.BaseDiamondByIdUseCase;
import app.filters.NegotiationItem;
import app.negotiation.BookApi;

import com.zenvozo.diamonds.api.data.models.Diamond;

import diamonditem.DiamondItem;
import diamondseller.DiamondSellerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import sale.SaleConfig;
import sale.SalePresenterImpl;

/**
 * The contact-seller presenter of one diamond. Given the diamond, it shows it and loads the
 * seller's transaction types at once; given only the id, it loads the diamond first.
 */
public class DiamondContactPresenter extends SalePresenterImpl {

    /** Stands until the diamond is known: sale id 0, so nothing is loaded for it. */
    private static final SaleConfig NO_DIAMOND = new SaleConfig() {
        @Override
        public long getSaleId() {
            return 0;
        }

        @Override
        public List<Integer> getIds() {
            return Collections.emptyList();
        }

        @Override
        public List<NegotiationItem> getItems() {
            return Collections.emptyList();
        }

        @Override
        public String getDisplayTitle(Context context) {
            return "";
        }
    };

    public final DiamondSellerView diamondView;
    public final BaseDiamondByIdUseCase findDiamondByIdUseCase;
    /**
     * Read only by reloadDiamond to fetch the diamond.
     */
    public final int diamondId;

    public DiamondContactPresenter(DiamondSellerView view, BookApi repository, BaseDiamondByIdUseCase findDiamondByIdUseCase,
                                   Diamond diamond, int diamondId, Context context) {
        // The config must be chosen inside the super call, which has to come first. A null diamond
        // therefore starts with NO_DIAMOND until reloadDiamond replaces it.
        super(view, repository, diamond != null ? new DiamondItem(diamond) : NO_DIAMOND, context);
        this.diamondView = view;
        this.findDiamondByIdUseCase = findDiamondByIdUseCase;
        this.diamondId = diamondId;
        // The view is called from the constructor, so it must be ready to take showDiamond or
        // showDiamondLoading calls when the presenter is created.
        if (diamond != null) {
            view.showDiamond(diamond);
        } else {
            reloadDiamond(context);
        }
    }

    public void reloadDiamond(Context context) {
        diamondView.showDiamondLoading(true);
        // The lookup runs on the io scheduler and reports on the main thread. Adding it to
        // disposables lets the superclass's disposal stop the callbacks.
        disposables.add(findDiamondByIdUseCase.findDiamond(diamondId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    diamondView.showDiamondLoading(false);
                    Diamond diamond = response.getData();
                    // With no diamond in the answer, the error is shown. The config stays
                    // NO_DIAMOND and initialize is not called.
                    if (diamond == null) {
                        diamondView.showDiamondError();
                        return;
                    }
                    // The config is replaced before initialize, so initialize works with the
                    // loaded diamond's seller and item rather than NO_DIAMOND.
                    config = new DiamondItem(diamond);
                    diamondView.showDiamond(diamond);
                    initialize(context);
                }, error -> {
                    diamondView.showDiamondLoading(false);
                    diamondView.showDiamondError();
                }));
    }

    /**
     * Passes the offer straight to submitSale, which sends it with the current config.
     */
    public void createOffer(String message, String price, String transactionType) {
        submitSale(message, price, transactionType);
    }
}
