/*
 * Holds one subscription in an immutable State that is swapped by compare-and-set, so add and
 * unsubscribe called from several threads agree on one outcome. add replaces the held subscription
 * until unsubscribe sets the flag; after that, anything added is unsubscribed at once.
 */
package unnamed;

import rx.Subscription;
import rx.subscriptions.Subscriptions;
import java.util.concurrent.atomic.AtomicReference;

// Thread-safe holder of a single subscription
public final class fo0 implements Subscription {

  public final AtomicReference<State> state;

  public fo0() {
    // Starts with an empty subscription, so unsubscribe before any add still has something to
    // call.
    state = new AtomicReference<State>(new State(false, Subscriptions.empty()));
  }

  public void add(final Subscription s) {
    if(s == null)
      throw new IllegalArgumentException("Subscription can not be null");
    // Retries when another thread changed the state between get and compareAndSet; the
    // unsubscribed check is redone each round.
    while (true) {
      final State oldState = state.get();
      // if unsubscribed then just unsubscribe the newly added item
      if (oldState.unsubscribed) {
        s.unsubscribe();
        return;
      }
      if (state.compareAndSet(oldState, oldState.withSubscription(s)))
        return;
      
    }
  }

  @Override
  public void unsubscribe() {
    State oldState;
    // The loop ends either on seeing unsubscribed, meaning another caller already won, or by
    // winning the swap; only the winner reaches the unsubscribe below, using the subscription from
    // the state it replaced.
    do {
      oldState = this.state.get();
      if (oldState.unsubscribed)
        return;
    } while (!this.state.compareAndSet(oldState, oldState.asUnsubscribed()));
    oldState.subscription.unsubscribe();
  }

  @Override
  public boolean isUnsubscribed() {
    return state.get().unsubscribed;
  }
  
  public static final class State {
    
    public final boolean unsubscribed;
    public final Subscription subscription;
    
    public State(final boolean unsubscribed, final Subscription subscription) {
      this.unsubscribed = unsubscribed;
      this.subscription = subscription;
    }

    /**
     * State is never mutated; each change builds a new instance, so compareAndSet compares whole
     * snapshots by identity.
     */
    public State withSubscription(final Subscription subscription) {
      return new State(unsubscribed, subscription);
    }

    public State asUnsubscribed() {
      return new State(true, subscription);
    }  
  }
}
