/*
 * Holder for the small menu divider row; bind copies the model's background colour onto the root
 * RelativeLayout.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import ru.melritra.charger.R;
import ru.melritra.charger.view.adapter.viewModel.MenuSmallDividerModel;

public class MenuSmallDividerViewHolder extends AbstractItemViewHolder<MenuSmallDividerModel> {
    public static final int LAYOUT = R.layout.view_menu_small_divider_item;

    @BindView(R.id.layout)
    RelativeLayout layout;

    public MenuSmallDividerViewHolder(View view) {
        super(view);
    }

    /**
     * Inflates the small divider layout without attaching it, so the parent's layout params apply
     * and the caller adds the view itself.
     */
    public static MenuSmallDividerViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_small_divider_item, parent, false);
        return new MenuSmallDividerViewHolder(view);
    }

    @Override
    public void bind(MenuSmallDividerModel element) {
        // The value is applied as a colour int, not looked up as a resource.
        layout.setBackgroundColor(element.getBackColor());
    }

    @Override
    public void unbind() {

    }
}
