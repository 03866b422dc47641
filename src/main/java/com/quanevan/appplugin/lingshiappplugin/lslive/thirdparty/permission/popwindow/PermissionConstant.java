/*
 * Maps Android permission strings to localized text for a permission prompt. transformText gives a
 * short comma-joined label of permission groups, and transformContentText gives explanation
 * messages, one per line. Both walk the input array in order and resolve each known permission to
 * a string resource through the Context. They skip any text already collected, so several
 * permissions of one group produce it once. Unknown permissions are ignored, and the two methods
 * share no state.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.popwindow;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionConstant {

    /**
     * Builds a comma-separated list of permission group names, each name only once.
     * Returns null when none of the permissions is known.
     */
    public static String transformText(Context context, String[] permissions) {
        StringBuilder resultText = new StringBuilder();
        // permissionList only records texts already emitted. The check compares resolved text, so
        // duplicates are judged by wording, not by permission constant.
        List<String> permissionList = new ArrayList<>();
        // A null array throws NullPointerException here, and a null element throws one at the
        // switch, as switching on a null String does.
        for (String permission : permissions) {
            switch (permission) {
                // Fine and coarse location share one label. For example, {ACCESS_FINE_LOCATION,
                // ACCESS_COARSE_LOCATION, CAMERA} appends the location name and a comma, skips the
                // second location entry, then appends the camera name and a comma. After trimming
                // this gives "location,camera" in resource text.
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION: {
                    String name = context.getString(R.string.permission_name_location);
                    if(!permissionList.contains(name)) {
                        permissionList.add(name);
                        resultText.append(name);
                        resultText.append(",");
                    }
                    break;
                }
                // Legacy storage permissions and the newer image and video media read permissions
                // all fall under the storage label.
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.READ_MEDIA_IMAGES:
                case Manifest.permission.READ_MEDIA_VIDEO:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                    String name = context.getString(R.string.permission_name_storage);
                    if(!permissionList.contains(name)) {
                        permissionList.add(name);
                        resultText.append(name);
                        resultText.append(",");
                    }
                    break;
                }
                case Manifest.permission.READ_PHONE_STATE: {
                    String name = context.getString(R.string.permission_name_phone);
                    if(!permissionList.contains(name)) {
                        permissionList.add(name);
                        resultText.append(name);
                        resultText.append(",");
                    }
                    break;
                }
                case Manifest.permission.CAMERA: {
                    String name = context.getString(R.string.permission_name_camera);
                    if(!permissionList.contains(name)) {
                        permissionList.add(name);
                        resultText.append(name);
                        resultText.append(",");
                    }
                    break;
                }
                // Reading audio media is grouped with recording under the microphone label, not
                // with storage.
                case Manifest.permission.READ_MEDIA_AUDIO:
                case Manifest.permission.RECORD_AUDIO: {
                    String name = context.getString(R.string.permission_name_microphone);
                    if(!permissionList.contains(name)) {
                        permissionList.add(name);
                        resultText.append(name);
                        resultText.append(",");
                    }
                    break;
                }
                default:
                    break;
            }
        }
        String text = resultText.toString();
        // Every append adds exactly one trailing comma, so dropping the last character is enough.
        // An empty builder means nothing matched.
        if (!TextUtils.isEmpty(text)) {
            // drop the trailing comma
            return text.substring(0, text.length() - 1);
        }
        return null;
    }

    /**
     * Walks the array like transformText but collects explanation messages, each followed by CRLF.
     * The storage group uses the photo library message. Unlike transformText, nothing is trimmed,
     * and the result is an empty string rather than null when no permission is known.
     */
    public static String transformContentText(Context context, String[] permissions) {
        StringBuilder resultText = new StringBuilder();
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.READ_MEDIA_IMAGES:
                case Manifest.permission.READ_MEDIA_VIDEO: {
                    String message = context.getString(R.string.message_photo_library_permission);
                    if(!permissionList.contains(message)) {
                        permissionList.add(message);
                        resultText.append(message);
                        resultText.append("\r\n");
                    }
                    break;
                }
                case Manifest.permission.CAMERA: {
                    String message = context.getString(R.string.message_camera_permission);
                    if(!permissionList.contains(message)) {
                        permissionList.add(message);
                        resultText.append(message);
                        resultText.append("\r\n");
                    }
                    break;
                }
                case Manifest.permission.READ_PHONE_STATE: {
                    String message = context.getString(R.string.message_mobile_permission);
                    if(!permissionList.contains(message)) {
                        permissionList.add(message);
                        resultText.append(message);
                        resultText.append("\r\n");
                    }
                    break;
                }
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION: {
                    String message = context.getString(R.string.message_location_permission);
                    if(!permissionList.contains(message)) {
                        permissionList.add(message);
                        resultText.append(message);
                        resultText.append("\r\n");
                    }
                    break;
                }
                case Manifest.permission.RECORD_AUDIO:
                case Manifest.permission.READ_MEDIA_AUDIO: {
                    String message = context.getString(R.string.message_microphone_permission);
                    if(!permissionList.contains(message)) {
                        permissionList.add(message);
                        resultText.append(message);
                        resultText.append("\r\n");
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // When any message was added, the text ends with a CRLF.
        String text = resultText.toString();
        return text;
    }
}
