/*
 * Base RecyclerView holder that binds its annotated views through ButterKnife when constructed.
 * Subclasses fill the views in bind, release them in unbind, and may build text in one
 * StringBuilder they share.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Abstract class for all RecyclerView Item to implement
 */

public abstract class AbstractItemViewHolder<T> extends RecyclerView.ViewHolder {

    protected StringBuilder stringBuilder = new StringBuilder();

    public AbstractItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T model);
    public abstract void unbind();

    /**
     * Empties the builder and shrinks its capacity, so callers must clear it after each use to
     * keep the next append chain from starting with old text.
     */
    protected void clearStringBuilder() {
        stringBuilder.setLength(0);
        stringBuilder.trimToSize();
    }

}
