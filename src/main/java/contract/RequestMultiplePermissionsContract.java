/*
 * Requests several runtime permissions and maps each permission name to whether it was granted.
 * createIntent packs the names into a request-permissions Intent; createSynchronousResult answers
 * without launching when nothing needs asking; parseResult turns the returned name and grant
 * arrays into a map. Both paths yield a map keyed by permission string.
 */
package contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import androidx.core.content.ContextCompat;

import image.text.addtext.textonphoto.data.AppHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class RequestMultiplePermissionsContract extends ResultContract {
    @Override
    public final Intent createIntent(ComponentActivity componentActivity, Object obj) {
        String[] permissions = (String[]) obj;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    // An immediate result exists only for an empty request or when every permission is already granted.
    @Override
    public final CollectionInfoWrapper createSynchronousResult(ComponentActivity componentActivity, Object obj) {
        Map resultMap;
        String[] permissions = (String[]) obj;
        // An empty request is answered at once with an empty map, without checking anything.
        if (permissions.length == 0) {
            resultMap = MapsKt.emptyMap();
        } else {
            int length = permissions.length;
            boolean allGranted = true;
            // Every permission is checked; one denied entry is enough to need the launch.
            for (int index = 0; index < length; index++) {
                if (ContextCompat.checkSelfPermission(componentActivity, permissions[index]) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                // The map is presized to at least 16 entries.
                int capacity = AppHelpers.expandCapacity(permissions.length);
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                int length2 = permissions.length;
                int index2 = 0;
                while (index2 < length2) {
                    String permission = permissions[index2];
                    index2++;
                    // Each permission maps to true; a name given twice becomes one key.
                    linkedHashMap.put(permission, Boolean.TRUE);
                }
                resultMap = linkedHashMap;
            } else {
                resultMap = null;
            }
            // Null tells the caller there is no immediate answer and the Intent must be launched.
            if (resultMap == null) {
                return null;
            }
        }
        return new CollectionInfoWrapper(resultMap);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        Map emptyResult = MapsKt.emptyMap();
        // A cancelled result or missing data yields an empty map.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (intArrayExtra == null || stringArrayExtra == null) {
                return emptyResult;
            }
            ArrayList grantedList = new ArrayList(intArrayExtra.length);
            for (int grantResult : intArrayExtra) {
                // Only PERMISSION_GRANTED becomes true; any other code is false.
                grantedList.add(grantResult == PackageManager.PERMISSION_GRANTED);
            }
            ArrayList permissionList = (ArrayList) ArraysKt.filterNotNull(stringArrayExtra);
            Iterator permissionIterator = permissionList.iterator();
            Iterator grantedIterator = grantedList.iterator();
            ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(permissionList, 10), CollectionsKt.collectionSizeOrDefault(grantedList, 10)));
            // Pairing is by position and stops at the shorter list: three names with two results
            // give two entries.
            while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
                pairs.add(new Pair(permissionIterator.next(), grantedIterator.next()));
            }
            // If a name repeats, the later pair's value wins in the map.
            return MapsKt.toMap(pairs);
        }
        return emptyResult;
    }
}
