/*
 * Adds no members; it gives BaseResult an abstract subtype that carries the same type parameter T.
 */
package results;

import fd.BaseResult;

public abstract class AbstractResultHolder<T> extends BaseResult<T> {
}
