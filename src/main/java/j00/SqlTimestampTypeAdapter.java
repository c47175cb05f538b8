/*
 * Handles java.sql.Timestamp by delegating to the adapter that gson.m returns for java.util.Date,
 * which FACTORY looks up each time it builds one. Reading turns the delegate's result into a
 * Timestamp by its milliseconds and keeps null as null. Writing passes the Timestamp on unchanged,
 * since it is a java.util.Date.
 */
package j00;

import d00.e_2;
import d00.x_2;
import d00.y_2;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public class SqlTimestampTypeAdapter extends x_2<Timestamp> {
  public static final y_2 FACTORY = new y_2() {
    @Override public <T> x_2<T> a(e_2 gson, k00.a_2<T> typeToken) {
      if (typeToken.c() != Timestamp.class) {
        return null;
      }

      x_2<Date> dateTypeAdapter = gson.m(Date.class);
      return (x_2<T>) new SqlTimestampTypeAdapter(dateTypeAdapter);
    }
  };

  public final x_2<Date> a;

  public SqlTimestampTypeAdapter(x_2<Date> dateAdapter) {
    this.a = dateAdapter;
  }

  @Override public Timestamp b(l00.a_2 in) throws IOException {
    Date date = a.b(in);
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override public void d(l00.c_2 out, Timestamp value) throws IOException {
    a.d(out, value);
  }
}
