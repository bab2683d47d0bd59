/*
 * Lists content related to the place shown in Places_Details_Activity, each row with a Glide image
 * and a title. Tapping a row opens another Places_Details_Activity for that item. It passes the
 * item's content id, name and image, plus the category id given to the adapter, so related items
 * can be followed from one screen to the next.
 */
package com.allebex.worldtour.Adapter.New;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allebex.worldtour.Activity.New.Places_Details_Activity;
import com.allebex.worldtour.Model.SingleInfo.RelatedContent;
import com.allebex.worldtour.R;

import java.util.ArrayList;
import java.util.List;

public class RelatedcontentViewAdapter extends RecyclerView.Adapter<RelatedcontentViewAdapter.ProjectViewHolder> {

    List<RelatedContent> stringList = new ArrayList<>();
    Places_Details_Activity activity;
    String category_id;

    public RelatedcontentViewAdapter(List<RelatedContent> stringList, Places_Details_Activity activity, String category_id) {
        this.stringList = stringList;
        this.activity = activity;
        this.category_id = category_id;
    }

    @NonNull
    @Override
    public RelatedcontentViewAdapter.ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated row is kept in the view1 field and each new holder overwrites it. Click
        // handlers use it only to reach a Context for starting the activity.
        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relatedcontent, parent, false);
        return new ProjectViewHolder(view1);
    }

    @Override
    public void onBindViewHolder(@NonNull final RelatedcontentViewAdapter.ProjectViewHolder holder, final int position) {

        final RelatedContent content = stringList.get(position);

        // The logo serves as the placeholder and is also shown on a load error.
        Glide.with(holder.img.getContext()).load(content.getMainImage()).apply(new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo)).into(holder.img);
        holder.textView.setText(content.getContentTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row is inflated with the parent's context, so the last inflated view gives
                // the same context no matter which row was tapped.
                Intent intent = new Intent(view1.getContext(), Places_Details_Activity.class);
                intent.putExtra("Info_id", content.getContentId().toString());
                // Every row passes the same category_id, taken from the constructor rather than
                // from the item.
                intent.putExtra("category_id", category_id);
                intent.putExtra("Name", content.getContentTitle());
                intent.putExtra("Image", content.getMainImage());
                view1.getContext().startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * onCreateViewHolder writes this field and the click listeners read it; it is null until the
     * first holder is created.
     */
    View view1;

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        public TextView textView, ans;
        ImageView img;

        public ProjectViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.title);
            img = itemView.findViewById(R.id.img);
        }
    }
}
