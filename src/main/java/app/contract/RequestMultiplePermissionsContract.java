/*
 * Requests a set of Android permissions: createIntent builds a REQUEST_PERMISSIONS intent carrying
 * the names, getSynchronousResult answers without launching when every name is already granted,
 * and parseResult maps each returned name to whether its grant code was 0. The overrides delegate,
 * createIntent to buildIntent and then Companion.createIntent, and getSynchronousResult to
 * checkGranted.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RequestMultiplePermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {

    public static final Companion Companion = new Companion(null);

    /**
     * The context is not used; the intent depends only on the permission names.
     */
    public Intent buildIntent(@NonNull Context context, @NonNull String[] input) {
        return Companion.createIntent(input);
    }

    public SynchronousResult<Map<String, Boolean>> checkGranted(@NonNull Context context, @NonNull String[] input) {
        SynchronousResult synchronousResult = null;
        // An empty request is answered at once with MapsKt.emptyMap(), without any permission check.
        if (input.length == 0) {
            SynchronousResult<Map<String, Boolean>> emptyResult = new SynchronousResult<>(MapsKt.emptyMap());
            return emptyResult;
        }
        for (String str : input) {
            // 0 is PackageManager.PERMISSION_GRANTED; the first permission not granted returns
            // null, so the caller launches the request intent.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, str) != 0) {
                return synchronousResult;
            }
        }
        // Capacity is at least 16 whatever the number of names.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16);
        // LinkedHashMap keeps the request order; a name listed twice becomes one key, and every
        // value is true.
        Map linkedHashMap = new LinkedHashMap<>(capacity);
        for (String permission : input) {
            Pair pair = TuplesKt.to(permission, Boolean.TRUE);
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        return new SynchronousResult<>(linkedHashMap);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, a null intent or a missing extra gives the
        // same MapsKt.emptyMap() result as an empty request.
        if (resultCode != -1) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        // Names are read from the same extra key Companion.createIntent writes; grant codes come
        // from a second key.
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        if (stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int result : intArrayExtra) {
            // Each grant code becomes true only when it is 0, PERMISSION_GRANTED.
            arrayList.add(Boolean.valueOf(result == 0));
        }

        // filterNotNull drops null names before pairing and zip stops at the shorter list, so
        // names [A, null, B] with codes [0, -1, 0] give A true and B false; for a repeated name
        // toMap keeps the last value.
        return MapsKt.toMap(
                CollectionsKt.zip(ArraysKt.filterNotNull(stringArrayExtra), arrayList)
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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return putExtra;
        }
    }
}
