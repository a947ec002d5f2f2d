/*
 * Joins a coroutine select instance and ResultCallback under one type, without adding any members.
 */
package unnamed;

import kotlinx.coroutines.selects.SelectInstance;

public interface ScopedFlowable<R> extends SelectInstance<R>, ResultCallback {}
