/*
 * Records microphone audio into an MP4 file and offers to save it as a material. One button either
 * asks for the record permission and starts, or stops. The cancel button, visible only while
 * recording, stops and deletes the file. A normal stop opens a save dialog, where OK stores the
 * file through MaterialsHelper and cancel deletes it. While recording, a handler tick updates the
 * elapsed-time label once a second.
 */
package com.obmebex.grawroclaw.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.DateTimeHelper;
import com.obmebex.grawroclaw.helpers.DialogsHelper;
import com.obmebex.grawroclaw.helpers.MaterialsHelper;
import com.obmebex.grawroclaw.interfaces.IDialogConnect;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.thefinestartist.utils.content.Ctx;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class RecorderActivity extends BaseRadioGraActivity implements IDialogConnect {

    @BindView(R.id.recorder_button_rec_stop)
    ImageView _recStop;

    @BindView(R.id.recorder_button_cancel)
    ImageView _cancel;

    @BindView(R.id.recorder_time_label)
    TextView _durationText;
    
    /**
     * Absolute path of the "materials" folder under the app's external files directory; it is set
     * in onCreate and used to build every file path.
     */
    private String _filesFolder;
    /**
     * True only between a successful start and a stop or cancel. It decides whether the button
     * starts or stops, and whether a save dialog follows.
     */
    private boolean _recording = false;

    private MediaRecorder _mediaRecorder;

    private String _filePatch;
    private String _fileName;

    private final Handler handler = new Handler();
    private int _duration = 0;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        _recStop.setOnClickListener(this);
        _cancel.setOnClickListener(this);
        showBack();
        createTracksFolder();
    }

    @Override
    public void onClick(View v) {
        if (v == _cancel) {
            cancelRecord();
        } else if (v == _recStop) {
            // Recording starts only from the permission callback, so a denied permission leaves
            // the state unchanged.
            if (_recording == false){
                checkPermission();
            }

            else {
                stopRecord();
            }
        }

        else {
            super.onClick(v);
        }
    }

    private void startRecord(){
        _recStop.setImageResource(R.drawable.audio_stop);
        _cancel.setVisibility(View.VISIBLE);
        // A fresh name is chosen for each recording, so every start writes to a new file.
        setCurrentFileName();
        _mediaRecorder = new MediaRecorder();
        _mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        _mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        _mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Uses 48 kHz sampling and 128 kbit/s AAC in an MPEG-4 container. The setters follow the
        // order MediaRecorder requires: source, output format, encoder, then file.
        _mediaRecorder.setAudioSamplingRate(48000);
        _mediaRecorder.setAudioEncodingBitRate(128000);
        _mediaRecorder.setOutputFile(_filePatch);
        _duration = 0;

        try {
            _mediaRecorder.prepare();
            _mediaRecorder.start();
            _recording = true;
            // The tick chain starts only once start has returned; if prepare throws, _recording
            // stays false and no tick is scheduled.
            progresUpdater();
        } catch (IOException | RuntimeException e) {
            // prepare or start failed: the recorder is released and the screen is ready again
            cancelRecord();
            Toast.makeText(getApplicationContext(), "Wystąpił błąd", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecord() {
        _recStop.setImageResource(R.drawable.audio_rec);
        _cancel.setVisibility(View.INVISIBLE);
        // Cancel clears _recording before calling this, so the recorder is still stopped and
        // released but no save dialog opens.
        handler.removeCallbacksAndMessages(null);
        if (_mediaRecorder != null) {
            try {
                _mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stopped before anything was recorded (or never started): there is nothing to save
                _recording = false;
                removeCurrentFile();
            }
            _mediaRecorder.release();
            _mediaRecorder = null;
            if (_recording == true){
                afterRecording();
            }
        }
        _recording = false;
    }

    @Override
    protected void onDestroy() {
        // Leaving while recording cancels the recording, so the microphone is released.
        if (_mediaRecorder != null) {
            cancelRecord();
        }
        super.onDestroy();
    }

    private  void  cancelRecord(){
        _recording = false;
        stopRecord();
        removeCurrentFile();
        resetRecording();
    }

    private void resetRecording(){
        setDuration(0);
    }

    private void afterRecording(){
        showSaveDialog();
    }

    private void setDuration(int duration) {
        String sufix = DateTimeHelper.secondsToFormatTime(duration);
        _durationText.setText(sufix);
    }

    private void setCurrentFileName() {
        String name = String.format("%s.mp4", DateTimeHelper.getFileFormatDate(new Date()));
        this._fileName = name;
        this._filePatch = String.format("%s/%s", _filesFolder, name);
    }

    private void progresUpdater() {
        // Each tick reschedules itself only while recording. Stop and cancel remove the pending
        // tick, which ends the chain.
        if(this._mediaRecorder != null && this._recording == true) {
            updateProgress();
            Runnable notification = new Runnable() {

                public void run() {
                    // The counter advances before the recursive call redraws the label; for
                    // example, after the third tick the label shows 3 seconds in DateTimeHelper's
                    // format.
                    _duration++;
                    progresUpdater();
                }
            };
            handler.postDelayed(notification, 1000);
        }
    }

    private void updateProgress() {
        setDuration(this._duration);
    }

    private void removeCurrentFile() {
        try {
            new File(this._filePatch).delete();
        } catch (Exception ex) {
            //ignore
        }
    }

    private void createTracksFolder() {
        Context context = Ctx.getApplicationContext();

        // The app-specific external directory is used; mkdirs leaves an existing folder in place.
        File dir = context.getExternalFilesDir(null);
        dir = new File(dir, "materials");
        dir.mkdirs();
        this._filesFolder = dir.getAbsolutePath();
    }

    private void checkPermission() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                startRecord();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(getApplicationContext(), "Brak uprawnienia do nagrywania!", Toast.LENGTH_SHORT).show();
            }

        };

        // TedPermission requests RECORD_AUDIO and calls back on grant or on denial; a denial only
        // shows a short toast.
        new TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .check();
    }

    private void showSaveDialog() {
        Dialog dialog = DialogsHelper.makeSaveDialog(Constants.REQUEST_RECORD_AUDIO, this, "Nagranie", this, null);
        dialog.show();
    }

    @Override
    public void dialogResultOk(int dialogId, String title, String description, Object data) {
        // The file is registered under its current path and kept on disk; only the time label is
        // reset afterwards.
        saveRecording(title, description);
        resetRecording();
    }

    @Override
    public void dialogResultCancel(int dialogId) {
        // Declining the save deletes the recording; the second stop inside cancelRecord leaves the
        // recorder alone because it is already null.
        cancelRecord();
    }

    public void saveRecording(String title, String description) {
        MaterialsHelper.createNewAudioMaterial(this._filePatch, title, description);
        setResult(RESULT_OK);
    }
}
