/*
 * Shows one saved diary read-only. The diary arrives in the intent extra "obj_diary" and initdata
 * copies its title, mood and weather icons, date, time, location, file-backed content, text style
 * and background into the views, then blocks focus on the editable fields. The title bar uses the
 * stored theme color, and onMessageEvent recolors it when a SetThemeEvent arrives while this
 * screen is registered. Delete removes the diary from the database, posts
 * RefreshDiaryAfterWriteEvent and closes. Edit hands the same diary to WriteActivity and closes.
 */
package com.renbedor.mydiary.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.model.datamodel.PictureAndTextEditorView;
import com.renbedor.mydiary.presenter.events.RefreshDiaryAfterWriteEvent;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.img_exit) ImageView imgExit;
    @BindView(R.id.img_setting) ImageView imgSetting;
    @BindView(R.id.img_preview_delete) ImageView imgDelete;
    @BindView(R.id.img_preview_edit) ImageView imgEdit;
    @BindView(R.id.txt_title) EditText txtTitle;
    @BindView(R.id.img_preview_mood)
    ImageView imgMood;
    @BindView(R.id.img_preview_weather)
    ImageView imgWeather;
    @BindView(R.id.txt_preview_date)
    TextView txtDate;
    @BindView(R.id.txt_preview_time)
    TextView txtTime;
    @BindView(R.id.txt_preview_location)
    TextView txtLocation;
    @BindView(R.id.editor_preview_content)
    PictureAndTextEditorView myeditor;
    @BindView(R.id.rlvlayout_preview_all)
    RelativeLayout rlvlayoutPreviewAll;
    @BindView(R.id.txt_preview_numbers) TextView txtNumbers;
    @BindView(R.id.rlvlayout_titlebar)
    RelativeLayout rlvlayoutTitlebar;

    /**
     * The diary on screen, set once in initdata and reused by the delete and edit branches of
     * onClick.
     */
    private Diary mdiary;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        // Registering before initdata lets theme changes reach onMessageEvent. The unregister in
        // onDestroy ends delivery to this destroyed screen.
        EventBus.getDefault().register(this);
        initdata();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(this);
    }

    private void initdata(){
        imgSetting.setVisibility(View.GONE);
        // Precondition: the starting intent must carry a Serializable Diary under "obj_diary".
        // With no extras at all, this line throws.
        mdiary = (Diary) this.getIntent().getExtras().getSerializable("obj_diary");
        //主题颜色
        String bcolor = getSharedPreferences("my_diary_theme",MODE_PRIVATE).getString("titlebar_color",null);
        // A null value means no theme color has been saved yet, so the layout keeps its default
        // title bar color.
        if(bcolor!=null){
            rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(bcolor));
        }
        // A null or empty title both fall back to the no_title string resource.
        if(mdiary.getTitle()==null || mdiary.getTitle().length()==0){
            txtTitle.setText(R.string.no_title);
        }else{
            txtTitle.setText(mdiary.getTitle());
        }
        // Turning off both focus flags keeps the title EditText from being edited here.
        txtTitle.setFocusable(false);
        txtTitle.setFocusableInTouchMode(false);
        // The stored positions index directly into the PublicConstant icon arrays, so each must
        // lie within its array's bounds.
        imgMood.setImageResource(PublicConstant.moods[mdiary.getMoodPosition()]);
        imgWeather.setImageResource(PublicConstant.weathers[mdiary.getWeatherPosition()]);
        // The time string is split on "-". The first piece becomes the date and the second the
        // time, so "A-B" shows "A" and "B". A string with no hyphen makes data[1] throw.
        String[] data = mdiary.getTime().split("-");
        txtDate.setText(data[0]);
        txtTime.setText(data[1]);
        txtLocation.setText(mdiary.getLocation());

        myeditor.setmContentList(MyFileUtils.GetContentByPathUrl(mdiary.getContentFileUrl(),true));
        // Text size and color are also stored as positions into PublicConstant arrays, not as raw
        // values.
        myeditor.setTextSize(PublicConstant.text_sizes[mdiary.getTextSizePosition()]);
        myeditor.setTextColor(Color.parseColor(PublicConstant.text_colors[mdiary.getTextColorPosition()]));
        // A background color is applied only when the diary has one. Otherwise the layout's own
        // background stays.
        if(mdiary.getBackGroundColor()!=null){
            rlvlayoutPreviewAll.setBackgroundColor(Color.parseColor(mdiary.getBackGroundColor()));
        }
        myeditor.setFocusable(false);
        myeditor.setFocusableInTouchMode(false);
        // The counter shows the editor text length as a string: 120 characters displays "120". It
        // must run after setmContentList has filled the editor.
        txtNumbers.setText(""+myeditor.getText().length());
        //点击事件
        imgExit.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onMessageEvent(SetThemeEvent event){
        // Only recolors this title bar. Saving the color to preferences happens in ThemeActivity.
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(event.mcolor));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_exit:
                finish();
                break;
            case R.id.img_preview_delete:
                // The delete happens before the refresh event is posted, so listeners that reload
                // the list no longer see this diary.
                DbUtils.DeleteOneDiary(this,mdiary);
                EventBus.getDefault().post(new RefreshDiaryAfterWriteEvent());
                PreviewActivity.this.finish();
                break;
            case R.id.img_preview_edit:
                Intent i = new Intent(this,WriteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj_diary",mdiary);
                i.putExtras(bundle);
                // The shared flag is set to 1 before WriteActivity starts.
                GlobalApplication.from_which_activity = 1;
                PreviewActivity.this.startActivity(i);
                // Finishing removes this preview from the back stack, so leaving the writer skips
                // it.
                PreviewActivity.this.finish();
                break;

        }
    }
}
