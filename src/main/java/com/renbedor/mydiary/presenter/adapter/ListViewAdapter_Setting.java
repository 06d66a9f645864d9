/*
 * Array adapter that shows each given name as one row in the platform's single-line list item
 * layout.
 */
package com.renbedor.mydiary.presenter.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The settings rows, one a name.
 */
public class ListViewAdapter_Setting extends ArrayAdapter<String> {
    public ListViewAdapter_Setting(String[] names, Context context){
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
