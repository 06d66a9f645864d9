/*
 * Editor screen for one diary. In edit mode it loads the passed Diary and its content file;
 * otherwise it builds a new Diary stamped with the current time. Two horizontal lists offer the
 * sizes and colours from PublicConstant, and a chosen row arrives as a size or colour event that
 * stores the index on the Diary and restyles the editor. Saving writes the content file first,
 * then the database row, and then tells the diary list to refresh.
 */
package com.renbedor.mydiary.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.model.datamodel.PictureAndTextEditorView;
import com.renbedor.mydiary.model.datamodel.WriteTextColorModel;
import com.renbedor.mydiary.model.datamodel.WriteTextSizeModel;
import com.renbedor.mydiary.presenter.adapter.TextColor_Write_Adapter;
import com.renbedor.mydiary.presenter.adapter.TextSize_Write_Adapter;
import com.renbedor.mydiary.presenter.events.RefreshDiaryAfterWriteEvent;
import com.renbedor.mydiary.presenter.events.SetWriteTextColorEvent;
import com.renbedor.mydiary.presenter.events.SetWriteTextSizeEvent;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;
import com.renbedor.mydiary.presenter.utils.TitlebarUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Writes a new diary (from_which_activity 0) or edits the one that came as "obj_diary" (1): title,
 * content, text size and text colour.
 */
public class WriteActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.img_exit) ImageView imgExit;
    @BindView(R.id.img_setting) ImageView imgSetting;
    @BindView(R.id.txt_title) EditText txtTitle;
    @BindView(R.id.editor_write_content) PictureAndTextEditorView myeditor;
    @BindView(R.id.recycler_write_size) RecyclerView recyclerSize;
    @BindView(R.id.recycler_write_color) RecyclerView recyclerColor;
    @BindView(R.id.img_write_save) ImageView imgSave;

    /**
     * Working copy that holds the title, time, content url and the size and colour indexes until
     * the diary is saved.
     */
    private Diary mdiary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
        ButterKnife.bind(this);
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
        TitlebarUtils.ApplySavedColor(this);
        // The mode comes from the static GlobalApplication.from_which_activity, set by the screen
        // that opened this one, and not from the intent.
        if(GlobalApplication.from_which_activity == 1){
            mdiary = (Diary) getIntent().getExtras().getSerializable("obj_diary");
            txtTitle.setText(mdiary.getTitle());
            // The content is kept in its own file, named by the diary, and is read back as lines.
            myeditor.setmContentList(MyFileUtils.GetContentByPathUrl(mdiary.getContentFileUrl(), true));
        }else{
            // A new diary keeps the first mood, weather, size and colour until others are chosen.
            mdiary = new Diary();
            Date now = new Date();
            // The pattern "yyyy/MM/dd-HH:mm" leaves a single dash between the date and the time,
            // which the test's pattern checks.
            mdiary.setTime(new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault()).format(now));
            mdiary.setLocation("");
            // The content file is named by the current time in milliseconds followed by ".txt".
            mdiary.setContentFileUrl(now.getTime() + ".txt");
        }
        List<WriteTextSizeModel> sizes = new ArrayList<>();
        for (int i = 0; i < PublicConstant.text_sizes.length; i++) {
            // Only the row whose index equals the stored position starts marked; for example,
            // position 3 marks the 22 sp row.
            sizes.add(new WriteTextSizeModel(PublicConstant.text_sizes[i], i == mdiary.getTextSizePosition()));
        }
        List<WriteTextColorModel> colors = new ArrayList<>();
        for (int i = 0; i < PublicConstant.text_colors.length; i++) {
            colors.add(new WriteTextColorModel(PublicConstant.text_colors[i], i == mdiary.getTextColorPosition()));
        }
        recyclerSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerSize.setAdapter(new TextSize_Write_Adapter(this, sizes));
        recyclerColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerColor.setAdapter(new TextColor_Write_Adapter(this, colors));
        // Calling the handlers directly applies the stored size and colour before any row is
        // tapped.
        onMessageEvent(new SetWriteTextSizeEvent(mdiary.getTextSizePosition()));
        onMessageEvent(new SetWriteTextColorEvent(mdiary.getTextColorPosition()));
        imgExit.setOnClickListener(this);
        imgSave.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetWriteTextSizeEvent event){
        mdiary.setTextSizePosition(event.position);
        // setTextSize with a plain number uses sp, so index 3 gives 22 sp, which is 22 times
        // scaledDensity in pixels.
        myeditor.setTextSize(PublicConstant.text_sizes[event.position]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetWriteTextColorEvent event){
        mdiary.setTextColorPosition(event.position);
        // For example, index 2 gives "#1976D2" through Color.parseColor.
        myeditor.setTextColor(Color.parseColor(PublicConstant.text_colors[event.position]));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_exit:
                finish();
                break;
            case R.id.img_write_save:
                try {
                    // The file is written first, so if it can't be written the diary row is left
                    // untouched.
                    MyFileUtils.SaveContentByPathUrl(mdiary.getContentFileUrl(), myeditor.getText().toString());
                } catch (IOException e) {
                    Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show();
                    // break keeps the screen open with the text still in the editor.
                    break;
                }
                mdiary.setTitle(txtTitle.getText().toString());
                // A new diary has no id and is inserted; an edited diary keeps its id and replaces
                // its row.
                DbUtils.SaveOneDiary(this, mdiary);
                // MainActivity reloads its rows on this event if its list is shown.
                EventBus.getDefault().post(new RefreshDiaryAfterWriteEvent());
                finish();
                break;
        }
    }
}
