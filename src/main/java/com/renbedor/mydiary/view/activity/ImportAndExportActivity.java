/*
 * Screen whose two buttons copy the database directory and the content directory into two
 * subfolders of GlobalApplication.mExport_ImportPath, or copy them back. Both directions go
 * through CopyDiaries, which closes the database before copying and reopens it afterwards. After
 * an import, a refresh event makes the diary list reload from the new data.
 */
package com.renbedor.mydiary.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.presenter.events.RefreshDiaryAfterWriteEvent;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;
import com.renbedor.mydiary.presenter.utils.TitlebarUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Copies the diaries (the database and the content files) to GlobalApplication.mExport_ImportPath
 * and back.
 */
public class ImportAndExportActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.img_exit) ImageView imgExit;
    @BindView(R.id.btn_export) Button btnExport;
    @BindView(R.id.btn_import) Button btnImport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_export);
        ButterKnife.bind(this);
        TitlebarUtils.InitLabel(this, R.string.import_export);
        imgExit.setOnClickListener(this);
        btnExport.setOnClickListener(this);
        btnImport.setOnClickListener(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }

    @Override
    public void onClick(View v) {
        // The database directory is taken as the parent of the "MyDiary-db" file, so every file in
        // that directory is copied.
        File dbDir = getDatabasePath("MyDiary-db").getParentFile();
        File dataDir = new File(GlobalApplication.mDataPath);
        // Export and import use the same two folders, "databases" and "datas", so an export can
        // later be imported as it is.
        File portDbDir = new File(GlobalApplication.mExport_ImportPath, "databases");
        File portDataDir = new File(GlobalApplication.mExport_ImportPath, "datas");
        try {
            switch (v.getId()){
                case R.id.img_exit:
                    finish();
                    break;
                case R.id.btn_export:
                    CopyDiaries(dbDir, portDbDir, dataDir, portDataDir);
                    Toast.makeText(this, R.string.export_done, Toast.LENGTH_SHORT).show();
                    break;
                case R.id.btn_import:
                    // Only the database folder is checked before an import starts.
                    if(!portDbDir.isDirectory()){
                        Toast.makeText(this, R.string.import_nothing, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The same helper with source and target swapped, so imported files replace
                    // local files of the same name.
                    CopyDiaries(portDbDir, dbDir, portDataDir, dataDir);
                    // DbUtils fetches the session on every call, so MainActivity's reload reads
                    // from the reopened database.
                    EventBus.getDefault().post(new RefreshDiaryAfterWriteEvent());
                    Toast.makeText(this, R.string.import_done, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** The database is closed while its files are copied, then opened again with a new session. */
    private void CopyDiaries(File fromDb, File toDb, File fromData, File toData) throws IOException {
        GlobalApplication app = (GlobalApplication) getApplication();
        // The database is closed first so its files are not copied or replaced while it is open.
        app.GetDb().close();
        try {
            MyFileUtils.CopyDir(fromDb, toDb);
            MyFileUtils.CopyDir(fromData, toData);
        } finally {
            // This runs in finally, so the database is reopened even when a copy throws.
            app.InitDbs(app);
        }
    }
}
