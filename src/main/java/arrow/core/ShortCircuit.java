/*
 * Unchecked exception that carries any value in a public field and skips stack-trace capture, so
 * creating one is cheap.
 */
package arrow.core;

public final class ShortCircuit extends RuntimeException {
   public Object value;

   @Override
   public String toString() {
      return "ShortCircuit(" + this.value + ')';
   }

   @Override
   public Throwable fillInStackTrace() {
      return this;
   }
}
