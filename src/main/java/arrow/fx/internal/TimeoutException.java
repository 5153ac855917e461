/*
 * Checked exception whose message is read from a public mutable field, not the constructor.
 */
package arrow.fx.internal;

public final class TimeoutException extends Exception {
   public String message;

   @Override
   public String getMessage() {
      return this.message;
   }
}
