/*
 * Feeds a horizontal strip of HeaderDataModel entries, each an image and a name, and turns an
 * image tap into either opening the photo grid or a reload on the main screen. State is shared
 * through Config.HEADER_NAME. The constructor seeds it with the first entry's name, and each tap
 * overwrites it with the tapped entry's name before choosing the action. Only the exact name
 * "Photo" opens GridViewFile_Image. Other names call MainActivity.makeJsonArrayRequest when the
 * context is a MainActivity.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmebex.desibhojpurisong.bhojpurivideodesi.Config;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.GridViewFile_Image;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.MainActivity;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.R;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.HeaderDataModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class HorizontalRecyclerViewAdapter extends RecyclerView.Adapter<HorizontalRecyclerViewAdapter.ViewHolder>{
    private ArrayList<HeaderDataModel> arritemModels;

    public Context mContext;
    private static final String TAG = "HorizontalRecyclerViewAdapter";




    /**
     * Needs a non-null, non-empty list: get(0) throws IndexOutOfBoundsException on an empty one.
     * The first entry's name is the header in Config until the first tap.
     */
    public HorizontalRecyclerViewAdapter(Context mContext, ArrayList<HeaderDataModel> arritemModels) {
        this.arritemModels = arritemModels;
        this.mContext = mContext;
        Config.HEADER_NAME=  arritemModels.get(0).getActorName();

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Parent passed with attachToRoot false so RecyclerView attaches the item and XML layout
        // params survive.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_recyclerview, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        final HeaderDataModel headerDataModel = arritemModels.get(position);
        // The image is loaded by URI from the actor URL; the name is set as plain text.
        holder.draweeView.setImageURI(headerDataModel.getActorUrl());

        holder.name.setText(headerDataModel.getActorName());

        // Only the image is clickable; tapping the name text does nothing.
        holder.draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before branching, so the new name is already in Config when either screen
                // opens or the reload starts.
                Config.HEADER_NAME = headerDataModel.getActorName();
                // The match is exact and case-sensitive; "photo" takes the reload branch.
                if (Config.HEADER_NAME.equals("Photo")) {
                    Intent intent1 = new Intent(v.getContext(), GridViewFile_Image.class);
                    v.getContext().startActivity(intent1);
                } else {

                    // In any other host, a non-Photo tap only updates Config.
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).makeJsonArrayRequest();
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // No null guard here; the constructor has already dereferenced the list.
        return arritemModels.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView draweeView;
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.draweeView = itemView.findViewById(R.id.my_image_view);
            this.name = itemView.findViewById(R.id.name);
        }
    }



}
