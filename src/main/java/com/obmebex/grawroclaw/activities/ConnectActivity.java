/*
 * Lists the user's stored media materials (photos, videos and audio records) in a RecyclerView
 * with a header view. The user can add materials by camera, recorder or document picker, and can
 * edit, delete, play or upload them. Capture and import flows leave through startActivityForResult
 * and return in onActivityResult. Most then pass through a title/description dialog whose
 * confirmation reaches dialogResultOk under the same request id, where the material is created and
 * added to the adapter. Sending runs through sendMaterial's checks, then checkRegulations, an
 * optional regulations screen, and finally sendToServer. The fields _lastShareFile, _lastFileUri
 * and _materialToSend carry state between these asynchronous steps, and the first and last of them
 * are also kept in the saved-instance bundle.
 */
package com.obmebex.grawroclaw.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.adapters.MaterialsAdapter;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.dbmodel.Material;
import com.obmebex.grawroclaw.helpers.ConnectRegulationsHelper;
import com.obmebex.grawroclaw.helpers.DateTimeHelper;
import com.obmebex.grawroclaw.helpers.DbHelper;
import com.obmebex.grawroclaw.helpers.DialogsHelper;
import com.obmebex.grawroclaw.helpers.FilesHelper;
import com.obmebex.grawroclaw.helpers.IJobEnd;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.helpers.MaterialsHelper;
import com.obmebex.grawroclaw.helpers.UserHelper;
import com.obmebex.grawroclaw.interfaces.IDialogConnect;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.interfaces.MaterialsOperations;
import com.obmebex.grawroclaw.model.ConnectRegulation;
import com.obmebex.grawroclaw.model.IMultimediaObject;
import com.obmebex.grawroclaw.retrofit.FileUploadService;
import com.obmebex.grawroclaw.retrofit.ServiceGenerator;
import com.obmebex.grawroclaw.tasks.DownloadSettingsTask;
import com.obmebex.grawroclaw.views.ConnectHeaderView;
import com.thefinestartist.utils.content.Ctx;
import com.thefinestartist.utils.preferences.Pref;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for header clicks, per-material actions and dialog results, so every dialog
 * started here reports back to dialogResultOk or dialogResultCancel.
 */
public class ConnectActivity extends BaseRadioGraActivity implements IRmfClickListener, MaterialsOperations, IDialogConnect {
    private static final String TAG = "ConnectActivity";

    @BindView(R.id.connect_materials_list)
    RecyclerView _materialsList;
    @BindView(R.id.connect_settings)
    View _settings;

    MaterialsAdapter _materialsAdapter;
    ConnectHeaderView _headerView;

    /**
     * File the camera was told to write into. It is read back in dialogResultOk once the user has
     * named the photo or video.
     */
    File _lastShareFile;
    /**
     * Uri of the picked image or video, kept until the save dialog for the import is confirmed.
     */
    Uri _lastFileUri;
    /**
     * When true, import confirmations show a toast, and dismissing the too-long-video dialog
     * closes the activity.
     */
    boolean _fromOutside;
    private ProgressDialog _progressDialog;
    /**
     * Material waiting for the regulations screen to return before it is uploaded.
     */
    Material _materialToSend = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        _gemiusName = "RADIO GRA Connect";
        super.onCreate(savedInstanceState, _gemiusName);

        setContentView(R.layout.activity_connect);

        // onClick below compares the view against _settings; any other view goes to the base
        // class.
        _settings.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        _materialsList.setLayoutManager(layoutManager);
        _materialsList.setItemAnimator(new DefaultItemAnimator());

        DownloadSettingsTask downloadTask = new DownloadSettingsTask();
        downloadTask.execute();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so materials stored by other screens, such as the
        // recorder, appear in the list.
        checkDataRefresh();
    }

    private void checkDataRefresh(){

        boolean isEverythingOk = true;
        if(null != _materialsAdapter) {
            // The adapter count is treated as one more than the number of stored materials, the
            // same extra row that checkHeader relies on. For example, 3 rows against 2 stored
            // materials means the list is current and is not rebuilt. A missing adapter or any
            // other count rebuilds it from the database.
            if(_materialsAdapter.getItemCount() - 1 == DbHelper.getAllMaterials().size()) {
                isEverythingOk = false;
            }
        }

        if(isEverythingOk) {
            List<Material> materials = DbHelper.getAllMaterials();
            _materialsAdapter = new MaterialsAdapter(materials, this);
            // Read before setParallaxHeader is called, so it reflects whether any materials were
            // loaded.
            boolean header = _materialsAdapter.getItemCount() == 0;
            _headerView = new ConnectHeaderView(this, this, header);
            _materialsAdapter.setParallaxHeader(_headerView, _materialsList);
            checkHeader();
            _materialsList.setAdapter(_materialsAdapter);
        }
    }

    private void checkHeader() {
        int count = _materialsAdapter.getItemCount();
        // A count of 1 means only the header row is present, so the header shows its message for
        // an empty list.
        _headerView.setMessageVisibility(count == 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera app is in front; without the path,
        // dialogResultOk could not find the captured file.
        if (null != _lastShareFile)
            outState.putString("LAST_SHARE_FILE", _lastShareFile.getAbsolutePath());
        if (null != _materialToSend)
            outState.putLong("MATERIAL_TO_SEND", _materialToSend.getId());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("LAST_SHARE_FILE"))
            _lastShareFile = new File(savedInstanceState.getString("LAST_SHARE_FILE"));
        // the material to send is the one that the list (made in onStart) shows
        long materialToSend = savedInstanceState.getLong("MATERIAL_TO_SEND", -1);
        // When nothing was saved, getLong yields -1, so only a material with id -1 would be picked
        // up.
        for (Material material : _materialsAdapter.getData())
            if (material.getId() == materialToSend)
                _materialToSend = material;
    }

    @Override
    public void onClick(View v) {
        if(_settings == v) {
            Intent intent = new Intent(this, SettingsActivity.class);
            showNextActivity(intent, false);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void clickElement(int what, Object object) {
        // Unknown ids fall through and do nothing.
        if(Constants.ADD_ATTACHMENT == what) {
            attachMaterial();
        } else if(Constants.ADD_RECORD == what) {
            recordAudio();
        } else if(Constants.ADD_PHOTO == what) {
            takePhoto();
        } else if(Constants.ADD_VIDEO == what) {
            takeVideo();
        }
    }

    @Override
    public void removeMaterial(Material material) {
        // The material travels as additionalData, so the confirmed delete returns to
        // dialogResultOk with REQUEST_DELETE_MATERIAL and the same object.
        DialogsHelper.makeDeleteDialog(Constants.REQUEST_DELETE_MATERIAL,
                                       this,
                                       material.name,
                                       this,
                                       material).show();
    }

    @Override
    public void editMaterial(Material material) {
        // The current name and description prefill the dialog; on confirmation,
        // REQUEST_EDIT_MATERIAL brings the new values back.
        DialogsHelper.makeEditDialog(Constants.REQUEST_EDIT_MATERIAL,
                this,
                material.name,
                material.description,
                this,
                material).show();
    }

    @Override
    public void showMaterial(Material material) {
        if (material.type == Material.MATERIAL_PHOTO) {
            Intent intent = new Intent(this, ShowImageActivity.class);
            intent.putExtra(Constants.FILE, material.filename);
            startActivity(intent);
        } else if(material.type == Material.MATERIAL_MOVIE) {
            String link = material.filename.replace("file://", "").trim();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.setDataAndType(Uri.parse(link), "video/mp4");
            startActivity(intent);
        } else if(material.type == Material.MATERIAL_RECORD) {
            // Toggles playback; the player callbacks below redraw the list so rows reflect the new
            // state.
            _playerManager.playOrStopObject(material);
        }
    }

    private void attachMaterial() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The single type is widened by EXTRA_MIME_TYPES to both images and videos; the choice
        // comes back under REQUEST_ATTACH.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});

        startActivityForResult(intent, Constants.REQUEST_ATTACH);
    }

    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take pictures, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            Uri photoURI = null;

            try {
                photoFile = MaterialsHelper.createImageFile();

                if (android.os.Build.VERSION.SDK_INT > 23) {
                    photoURI = FileProvider.getUriForFile(this,
                            "com.obmebex.grawroclaw.provider",
                            photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }

            } catch (IOException ex) {
                // photoFile stays null here, so the camera is not started.
                Toast.makeText(this, "Wystąpił błąd", Toast.LENGTH_LONG).show();
            } // Error occurred while creating the File
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Kept for dialogResultOk, because the camera result intent is not read for the
                // path.
                _lastShareFile = photoFile;
                startActivityForResult(takePictureIntent, Constants.REQUEST_TAKE_PHOTO);
            }
        }
    }

    private void takeVideo() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            File videoFile = null;
            Uri videoURI = null;

            try {
                videoFile = MaterialsHelper.createVideoFile();
                if (android.os.Build.VERSION.SDK_INT > 23) {
                    videoURI = FileProvider.getUriForFile(this,
                            "com.obmebex.grawroclaw.provider",
                            videoFile);
                } else {
                    videoURI = Uri.fromFile(videoFile);
                }

            } catch (IOException ex) {
                Crashlytics.logException(ex);
                Toast.makeText(this, "Wystąpił błąd", Toast.LENGTH_LONG).show();
            } // Error occurred while creating the File
            if (videoFile != null) {
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
                // The preference holds the same limit that handleImportVideo checks for imported
                // videos.
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Pref.get(Constants.PREF_VIDEO_MAX_LENGTH, Constants.DEFAULT_VIDEO_MAX_LENGTH));
                _lastShareFile = videoFile;
                startActivityForResult(takeVideoIntent, Constants.REQUEST_RECORD_VIDEO);
            }
        }
    }

    private void recordAudio() {
        Intent intent = new Intent(this, RecorderActivity.class);
        startActivityForResult(intent, Constants.REQUEST_RECORD_AUDIO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(Constants.REQUEST_TAKE_PHOTO == requestCode && Activity.RESULT_OK == resultCode) {
            // Builds a default title such as "Zdjęcie 05/03/2021 14:07". The material itself is
            // created only after the dialog is confirmed.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

            String titleText = "Zdjęcie " + sdf.format(new Date());
            DialogsHelper.makeSaveDialog(Constants.REQUEST_TAKE_PHOTO, this, titleText, this, null).show();
        } else if(Constants.REQUEST_RECORD_VIDEO == requestCode && Activity.RESULT_OK == resultCode) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

            String titleText = "Film " + sdf.format(new Date());
            DialogsHelper.makeSaveDialog(Constants.REQUEST_RECORD_VIDEO, this, titleText, this, null).show();
        } else if(Constants.REQUEST_ATTACH == requestCode && Activity.RESULT_OK == resultCode) {
            Uri uri = data.getData();
            // The picked document's MIME type decides the import path; a type that is neither
            // image nor video is ignored.
            String type = getContentResolver().getType(uri);

            if(type.startsWith("image/")) {
                handleImportImage(uri);
            } else if(type.startsWith("video/")) {
                handleImportVideo(uri);
            }

        } else if(Constants.REQUEST_RECORD_AUDIO == requestCode) {
            if(Activity.RESULT_OK == resultCode) {
                // The recorder does not return a material, so the list is rebuilt from the
                // database instead.
                checkDataRefresh();
            }
        } else if(CONNECT_REGULATIONS == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Sends the material remembered in checkRegulations. If the regulations screen is
                // not confirmed, the field keeps its value and nothing is sent.
                sendToServer(_materialToSend);
                _materialToSend = null;
            }
        }
    }

    @Override
    public void dialogResultOk(int id, String title, String description, Object additionalData) {
        if(id == Constants.REQUEST_TAKE_PHOTO) {
            // Uses the path saved before the camera started, since the dialog itself carries no
            // file data.
            Material material = MaterialsHelper.createNewImageMaterial(_lastShareFile.getAbsolutePath(), title, description);
            // Every add branch scrolls the list to its start and refreshes the empty-list message
            // afterwards.
            _materialsList.scrollToPosition(0);
            _materialsAdapter.addMaterial(material);
            checkHeader();
        } else if(id == Constants.REQUEST_RECORD_VIDEO) {
            Material material = MaterialsHelper.createNewVideoMaterial(_lastShareFile.getAbsolutePath(), title, description);
            _materialsList.scrollToPosition(0);
            _materialsAdapter.addMaterial(material);
            checkHeader();
        } else if(id == Constants.REQUEST_IMPORT_VIDEO) {
            Material material = MaterialsHelper.createNewVideoMaterial(_lastFileUri, title, description);
            _materialsList.scrollToPosition(0);
            _materialsAdapter.addMaterial(material);
            // The picked Uri is passed on rather than a path, unlike the camera branches.
            if(_fromOutside) {
                Toast.makeText(this, "Film dodano do aplikacji RADIO GRA Connect", Toast.LENGTH_LONG).show();
            }
            checkHeader();
        } else if(id == Constants.REQUEST_IMPORT_PHOTO) {
            Material material = MaterialsHelper.createNewImageMaterial(_lastFileUri, title, description);
            _materialsList.scrollToPosition(0);
            _materialsAdapter.addMaterial(material);
            if(_fromOutside) {
                Toast.makeText(this, "Zdjęcie dodano do aplikacji RADIO GRA Connect", Toast.LENGTH_LONG).show();
            }
            checkHeader();
        } else if(id == Constants.REQUEST_DELETE_MATERIAL) {
            Material toDelete = (Material)additionalData;
            // Removed from storage first, then from the adapter, so the list never shows a
            // material that is already gone.
            MaterialsHelper.removeMaterial(toDelete);
            _materialsAdapter.removeMaterial(toDelete);
            checkHeader();
        } else if(id == Constants.REQUEST_EDIT_MATERIAL) {
            Material toEdit = (Material)additionalData;
            toEdit.name = title;
            toEdit.description = description;
            // Only name and description change; the whole list is redrawn because the edited row's
            // position is not known here.
            toEdit.save();
            _materialsAdapter.notifyDataSetChanged();
        } else if(id == Constants.REQUEST_TO_LONG_VIDEO) {
            // Dismissing the too-long-video notice ends the activity only when the import came
            // from outside.
            if(_fromOutside) finish();
        }
    }

    @Override
    public void dialogResultCancel(int id) {
        if(_fromOutside) {
        }
    }

    void handleImportImage(Uri imageUri) {
        if (imageUri != null) {
            // The default title is the base name of the resolved path, so
            // "/storage/DCIM/IMG_1234.jpg" gives "IMG_1234".
            String filename = FilenameUtils.getBaseName(FilesHelper.getRealPathFromURI(imageUri));

            DialogsHelper.makeSaveDialog(Constants.REQUEST_IMPORT_PHOTO, this, filename, this, null).show();

            _lastFileUri = imageUri;
        }
    }

    void handleImportVideo(Uri videoUri) {
        if(videoUri != null) {
            int videoLength = MaterialsHelper.getVideoLength(videoUri);
            int maxLength = Pref.get(Constants.PREF_VIDEO_MAX_LENGTH, Constants.DEFAULT_VIDEO_MAX_LENGTH);

            // For example, a limit of 60 and a 90-unit video gives the too-long dialog and nothing
            // is imported. A length equal to the limit is accepted.
            if(videoLength > maxLength) {
                DialogsHelper.makeTooLongVideoDialog(Constants.REQUEST_TO_LONG_VIDEO,
                        this,
                        videoLength,
                        maxLength,
                        this).show();
            } else {
                String filename = FilenameUtils.getBaseName(FilesHelper.getRealPathFromURI(videoUri));

                DialogsHelper.makeSaveDialog(Constants.REQUEST_IMPORT_VIDEO, this, filename, this, null).show();

                _lastFileUri = videoUri;
            }
        }
    }

    @Override
    public void playerStopPlaying(IMultimediaObject stoppedObject) {
        super.playerStopPlaying(stoppedObject);
        // Redraws rows so the stopped item no longer shows as playing.
        _materialsAdapter.notifyDataSetChanged();
    }

    @Override
    public void playerStartPlaying(IMultimediaObject startObject) {
        super.playerStartPlaying(startObject);
        _materialsAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendMaterial(final Material material) {
        // The helper shows its own toast when there is no connection.
        if(false == InternetHelper.isInternetWithToast(this)) {
            return;
        }

        boolean wifiOnly = Pref.get(Constants.PREF_WIFI_ONLY, false);
        // With the wifi-only preference on, any other connection stops the send, and an
        // explanatory dialog is shown.
        if(true == wifiOnly && !InternetHelper.isWiFi(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Brak połączenia przez WiFi! (Możesz zmienić to ograniczenie w ustawieniach)");
            builder.setPositiveButton("Zamknij", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
            return;
        }

        // Without a login the user can only close the dialog or open the login screen; nothing is
        // sent.
        if(!UserHelper.isLogged()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Musisz być zalogowany!");
            builder.setPositiveButton("Zamknij", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setNegativeButton("Logowanie", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Ctx.getApplicationContext(), ConnectLoginActivity.class);
                    startActivity(intent);
                }
            });
            builder.create().show();
        } else {
            // A material already marked as sent asks for a resend; either confirmation leads to
            // the same checkRegulations call.
            if(material.status == Material.STATUS_SENT) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Materiał został już wysłany do RADIO GRA.\nWysłać ponownie?");
                builder.setPositiveButton("Wyślij", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkRegulations(material);
                    }
                });
                builder.setNegativeButton("Anuluj", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Wysłać materiał \"" + material.name + "\" do RADIO GRA?");
                builder.setPositiveButton("Wyślij", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkRegulations(material);
                    }
                });
                builder.setNegativeButton("Anuluj", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        }
    }

    private void checkRegulations(final Material material) {
        ConnectRegulationsHelper.needShowRegulations(getApplicationContext(), new IJobEnd<List<ConnectRegulation>>() {
            @Override
            public void jobEnd(boolean isOk, List<ConnectRegulation> data) {
                // isOk true means the regulations must be shown first. The material is parked in a
                // field because the answer arrives later in onActivityResult under
                // CONNECT_REGULATIONS. Otherwise it is uploaded right away.
                if(true == isOk) {
                    _materialToSend = material;
                    showConnectRegulations();
                } else {
                    sendToServer(material);
                }
            }
        }, false);
    }

    private void sendToServer(final Material material) {
        _progressDialog = new ProgressDialog(this);
        _progressDialog.setMessage("Wysyłanie materiału...");
        _progressDialog.setIndeterminate(true);
        // Not cancelable, so the user waits until one of the upload callbacks dismisses it.
        _progressDialog.setCancelable(false);
        _progressDialog.show();

        FileUploadService service =
                ServiceGenerator.createService(FileUploadService.class);

        // Maps the material type to the upload MIME type and a record-type code: record gives
        // "audio/mp4" and "1", photo gives "image/jpeg" and "2", and movie gives "video/mp4" and
        // "3". Any other type leaves both strings empty.
        String mime = "";
        String rectypeId = "";
        String type = "2";
        if(material.type == Material.MATERIAL_RECORD) {
            mime = "audio/mp4";
            rectypeId = "1";
        } else if(material.type == Material.MATERIAL_MOVIE) {
            mime = "video/mp4";
            rectypeId = "3";
        } else if(material.type == Material.MATERIAL_PHOTO) {
            mime = "image/jpeg";
            rectypeId = "2";
        }

        long time = System.currentTimeMillis();
        // The timestamp of the send, not of the capture, is sent as the file date.
        String dateString = DateTimeHelper.milisecondsToFormatDate(time, true);

        Map<String, String> opisy = new HashMap<>();
        opisy.put("login", UserHelper.getLogin());
        opisy.put("pass", UserHelper.getPasss());
        opisy.put("filename", material.name);
        opisy.put("filedesc", material.description);
        opisy.put("platform", Constants.PLATFORM_CONNECT);
        opisy.put("deviceid", Constants.DEVICE_ID);
        opisy.put("filedatetime", dateString);
        opisy.put("rectype", rectypeId);
        File file = new File(material.filename.replace("file://", "").trim());

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(mime),
                        file
                );

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);


        // Each text field becomes its own part, and the arguments must stay in the order that
        // FileUploadService.upload declares.
        Call<ResponseBody> call = service.upload(
                RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getLogin()),
                RequestBody.create(MediaType.parse("multipart/form-data"), UserHelper.getPasss()),
                RequestBody.create(MediaType.parse("multipart/form-data"), material.name),
                RequestBody.create(MediaType.parse("multipart/form-data"), material.description),
                RequestBody.create(MediaType.parse("multipart/form-data"), Constants.PLATFORM_CONNECT),
                RequestBody.create(MediaType.parse("multipart/form-data"), Constants.DEVICE_ID),
                RequestBody.create(MediaType.parse("multipart/form-data"), dateString),
                RequestBody.create(MediaType.parse("multipart/form-data"), rectypeId),
                RequestBody.create(MediaType.parse("multipart/form-data"), type),
                body);

        // Retrofit on Android delivers these callbacks on the main thread, so the dialog and
        // toasts can be touched directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                _progressDialog.dismiss();
                String result = "";

                try {
                    // A non-2xx reply has a null body, and a malformed reply fails JSON parsing;
                    // both are caught and leave result empty.
                    String resJson = response.body().string();
                    JSONObject jsonObj = null;

                    jsonObj = new JSONObject(resJson);
                    result = jsonObj.getString("result");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any other value, including the empty string from a parse failure, goes to the
                // error toast, for example "Wystąpił błąd: ".
                if(result.equals("success")) {
                    // Status and send time are stored on the material so a later send asks for a
                    // resend.
                    material.status = Material.STATUS_SENT;
                    material.sentDate = System.currentTimeMillis();
                    try {
                        material.save();
                    } catch (Exception e) {

                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(ConnectActivity.this);
                    builder.setMessage("Materiał został wysłany.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The list is refreshed only when the user acknowledges the success
                            // dialog.
                            _materialsAdapter.notifyDataSetChanged();
                        }
                    });
                    builder.create().show();
                } else {
                    String msg = "Wystąpił błąd: " + result;
                    Toast.makeText(Ctx.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers transport errors such as no connection or timeout, as opposed to a server
                // reply.
                _progressDialog.dismiss();
                Toast.makeText(Ctx.getApplicationContext(), "Wystąpił błąd", Toast.LENGTH_LONG).show();
            }
        });



    }
}
