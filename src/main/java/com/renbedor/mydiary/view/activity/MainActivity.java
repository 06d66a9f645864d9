/*
 * Launcher screen that lists saved diaries newest first and has buttons to write a diary, open
 * settings or leave. When a passcode is stored, the list stays hidden and unloaded until the exact
 * passcode is typed. The screen listens on EventBus, so saves, edits and imports on other screens
 * refresh the list, and a theme change recolours the title bar at once. Tapping a row passes that
 * Diary to PreviewActivity.
 */
package com.renbedor.mydiary.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.presenter.events.RefreshDiaryAfterWriteEvent;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.TitlebarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the list of saved diaries, behind the passcode once one is set.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.rlvlayout_titlebar) RelativeLayout rlvlayoutTitlebar;
    @BindView(R.id.img_exit) ImageView imgExit;
    @BindView(R.id.img_setting) ImageView imgSetting;
    @BindView(R.id.txt_title) EditText txtTitle;
    @BindView(R.id.layout_main_diaries) LinearLayout layoutDiaries;
    @BindView(R.id.listview_main) ListView listviewMain;
    @BindView(R.id.img_main_write) ImageView imgWrite;
    @BindView(R.id.layout_main_lock) LinearLayout layoutLock;
    @BindView(R.id.edit_main_passcode) EditText editPasscode;
    @BindView(R.id.btn_main_unlock) Button btnUnlock;

    /**
     * Kept in the same order as the adapter's rows, so a row's position indexes the matching
     * Diary.
     */
    private List<Diary> mdiaries = new ArrayList<>();
    /**
     * Null when no passcode has been saved; it is read once, in initdata.
     */
    private String mpasscode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The screen stays registered for its whole life, so events still arrive while other
        // screens are on top.
        EventBus.getDefault().register(this);
        initdata();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The title bar is set up here directly, which keeps the settings button that
     * TitlebarUtils.InitLabel would hide.
     */
    private void initdata(){
        txtTitle.setText(R.string.app_name);
        txtTitle.setFocusable(false);
        txtTitle.setFocusableInTouchMode(false);
        TitlebarUtils.ApplySavedColor(this);
        imgExit.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        imgWrite.setOnClickListener(this);
        btnUnlock.setOnClickListener(this);
        listviewMain.setOnItemClickListener(this);
        // With a passcode set, the diaries stay hidden and unread until it is given.
        mpasscode = getSharedPreferences(PasswordSettingActivity.PREFS, MODE_PRIVATE).getString(PasswordSettingActivity.KEY_PASSCODE, null);
        if(mpasscode == null){
            loadDiaries();
        }else{
            layoutDiaries.setVisibility(View.GONE);
            layoutLock.setVisibility(View.VISIBLE);
        }
    }

    private void loadDiaries(){
        // Every call reads all rows again, so the list shows the database as it is at the time of
        // the call.
        mdiaries = DbUtils.GetAllDiaries(this);
        List<String> rows = new ArrayList<>();
        for (Diary diary : mdiaries) {
            // A null or empty title is shown as the no_title text.
            String title = diary.getTitle()==null || diary.getTitle().length()==0 ? getString(R.string.no_title) : diary.getTitle();
            // Each row is the title, a line break and the saved time, for example "Rain" followed
            // by its time.
            rows.add(title + "\n" + diary.getTime());
        }
        // A new adapter replaces all the rows each time; the old adapter is not updated.
        listviewMain.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDiaryAfterWriteEvent event){
        // While the screen is locked, the list stays unloaded even when diaries change.
        if(layoutDiaries.getVisibility() == View.VISIBLE){
            loadDiaries();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetThemeEvent event){
        // The colour string goes through Color.parseColor, so it must be in a form that method
        // accepts.
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(event.mcolor));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_exit:
                finish();
                break;
            case R.id.img_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.img_main_write:
                // WriteActivity reads this global flag, and 0 makes it start a new diary instead
                // of editing one.
                GlobalApplication.from_which_activity = 0;
                startActivity(new Intent(this, WriteActivity.class));
                break;
            case R.id.btn_main_unlock:
                // This case can only be reached while the screen is locked, when mpasscode holds
                // the stored value; the match must be exact, including case.
                if(mpasscode.equals(editPasscode.getText().toString())){
                    layoutLock.setVisibility(View.GONE);
                    layoutDiaries.setVisibility(View.VISIBLE);
                    loadDiaries();
                }else{
                    Toast.makeText(this, R.string.passcode_wrong, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this, PreviewActivity.class);
        Bundle bundle = new Bundle();
        // The whole Diary is passed as a Serializable extra under "obj_diary".
        bundle.putSerializable("obj_diary", mdiaries.get(position));
        i.putExtras(bundle);
        startActivity(i);
    }
}
