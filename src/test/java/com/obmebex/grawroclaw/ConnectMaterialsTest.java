/*
 * Drives the materials screen end to end under Robolectric and JUnit. Static helpers open the
 * screen from the main activity, lay out its list, read the latest dialog, press its buttons and
 * answer requests started for a result, and each test chains them to show, edit, remove, record,
 * import and send materials. Row 0 of the list holds the header buttons (audio, photo, video,
 * attach), so materials start at position 1, newest first. Files go into
 * MaterialsHelper.getAppFileDir(). Two nested classes take the device's place: Microphone shadows
 * MediaRecorder for one test only, and Documents answers queries for the authority documents.
 */
package com.obmebex.grawroclaw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obmebex.grawroclaw.activities.ConnectActivity;
import com.obmebex.grawroclaw.activities.ConnectLoginActivity;
import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.RecorderActivity;
import com.obmebex.grawroclaw.activities.ShowImageActivity;
import com.obmebex.grawroclaw.dbmodel.Material;
import com.obmebex.grawroclaw.helpers.DbHelper;
import com.obmebex.grawroclaw.helpers.MaterialsHelper;
import com.thefinestartist.utils.preferences.Pref;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class ConnectMaterialsTest extends AppTestBase {

    /** The database stand-in lives as long as the JVM, like the library it stands for: each test starts with no materials. */
    @Before
    public void emptyMaterials() {
        // A null where clause deletes every row of the table.
        ActiveAndroid.getDatabase().delete("Materials", null, null);
    }

    /**
     * Drops the controller, so only tests that never recreate the screen use this.
     */
    static ConnectActivity openConnect() {
        return connectScreen().get();
    }

    /** The connect screen, with its controller for the system's part: destroying and making it anew. */
    static ActivityController<ConnectActivity> connectScreen() {
        // The click must start ConnectActivity, and its intent is then used to build the screen,
        // so any extras it carries reach the new activity; setup() runs it up to resumed and
        // visible.
        MainActivity main = startMain();
        main.findViewById(R.id.main_connect_link).performClick();
        Intent intent = nextIntent(main);
        assertEquals(ConnectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConnectActivity.class, intent).setup();
    }

    /**
     * No frames are drawn, so the list is measured and laid out by hand; 20000 px of height lets
     * every row these tests use be bound at once. Returns null for a position with no bound
     * holder, such as one past the end.
     */
    static View row(ConnectActivity c, int position) {
        RecyclerView list = c.findViewById(R.id.connect_materials_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Null when no dialog has been shown yet or the latest one has no message view, as with a
     * custom layout.
     */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(android.R.id.message);
        return t == null ? null : t.getText().toString();
    }

    /**
     * Handles both the framework and the AndroidX AlertDialog; any other dialog type fails the
     * cast. Idling the main looper afterwards runs whatever the button's listener posted before
     * the caller asserts.
     */
    static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The one-element array lets the lambda keep the intent it polled. Each poll takes one
     * started-for-result intent off the queue, so requests with other codes are dropped while
     * waiting.
     */
    static ShadowActivity.IntentForResult asked(Activity a, int requestCode) {
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        idleUntil("a request " + requestCode, () -> (r[0] = shadowOf(a).getNextStartedActivityForResult()) != null && r[0].requestCode == requestCode);
        return r[0];
    }

    /**
     * Writes size zero bytes and replaces any file of that name.
     */
    static File file(String name, int size) throws IOException {
        File f = new File(MaterialsHelper.getAppFileDir(), name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    @Test
    public void listsNewestFirstShowsEditsDeletesAndDownloadsLimits() throws Exception {
        // The audio material is created first, so the image is newer and shows on row 1.
        File older = file("a.mp4", 10), newer = file("b.jpg", 10);
        MaterialsHelper.createNewAudioMaterial(older.getAbsolutePath(), "Starsze", "");
        Material image = MaterialsHelper.createNewImageMaterial(newer.getAbsolutePath(), "Nowsze", "opis");
        ConnectActivity connect = openConnect();
        // The screen stores the length limits in preferences; 30 for video and 900 for audio are
        // the values these tests expect.
        idleUntil("the limits", () -> Pref.get("VIDEO_MAX_LENGTH", 0) == 30 && Pref.get("AUDIO_MAX_LENGTH", 0) == 900);

        assertEquals("Nowsze", text(row(connect, 1), R.id.material_title));
        assertEquals("Starsze", text(row(connect, 2), R.id.material_title));

        // Tapping an image's thumbnail opens the image viewer with the material's file name as the
        // FILE extra.
        row(connect, 1).findViewById(R.id.material_thumb).performClick();
        Intent show = shadowOf(connect).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(image.filename, show.getStringExtra("FILE"));

        // The edit dialog's positive button must update both the row and the stored material.
        row(connect, 1).findViewById(R.id.material_edit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save_name)).setText("Zmienione");
        press(Dialog.BUTTON_POSITIVE);
        assertEquals("Zmienione", text(row(connect, 1), R.id.material_title));
        assertEquals("Zmienione", DbHelper.getAllMaterials().get(0).name);

        // The confirmation quotes the material's name, and confirming deletes its file as well as
        // its row.
        row(connect, 2).findViewById(R.id.material_remove).performClick();
        assertEquals("Usunąć \"Starsze\"?", dialogMessage());
        press(Dialog.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(1, DbHelper.getAllMaterials().size());
        // Two items remain: the header and the one material.
        assertEquals(2, ((RecyclerView) connect.findViewById(R.id.connect_materials_list)).getAdapter().getItemCount());
    }

    @Test
    public void recordsAudioIntoTheSaveDialogAndPlaysTheSavedMaterial() throws Exception {
        ConnectActivity connect = openConnect();
        // The audio header button asks for the recorder with request code 332.
        row(connect, 0).findViewById(R.id.header_audio).performClick();
        ShadowActivity.IntentForResult rec = asked(connect, 332);
        RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class, rec.intent).setup().get();
        View button = recorder.findViewById(R.id.recorder_button_rec_stop);
        // Without RECORD_AUDIO the first click only shows a toast.
        button.performClick();
        assertEquals("Brak uprawnienia do nagrywania!", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        button.performClick();
        // The output path is read from the recorder's private field, and the file is created here
        // so that its deletion can be checked.
        File discarded = new File((String) ReflectionHelpers.getField(recorder, "_filePatch"));
        assertTrue(discarded.createNewFile());
        idleUntil("3 s recorded", () -> "00:03".equals(text(recorder.getWindow().getDecorView(), R.id.recorder_time_label)));
        // Stopping opens the save dialog; its negative button must delete the file and store
        // nothing.
        button.performClick();
        press(Dialog.BUTTON_NEGATIVE);
        assertFalse(discarded.exists());
        assertTrue(DbHelper.getAllMaterials().isEmpty());

        // A second recording is kept: the save dialog suggests the name Nagranie, and the positive
        // button stores an audio material (type 1) pointing at the same file and returns
        // RESULT_OK.
        button.performClick();
        File kept = new File((String) ReflectionHelpers.getField(recorder, "_filePatch"));
        assertTrue(kept.createNewFile());
        button.performClick();
        assertEquals("Nagranie", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save_name)).getText().toString());
        press(Dialog.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        Material saved = DbHelper.getAllMaterials().get(0);
        assertEquals(1, saved.type);
        assertEquals(kept.getAbsolutePath(), saved.filename);
        assertTrue(kept.exists());
        // The recorder must leave the test thread at normal priority.
        assertEquals(Thread.NORM_PRIORITY, Thread.currentThread().getPriority());

        // Handing the recorder's result back to the screen must add the new row.
        shadowOf(connect).receiveResult(rec.intent, Activity.RESULT_OK, null);
        assertEquals("Nagranie", text(row(connect, 1), R.id.material_title));
        // ShadowMediaPlayer only plays sources it knows; 5000 ms of duration is registered for the
        // file so that playback can start and the overlay switches to the stop icon.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(kept.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        row(connect, 1).findViewById(R.id.material_thumb).performClick();
        idleUntil("the stop icon", () -> shadowOf(((ImageView) row(connect, 1).findViewById(R.id.material_overlay_play_stop)).getDrawable()).getCreatedFromResId() == R.drawable.stop);
    }

    /** The device's part: start fails while another app holds the microphone, and stop fails when nothing was recorded yet. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static, so the test sets it back to false right after the one click meant to fail.
         */
        static boolean busy;
        /**
         * Uptime of the last successful start; a failed start leaves it unchanged.
         */
        long started;

        @Implementation
        @Override
        protected void start() {
            if (busy)
                throw new IllegalStateException("start failed");
            super.start();
            // Taken after super.start(), so only a start that went through counts.
            started = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            // Stop throws unless at least 1000 ms have passed since start, e.g. a start at 5000
            // and a stop at 5400 gives 400 and throws. The test clicks start and stop back to
            // back, so stop fails there.
            if (SystemClock.uptimeMillis() - started < 1000)
                throw new RuntimeException("stop failed");
            super.stop();
        }
    }

    @Test
    @Config(shadows = Microphone.class)
    public void theRecorderFreesTheMicrophoneWhenItFailsOrIsLeft() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<RecorderActivity> controller = Robolectric.buildActivity(RecorderActivity.class).setup();
        RecorderActivity recorder = controller.get();
        ImageView button = recorder.findViewById(R.id.recorder_button_rec_stop);
        // A busy microphone must bring the screen back to its idle state: an error toast, the
        // record icon, a hidden cancel button and no recorder object.
        Microphone.busy = true;
        button.performClick();
        Microphone.busy = false;
        assertEquals("Wystąpił błąd", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.audio_rec, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, recorder.findViewById(R.id.recorder_button_cancel).getVisibility());
        assertNull(ReflectionHelpers.getField(recorder, "_mediaRecorder"));

        // Start and an immediate stop make stop throw, so no save dialog may appear and the empty
        // file must be deleted.
        button.performClick();
        File empty = new File((String) ReflectionHelpers.getField(recorder, "_filePatch"));
        assertTrue(empty.createNewFile());
        button.performClick();
        assertNull("nothing recorded, nothing to save", ShadowDialog.getLatestDialog());
        assertFalse(empty.exists());

        // Leaving the screen while recording must release the recorder.
        button.performClick();
        MediaRecorder microphone = ReflectionHelpers.getField(recorder, "_mediaRecorder");
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) shadowOf(microphone)).getState());
    }

    @Test
    public void materialsAreListedNewestFirstAndDeletedWithTheirFiles() throws Exception {
        // d.min is written next to d.jpg and is expected as the image's thumbnail.
        File audio = file("c.mp4", 5), image = file("d.jpg", 5), thumb = file("d.min", 5);
        Material first = MaterialsHelper.createNewAudioMaterial(audio.getAbsolutePath(), "1", "");
        Material second = MaterialsHelper.createNewImageMaterial(image.getAbsolutePath(), "2", "");
        Material third = MaterialsHelper.createNewAudioMaterial(file("e.mp4", 5).getAbsolutePath(), "3", "");
        assertEquals("file://" + thumb.getAbsolutePath(), second.thumbinalFilename);
        List<Material> all = DbHelper.getAllMaterials();
        assertEquals(3, all.size());
        // Newest first: the third material is at index 0 and the first at index 2.
        assertEquals(third.getId(), all.get(0).getId());
        assertEquals(first.getId(), all.get(2).getId());

        // Index 1 is the image; removing it must delete both the image and its thumbnail.
        MaterialsHelper.removeMaterial(all.get(1));
        assertFalse(image.exists());
        assertFalse(thumb.exists());
        MaterialsHelper.removeMaterial(all.get(2));
        assertFalse(audio.exists());
        all = DbHelper.getAllMaterials();
        assertEquals(1, all.size());
        assertEquals("3", all.get(0).name);
    }

    /** The documents app: gives its files a path and a type; their content is registered with the resolver. */
    public static class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Files ending in .mp4 are video; every other path is reported as JPEG.
         */
        @Override public String getType(Uri uri) { return uri.getPath().endsWith(".mp4") ? "video/mp4" : "image/jpeg"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (!uri.getPath().startsWith("/bez-nazwy"))
                c.addRow(new Object[]{"/storage/DCIM" + uri.getPath()});
            return c;
        }
        /**
         * The write operations change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Registers an activity for the action so that the package manager resolves it when the app
     * looks for a camera; both the package and the class are named camera.
     */
    static void camera(String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = info.activityInfo.name = "camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    /** Answers a camera request to a as the camera does: writes through the granted uri, then returns OK. */
    static Uri shoot(Activity a, ShadowActivity.IntentForResult asked, byte[] content) throws IOException {
        // The output uri must come from the app's own provider; the content is written into the
        // app's file directory under the uri's last segment.
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.obmebex.grawroclaw.provider", out.getAuthority());
        Files.write(new File(MaterialsHelper.getAppFileDir(), out.getLastPathSegment()).toPath(), content);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
        return out;
    }

    /**
     * Only a prefix of the suggested name is checked, since the rest varies; the newest material,
     * at index 0, is the one just saved.
     */
    static Material saveAs(String name) {
        EditText title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save_name);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith(name));
        press(Dialog.BUTTON_POSITIVE);
        return DbHelper.getAllMaterials().get(0);
    }

    @Test
    public void photoVideoAndImportsAreSavedAndAnImageIsShown() throws Exception {
        // Both capture actions are registered before the screen opens.
        camera(MediaStore.ACTION_IMAGE_CAPTURE);
        camera(MediaStore.ACTION_VIDEO_CAPTURE);
        ActivityController<ConnectActivity> screen = connectScreen();
        ConnectActivity connect = screen.get();
        idleUntil("the limits", () -> Pref.get("VIDEO_MAX_LENGTH", 0) == 30);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 40×30 JPEG, so decoding and the image viewer have valid data.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        row(connect, 0).findViewById(R.id.header_foto).performClick();
        // The screen is recreated between the photo request (code 333) and its result, so the
        // pending photo must survive recreation; the result goes to the new instance.
        ShadowActivity.IntentForResult camera = asked(connect, 333);
        connect = screen.recreate().get();
        Uri photo = shoot(connect, camera, jpeg.toByteArray());
        Material m = saveAs("Zdjęcie ");
        // Photos are stored as type 2, with the file under materials named like the uri's last
        // segment.
        assertEquals(2, m.type);
        assertTrue(m.filename.endsWith("/materials/" + photo.getLastPathSegment()));

        row(connect, 0).findViewById(R.id.header_video).performClick();
        // The video request carries the stored 30-second limit, is sent with code 334 and is
        // stored as type 3.
        assertEquals(30, shadowOf(connect).peekNextStartedActivityForResult().intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        Uri video = shoot(connect, asked(connect, 334), new byte[]{1, 2, 3});
        m = saveAs("Film ");
        assertEquals(3, m.type);
        assertTrue(m.filename.endsWith("/materials/" + video.getLastPathSegment()));

        Uri longVideo = Uri.parse("content://documents/dlugi.mp4"), image = Uri.parse("content://documents/obraz.jpg");
        Robolectric.setupContentProvider(Documents.class, "documents");
        shadowOf(connect.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(jpeg.toByteArray()));
        // The long video reports 45000 ms, i.e. 45 s, which is over the 30 s limit.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(connect, longVideo), MediaMetadataRetriever.METADATA_KEY_DURATION, "45000");
        row(connect, 0).findViewById(R.id.header_attach).performClick();
        // Attaching opens the document picker with code 337; the same request intent is reused for
        // each later import.
        ShadowActivity.IntentForResult open = asked(connect, 337);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.getAction());
        shadowOf(connect).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(longVideo));
        // A video that is too long only shows this message; the count stays at 2, so nothing is
        // saved.
        assertEquals("Materiał wideo jest za długi (45 sekund).\nMaksymalna dowolona długość to 30 sekund.", dialogMessage());
        press(Dialog.BUTTON_POSITIVE);
        assertEquals(2, DbHelper.getAllMaterials().size());

        shadowOf(connect).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(image));
        m = saveAs("obraz");
        assertEquals(2, m.type);
        assertArrayEquals(jpeg.toByteArray(), Files.readAllBytes(new File(m.filename.replace("file://", "")).toPath()));
        // Four items: the header and three materials.
        assertEquals(4, ((RecyclerView) connect.findViewById(R.id.connect_materials_list)).getAdapter().getItemCount());

        // Row 1 is the newest material, the imported image; the viewer must load it and hide its
        // progress view.
        row(connect, 1).findViewById(R.id.material_thumb).performClick();
        ShowImageActivity show = follow(connect, ShowImageActivity.class);
        idleUntil("the image", () -> show.findViewById(R.id.gallery_fragment_progress).getVisibility() == View.GONE);
        assertTrue(((SubsamplingScaleImageView) show.findViewById(R.id.imageView)).hasImage());

        // A document whose query gives no path must still be saved as an image; any suggested name
        // passes the empty prefix.
        Uri unnamed = Uri.parse("content://documents/bez-nazwy.jpg");
        shadowOf(connect.getContentResolver()).registerInputStream(unnamed, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(connect).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(unnamed));
        assertEquals(2, saveAs("").type);
    }

    @Test
    public void sendsOnlineLoggedInAfterTheRegulationsAndMarksTheMaterialSent() throws Exception {
        MaterialsHelper.createNewImageMaterial(file("f.jpg", 100).getAbsolutePath(), "Do wysłania", "opis");
        ActivityController<ConnectActivity> screen = connectScreen();
        ConnectActivity connect = screen.get();
        View send = row(connect, 1).findViewById(R.id.material_send);
        ConnectivityManager cm = connect.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager network = shadowOf(cm);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, sending only shows a toast; the saved network is put back
        // afterwards.
        network.setActiveNetworkInfo(null);
        send.performClick();
        assertEquals("Brak połączenia z internetem!", ShadowToast.getTextOfLatestToast());
        network.setActiveNetworkInfo(online);

        // With the Wi-Fi-only preference on, sending shows a dialog instead.
        Pref.put("PREF_WIFI_ONLY", true);
        send.performClick();
        assertEquals("Brak połączenia przez WiFi! (Możesz zmienić to ograniczenie w ustawieniach)", dialogMessage());
        Pref.put("PREF_WIFI_ONLY", false);

        // Before login, sending asks the user to log in, and the negative button opens the login
        // screen.
        send.performClick();
        assertEquals("Musisz być zalogowany!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        press(Dialog.BUTTON_NEGATIVE);
        assertEquals(ConnectLoginActivity.class.getName(), nextIntent(connect).getComponent().getClassName());

        ConnectAccountTest.newUser(true);
        send.performClick();
        assertEquals("Wysłać materiał \"Do wysłania\" do RADIO GRA?", dialogMessage());
        press(Dialog.BUTTON_POSITIVE);
        // The lambda needs an effectively final reference, since connect is reassigned below.
        ConnectActivity asker = connect;
        // The screen keeps the material in _materialToSend while the regulations are asked, and
        // the screen is then recreated before they are accepted.
        idleUntil("the regulations asked", () -> ReflectionHelpers.getField(asker, "_materialToSend") != null);
        connect = screen.recreate().get();
        ConnectAccountTest.acceptRegulations(asker, connect);
        idleUntil("sent", () -> "Materiał został wysłany.".equals(dialogMessage()));
        Material sent = DbHelper.getAllMaterials().get(0);
        // A sent material has status 1 and a sentDate in milliseconds, less than a minute old
        // here.
        assertEquals(1, sent.status);
        assertTrue(System.currentTimeMillis() - sent.sentDate < 60000);
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(text(row(connect, 1), R.id.material_send_text).startsWith("Wysłano: "));

        row(connect, 1).findViewById(R.id.material_send).performClick();
        // Sending again only asks for confirmation, and the regulations are not asked a second
        // time.
        assertEquals("Materiał został już wysłany do RADIO GRA.\nWysłać ponownie?", dialogMessage());
        press(Dialog.BUTTON_POSITIVE);
        idleUntil("sent again without the regulations", () -> "Materiał został wysłany.".equals(dialogMessage()));
    }
}
