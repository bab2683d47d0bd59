/*
 * Shows each related category's title in an item_wimage row and, on tap, starts another
 * Places_Activity for that category. It sends the same extras that Home_Activity uses, so
 * Places_Activity can chain from one category to the next.
 */
package com.allebex.worldtour.Adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allebex.worldtour.Activity.New.Places_Activity;
import com.allebex.worldtour.Model.Info.InfoRelatedCategory;
import com.allebex.worldtour.R;

import java.util.List;

/**
 * The row of categories related to the one on screen. Tapping one opens Places_Activity for it.
 */
public class InfoRelated_Adapter extends RecyclerView.Adapter<InfoRelated_Adapter.ViewHolder> {

    List<InfoRelatedCategory> contentList;
    /**
     * Used both as the Intent's context and to start the next screen.
     */
    Places_Activity activity;
    String category_id;

    /**
     * The list is held as given, so later changes to it need a notify call; a null list would fail
     * in getItemCount.
     */
    public InfoRelated_Adapter(List<InfoRelatedCategory> contentList, Places_Activity activity, String category_id) {
        this.contentList = contentList;
        this.activity = activity;
        this.category_id = category_id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wimage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener can capture it; the listener is set again on every bind
        // because holders are recycled across positions.
        final InfoRelatedCategory category = contentList.get(position);
        holder.imgname.setText(category.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, Places_Activity.class);
                // String.valueOf turns id 7 into "7", and a null id into the text "null".
                intent.putExtra("Category_id", String.valueOf(category.getId()));
                intent.putExtra("name", category.getTitle());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView imgname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, not on every bind.
            imgname = itemView.findViewById(R.id.imgname);
        }
    }
}
