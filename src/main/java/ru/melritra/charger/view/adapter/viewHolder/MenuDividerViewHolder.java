/*
 * Holder for a menu divider row; its only bound data is a background colour taken from
 * MenuDividerModel.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import ru.melritra.charger.R;
import ru.melritra.charger.view.adapter.viewModel.MenuDividerModel;

public class MenuDividerViewHolder extends AbstractItemViewHolder<MenuDividerModel> {
    public static final int LAYOUT = R.layout.view_menu_divider_item;

    @BindView(R.id.layout)
    RelativeLayout layout;

    public MenuDividerViewHolder(View view) {
        super(view);
    }

    /**
     * Inflates with attachToRoot false, so the parent's layout params are used but the view is not
     * added to the parent yet.
     */
    public static MenuDividerViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_divider_item, parent, false);
        return new MenuDividerViewHolder(view);
    }

    @Override
    public void bind(MenuDividerModel element) {
        // getBackColor is used as a colour int, not as a colour resource id.
        layout.setBackgroundColor(element.getBackColor());
    }

    @Override
    public void unbind() {

    }
}
