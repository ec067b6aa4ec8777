/*
 * Stores the varargs array it receives in values, so a caller that passes an array shares it.
 */
package vararg;

public final class ArgsHolder {
  public final Object[] values;

  public ArgsHolder(final Object... values) {
    this.values = values;
  }
}
