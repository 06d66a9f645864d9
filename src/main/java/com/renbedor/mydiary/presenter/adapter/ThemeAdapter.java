/*
 * ListView or GridView adapter that shows one rounded color tile per WriteSkinModel and keeps a
 * single selection. getView reuses row views through a Holder stored as the view's tag and redraws
 * each tile's color and selection marker. A click moves the selected flag in the list, redraws
 * every row through notifyDataSetChanged and posts SetThemeEvent with the tapped color string.
 */
package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.model.datamodel.WriteSkinModel;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThemeAdapter extends BaseAdapter {
    /**
     * Index of the selected model; it starts at 0 and is updated when a selected row is bound or
     * an item is clicked.
     */
    private int oldposition;
    private View oldview;
    private Context mcontext;
    private List<WriteSkinModel> mcolors;
    public ThemeAdapter(Context context,List<WriteSkinModel> colors){
        mcontext = context;
        mcolors = colors;
    }

    @Override
    public int getCount() {
        return mcolors.size();
    }

    @Override
    public Object getItem(int i) {
        return mcolors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A null view means a new row is inflated and its Holder is stored as the tag; a recycled
        // view brings back its Holder.
        Holder holder = null;
        if(view == null){
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_write_skin,viewGroup,false);
            holder = new Holder();
            holder.mimg = view.findViewById(R.id.img_item_write_skin);
            holder.fmlayout = view.findViewById(R.id.fmlayout_item_write_skin);
            holder.img_selected = view.findViewById(R.id.img_item_skin_choosed);
            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }
        final WriteSkinModel model = mcolors.get(i);
        final String color = model.getColor();
        GradientDrawable swatch = new GradientDrawable();
        // A 100 by 180 dp tile with 5 dp corners, filled with the model's color.
        swatch.setSize(GlobalApplication.dp(100),GlobalApplication.dp(180));
        swatch.setColor(Color.parseColor(color));
        swatch.setCornerRadius(GlobalApplication.dp(5));
        holder.mimg.setImageDrawable(swatch);

        if(model.isSelected()){
            holder.img_selected.setVisibility(View.VISIBLE);
            oldposition = i;
            oldview = holder.img_selected;
        }else{
            holder.img_selected.setVisibility(View.GONE);
        }

        holder.fmlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts on a tap on a different item, and also on any tap while index 0 is
                // selected. For example, with 0 selected, tapping 0 again reposts the same color,
                // while with 2 selected, tapping 2 does nothing.
                if(oldposition != i || oldposition == 0) {
                    mcolors.get(oldposition).setSelected(false);
                    mcolors.get(i).setSelected(true);
                    oldposition = i;
                    // Redraws all rows, so markers come from the models and not from the old view
                    // reference.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new SetThemeEvent(color));
                }
            }
        });
        return view;
    }

    @Override
    public boolean isEmpty() {
        return mcolors.size() == 0;
    }

    private static class Holder{
        public ImageView mimg;
        public FrameLayout fmlayout;
        public ImageView img_selected;
    }
}
