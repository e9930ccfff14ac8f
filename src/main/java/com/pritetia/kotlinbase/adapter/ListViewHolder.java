/*
 * Wraps one row view; text() needs id to name a TextView inside itemView.
 */
package com.pritetia.kotlinbase.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ListViewHolder extends RecyclerView.ViewHolder {
    public ListViewHolder(View itemView) {
        super(itemView);
    }

    public void text(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }
}
