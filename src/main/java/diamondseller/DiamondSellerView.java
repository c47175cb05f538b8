package diamondseller;

import com.zenvozo.diamonds.api.data.models.Diamond;

import sale.ContactSellerView;

/**
 * The contact-seller screen of one diamond: besides the form, it shows the diamond once it is
 * known, loading it by id when only the id was given.
 */
public interface DiamondSellerView extends ContactSellerView {
    void showDiamondError();

    void showDiamond(Diamond diamond);

    void showDiamondLoading(boolean show);
}
