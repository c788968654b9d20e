/*
 * Holds one menu row's data, with getters and setters added by Lombok. type() asks the TypeFactory
 * for the row's view type.
 */
package ru.melritra.charger.view.adapter.viewModel;

import android.graphics.drawable.Drawable;

import lombok.Getter;
import lombok.Setter;
import ru.melritra.charger.view.adapter.TypeFactory;

/**
 * Menu row: an optional icon, a title and its text color.
 */
@Setter
@Getter
public class MenuModel implements ItemViewModel {

    private int id;
    private Drawable image;
    private String title;
    private int textColor;

    public MenuModel(int id, Drawable image, String title, int textColor) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.textColor = textColor;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        // Passing this picks, at compile time, the TypeFactory overload that accepts MenuModel. A
        // new model class therefore needs its own overload there.
        return typeFactory.type(this);
    }
}
