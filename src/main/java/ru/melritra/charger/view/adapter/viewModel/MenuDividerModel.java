/*
 * Row model for a full-size menu divider, holding only an id and a background colour. Lombok adds
 * getters and setters.
 */
package ru.melritra.charger.view.adapter.viewModel;

import lombok.Getter;
import lombok.Setter;
import ru.melritra.charger.view.adapter.TypeFactory;

@Setter
@Getter
public class MenuDividerModel implements  ItemViewModel {

    private int id;
    private int backColor;

    public MenuDividerModel(int id, int backColor) {
        this.id = id;
        this.backColor = backColor;
    }

    /**
     * It is kept separate from MenuSmallDividerModel, whose fields are identical, so that the
     * TypeFactory can return a different view type for it.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
