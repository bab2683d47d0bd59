/*
 * Shows a list of selectable languages, each row with an image and a name. onBindViewHolder reads
 * the current app language from PreferenceHelper under "langid", defaulting to "en". For the
 * titles English, Hindi and Gujarati, it relabels the row in Gujarati or Hindi script when that
 * language is active. Taps go to a LanguageClickListener with the row's short code and original
 * title, so callers get the untranslated title even when the label is localized.
 */
package com.allebex.worldtour.Adapter.New;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.worldtour.Model.Language.LanguageData;
import com.allebex.worldtour.R;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.itemclicklistener.LanguageClickListener;

import java.util.ArrayList;
import java.util.List;

public class LanguageViewAdapter extends RecyclerView.Adapter<LanguageViewAdapter.ProjectViewHolder> {

    /**
     * This field is static, so all instances share it. Each constructor call replaces the listener
     * used by the rows of every existing adapter.
     */
    private static LanguageClickListener itemListener;

    List<LanguageData> stringList = new ArrayList<>();

    public LanguageViewAdapter(List<LanguageData> stringList, LanguageClickListener itemListener) {
        // The list is held by reference, so callers that change it must notify the adapter
        // themselves.
        this.stringList = stringList;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public LanguageViewAdapter.ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language2, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LanguageViewAdapter.ProjectViewHolder holder, final int position) {

        final LanguageData content = stringList.get(position);


        // This is the default label. The branches below overwrite it for the three known
        // languages, and any other title keeps this text.
        holder.textView.setText(Html.fromHtml(content.getTitle()));

        // The language is read once per bind, so a change of language only shows after rows are
        // rebound.
        final String langId=PreferenceHelper.getString("langid","en");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This passes content.getTitle(), not the shown label, so the listener receives
                // e.g. "Hindi" even when the row reads in Hindi script.
                itemListener.LanguageClicked(content.getShortCode(),content.getTitle());
            }
        });




        // Titles are matched case-insensitively, so a title "hindi" with langid "gu" gets the
        // Hindi drawable and a Gujarati-script label. Only "gu" and "hi" change the text; any
        // other langid, including the default "en", shows the title unchanged.
        if (content.getTitle().equalsIgnoreCase("English")){
            holder.image.setBackgroundResource(R.drawable.e);
            if (langId.equals("gu")){
                holder.textView.setText(Html.fromHtml("અંગ્રેજી"));
            }else if (langId.equals("hi")){
                holder.textView.setText(Html.fromHtml("अंग्रेज़ी"));
            }else {
                holder.textView.setText(Html.fromHtml(content.getTitle()));
            }
        }else if (content.getTitle().equalsIgnoreCase("Hindi")){
            holder.image.setBackgroundResource(R.drawable.h);
            if (langId.equals("gu")){
                holder.textView.setText(Html.fromHtml("હિન્દી"));
            }else if (langId.equals("hi")){
                holder.textView.setText(Html.fromHtml("हिंदी"));
            }else {
                holder.textView.setText(Html.fromHtml(content.getTitle()));
            }
        }else if (content.getTitle().equalsIgnoreCase("Gujarati")){
            holder.image.setBackgroundResource(R.drawable.g);
            if (langId.equals("gu")){
                holder.textView.setText(Html.fromHtml("ગુજરાતી"));
            }else if (langId.equals("hi")){
                holder.textView.setText(Html.fromHtml("गुजराती"));
            }else {
                holder.textView.setText(Html.fromHtml(content.getTitle()));
            }
        }



    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }


    public static class ProjectViewHolder extends RecyclerView.ViewHolder{

        public TextView textView,num;
        ImageView image;

        public ProjectViewHolder(View itemView) {
            super(itemView);


            textView = itemView.findViewById(R.id.title);
            // The ImageView is taken from the view with id num; the layout's title view becomes
            // textView.
            image = itemView.findViewById(R.id.num);
        }


    }




}
