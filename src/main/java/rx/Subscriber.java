/*
 * Base subscriber that is both an Observer and a Subscription, with request accounting. Amounts
 * requested before a Producer arrives add up in d and are capped at Long.MAX_VALUE on overflow.
 * Once a Producer is set, later requests go straight to it. When a Producer arrives and nothing
 * was requested, a subscriber with a parent hands the producer to that parent; otherwise it passes
 * Long.MAX_VALUE to the producer. Unsubscription state lives in the SubscriptionList a, which a
 * child built with shareSubscriptions shares with its parent.
 */
package rx;

import rx.internal.util.SubscriptionList;

public abstract class Subscriber<T> implements Observer<T>, Subscription {

    private final SubscriptionList a;

    // parent subscriber that receives the producer when nothing was requested yet
    private final Subscriber<?> b;

    private Producer c;
    // requested amount; Long.MIN_VALUE while nothing was requested
    private long d = Long.MIN_VALUE;

    protected Subscriber() {
        this(null, false);
    }

    protected Subscriber(Subscriber<?> parent, boolean shareSubscriptions) {
        this.b = parent;
        // With sharing, child and parent hold the same list object, so unsubscribing either one
        // changes isUnsubscribed for both.
        this.a = (shareSubscriptions && parent != null) ? parent.a : new SubscriptionList();
    }

    /**
     * The first request replaces the MIN_VALUE marker. Example: d = Long.MAX_VALUE - 1 and n = 5
     * give a negative sum, so d is clamped to Long.MAX_VALUE.
     */
    private void b(long n) {
        if (d == Long.MIN_VALUE) {
            d = n;
        } else {
            final long total = d + n;
            if (total < 0) {
                d = Long.MAX_VALUE;
            } else {
                d = total;
            }
        }
    }

    protected final void a(long n) {
        // Negative counts are rejected; zero is accepted and stored or forwarded like any other
        // amount.
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }

        Producer producerToRequestFrom;
        // The lock covers only reading c and accumulating; the producer call happens outside it.
        synchronized (this) {
            if (c != null) {
                producerToRequestFrom = c;
            } else {
                b(n);
                return;
            }
        }
        producerToRequestFrom.a(n);
    }

    public void a(Producer p) {
        long toRequest;
        boolean passToSubscriber = false;
        synchronized (this) {
            toRequest = d;
            // The producer is stored even when it is handed to the parent, so later a(long) calls
            // go to it directly.
            c = p;
            if (b != null && toRequest == Long.MIN_VALUE) {
                passToSubscriber = true;
            }
        }
        if (passToSubscriber) {
            b.a(c);
        } else {
            // Nothing was ever requested and there is no parent, so the producer receives the
            // largest possible amount.
            if (toRequest == Long.MIN_VALUE) {
                c.a(Long.MAX_VALUE);
            } else {
                c.a(toRequest);
            }
        }
    }

    public final void a(Subscription s) {
        a.a(s);
    }

    public void b() {

    }

    /**
     * Checks to see if this subscriber has unsubscribed.
     *
     * @return {@code true} if this subscriber has unsubscribed
     */
    @Override
    public final boolean isUnsubscribed() {
        return a.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {
        a.unsubscribe();
    }

}
