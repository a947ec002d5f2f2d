/*
 * A thread-context coroutine element that can copy itself and look up a coroutine context by
 * element key.
 */
package unnamed;

import kotlinx.coroutines.ThreadContextElement;
import kotlin.coroutines.CoroutineContext;

public interface StatefulContinuation<S> extends ThreadContextElement<S> {

	StatefulContinuation<S> copy();

	CoroutineContext getElement(CoroutineContext.Element key);
}
