/*
 * Common contract for list rows: each reports a view type through a TypeFactory and exposes an int
 * id.
 */
package ru.melritra.charger.view.adapter.viewModel;

import ru.melritra.charger.view.adapter.TypeFactory;

public interface ItemViewModel {

    int type(TypeFactory typeFactory);

    int getId();

}
