/*
 * Checks once, during class initialization, whether java.sql.Date can be loaded, and stores the
 * result in a. If it can, b and c convert a java.util.Date to java.sql.Date and java.sql.Timestamp
 * by copying its milliseconds. The three factory fields then point at the SQL adapters' FACTORY
 * objects. Otherwise all five of these fields are null.
 */
package j00;

import d00.y_2;

import java.sql.Date;
import java.sql.Timestamp;

public final class d_2 {
  public static final boolean a;
  public static g00.d_2.b_2<? extends java.util.Date> b;
  public static g00.d_2.b_2<? extends java.util.Date> c;

  public static y_2 DATE_FACTORY;
  public static y_2 TIME_FACTORY;
  public static y_2 TIMESTAMP_FACTORY;

  static {
    // The java.sql classes are not available on every platform
    boolean present = false;
    try {
      // A ClassNotFoundException leaves present false, which selects the all-null branch below.
      Class.forName("java.sql.Date");
      present = true;
    } catch (ClassNotFoundException ignored) {
    }
    a = present;
    if (present) {
      b = new g00.d_2.b_2<Date>(Date.class) {
        @Override public Date d(java.util.Date deserialized) {
          return new Date(deserialized.getTime());
        }
      };
      c = new g00.d_2.b_2<Timestamp>(Timestamp.class) {
        @Override public Timestamp d(java.util.Date deserialized) {
          return new Timestamp(deserialized.getTime());
        }
      };

      DATE_FACTORY = SqlDateTypeAdapter.FACTORY;
      TIME_FACTORY = SqlTimeTypeAdapter.FACTORY;
      TIMESTAMP_FACTORY = SqlTimestampTypeAdapter.FACTORY;
    } else {
      b = null;
      c = null;

      DATE_FACTORY = null;
      TIME_FACTORY = null;
      TIMESTAMP_FACTORY = null;
    }
  }
}
