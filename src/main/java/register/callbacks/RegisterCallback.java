/*
 * Two-method contract: take a NewsArticle through setResultListener, and dispose.
 */
package register.callbacks;

import app.news.model.NewsArticle;

public interface RegisterCallback {

    void setResultListener(NewsArticle firstUpdate);

    void dispose();
}
