package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Adds copying and per-key coroutine context lookup to observation of state S.
 */
public interface StatefulContinuation<S> extends Observable<S> {

	StatefulContinuation<S> copy();

	CoroutineContext getElement(CoroutineContext.OooO00o key);
}
