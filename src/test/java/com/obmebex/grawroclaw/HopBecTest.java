/*
 * Tests the Hop Bęc chart: up ("hop") and down ("bec") votes, refusal to vote while offline, hook
 * playback, clip and share links, and how a reloaded chart displays kept votes and groups. Votes
 * are stored on the shared server per Constants.DEVICE_ID. newDevice therefore gives each test a
 * new id before it runs, and serverVotes reads the server's record for that id. await blocks until
 * an AsyncTask is done, so the second test can run the download and vote tasks directly, without
 * any activity.
 */
package com.obmebex.grawroclaw;

import static com.obmebex.grawroclaw.DrawerTest.image;
import static com.obmebex.grawroclaw.DrawerTest.row;
import static com.obmebex.grawroclaw.DrawerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmebex.grawroclaw.activities.HopBecActivity;
import com.obmebex.grawroclaw.adapters.HopBecRecyclerAdapter;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.model.HopBec;
import com.obmebex.grawroclaw.tasks.DownloadStartJsonTask;
import com.obmebex.grawroclaw.tasks.HBVoteParams;
import com.obmebex.grawroclaw.tasks.HopBecVoteTask;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sun.misc.Unsafe;

public class HopBecTest extends AppTestBase {

    /** Votes stay on the shared server for its run: each test votes as a device of its own. */
    @Before
    public void newDevice() throws Exception {
        // Field.set cannot change a static final field, so the new id is written through Unsafe at
        // the field's static base and offset. The "hopbec-" prefix plus System.nanoTime gives each
        // test its own id.
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Field id = Constants.class.getField("DEVICE_ID");
        unsafe.putObject(unsafe.staticFieldBase(id), unsafe.staticFieldOffset(id), "hopbec-" + System.nanoTime());
    }

    /** song id -> vote type the server holds for this device ("" where it may still vote). */
    static String serverVotes() {
        // Produces each song id followed by its vote type, separated by spaces, in songs_list
        // order. After an up vote on 104 and a down vote on 102, the result reads "104h 102b 107
        // 101 105"; songs without a vote show only their id.
        JsonObject data = new JsonParser().parse(InternetHelper.downloadTextFile(
                "http://www.station.example/mob-app/muzyka/sekcja/hop-bec?device_id=" + Constants.DEVICE_ID)).getAsJsonObject().getAsJsonObject("data");
        StringBuilder s = new StringBuilder();
        for (JsonElement e : data.getAsJsonArray("songs_list")) {
            JsonObject song = e.getAsJsonObject();
            s.append(song.get("song_id").getAsInt()).append(song.getAsJsonObject("song_data").get("song_vote_type").getAsString()).append(' ');
        }
        return s.toString().trim();
    }

    static void await(AsyncTask<?, ?, ?> task) {
        // AsyncTask becomes FINISHED only after onPostExecute has run on the main looper, so
        // returning here means the task's results are in place.
        idleUntil("the task", () -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void chartVotesOncePlaysSharesAndRefusesToVoteOffline() {
        HooksTest.hooksPlayable();
        HopBecActivity chart = DrawerTest.open(DrawerTest.startWithData(), R.id.hamburger_hop_bec, HopBecActivity.class);
        RecyclerView list = chart.findViewById(R.id.hop_bec_recycler);
        assertEquals(8, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("1", text(row, R.id.hop_bec_position));
        assertEquals("Światła miasta", text(row, R.id.hop_bec_title));

        // Keeps the live NetworkInfo so it can be restored; with a null active network, the vote
        // tap only shows the offline toast.
        ConnectivityManager connectivity = chart.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        row.findViewById(R.id.hop_bec_hop).performClick();
        assertEquals("Brak połączenia z internetem!", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertEquals(R.drawable.button_hop, image(row, R.id.hop_bec_hop));
        // Confirms the offline tap sent nothing: the new device has no votes on the server yet.
        assertEquals("104 102 107 101 105", serverVotes());

        row.findViewById(R.id.hop_bec_hop).performClick();
        idleUntil("the vote up", () -> image(row(list, 0), R.id.hop_bec_hop) == R.drawable.button_hop_after);
        row(list, 1).findViewById(R.id.hop_bec_bec).performClick();
        idleUntil("the vote down", () -> image(row(list, 1), R.id.hop_bec_bec) == R.drawable.button_bec_after);
        // After a vote, the row's opposite button is disabled and has no click listener, so each
        // row takes a single vote.
        assertEquals(R.drawable.button_bec_disabled, image(row(list, 0), R.id.hop_bec_bec));
        assertEquals(R.drawable.button_hop_disabled, image(row(list, 1), R.id.hop_bec_hop));
        assertFalse(row(list, 0).findViewById(R.id.hop_bec_bec).hasOnClickListeners());
        assertFalse(row(list, 1).findViewById(R.id.hop_bec_hop).hasOnClickListeners());
        assertEquals("104h 102b 107 101 105", serverVotes());

        // Tapping the cover of row 2 toggles its hook: hook_stop while it plays, hook_play once it
        // stops.
        row(list, 2).findViewById(R.id.hop_bec_cover).performClick();
        idleUntil("the hook", () -> image(row(list, 2), R.id.hop_bec_hook) == R.drawable.hook_stop);
        row(list, 2).findViewById(R.id.hop_bec_cover).performClick();
        idleUntil("the hook stopped", () -> image(row(list, 2), R.id.hop_bec_hook) == R.drawable.hook_play);
        row(list, 2).findViewById(R.id.hop_bec_clip).performClick();
        assertEquals("http://www.station.example/strona/klip/107", DrawerTest.viewed(chart).getDataString());
        row(list, 2).findViewById(R.id.hop_bec_share).performClick();
        Intent send = DrawerTest.shared(chart);
        assertEquals("Głosujcie na Ania i Przyjaciele - Deszczowa sobota. Wystarczy kliknąć kciuk w górę!", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void reloadedChartKeepsTheVotesAndShowsChangesAndGroups() {
        // The tasks get null where a caller would otherwise be passed, and their fields are read
        // only after await.
        DownloadStartJsonTask load = new DownloadStartJsonTask(null);
        load.execute();
        await(load);
        HBVoteParams up = new HBVoteParams(), down = new HBVoteParams();
        up.hopBec = load.hopBec._elements.get(0);
        up.up = true;
        // The down vote leaves up at its default false; both votes carry the chart's id.
        down.hopBec = load.hopBec._elements.get(4);
        for (HBVoteParams vote : new HBVoteParams[]{up, down}) {
            vote.hopBecId = load.hopBec.get_id();
            HopBecVoteTask task = new HopBecVoteTask(null, RuntimeEnvironment.getApplication());
            task.execute(vote);
            await(task);
        }

        // The reload asks the server again, so the chart carries the votes just cast for this
        // device.
        DownloadStartJsonTask reload = new DownloadStartJsonTask(null);
        reload.execute();
        await(reload);
        List<HopBec> chart = reload.hopBec._elements;
        HopBecRecyclerAdapter adapter = new HopBecRecyclerAdapter(chart, true, null);
        // A themed context is needed for the row and header layouts to inflate outside any
        // activity.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // These arrays describe the five chart rows by index. Row 0 (voted up) shows
        // button_hop_after next to a disabled bec. Row 4 (voted down) shows button_bec_after next
        // to a disabled hop. The remaining rows keep both plain buttons.
        String[] changes = {"(+2)", "(-1)", "(0)", "(nowość)", "(-3)"};
        int[] hop = {R.drawable.button_hop_after, R.drawable.button_hop, R.drawable.button_hop, R.drawable.button_hop, R.drawable.button_hop_disabled};
        int[] bec = {R.drawable.button_bec_disabled, R.drawable.button_bec, R.drawable.button_bec, R.drawable.button_bec, R.drawable.button_bec_after};
        for (int i = 0; i < chart.size(); i++) {
            HopBecRecyclerAdapter.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, i);
            View header = adapter.onCreateHeaderViewHolder(parent).itemView;
            adapter.onBindHeaderViewHolder(new RecyclerView.ViewHolder(header) { }, i);
            // Rows from index 5 on are propositions: they get header id 1, the "Propozycje" header
            // and a hidden change label, and they skip the position and vote checks.
            boolean proposition = i >= changes.length;
            assertEquals(proposition, chart.get(i).is_proposition());
            assertEquals(proposition ? 1 : 0, adapter.getHeaderId(i));
            assertEquals(proposition ? "Propozycje" : "Lista Hop Bęc", text(header, R.id.hop_bec_header));
            assertEquals(proposition ? View.INVISIBLE : View.VISIBLE, row._change.getVisibility());
            if (proposition)
                continue;
            assertEquals(String.valueOf(i + 1), row._position.getText().toString());
            assertEquals(changes[i], row._change.getText().toString());
            assertEquals(hop[i], image(row.itemView, R.id.hop_bec_hop));
            assertEquals(bec[i], image(row.itemView, R.id.hop_bec_bec));
            // A hop button keeps its click listener only while it is in the plain button_hop
            // state.
            assertEquals(hop[i] == R.drawable.button_hop, row.itemView.findViewById(R.id.hop_bec_hop).hasOnClickListeners());
        }
    }
}
