package e.n.a.f;

import com.google.gson.Gson;

public class d_2 {
    public static String objectToJson(Object object) {
        return new Gson().toJson(object);
    }
}
