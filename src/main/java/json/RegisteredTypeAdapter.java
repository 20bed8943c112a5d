package json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

// a piece's entity ids: the server sends them as one comma-separated string ("3,7,12")
public class RegisteredTypeAdapter extends TypeAdapter<ArrayList<Long>> {

    @Override
    public void write(JsonWriter out, ArrayList<Long> ids) throws IOException {
        if (ids == null) {
            out.nullValue();
            return;
        }
        StringBuilder s = new StringBuilder();
        for (Long id : ids) {
            if (s.length() > 0) {
                s.append(',');
            }
            s.append(id);
        }
        out.value(s.toString());
    }

    @Override
    public ArrayList<Long> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        ArrayList<Long> ids = new ArrayList<>();
        if (in.peek() == JsonToken.BEGIN_ARRAY) {
            in.beginArray();
            while (in.hasNext()) {
                ids.add(in.nextLong());
            }
            in.endArray();
            return ids;
        }
        for (String part : in.nextString().split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(Long.parseLong(part.trim()));
            }
        }
        return ids;
    }
}
