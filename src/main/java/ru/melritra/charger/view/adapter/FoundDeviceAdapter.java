/*
 * Keeps the list of FoundDeviceModel devices shown in a RecyclerView and routes taps to a
 * DeviceViewHolder.OnItemClickListener. addItem upserts a device by equality, and deleteByAddress
 * drops one by MAC address; each sends the matching fine-grained change notification. A row tap
 * reports the device directly. An information-button tap opens a popup menu whose visible entries
 * depend on the device's flags and whose choices call back into the same listener.
 */
package ru.melritra.charger.view.adapter;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import ru.melritra.charger.R;
import ru.melritra.charger.model.FoundDeviceModel;
import ru.melritra.charger.view.adapter.viewHolder.DeviceViewHolder;
import ru.melritra.charger.view.base.view.RecyclerAdapter;

public class FoundDeviceAdapter extends RecyclerAdapter<FoundDeviceModel, DeviceViewHolder> {
    /**
     * Null until setOnItemClickListener is called. While it is null, neither row taps nor
     * information-button taps do anything, so no popup is shown.
     */
    private DeviceViewHolder.OnItemClickListener onItemClickListener;

    public FoundDeviceAdapter(AppCompatActivity context) {
        super(context);
    }

    public void addItem(final FoundDeviceModel model) {
        // Matching uses FoundDeviceModel equality. With items [A, B, C] and a model equal to C,
        // position is 2, the entry is replaced, and notifyItemChanged(2, model) passes the model
        // as payload. An unmatched model is appended, so with three items it lands at index 3 and
        // notifyItemInserted(3) runs.
        int position = items.indexOf(model);
        if (position != -1) {
            items.set(position, model);
            notifyItemChanged(position , model);
        } else {
            items.add(model);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void deleteByAddress(String address){
        if(items.isEmpty()){
            return;
        }
        int position = -1;
        // Only the first device with this MAC address is removed. For example, deleting B's
        // address from [A, B, C] removes index 1 and notifies removal at 1, and an unknown address
        // changes nothing.
        for (FoundDeviceModel model:items) {
            if (model.getMacAddress().equals(address)){
                position = items.indexOf(model);
                break;
            }
        }
        if (position!=-1){
            items.remove(position);
            notifyItemRemoved(position);
        }
    }



    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DeviceViewHolder holder = DeviceViewHolder.create(parent);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if ( position != -1 && onItemClickListener != null) {
                onItemClickListener.onDeviceItemClicked(items.get(position));
            }
        });

        holder.informationButton.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if(position != -1 && onItemClickListener!=null) {
                showPopup(v, items.get(position));
            }
        });
        return holder;
    }

    public void setOnItemClickListener(DeviceViewHolder.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void showPopup(View view, FoundDeviceModel model) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view);
        popupMenu.getMenuInflater().inflate(R.menu.search_device_menu, popupMenu.getMenu());
        // Rename is always hidden here. More info shows only for online devices, and unbound shows
        // only when the device has a mobile context.
        popupMenu.getMenu().findItem(R.id.menu_rename).setVisible(false);
        if(!model.isOnline()){
            popupMenu.getMenu().findItem(R.id.menu_more_info).setVisible(false);
        }
        if(model.isHasMobileContext()){
            popupMenu.getMenu().findItem(R.id.menu_unbound).setVisible(true);
        } else {
            popupMenu.getMenu().findItem(R.id.menu_unbound).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()){
                case R.id.menu_more_info:{
                    onItemClickListener.onInformationButtonClicked(model);
                    break;
                }
                case R.id.menu_unbound:{
                    onItemClickListener.onUnboundButtonClicked(model);
                    break;
                }
                case R.id.menu_rename:
                default:{
                    break;
                }
            }


            return false;
        });
        popupMenu.show();
    }

}
