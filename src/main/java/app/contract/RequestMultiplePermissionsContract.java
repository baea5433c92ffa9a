package app.contract;

import H6.l_2;

import M6.g_2;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import t6.p_2;

import u6.G_2;
import u6.h_2;
import u6.n_2;

public final class RequestMultiplePermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {

    public static final Companion Companion = new Companion(null);

    public Intent buildIntent(@NonNull Context context, @NonNull String[] input) {
        return Companion.createIntent(input);
    }

    public SynchronousResult<Map<String, Boolean>> checkGranted(@NonNull Context context, @NonNull String[] input) {
        SynchronousResult synchronousResult = null;
        // An empty request is answered at once with G_2.g(), without any permission check.
        if (input.length == 0) {
            SynchronousResult<Map<String, Boolean>> emptyResult = new SynchronousResult<>(G_2.g());
            return emptyResult;
        }
        for (String str : input) {
            // A nonzero check for any one permission returns null, so no up-front answer is given.
            if (androidx.core.content.a_2.checkSelfPermission(context, str) != 0) {
                return synchronousResult;
            }
        }
        int capacity = g_2.a(G_2.d(input.length), 16);
        Map linkedHashMap = new LinkedHashMap<>(capacity);
        // Every permission maps to true in request order. Duplicate names collapse into one entry
        // of the LinkedHashMap.
        for (String permission : input) {
            t6.l_2 pair = p_2.a(permission, Boolean.TRUE);
            linkedHashMap.put(pair.c(), pair.d());
        }
        return new SynchronousResult<>(linkedHashMap);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, a null intent or a missing extra gives the
        // same G_2.g() result as an empty request.
        if (resultCode != -1) {
            return G_2.g();
        }
        if (intent == null) {
            return G_2.g();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null) {
            return G_2.g();
        }
        if (stringArrayExtra == null) {
            return G_2.g();
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        // A grant result of 0 (PERMISSION_GRANTED) becomes true and every other value false. Flag
        // i stays at the same position as permission name i so the two can be paired.
        for (int result : intArrayExtra) {
            arrayList.add(Boolean.valueOf(result == 0));
        }

        return G_2.n(
                n_2.U(h_2.s(stringArrayExtra), arrayList)
        );
    }

    @Override
    public Intent createIntent(Context context, String[] input) {
        return buildIntent(context, input);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, String[] input) {
        return checkGranted(context, input);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(H6.g_2 marker) {
            this();
        }

        public Intent createIntent(String[] input) {
            l_2.e(input, "input");
            Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            l_2.d(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return putExtra;
        }
    }
}
