package api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// the type of Piece.entities, which RegisteredTypeAdapter reads
public final class RegisteredTypeToken extends TypeToken<ArrayList<Long>> {
}
