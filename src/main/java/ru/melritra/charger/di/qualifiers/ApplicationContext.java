/*
 * Marker annotation without members; with default retention, reflection cannot see it.
 */
package ru.melritra.charger.di.qualifiers;

public @interface ApplicationContext {
}
