/*
 * Settings menu screen. Its list items come from the string array item_names_setting, and the
 * tapped position picks the action: 0 opens password settings, 1 opens theme selection, 2 opens a
 * share chooser with a download message, 3 opens import and export. The title bar starts with the
 * color saved in "my_diary_theme" and is recolored by SetThemeEvent while this screen is
 * registered. Reordering the string array changes which action each row runs.
 */
package com.renbedor.mydiary.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.presenter.adapter.ListViewAdapter_Setting;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String[] settings;
    private ListViewAdapter_Setting madp;
    @BindView(R.id.rlvlayout_titlebar)
    RelativeLayout rlvlayoutTitlebar;  //titlebar
    @BindView(R.id.img_exit) ImageView imgExit;
    /**
     * Not bound by ButterKnife. initdata looks it up by hand.
     */
    private ImageView imgSetting;
    @BindView(R.id.txt_title) EditText titleTxt;
    @BindView(R.id.listview_setting) ListView mlistView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initdata();

    }
    private void initdata(){
        // Works only after setContentView, which onCreate calls before initdata.
        imgSetting = findViewById(R.id.img_setting);
        imgSetting.setVisibility(View.GONE);
        titleTxt.setText(R.string.setting);
        titleTxt.setFocusable(false);
        titleTxt.setFocusableInTouchMode(false);
        //主题颜色
        String bcolor = getSharedPreferences("my_diary_theme",MODE_PRIVATE).getString("titlebar_color",null);
        if(bcolor!=null){
            rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(bcolor));
        }
        imgExit.setOnClickListener(this);

        // The array order fixes the positions that onItemClick switches on.
        settings = this.getResources().getStringArray(R.array.item_names_setting);
        madp = new ListViewAdapter_Setting(settings,this);
        mlistView.setAdapter(madp);
        mlistView.setOnItemClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行  改变主题颜色
    public void onMessageEvent(SetThemeEvent event){
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(event.mcolor));
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_exit:
                finish();
                break;
            // Any other clicked view is ignored.
            default:
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch(position){
            case 0:   //密码设置
                Intent i = new Intent(this,PasswordSettingActivity.class);
                this.startActivity(i);
                break;
            case 1:   //主题设置
                Intent i1 = new Intent(this,ThemeActivity.class);
                this.startActivity(i1);
                break;
            case 2:   //应用分享
                // The share text is the resource prefix followed by a fixed download address.
                String downloadurl = this.getResources().getString(R.string.share_download_url);
                downloadurl = downloadurl+ "http://gdown.baidu.com/data/wisegame/41e4d8d8127bb502/baidushoujizhushou_16793302.apk";
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.setType("text/plain");//设置分享内容的类型
                share_intent.putExtra(Intent.EXTRA_TEXT, downloadurl);//添加分享内容
                // createChooser wraps the send intent, so the user picks the receiving app each
                // time, under the chooser title "share".
                share_intent = Intent.createChooser(share_intent, "share");//创建分享的Dialog
                startActivity(share_intent);
                break;
            case 3:  //导入，导出
                Intent ix = new Intent(this,ImportAndExportActivity.class);
                SettingActivity.this.startActivity(ix);
                break;
            // Positions past 3 do nothing.
            default:
                break;
        }
    }
}
