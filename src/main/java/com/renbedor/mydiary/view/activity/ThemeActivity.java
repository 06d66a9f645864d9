/*
 * Theme picker. It fills a grid with one WriteSkinModel per entry of PublicConstant.theme_color,
 * all unselected, shown through ThemeAdapter with a column count taken from
 * GlobalApplication.columns_theme. On a SetThemeEvent it saves the color under "titlebar_color" in
 * "my_diary_theme" and recolors its own title bar. That saved value is what the other screens read
 * when they start.
 */
package com.renbedor.mydiary.view.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.model.datamodel.WriteSkinModel;
import com.renbedor.mydiary.presenter.adapter.ThemeAdapter;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThemeActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.rlvlayout_titlebar) RelativeLayout rlvlayoutTitlebar;
    @BindView(R.id.txt_title) EditText txtTitle;
    @BindView(R.id.img_exit) ImageView imgExit;
    @BindView(R.id.img_setting) ImageView imgSetting;
    @BindView(R.id.gridview_theme) GridView gridviewTheme;

    private ThemeAdapter adp;
    /**
     * Holds one model per theme color, in the same order as PublicConstant.theme_color.
     */
    private List<WriteSkinModel> mlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initdata();

    }

    private void initdata() {
        imgSetting.setVisibility(View.GONE);
        txtTitle.setText(R.string.theme);
        txtTitle.setFocusable(false);
        txtTitle.setFocusableInTouchMode(false);

        //主题颜色
        String bcolor = getSharedPreferences("my_diary_theme", MODE_PRIVATE).getString("titlebar_color", null);
        if (bcolor != null) {
            rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(bcolor));
        }

        //添加数据源
        for (int i = 0; i < PublicConstant.theme_color.length; i++) {
            WriteSkinModel model = new WriteSkinModel();
            // Every model starts unselected, even the color already saved.
            model.setSelected(false);//默认为false
            model.setColor(PublicConstant.theme_color[i]);
            mlist.add(model);
        }
        //适配器设置
        adp = new ThemeAdapter(this, mlist);
        //gridview 列数需要动态设置
        gridviewTheme.setNumColumns(GlobalApplication.columns_theme);
        gridviewTheme.setAdapter(adp);
        // Grids with more than 3 columns get 25dp of vertical spacing between rows. With 3 or
        // fewer columns, the layout's spacing stays.
        if(GlobalApplication.columns_theme>3){
            gridviewTheme.setVerticalSpacing(GlobalApplication.dp(25));
        }
        //点击事件
        imgExit.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行  改变主题颜色
    public void onMessageEvent(SetThemeEvent event) {
        SharedPreferences preferences = getSharedPreferences("my_diary_theme", MODE_PRIVATE);
        String color = event.mcolor;
        // This is where the chosen color is stored. commit writes it synchronously, so any screen
        // created afterward reads the new value in its initdata.
        preferences.edit().putString("titlebar_color", color).commit();
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(color)); //改变整个主题颜色
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_exit:
                ThemeActivity.this.finish();
                break;
        }
    }
}
