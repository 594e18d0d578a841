/*
 * Shows an update dialog with the given text. Its Update button opens the url with ACTION_VIEW and
 * leaves the choice of app to Android; startActivity throws ActivityNotFoundException if no app
 * handles the url.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class UpdateHelper {
    public void openUpdate(Activity activity, String url, String whatsNew) {
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage(whatsNew)
                .setPositiveButton("Update", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .show();
    }
}
