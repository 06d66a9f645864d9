package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The settings rows, one a name.
 */
public class ListViewAdapter_Setting extends BaseAdapter {
    private String[] mnames;
    private Context mcontext;
    public ListViewAdapter_Setting(String[] names, Context context){
        mnames = names;
        mcontext = context;
    }

    @Override
    public int getCount() {
        return mnames.length;
    }

    @Override
    public Object getItem(int i) {
        return mnames[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = LayoutInflater.from(mcontext).inflate(android.R.layout.simple_list_item_1,viewGroup,false);
        }
        ((TextView) view).setText(mnames[i]);
        return view;
    }
}
