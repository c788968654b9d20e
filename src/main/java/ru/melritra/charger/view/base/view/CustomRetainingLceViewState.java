/*
 * Adds no members of its own; all its behaviour comes unchanged from CustomAbsLceViewState.
 */
package ru.melritra.charger.view.base.view;

public class CustomRetainingLceViewState<D, V extends CustomMvpLceView<D>>
        extends CustomAbsLceViewState<D, V> {
}
