/*
 * Unchecked exception that carries only a message, so throwing code need not declare it.
 */
package app.paging2;

public class ApiException extends RuntimeException {
  public ApiException(String message) {
    super(message);
  }
}
