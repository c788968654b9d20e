/*
 * Renders a menu entry from MenuModel: an optional icon drawable, the title text and the title
 * colour. create inflates the entry layout for a given parent.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ru.melritra.charger.R;
import ru.melritra.charger.view.adapter.viewModel.MenuModel;

public class MenuViewHolder extends AbstractItemViewHolder<MenuModel> {
    public static final int LAYOUT = R.layout.view_menu_item;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;

    public MenuViewHolder(View view) {
        super(view);
    }

    public static MenuViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_item, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void bind(MenuModel element) {
        // Visibility is set in both branches because holders are reused. A row bound earlier
        // without an image would otherwise stay GONE, and GONE, unlike INVISIBLE, also frees the
        // icon's space.
        if (element.getImage() != null) {
            icon.setImageDrawable(element.getImage());
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        title.setText(element.getTitle());
        // getTextColor is applied as a colour int.
        title.setTextColor(element.getTextColor());
    }

    @Override
    public void unbind() {

    }
}
