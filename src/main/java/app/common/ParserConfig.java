package app.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class ParserConfig {

    public static final ParserConfig INSTANCE = new ParserConfig();
    /**
     * One shared mapper, built once when the class loads, with no custom adapters and field names
     * left unchanged; null fields are written out.
     */
    public static final Gson gson = new GsonBuilder().serializeNulls().create();
}
