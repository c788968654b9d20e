/*
 * Unchecked exception that can only be built through the static create factory, because its
 * constructor is private.
 */
package ru.melritra.charger.view.adapter.exception;

public class TypeNotSupportedException extends RuntimeException {

    private TypeNotSupportedException(String message) {
        super(message);
    }

    public static TypeNotSupportedException create(String message) {
        return new TypeNotSupportedException(message);
    }

}
