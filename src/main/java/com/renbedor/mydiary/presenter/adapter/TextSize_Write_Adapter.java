/*
 * RecyclerView adapter that lists text sizes, each drawn at its own size on a white tile, with a
 * single choice. It tracks the chosen item's marker view and index. A click hides the old marker,
 * moves the chosen flag in the list to the tapped item and posts SetWriteTextSizeEvent with the
 * position. It reuses the item layout of the color adapter.
 */
package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.model.datamodel.WriteTextSizeModel;
import com.renbedor.mydiary.presenter.events.SetWriteTextSizeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TextSize_Write_Adapter extends RecyclerView.Adapter<TextSize_Write_Adapter.MytextsizeHolder>{
    /**
     * Marker view and index of the current choice, set while binding a chosen item and by each
     * click.
     */
    private View oldview;
    private int oldposition;
    private Context mcontext;
    private List<WriteTextSizeModel> txtsizes;
    public TextSize_Write_Adapter(Context context,List<WriteTextSizeModel> sizes){
        mcontext = context;
        txtsizes = sizes;
    }

    @Override
    public MytextsizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_write_txt_size_color,parent,false);
        return new MytextsizeHolder(v);
    }

    @Override
    public void onBindViewHolder(final MytextsizeHolder holder, final int position) {
        final WriteTextSizeModel model = txtsizes.get(position);
        // TextView.setTextSize(float) takes scaled sp units, so each label previews its size as it
        // will look.
        holder.txt_size.setTextSize(model.getTextsize());
        holder.img_color.setBackgroundColor(Color.WHITE);
        // Only a chosen item sets the marker and index; an unchosen one just hides its marker.
        if(model.isChoosed()){
            holder.img_selected.setVisibility(View.VISIBLE);
            oldposition = position;
            oldview = holder.img_selected;
        }else{
            holder.img_selected.setVisibility(View.GONE);
        }

        holder.fmlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(oldview != null) {
                    oldview.setVisibility(View.GONE);
                    // Only clears the old flag if the recorded index is still inside the list.
                    if(oldposition >= 0 && oldposition < txtsizes.size()){
                        txtsizes.get(oldposition).setChoosed(false);
                    }
                }
                oldview = holder.img_selected;
                oldposition = position;
                oldview.setVisibility(View.VISIBLE);
                txtsizes.get(oldposition).setChoosed(true);
                // Listeners get the position, not the size; they look the value up in their own
                // copy of the list.
                EventBus.getDefault().post(new SetWriteTextSizeEvent(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return txtsizes.size();
    }

    class MytextsizeHolder extends RecyclerView.ViewHolder{
        public TextView txt_size;
        public ImageView img_color;
        public FrameLayout fmlayout;
        public ImageView img_selected;
        public MytextsizeHolder(View itemView) {
            super(itemView);

            txt_size = itemView.findViewById(R.id.txt_item_write_txt_size_color);
            img_color = itemView.findViewById(R.id.img_item_write_txt_size_color);
            fmlayout = itemView.findViewById(R.id.fmlayout_item_write_txt_size_color);
            img_selected = itemView.findViewById(R.id.item_write_selected);
        }
    }
}
