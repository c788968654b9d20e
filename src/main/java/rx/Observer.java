/*
 * Consumer contract with three callbacks: h_, a(Throwable) for errors, and b(T) for values.
 */
package rx;

public interface Observer<T> {

    void h_();

    void a(Throwable e);

    void b(T t);

}
