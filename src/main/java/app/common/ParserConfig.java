package app.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import json.AdapterFactory;
import json.JsonMapper;
import json.LongPolicy;
import json.NamingPolicy;

import jsonsupport.Exclusions;

public final class ParserConfig {

    public static final ParserConfig instance = null;
    /**
     * One shared mapper, built once when the class loads, with no custom adapters and field names
     * left unchanged.
     */
    public static final JsonMapper parserOptions;

    static {
        Exclusions exclusions = Exclusions.DEFAULT;
        LongPolicy longPolicy = LongPolicy.DEFAULT;
        NamingPolicy namingPolicy = NamingPolicy.IDENTITY;
        HashMap map = new HashMap<>();
        List<AdapterFactory> arrayList = new ArrayList<>();
        List<AdapterFactory> arrayList2 = new ArrayList<>();
        // The combined list holds the first list reversed, then the second reversed, with room for
        // three more. Both lists are empty here, so it starts empty.
        ArrayList<AdapterFactory> arrayList3 = new ArrayList<>(arrayList.size() + arrayList2.size() + 3);
        arrayList3.addAll(arrayList);
        Collections.reverse(arrayList3);
        ArrayList<AdapterFactory> arrayList4 = new ArrayList<>(arrayList2);
        Collections.reverse(arrayList4);
        arrayList3.addAll(arrayList4);
        parserOptions = new JsonMapper(exclusions, namingPolicy, map, true, false, false, true, false, false, false, longPolicy, null, 2, 2, arrayList, arrayList2, arrayList3);
    }
}
