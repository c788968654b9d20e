/*
 * Minimal Observable whose behaviour lives in the OnSubscribe held in field a, run once per
 * subscription. Operators build new Observables around the current one. Lifting wraps the stored
 * action and an Operator in OnSubscribeLift. Mapping wraps this Observable and a function in
 * OnSubscribeMap. The no-argument a() lifts OperatorOnBackpressureBuffer.a(). Subscribing calls
 * the subscriber's b() first, then runs the hooked action. On failure it tries to pass the error
 * to the subscriber, and throws OnErrorFailedException only if that also fails.
 */
package rx;

import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorFailedException;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.OnSubscribeLift;
import rx.internal.operators.OnSubscribeMap;
import rx.internal.operators.OperatorOnBackpressureBuffer;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;

public class Observable<T> {

    public interface OnSubscribe<T> extends Action1<Subscriber<? super T>> {

    }


    public interface Operator<R, T> extends Func1<Subscriber<? super R>, Subscriber<? super T>> {
    }

    final OnSubscribe<T> a;

    /**
     * Stores the action as given; the static a(OnSubscribe) passes it through RxJavaHooks.a first.
     */
    protected Observable(OnSubscribe<T> f) {
        this.a = f;
    }

    public static <T> Observable<T> a(OnSubscribe<T> f) {
        return new Observable<T>(RxJavaHooks.a(f));
    }

    public final Observable<T> a() {
        return a(OperatorOnBackpressureBuffer.a());
    }

    public final <R> Observable<R> a(Operator<? extends R, ? super T> operator) {
        // Wraps the stored action a, not this Observable, together with the operator.
        return a(new OnSubscribeLift<T, R>(a, operator));
    }

    public final <R> Observable<R> a(Func1<? super T, ? extends R> func) {
        return a(new OnSubscribeMap<T, R>(this, func));
    }

    public final Subscription a(final Subscriber<? super T> subscriber) {
        // Runs before the action; Subscriber's own b() is empty, so only subclasses that override
        // it do work here.
        subscriber.b();

        try {
            RxJavaHooks.a(this, a).a(subscriber);
            // On success the value returned is RxJavaHooks.a applied to the subscriber.
            return RxJavaHooks.a(subscriber);
        } catch (Throwable e) {
            Exceptions.a(e);

            // the subscription failed: hand the error to the subscriber
            try {
                // The error first goes through RxJavaHooks.c and is then passed to the
                // subscriber's a(Throwable).
                subscriber.a(RxJavaHooks.c(e));
            } catch (Throwable e2) {
                Exceptions.a(e2);
                // the subscriber's error handling failed as well, so the error is thrown
                RuntimeException r = new OnErrorFailedException("Error occurred attempting to subscribe [" + e.getMessage() + "] and then again while trying to pass to onError.", e2);

                RxJavaHooks.c(r);
                throw r;
            }
            // The error reached the subscriber, so the result of Subscriptions.a() is returned
            // instead of throwing.
            return Subscriptions.a();
        }
    }
}
