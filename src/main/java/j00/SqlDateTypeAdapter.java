/*
 * Converts java.sql.Date to and from text in the pattern "MMM d, yyyy". A NULL token is read as
 * null, and a null value is written through out.Q(). FACTORY creates a new adapter only when the
 * token's c() is exactly java.sql.Date.class. Each adapter owns one formatter, which reading and
 * writing share under the adapter's lock.
 */
package j00;

import d00.e_2;
import d00.t_2;
import d00.x_2;
import d00.y_2;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends x_2<Date> {
  public static final y_2 FACTORY = new y_2() {
    @Override public <T> x_2<T> a(e_2 gson, k00.a_2<T> typeToken) {
      return typeToken.c() == Date.class ? (x_2<T>) new SqlDateTypeAdapter() : null;
    }
  };

  /**
   * No locale is given, so month names follow the default locale at the time the adapter is built.
   */
  public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

  @Override public Date b(l00.a_2 in) throws IOException {
    if (in.o0() == l00.b_2.NULL) {
      in.k0();
      return null;
    }
    String s = in.m0();
    try {
      // SimpleDateFormat keeps mutable state while parsing and formatting, so every use of the
      // shared instance is serialized on this adapter.
      synchronized (this) {
        java.util.Date utilDate = format.parse(s);
        return new Date(utilDate.getTime());
      }
    } catch (ParseException e) {
      throw new t_2("Failed parsing '" + s + "' as SQL Date; at path " + search.filters.F(), e);
    }
  }

  @Override public void d(l00.c_2 out, Date value) throws IOException {
    if (value == null) {
      out.Q();
      return;
    }
    String dateStr;
    synchronized (this) {
      dateStr = format.format(value);
    }
    out.s0(dateStr);
  }
}
