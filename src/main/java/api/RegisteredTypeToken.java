package api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class RegisteredTypeToken extends TypeToken<ArrayList<Long>> {
}
