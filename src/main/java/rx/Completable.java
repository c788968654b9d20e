/*
 * Minimal Completable: a deferred action that signals only completion, built around an OnSubscribe
 * run once per subscription. The constructors store the action after passing it through
 * RxJavaHooks.a, unless the two-argument form is given false. The constants a and b use false and
 * keep their actions unchanged. Subscribing through a(CompletableSubscriber) runs the action
 * returned by RxJavaHooks.a(this, c). Any failure other than a NullPointerException is rethrown
 * wrapped as the cause of a NullPointerException, so checked throwables can leave without a throws
 * clause.
 */
package rx;

import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.MultipleAssignmentSubscription;
import rx.subscriptions.Subscriptions;

public class Completable {

    // completes right after subscription
    static final Completable a = new Completable(new OnSubscribe() {

        @Override
        public void a(CompletableSubscriber s) {
            s.a(Subscriptions.a());
            s.a();
        }

    }, false);

    // never completes
    static final Completable b = new Completable(new OnSubscribe() {

        @Override
        public void a(CompletableSubscriber s) {
            s.a(Subscriptions.a());
        }

    }, false);

    public interface OnSubscribe extends Action1<CompletableSubscriber> {

    }


    public interface Operator extends Func1<CompletableSubscriber, CompletableSubscriber> {

    }
    /**
     * The subscribe action, stored at construction and read again on every subscription.
     */
    private final OnSubscribe c;

    protected Completable(OnSubscribe onSubscribe) {
        this.c = RxJavaHooks.a(onSubscribe);
    }

    protected Completable(OnSubscribe onSubscribe, boolean useHook) {
        this.c = useHook ? RxJavaHooks.a(onSubscribe) : onSubscribe;
    }

    // wraps the throwable as the cause of a NullPointerException so it can leave the method
    static NullPointerException a(Throwable cause) {
        NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
        npe.initCause(cause);
        return npe;
    }

    /**
     * Generic null check that returns its argument, so callers can use it inline.
     */
    static <T> T a(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * Static factory with a null check. Construction runs the action through the hook. An NPE
     * thrown there is rethrown unchanged; any other Throwable goes to RxJavaHooks.a and is then
     * thrown wrapped by the helper above.
     */
    public static Completable a(OnSubscribe f) {
        // the cast selects the generic null check instead of this method
        a((Object) f);
        try {
            return new Completable(f);
        } catch (NullPointerException ex) {
            // Rethrown as is, so an existing NullPointerException is not nested inside another
            // one.
            throw ex;
        } catch (Throwable ex) {
            RxJavaHooks.a(ex);
            throw a(ex);
        }
    }

    /**
     * Subscribes with callbacks of its own and returns the MultipleAssignmentSubscription as a
     * cancel handle. The Subscription callback passes each incoming subscription to mas.a, and the
     * no-argument callback unsubscribes mas.
     */
    public final Subscription a() {
        final MultipleAssignmentSubscription mas = new MultipleAssignmentSubscription();
        a(new CompletableSubscriber() {
            @Override
            public void a() {
                mas.unsubscribe();
            }

            @Override
            public void a(Subscription d) {
                mas.a(d);
            }

        });
        return mas;
    }

    public final void a(CompletableSubscriber subscriber) {
        // the cast selects the generic null check
        a((Object) subscriber);
        try {
            // Runs the action returned by RxJavaHooks.a for this instance and c, handing it the
            // subscriber.
            RxJavaHooks.a(this, c).a(subscriber);
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable ex) {
            // Any other failure passes through Exceptions.a, RxJavaHooks.d and RxJavaHooks.a in
            // that order before being thrown wrapped in a NullPointerException.
            Exceptions.a(ex);
            ex = RxJavaHooks.d(ex);
            RxJavaHooks.a(ex);
            throw a(ex);
        }
    }

}
