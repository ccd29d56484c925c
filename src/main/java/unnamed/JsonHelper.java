package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonHelper {

    private static final JsonHelper instance = new JsonHelper();

    private final Gson gson = new Gson();
    private final Gson gsonWithNulls = new GsonBuilder().serializeNulls().create();

    public static JsonHelper getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Writes null values as JSON nulls, so every key the caller put stays in the text.
     */
    public Gson getGsonWithNulls() {
        return gsonWithNulls;
    }
}
