/*
 * Row model for a small menu divider, holding an id and a background colour. Lombok adds getters
 * and setters.
 */
package ru.melritra.charger.view.adapter.viewModel;

import lombok.Getter;
import lombok.Setter;
import ru.melritra.charger.view.adapter.TypeFactory;

@Setter
@Getter
public class MenuSmallDividerModel implements  ItemViewModel {

    private int id;
    private int backColor;

    public MenuSmallDividerModel(int id, int backColor) {
        this.id = id;
        this.backColor = backColor;
    }

    /**
     * The TypeFactory overload for this class, not the fields, tells it apart from
     * MenuDividerModel.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
