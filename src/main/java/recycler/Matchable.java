/*
 * Lets an item decide whether it matches a given matcher value.
 */
package recycler;

public interface Matchable<M> {
  boolean matches(M matcher);
}
