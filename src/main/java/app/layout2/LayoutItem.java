/*
 * Describes a layout child that can be parcelled and carries flex-style properties: order,
 * wrap-before, direction, wrap and alignment, size limits, grow, shrink and basis, with setters
 * only for order and minimum height.
 */
package app.layout2;

import android.os.Parcelable;

public interface LayoutItem extends Parcelable {

    void setOrder(int order);

    boolean isWrapBefore();

    int getLayoutDirection();

    int getFlexWrap();

    int getAlignContent();

    int getFlexDirection();

    int  getMinWidth();

    int getMinHeight();

    void setMinHeight(int height);

    int getMaxWidth();

    int getMaxHeight();

    int getWidth();

    int getHeight();

    float getFlexGrow();

    float getFlexShrink();

    float getFlexBasis();

    int getAlignSelf();

    int getOrder();

}
