/*
 * Converts java.sql.Time to and from 12-hour text such as "03:15:00 PM". A NULL token becomes
 * null, and a null value is written through out.Q(). FACTORY matches only the exact java.sql.Time
 * class, and parse and format share one formatter under the adapter's lock.
 */
package j00;

import d00.e_2;
import d00.t_2;
import d00.x_2;
import d00.y_2;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlTimeTypeAdapter extends x_2<Time> {
  public static final y_2 FACTORY = new y_2() {
    @Override public <T> x_2<T> a(e_2 gson, k00.a_2<T> typeToken) {
      return typeToken.c() == Time.class ? (x_2<T>) new SqlTimeTypeAdapter() : null;
    }
  };

  /**
   * "hh" gives hours 01 to 12 and "a" adds the AM/PM marker that tells them apart. For example,
   * "03:15:00 PM" parses to 15:15, and the date fields are left at the formatter's defaults.
   */
  public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

  @Override public Time b(l00.a_2 in) throws IOException {
    if (in.o0() == l00.b_2.NULL) {
      in.k0();
      return null;
    }
    String s = in.m0();
    try {
      synchronized (this) {
        java.util.Date date = format.parse(s);
        return new Time(date.getTime());
      }
    } catch (ParseException e) {
      throw new t_2("Failed parsing '" + s + "' as SQL Time; at path "
          + search.filters.F(), e);
    }
  }

  @Override public void d(l00.c_2 out, Time value) throws IOException {
    String timeString;
    if (value == null) {
      out.Q();
      return;
    }
    synchronized (this) {
      timeString = format.format(value);
    }
    out.s0(timeString);
  }
}
