package app.flags;

/**
 * Two status codes; ACTIVE is zero, INACTIVE is one.
 */
public class Status {
    public static final int ACTIVE = 0;
    public static final int INACTIVE = 1;
}
