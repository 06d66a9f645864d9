/*
 * RecyclerView adapter that shows one rounded color swatch per WriteTextColorModel and keeps a
 * single choice. Binding a chosen item records its marker view and index. A click hides that old
 * marker, moves the chosen flag in the list to the tapped item and posts SetWriteTextColorEvent
 * with its position. The item layout is shared with the text-size adapter, so its text label is
 * hidden here.
 */
package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.model.datamodel.WriteTextColorModel;
import com.renbedor.mydiary.presenter.events.SetWriteTextColorEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TextColor_Write_Adapter extends RecyclerView.Adapter<TextColor_Write_Adapter.MytextcolorHolder> {
    /**
     * Marker view and index of the current choice, so a click can clear the old mark directly
     * without a rebind.
     */
    private View oldview;
    private int oldposition;
    private Context mcontext;
    private List<WriteTextColorModel> mlist;
    public TextColor_Write_Adapter(Context context,List<WriteTextColorModel> list){
        mcontext = context;
        mlist = list;
    }
    @Override
    public MytextcolorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_write_txt_size_color,parent,false);
        return new MytextcolorHolder(v);
    }

    @Override
    public void onBindViewHolder(final MytextcolorHolder holder, final int position) {
        final WriteTextColorModel model = mlist.get(position);
        holder.txt_size.setVisibility(View.GONE);
        // A 50 dp square with 5 dp corners, a 1 dp grey border and the model's color as fill;
        // Color.parseColor throws on a string it cannot parse.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setSize(GlobalApplication.dp(50),GlobalApplication.dp(50));
        swatch.setCornerRadius(GlobalApplication.dp(5));
        swatch.setStroke(GlobalApplication.dp(1), Color.parseColor("#cccccc"));
        swatch.setColor(Color.parseColor(model.getColor()));
        holder.img_color.setImageDrawable(swatch);
        // Binding a chosen item records it as the current choice, so a later click knows what to
        // clear.
        if (model.isChoosed()) {
            holder.img_choosed.setVisibility(View.VISIBLE);
            oldposition = position;
            oldview = holder.img_choosed;
        } else {
            holder.img_choosed.setVisibility(View.GONE);
        }

        holder.fmlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(oldview != null) {
                    oldview.setVisibility(View.GONE);
                    // The range check skips a recorded index that no longer fits the list, for
                    // example after items were removed.
                    if(oldposition >= 0 && oldposition < mlist.size()){
                        mlist.get(oldposition).setChoosed(false);
                    }
                }
                oldview = holder.img_choosed;
                oldposition = position;
                oldview.setVisibility(View.VISIBLE);
                // The model is updated before the event is posted, so a rebind shows the new
                // choice.
                mlist.get(oldposition).setChoosed(true);
                EventBus.getDefault().post(new SetWriteTextColorEvent(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class MytextcolorHolder extends RecyclerView.ViewHolder{
        public TextView txt_size;
        public ImageView img_color;
        public FrameLayout fmlayout;
        public ImageView img_choosed;
        public MytextcolorHolder(View itemView) {
            super(itemView);
            txt_size = itemView.findViewById(R.id.txt_item_write_txt_size_color);
            img_color = itemView.findViewById(R.id.img_item_write_txt_size_color);
            fmlayout = itemView.findViewById(R.id.fmlayout_item_write_txt_size_color);
            img_choosed = itemView.findViewById(R.id.item_write_choosed);
        }
    }
}
