/*
 * Scope-annotated component interface with no members, under FragmentScope.
 */
package ru.melritra.charger.di.components;

import ru.melritra.charger.di.scopes.FragmentScope;

@FragmentScope
public interface FragmentComponent {
}
