// Stand-in for expandablerecyclerview's GroupViewHolder (com.thoughtbot.expandablerecyclerview): the
// row of a group header; a click on it expands or collapses the group (wired by the adapter).
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
