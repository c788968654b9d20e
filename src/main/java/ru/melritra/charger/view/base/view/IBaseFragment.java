/*
 * Lets an implementer report a title string resource id and a layout resource id.
 */
package ru.melritra.charger.view.base.view;

public interface IBaseFragment {
    int getTitleRes();

    int getLayoutRes();
}
