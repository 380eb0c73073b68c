package b.b.a;

import android.content.Context;

import com.google.gson.JsonObject;
import com.koushikdutta.async.a0.f_2;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;

/**
 * Stand-in for the app code's name of Ion's request builder; each step hands the work on to the
 * real Ion: c(context).a(url).a(jsonBody).a().b(callback) posts the JSON body to the URL, reads the
 * reply as a JsonObject and calls the callback on the main thread, with a null result on failure.
 */
public final class h_2 {

    private final Context context;
    private Builders.Any.B builder;
    private Builders.Any.F request;
    private ResponseFuture<JsonObject> future;

    private h_2(Context context) {
        this.context = context;
    }

    public static h_2 c(Context context) {
        return new h_2(context);
    }

    public h_2 a(String url) {
        builder = Ion.with(context).load("POST", url);
        return this;
    }

    public h_2 a(JsonObject body) {
        request = builder.setJsonObjectBody(body);
        return this;
    }

    public h_2 a() {
        future = request.asJsonObject();
        return this;
    }

    public void b(f_2<JsonObject> callback) {
        future.setCallback(callback);
    }
}
