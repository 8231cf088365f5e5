package pager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

/**
 * kind chooses the behaviour inside each method. The same kind number means different things in
 * different methods.
 */
public final class CompositeCallback implements k1.i_2, m2.n0_2, q3.d_2.b_2, n5.k_2.g_2, i7.l_2.a_2, LibraryVersionComponent.VersionExtractor<Context>, ma.f_2, va.a_2.a_3, OnSuccessListener, kd.a_2, kd.c_2, kd.d_2, y6.e_2, kf.b_2, kf.l_2, j9.g_2.a_2, ma.e_2, kd.b_2 {
    public final int kind;

    public CompositeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object obj) {
        // Each kind expects a certain argument type: 0, 3 and the default take a Throwable, 2 a
        // Boolean, 4 a tc.e_2. Any other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                fa.b_2.X("Cache read error: " + th.getMessage());
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                fa.b_2.X(("Impressions store read fail: " + th2.getMessage()));
                return;
            case 2:
                fa.b_2.W("App foreground rate limited ? : " + ((Boolean) obj));
                return;
            case 3:
                Throwable th3 = (Throwable) obj;
                fa.b_2.X("Cache write error: " + th3.getMessage());
                return;
            case 4:
                tc.e_2 response = (tc.e_2) obj;
                fa.b_2.W(String.format(Locale.US, "Successfully fetched %d messages from backend", Integer.valueOf(response.D().size())));
                return;
            default:
                Throwable th4 = (Throwable) obj;
                fa.b_2.X("Service fetch error: " + th4.getMessage());
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        Object result;
        switch (this.kind) {
            case 7:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                y6.b_2 encoding = i7.l_2.f;
                // Lists each transport context that has at least one event. distinct keeps one row
                // per context.
                return (List) i7.l_2.L(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new k1.e_2(9));
            case 8:
                Throwable cause = (Throwable) obj;
                y6.b_2 encoding2 = i7.l_2.f;
                // Always throws, with the timeout cause wrapped in j7.a_2.
                throw new j7.a_2("Timed out while trying to open db.", cause);
            case 9:
                Cursor cursor = (Cursor) obj;
                y6.b_2 encoding3 = i7.l_2.f;
                // True when the cursor holds any row at all.
                if (cursor.getCount() > 0) {
                    result = Boolean.TRUE;
                } else {
                    result = Boolean.FALSE;
                }
                return result;
            case 10:
                Cursor cursor2 = (Cursor) obj;
                y6.b_2 encoding4 = i7.l_2.f;
                // Reads column 0 of the next row as a Long. Returns null when no row is left.
                if (!cursor2.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor2.getLong(0));
            case 22:
                List source = (List) obj;
                // Null is rejected here with a named NullPointerException, before sd.i_2 is
                // constructed.
                if (source == null) {
                    throw new NullPointerException("source is null");
                }
                return new sd.i_2<>(source);
            case 23:
                sc.b_2 message = (sc.b_2) obj;
                int ordinal = message.z().D().ordinal();
                // Only ordinals 0 through 3 go on to fd.i_2.c. Any other ordinal calls fa.b_2.V()
                // and returns rd.d_2.a.
                if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    fa.b_2.V();
                    rd.d_2 empty = rd.d_2.a;
                    return empty;
                }
                return fd.i_2.c(message);
            default:
                // Other kinds return the input cast to byte[]. Null passes through, and a
                // non-array throws ClassCastException.
                return (byte[]) obj;
        }
    }

    @Override
    public void b(n5.k_2.f_2 listener, n5.k_2 source, boolean reverse) {
        switch (this.kind) {
            case 5:
                // Kind 5 calls k with source; every other kind calls f. reverse is ignored in both
                // cases.
                listener.k(source);
                return;
            default:
                listener.f();
                return;
        }
    }

    @Override
    public List c(ComponentRegistrar componentRegistrar) {
        // The same for every kind.
        return componentRegistrar.getComponents();
    }

    @Override
    public Object d(ma.v_2 container) {
        // Unlisted kinds fall through to FirebaseSessionsRegistrar.f.
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                return TransportRegistrar.b(container);
            case 4:
                return TransportRegistrar.a(container);
            case 5:
                return FirebaseSessionsRegistrar.a(container);
            case 6:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.f(container);
        }
    }

    @Override
    public boolean e(Object obj) {
        tb.z_2 entry = (tb.z_2) obj;
        // Both a() and b().a() must be non-empty. TextUtils.isEmpty treats null as empty, so null
        // fails too.
        if (!TextUtils.isEmpty(entry.a()) && !TextUtils.isEmpty(entry.b().a())) {
            return true;
        }
        return false;
    }

    @Override
    public Object f(JsonReader jsonReader) throws IOException {
        Integer importance;
        String name;
        byte[] contents;
        List frames;
        String fileName;
        // Collects the name of each missing required field, each with a leading space, for the
        // error message.
        String missing = "";
        switch (this.kind) {
            case 14:
                fb.d_2 encoder = va.a_2.a;
                jsonReader.beginObject();
                fileName = null;
                contents = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    if (nextName.equals("filename")) {
                        String nextString = jsonReader.nextString();
                        if (nextString != null) {
                            fileName = nextString;
                        } else {
                            throw new NullPointerException("Null filename");
                        }
                    } else if (nextName.equals("contents")) {
                        // Base64 flag 2 is NO_WRAP.
                        byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                        if (decode != null) {
                            contents = decode;
                        } else {
                            throw new NullPointerException("Null contents");
                        }
                    } else {
                        // Unknown keys are skipped, so extra fields do not break parsing.
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // With both fields absent, the message reads "Missing required properties:
                // filename contents".
                if (fileName == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (missing.isEmpty()) {
                    return new ua.g_2(fileName, contents);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            case 15:
                return va.a_2.b(jsonReader);
            case 16:
                return va.a_2.g(jsonReader);
            case 17:
                fb.d_2 encoder2 = va.a_2.a;
                jsonReader.beginObject();
                frames = null;
                name = null;
                importance = null;
                while (jsonReader.hasNext()) {
                    String fieldName = jsonReader.nextName();
                    switch (fieldName) {
                        case "frames":
                            // Each frame is parsed with kind 18, which reaches the default branch
                            // of f and so calls va.a_2.a.
                            List frameList = va.a_2.d(jsonReader, new CompositeCallback(18));
                            if (frameList == null) {
                                throw new NullPointerException("Null frames");
                            }
                            frames = frameList;
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            // importance is boxed so that a missing value can be told apart from
                            // zero.
                            importance = Integer.valueOf(jsonReader.nextInt());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                if (name == null) {
                    missing = " name";
                }
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = androidx.datastore.preferences.protobuf.s_2.p(missing, " frames");
                }
                if (missing.isEmpty()) {
                    // Only reached when missing is empty, so importance cannot be null at the
                    // unboxing.
                    return new ua.r_2(name, importance.intValue(), frames);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            default:
                return va.a_2.a(jsonReader);
        }
    }

    @Override
    public double h(double value) {
        switch (this.kind) {
            case 1:
                float[] table = k1.f_2.a;
                double magnitude;
                // Works on the magnitude and restores the sign with copySign afterwards, so h(-x)
                // equals -h(x).
                if (value < 0.0d) {
                    magnitude = -value;
                } else {
                    magnitude = value;
                }
                double divisor;
                // At or above the threshold the power branch applies; below it, a plain division.
                // Example: 0.001 / 0.0774 ≈ 0.0129.
                if (magnitude >= 0.0031308049535603718d) {
                    magnitude = Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d;
                    divisor = 0.9478672985781991d;
                } else {
                    divisor = 0.07739938080495357d;
                }
                return Math.copySign(magnitude / divisor, value);
            default:
                // Kinds other than 1 return the input unchanged.
                return value;
        }
    }

    @Override
    public String extract(Context context) {
        String str = "";
        switch (this.kind) {
            case 11:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Returns the empty string when there is no ApplicationInfo.
                if (applicationInfo != null) {
                    return String.valueOf(applicationInfo.targetSdkVersion);
                }
                return str;
            default:
                int sdkInt = Build.VERSION.SDK_INT;
                // Checked in order, so the first matching feature wins. A device with none of them
                // yields the empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    str = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    str = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    str = "auto";
                } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    str = "embedded";
                }
                return str;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        fa.b_2.W("Starting InAppMessaging runtime with Installation ID " + ((String) obj));
    }

    @Override
    public void run() {
        fa.b_2.V();
    }
}
