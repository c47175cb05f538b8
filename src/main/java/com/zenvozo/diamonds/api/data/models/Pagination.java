/*
 * An immutable page request made of a page number and a page size, read directly through public
 * final fields.
 */
package com.zenvozo.diamonds.api.data.models;

/**
 * Nothing checks the values, so zero or negative numbers are stored as given.
 */
public class Pagination {
    public final int page;
    public final int itemPerPage;

    public Pagination(int page, int itemPerPage) {
        this.page = page;
        this.itemPerPage = itemPerPage;
    }
}
