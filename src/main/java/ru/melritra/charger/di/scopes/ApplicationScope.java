/*
 * Marker annotation without members; CLASS retention hides it from runtime reflection.
 */
package ru.melritra.charger.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApplicationScope {
}
