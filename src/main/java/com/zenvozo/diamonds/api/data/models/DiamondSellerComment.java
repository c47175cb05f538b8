/*
 * A mutable holder that ties a comment's text to one diamond id and one seller id. Any of the
 * three may be null, since all are boxed types and none is checked.
 */
package com.zenvozo.diamonds.api.data.models;

public class DiamondSellerComment {

    private Long diamondID;
    private String comment;
    private Long sellerID;

    /**
     * Takes the fields in the order diamond, comment, seller, which differs from the order the
     * getters are declared in.
     */
    public DiamondSellerComment(Long diamondID, String comment, Long sellerID) {
        this.diamondID = diamondID;
        this.comment = comment;
        this.sellerID = sellerID;
    }

    public String getComment() {
        return comment;
    }

    public Long getDiamondID() {
        return diamondID;
    }

    public Long getSellerID() {
        return sellerID;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDiamondID(Long diamondID) {
        this.diamondID = diamondID;
    }

    public void setSellerID(Long sellerID) {
        this.sellerID = sellerID;
    }
}
