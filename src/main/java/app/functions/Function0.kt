/*
 * Zero-argument function type whose instances are called with invoke syntax.
 */
package app.functions

interface Function0<out R> : Function<R> {
  public operator fun invoke(): R
}
