/*
 * Runs app update work in a started service driven by two intent actions: one checks for a newer
 * version, the other downloads and installs a given one. A check calls UpdateUtil and, when a
 * newer version is reported, opens the update screen unless ignoring is on and the check was not
 * explicit. A download goes through the system DownloadManager into a .tmp file. A receiver
 * registered for completion renames that file to the final apk name and starts installation.
 * Before installing, the archive must carry this app's package name and the same signing
 * certificates as the installed app, or it is deleted.
 */
package org.teltabex.app.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import org.teltabex.app.R;
import org.teltabex.app.activity.UpdateActivity;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.UpdateUtil;

public class UpdateService extends Service {

    public static final String ACTION_CHECK = "org.cathassit.app.action.check";
    public static final String ACTION_DOWNLOAD = "org.cathassit.app.action.download";
    public static final String SHOW_NONE_UPDATE_TOAST = "show_none_update_toast";
    private static final String EXTRA_APPINFO = "extra_appinfo";
    /**
     * Created for each download; it unregisters itself when its download id completes.
     */
    private DownloadCompleteReceiver mDownloadReceiver;
    private File mAppDownloadFile;
    /**
     * Starts at -2 so it can never equal the -1 default that onReceive uses when a broadcast lacks
     * a download id.
     */
    private long mAppDownloadId = -2;

    /**
     * The static helpers only build an explicit intent for this package and start the service; the
     * work happens in onStartCommand.
     */
    public static void checkUpdate(Context context, boolean showNoneUpdateToast) {
        Intent intent = new Intent(ACTION_CHECK);
        intent.putExtra(SHOW_NONE_UPDATE_TOAST, showNoneUpdateToast);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    public static void downloadAndUpdate(Context context, UpdateUtil.AppInfo appInfo) {

        Intent intent = new Intent(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_APPINFO, appInfo);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_CHECK.equals(action)) {
                boolean showNoneUpdateToast = intent.getBooleanExtra(SHOW_NONE_UPDATE_TOAST, false);
                checkUpdate(showNoneUpdateToast);
            } else if (ACTION_DOWNLOAD.equals(action)) {
                // The extra is written by downloadAndUpdate, so this cast relies on the action
                // being started through that method.
                UpdateUtil.AppInfo appInfo = (UpdateUtil.AppInfo) intent.getSerializableExtra(EXTRA_APPINFO);

                download(appInfo.getVersionCode(), appInfo.getLink());
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void checkUpdate(final boolean showNoneUpdateToast) {

        UpdateUtil.checkUpdate(new UpdateUtil.UpdateAppMessage() {
            @Override
            public void onNewVersion(final UpdateUtil.AppInfo app) {

                // A new version is shown when ignoring is off, and always when the user asked
                // explicitly (showNoneUpdateToast true), which overrides the ignore setting.
                if (!SettingsStoreUtils.isIgnoreVersion() || showNoneUpdateToast) {
                    onUpdateApp(app);
                }
            }

            @Override
            public void noneUpdate() {

                // Only explicit checks report that nothing is newer; automatic checks stay silent.
                if (showNoneUpdateToast) {
                    Toast.makeText(UpdateService.this, R.string.no_update, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    private void onUpdateApp(final UpdateUtil.AppInfo app) {
        UpdateActivity.showUpdateView(this, app);
    }

    private void download(int code, String link) {

        // The final file is named by version code, e.g. code 120 gives teltabex-120.apk, so an
        // already finished download for that version is reused.
        mAppDownloadFile = new File(Objects.requireNonNull(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
                .getAbsolutePath() + "/teltabex-" + code + ".apk");
        // A file with the final name is only created here by renaming a finished .tmp, so its
        // presence means the download completed earlier and installation can start at once.
        if (mAppDownloadFile.exists()) {
            installApk(mAppDownloadFile);
            return;
        }

        // Downloading to a separate .tmp name keeps a partial file from passing the exists() check
        // above.
        File downloadFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/teltabex-" + code + ".apk.tmp");
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(true);

        request.setDestinationUri(Uri.fromFile(downloadFile));

        final DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // Registered before enqueue, so the completion broadcast cannot arrive before the receiver
        // is listening.
        mDownloadReceiver = new DownloadCompleteReceiver(downloadFile);
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // The id returned here is what onReceive compares against; completion broadcasts for other
        // downloads are ignored.
        mAppDownloadId = dm.enqueue(request);
        Toast.makeText(this, R.string.app_addto_download, Toast.LENGTH_SHORT).show();
    }

    private void installApk(File downloadFile) {

        // A rejected archive is deleted, so the next download of this version fetches it again
        // instead of reusing it.
        if (!isSignedAsThisApp(downloadFile)) {
            downloadFile.delete();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // started from a service, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Builds a content uri through the FileProvider authority, which the installer can read
        // thanks to the read-permission flag set above.
        Uri contentUri = FileProvider.getUriForFile(this,
                "org.teltabex.app.fileprovider", downloadFile);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        // On API 26+ without install permission, the user is sent to settings and no install
        // starts; a later downloadAndUpdate for the same version finds the final file and tries
        // again.
        if (Build.VERSION.SDK_INT >= 26 && !getPackageManager().canRequestPackageInstalls()) {
            startInstallPermissionSettingActivity();
        } else {
            startActivity(intent);
        }
    }

    private boolean isSignedAsThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        // Reads the archive's package name and signatures without installing it; null means the
        // file could not be parsed.
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compares the two as sets, so order does not matter: installed {A,B} matches archive
            // {B,A}, while an archive with only {A} does not.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private class DownloadCompleteReceiver extends BroadcastReceiver {

        private File downloadFile;

        public DownloadCompleteReceiver(File downloadFile) {
            this.downloadFile = downloadFile;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downId == mAppDownloadId) {
                // Unregistering on the first matching broadcast means each receiver serves exactly
                // one download.
                context.unregisterReceiver(mDownloadReceiver);
                if (downloadFile.exists()) {
                    // Moves the .tmp to the final name that download checks for; if the temp file
                    // is gone, nothing is installed.
                    downloadFile.renameTo(mAppDownloadFile);
                    installApk(mAppDownloadFile);
                }
            }
        }
    }
}
