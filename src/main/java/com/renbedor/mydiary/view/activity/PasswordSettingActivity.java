/*
 * Screen that stores a non-empty passcode in private preferences and then closes. MainActivity
 * reads the same file and key when it is created, so a saved passcode locks the diary list the
 * next time that screen starts.
 */
package com.renbedor.mydiary.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.presenter.utils.TitlebarUtils;

/**
 * Sets the passcode that the diary list asks for when the app starts.
 */
public class PasswordSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * MainActivity uses these constants too; renaming either one would leave a passcode saved
     * earlier unread.
     */
    public static final String PREFS = "my_diary_passcode";
    public static final String KEY_PASSCODE = "passcode";

    @BindView(R.id.img_exit) ImageView imgExit;
    @BindView(R.id.edit_password) EditText editPassword;
    @BindView(R.id.btn_password_save) Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        TitlebarUtils.InitLabel(this, R.string.password);
        imgExit.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_exit:
                finish();
                break;
            case R.id.btn_password_save:
                // The passcode is stored exactly as typed, spaces included, because MainActivity
                // compares the strings exactly.
                String passcode = editPassword.getText().toString();
                // An empty entry is refused and nothing is written.
                if(passcode.length() == 0){
                    Toast.makeText(this, R.string.passcode_empty, Toast.LENGTH_SHORT).show();
                    break;
                }
                // commit writes synchronously before finish runs and replaces any passcode saved
                // earlier.
                getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_PASSCODE, passcode).commit();
                Toast.makeText(this, R.string.passcode_saved, Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}
