/*
 * Downloads the events feed, reads its data array with json-io in map mode and builds one Event
 * per element into the list handed to the listener. Any download, parse or cast failure leaves
 * _result untouched and reports an error.
 */
package com.obmebex.grawroclaw.tasks;

import com.cedarsoftware.util.io.JsonObject;
import com.cedarsoftware.util.io.JsonReader;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadEventsTask extends BaseRmfTask<Void, List<Event>> {

    public DownloadEventsTask(IRmfTask task) {
        super(task);
    }

    @Override
    protected Boolean doTask(Void aVoid) {

        boolean ret = false;

        try {

            List<Event> eventsList = new ArrayList<>(20);

            Map<String, Object> readerArgs = new HashMap<>();
            readerArgs.put(JsonReader.USE_MAPS, true);
            // A malformed reply, or one whose data field is not an array, throws, and the catch
            // below turns it into a false return.
            JsonObject object = (JsonObject) JsonReader.jsonToJava(InternetHelper.downloadTextFile("http://www.station-app.example/mob-app/powiadomienia"), readerArgs);
            Object[] objects = (Object[]) object.get("data");

            for (Object o : objects) {
                JsonObject jsonEvent = (JsonObject) o;
                Event event = new Event(jsonEvent);
                eventsList.add(event);
            }

            _result = eventsList;

            ret = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }
}
