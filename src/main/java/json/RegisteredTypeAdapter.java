package json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.stream.Collectors;

public class RegisteredTypeAdapter extends TypeAdapter<ArrayList<Long>> {

    @Override
    public void write(JsonWriter out, ArrayList<Long> ids) throws IOException {
        out.value(ids == null ? null : ids.stream().map(String::valueOf).collect(Collectors.joining(",")));
    }

    @Override
    public ArrayList<Long> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        ArrayList<Long> ids = new ArrayList<>();
        for (String part : in.nextString().split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(Long.parseLong(part.trim()));
            }
        }
        return ids;
    }
}
