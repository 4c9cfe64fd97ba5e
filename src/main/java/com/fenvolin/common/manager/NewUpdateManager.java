/*
 * Checks a server for a newer build of the running app, decides whether to show an update dialog,
 * downloads the APK in the background and hands it to the package installer. check() sends the
 * installed versionCode, and a successful reply with data goes to showUpdateUI. That method
 * applies the reminder filters for temp values "0", "2" and "3" unless the update is forced or
 * hint mode is on, then shows a custom dialog. Pressing update asks for storage permission, after
 * which toUpdate sets PATH and either downloads at once on network type 1 or asks first through
 * showNetDialog. AsyncDownLoad saves the file under PATH, reports progress to a notification and
 * posts COMPLETE_DOWNLOAD_APK to handler, which opens the installer or posts a tap-to-install
 * notification.
 */
package com.fenvolin.common.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvolin.common.R;
import com.fenvolin.common.api.ICommonApi;
import com.fenvolin.common.base.BaseRequestParam;
import com.fenvolin.common.model.CheckVersionResponse;
import com.fenvolin.common.network.ApiClient;
import com.fenvolin.common.network.ApiResponse;
import com.fenvolin.common.network.NetworkScheduler;
import com.fenvolin.common.utils.CacheDataUtil;
import com.fenvolin.common.utils.DateUtil;
import com.fenvolin.common.utils.NetWorkUtils;
import com.fenvolin.common.utils.permission.Consumer;
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUpdateManager {
    /**
     * Message code that onPostExecute sends and that handler reacts to.
     */
    private static final int COMPLETE_DOWNLOAD_APK = 0X02;
    /**
     * Progress and completion notifications share this id, so the completion notification replaces
     * the progress one and cancel removes either.
     */
    private static final int DOWNLOAD_NOTIFICATION_ID = 0X03;
    public DialogCheckListener mDialogCheckListener;
    private Activity mContext;
    private SharedPreferences preferences_update;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder ntfBuilder;
    private AlertDialog updateDialog;
    /**
     * Chooses what handler does after a download: open the installer directly when true, or post a
     * tap-to-install notification when false.
     */
    private boolean isAutoInstall;
    /**
     * When true, showUpdateUI skips the reminder filters, and check shows the already-latest and
     * failure toasts.
     */
    private boolean isHintVersion;
    private static final String SUFFIX = ".apk";
    private static final String APP_NAME = "APP_NAME";
    private static final String APK_PATH = "APK_PATH";
    /**
     * Holds APP_NAME and APK_PATH, written by doInBackground and read by getInstallPkgIntent and
     * handler; both keys are absent until a download has run.
     */
    private HashMap<String, String> cache = new HashMap<>();
    /**
     * App-specific external files directory, set in toUpdate; the download folder and the APK path
     * are built from it.
     */
    private String PATH;
    /**
     * Set to true by isNeedShowAppUpdate when temp is "0" and never reset here; showUpdateUI then
     * records the version so each version is offered once.
     */
    private boolean isUpdateRemind = false;

    private NewUpdateManager(Builder builder) {
        this.mContext = builder.context;
        this.isAutoInstall = builder.isAutoInstall;
        this.isHintVersion = builder.isHintNewVersion;
        // The "Updater" preferences hold hasNewVersion, lastestVersionCode, currentVersionCode and
        // currentVersionName, written by check and showUpdateUI.
        preferences_update = mContext.getSharedPreferences("Updater", Context.MODE_PRIVATE);
    }

    /**
     * Handles temp "2" and "3". A release newer than the stored version stores the new version,
     * clears the stored time and returns true; for example, stored 40 and release 41 shows the
     * dialog. For the same version, a time stamped today with temp "2" returns false.
     */
    private boolean appUpdateDayFilter(int release_version, String temp) {
        int nowTempVersion = CacheDataUtil.INSTANCE.getAppUpdateDialogLastUpdateVersion();
        if (nowTempVersion < release_version) {
            CacheDataUtil.INSTANCE.setAppUpdateDialogLastUpdateVersion(release_version);
            // Clearing the time sends the next check for this version into the empty-time branch
            // until showUpdateUI stamps a new time.
            CacheDataUtil.INSTANCE.setAppUpdateDialogLastUpdateTime("");
            return true;
        } else {
            String lastDate = CacheDataUtil.INSTANCE.getAppUpdateDialogLastUpdateTime();

            // The dialog has not been shown yet for this version, so it shows.
            if (TextUtils.isEmpty(lastDate)) {
                return true;
            }

            // temp "2": show at most once a day, "3": at most once a week
            Date date = DateUtil.dateParseToTime(lastDate);
            if ("2".equals(temp)) {
                return !DateUtil.isSameDay(date);
            } else if ("3".equals(temp)) {
                return !DateUtil.isSameWeekWithToday(date);
            }
        }

        // Reached when temp is neither "2" nor "3", so the dialog shows.
        return true;
    }

    /**
     * Returns false only if showUpdateUI already stored this version in the remind list; for
     * example, with a list of [41], release 41 returns false.
     */
    private boolean appUpdateRemindFilter(int release_version) {
        return !CacheDataUtil.INSTANCE.getAppUpdateRemindVersions().contains(release_version);
    }

    /**
     * Has the dialog click-listener signature so showNetDialog can pass it as a lambda; which is
     * ignored.
     */
    private void startDownload(CheckVersionResponse response, DialogInterface dialog, int which) {
        dialog.dismiss();
        new AsyncDownLoad().execute(response);
    }

    /**
     * Fetches notificationManager on first use and keeps it for the notification code that
     * follows.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.createNotificationChannel(channel);
    }

    private void dismissUpdateDialog(View view) {
        updateDialog.dismiss();
    }

    private Intent getInstallPkgIntent() {
        Intent intent;
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_VIEW);
            file = new File(cache.get(APK_PATH));
            Uri uri = FileProvider.getUriForFile(mContext, "com.garrafen.zt.glsh.fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + cache.get(APK_PATH)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Side effect: every file in the download folder whose path does not contain the current
        // APK name is deleted, so older downloaded versions are removed each time an install
        // intent is built.
        File directory = new File(PATH + File.separator + mContext.getString(R.string.app_name));
        if (directory.exists()) {
            File[] driectoryFile = directory.listFiles();
            if (driectoryFile != null) {
                for (File fileTemp : driectoryFile) {
                    // A substring match, so with APP_NAME "Foo41.apk" the file ".../Foo41.apk" is
                    // kept and "Foo40.apk" is deleted.
                    if (!fileTemp.getPath().contains(cache.get(APP_NAME))) {
                        fileTemp.delete();
                    }
                }
            }
        }
        return intent;
    }

    /**
     * Returns null when mContext is null or the package lookup fails.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        if (mContext != null) {
            try {
                PackageManager pm = mContext.getPackageManager();
                pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pi;
    }

    /**
     * Returns 0 if the lookup fails; check sends the result as the "version" parameter.
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Creates the builder only once, so progress updates and the completion notification reuse it.
     * On O and later it is bound to the low-importance "downloadNotify" channel, which is created
     * first; earlier versions build it without a channel.
     */
    private void initNotificationBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ntfBuilder == null) {
                String channelId = "downloadNotify";
                createNotificationChannel(channelId, "apkdownload", NotificationManager.IMPORTANCE_LOW);
                ntfBuilder = new NotificationCompat.Builder(mContext, channelId);
                ntfBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), mContext.getApplicationInfo().icon));
            }
        } else if (ntfBuilder == null) {
            ntfBuilder = new NotificationCompat.Builder(mContext);
        }
    }

    /**
     * temp "0" means once per version, and "2" or "3" mean at most once a day or week. Any other
     * value, such as "1", leaves showAppUpdate true, so the dialog shows on every check.
     */
    private boolean isNeedShowAppUpdate(int releaseVersion, String temp) {
        boolean showAppUpdate = true;
        if ("0".equals(temp)) {
            isUpdateRemind = true;
            showAppUpdate = appUpdateRemindFilter(releaseVersion);
        } else if ("2".equals(temp) || "3".equals(temp)) {
            showAppUpdate = appUpdateDayFilter(releaseVersion, temp);
        }
        return showAppUpdate;
    }

    /**
     * A forced update keeps the dialog open with its button disabled and showing the download
     * text, so the user can't leave; otherwise the dialog closes.
     */
    private void onUpdateClick(Button updateBtn, CheckVersionResponse response) {
        if (response.asForceUpdate()) {
            updateBtn.setEnabled(false);
            updateBtn.setText(R.string.dw_tips);
        } else {
            updateDialog.dismiss();
        }
        Toast.makeText(mContext, R.string.dw_tips, Toast.LENGTH_SHORT).show();
        if (mDialogCheckListener != null) {
            mDialogCheckListener.onDismiss();
        }
        NetWorkUtils netWorkUtil = new NetWorkUtils(mContext);
        // Network type 1 is the only one that starts downloading without asking; every other type
        // goes through the confirmation dialog.
        if (netWorkUtil.getNetType() != 1) {
            showNetDialog(response);
        } else {
            new AsyncDownLoad().execute(response);
        }
    }

    /**
     * Adds the version to the stored list without duplicates; a null list is left as is.
     */
    private void setAppUpdateRemind(int releaseVersion) {
        if (isUpdateRemind) {
            List<Integer> remindVersions = CacheDataUtil.INSTANCE.getAppUpdateRemindVersions();
            if (remindVersions != null && !remindVersions.contains(releaseVersion)) {
                remindVersions.add(releaseVersion);
                CacheDataUtil.INSTANCE.setAppUpdateRemindVersions(remindVersions);
            }
        }
    }

    /**
     * Renders progress as text such as "35%" and a bar with a maximum of 100, always under
     * DOWNLOAD_NOTIFICATION_ID. The content intent wraps an empty Intent.
     */
    private void showDownloadNotificationUI(int progress) {
        if (mContext != null) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(progress).append("%");

            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);

            if (notificationManager == null) {
                notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            initNotificationBuilder();
            ntfBuilder.setSmallIcon(mContext.getApplicationInfo().icon);
            ntfBuilder.setTicker("开始下载...");
            ntfBuilder.setContentTitle(mContext.getString(R.string.app_name));
            ntfBuilder.setContentIntent(pendingIntent);
            ntfBuilder.setContentText(stringBuffer.toString());
            ntfBuilder.setProgress(100, progress, false);
            notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, ntfBuilder.build());
        }
    }

    /**
     * Confirmation dialog: the negative button only closes it, the positive button closes it and
     * starts the download, and touching outside does not close it.
     */
    private void showNetDialog(CheckVersionResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("下载提示");
        builder.setMessage("您在目前的网络环境下继续下载将可能会消耗手机流量，请确认是否继续下载？");
        builder.setNegativeButton("取消下载", (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("继续下载", (dialog, which) -> startDownload(response, dialog, which));
        AlertDialog netDialog = builder.create();
        netDialog.setCanceledOnTouchOutside(false);
        netDialog.show();
    }

    /**
     * Runs inside the permission callback. PATH is set before any download starts, because
     * doInBackground and getInstallPkgIntent build their paths from it.
     */
    private void toUpdate(Button updateButton, CheckVersionResponse response) {
        PATH = mContext.getExternalFilesDir(null).getPath();
        if (response.asForceUpdate()) {
            updateButton.setEnabled(false);
            updateButton.setText(R.string.dw_tips);
        } else {
            updateDialog.dismiss();
        }
        Toast.makeText(mContext, R.string.dw_tips, Toast.LENGTH_SHORT).show();
        if (mDialogCheckListener != null) {
            mDialogCheckListener.onDismiss();
        }
        NetWorkUtils netWorkUtil = new NetWorkUtils(mContext);
        if (netWorkUtil.getNetType() != 1) {
            showNetDialog(response);
        } else {
            new AsyncDownLoad().execute(response);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this manager;
     * onPostExecute sends it the completion message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == COMPLETE_DOWNLOAD_APK) {
                // Auto-install opens the installer at once and removes the progress notification.
                if (isAutoInstall) {
                    if (mContext != null) {
                        Intent intent = getInstallPkgIntent();
                        mContext.startActivity(intent);
                        if (notificationManager != null) {
                            notificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
                        }
                    }
                } else {
                    // Otherwise the progress notification is replaced by one whose tap opens the
                    // installer.
                    initNotificationBuilder();
                    ntfBuilder.setSmallIcon(mContext.getApplicationInfo().icon);
                    ntfBuilder.setContentTitle(cache.get(APP_NAME));
                    ntfBuilder.setContentText("下载完成，点击安装");
                    ntfBuilder.setTicker("任务下载完成");
                    Intent intent = getInstallPkgIntent();

                    // PendingIntents must state their mutability when targeting S and later, so
                    // FLAG_IMMUTABLE is set.
                    PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    ntfBuilder.setContentIntent(pendingIntent);
                    if (notificationManager == null) {
                        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, ntfBuilder.build());
                }
            }
        }
    };

    /**
     * Sends the installed versionCode with the common parameters. A successful reply with data
     * shows the update UI; a successful reply without data means the app is already up to date.
     * Preferences are written in both cases.
     */
    public void check() {
        if (mContext == null) {
            return;
        }
        ArrayMap paramMap = new ArrayMap<>();
        paramMap.put("version", getVersionCode(mContext));
        Map<String, Object> params = new BaseRequestParam().addCommonParamWithMap(paramMap);

        ApiClient.Companion.getInstance().createRetrofit(ICommonApi.class)
                .checkUpdateVersion(params)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new DisposableObserver<ApiResponse<CheckVersionResponse>>() {
                    @Override
                    public void onNext(ApiResponse<CheckVersionResponse> checkVersionResponse) {
                        LogUtils.i("checkUpdateVersion onSuccess onNext");
                        // An unsuccessful reply always shows the failure toast, while onError
                        // shows it only in hint mode.
                        if (checkVersionResponse.getSuccess()) {
                            CheckVersionResponse data = checkVersionResponse.getData();

                            SharedPreferences.Editor editor = preferences_update.edit();
                            if (mContext != null) {
                                if (data != null) {
                                    showUpdateUI(data);
                                    // Written even when the filters in showUpdateUI hide the
                                    // dialog, so hasNewVersion reflects what the server returned.
                                    editor.putBoolean("hasNewVersion", true);
                                    editor.putInt("lastestVersionCode", data.getUpdateVersion());
                                } else {
                                    if (isHintVersion) {
                                        Toast.makeText(mContext, "当前已是最新版", Toast.LENGTH_LONG).show();
                                    }
                                    editor.putBoolean("hasNewVersion", false);
                                }
                            } else {
                                if (isHintVersion) {
                                    Toast.makeText(mContext, "当前已是最新版", Toast.LENGTH_LONG).show();
                                }
                            }

                            editor.putString("currentVersionCode", "" + getPackageInfo().versionCode);
                            editor.putString("currentVersionName", getPackageInfo().versionName);

                            // commit writes synchronously, unlike the apply used in showUpdateUI.
                            editor.commit();
                        } else {
                            ToastUtils.showShort("检查更新失败，请稍后重试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors stay silent during automatic checks.
                        if (isHintVersion) {
                            ToastUtils.showShort("检查更新失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setDialogCheckListener(DialogCheckListener mDialogCheckListener) {
        this.mDialogCheckListener = mDialogCheckListener;
    }

    /**
     * The filters apply only to automatic, non-forced checks; forced updates and hint mode always
     * show the dialog. A filtered-out update returns before the preferences, timestamps or remind
     * list are changed.
     */
    public void showUpdateUI(CheckVersionResponse updateInfo) {
        if (updateInfo == null) {
            return;
        }
        if (!isHintVersion && !updateInfo.asForceUpdate()) {
            boolean show = isNeedShowAppUpdate(updateInfo.getUpdateVersion(), updateInfo.getTemp());
            LogUtils.i("checkUpdateVersion onSuccess version = " + updateInfo.getUpdateVersion() + " || temp = " + updateInfo.getTemp());
            LogUtils.i("checkUpdateVersion onSuccess showAppUpdate = " + show);
            if (!show) {
                return;
            }
        }
        SharedPreferences.Editor editor = preferences_update.edit();
        editor.putBoolean("hasNewVersion", true);
        editor.putInt("lastestVersionCode", updateInfo.getUpdateVersion());
        editor.apply();

        // The layout is set on the window after show(), because AlertDialog installs its own
        // content when first shown and would replace a layout set earlier.
        updateDialog = new AlertDialog.Builder(mContext).create();
        updateDialog.show();
        Window window = updateDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.common_version_dialog_view);
        TextView content = window.findViewById(R.id.content);
        TextView title = window.findViewById(R.id.title);
        ImageView imageView = window.findViewById(R.id.update_close);
        Button updateButton = window.findViewById(R.id.updateBtn);

        content.setText(updateInfo.getUpdateMsg());
        // The title is the find_newVersion string followed by the version string from the server.
        title.setText(mContext.getResources().getString(R.string.find_newVersion) + updateInfo.getUpdateVersionStr());

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toUpdate runs in the callback whatever allGrant reports.
                PermissionStrategy.with(mContext)
                        .request(mContext.getString(R.string.privacy_storage_app_update), 2, new Consumer() {
                            @Override
                            public void accept(List<String> permissions, boolean allGrant) {
                                super.accept(permissions, allGrant);
                                toUpdate(updateButton, updateInfo);
                            }
                        });
            }
        });
        imageView.setOnClickListener(this::dismissUpdateDialog);

        // With the close icon hidden and setCancelable(false), a forced update can only be left
        // through the update button.
        if (updateInfo.asForceUpdate()) {
            imageView.setVisibility(View.GONE);
        }

        Display display = mContext.getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = updateDialog.getWindow().getAttributes();
        // The dialog is 72% of the display width; for example, 1080 px gives 777 px.
        lp.width = (int) (display.getWidth() * 0.72);
        updateDialog.getWindow().setAttributes(lp);
        updateDialog.setCancelable(false);

        // Stamps the showing time that appUpdateDayFilter compares against on the next check.
        CacheDataUtil.INSTANCE.setAppUpdateDialogLastUpdateTime(DateUtil.getTodayDetailDate());

        if (isUpdateRemind) {
            // A null version is recorded as 0.
            setAppUpdateRemind(updateInfo.getUpdateVersion() == null ? 0 : updateInfo.getUpdateVersion());
        }
    }

    /**
     * Called when the update button is pressed, after the dialog has been closed or, for forced
     * updates, locked.
     */
    public interface DialogCheckListener {

        void onDismiss();
    }

    /**
     * Defaults are auto-install on and hint mode off. The context must be an Activity because
     * showUpdateUI reads its window to size the dialog.
     */
    public static class Builder {
        private String checkUrl;
        private Activity context;
        private boolean isAutoInstall = true;
        private boolean isHintNewVersion = false;

        public Builder(Activity context) {
            this.context = context;
        }

        public NewUpdateManager build() {
            return new NewUpdateManager(this);
        }

        public Builder checkUrl(String url) {
            this.checkUrl = url;
            return this;
        }

        public Builder isAutoInstall(boolean isInstall) {
            this.isAutoInstall = isInstall;
            return this;
        }

        public Builder isHintNewVersion(boolean isHintNewVersion) {
            this.isHintNewVersion = isHintNewVersion;
            return this;
        }
    }

    /**
     * An inner class, so it writes the manager's cache and posts to its handler. The private
     * constructor means only the manager starts downloads.
     */
    public class AsyncDownLoad extends AsyncTask<CheckVersionResponse, Integer, Boolean> {
        /**
         * Starts at -1 so that 0% is published as the first progress value.
         */
        private int mLastProgress = -1;

        private AsyncDownLoad() {
        }

        @Override
        public Boolean doInBackground(CheckVersionResponse... params) {
            try {
                URL url = new URL(params[0].getUpdateUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10 * 1000);
                conn.setRequestProperty("Charset", "UTF-8");
                conn.connect();
                BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                // getContentLength returns -1 when the server sends no length; progress then stays
                // at 0.
                long fileSize = conn.getContentLength();
                // The file name is app_name followed by the version and ".apk"; for example, "Foo"
                // and 41 give "Foo41.apk".
                String apkName = mContext.getString(R.string.app_name) + params[0].getUpdateVersion() + ".apk";
                cache.put(APP_NAME, apkName);
                String currPath = PATH + File.separator + mContext.getString(R.string.app_name);
                String path = currPath + File.separator + apkName;
                cache.put(APK_PATH, path);
                File file = new File(currPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File mainFile = new File(file, apkName);
                // An existing file whose length matches the server's content length is reused and
                // no bytes are read. A file with any other length is overwritten from the start.
                if (mainFile.exists()) {
                    if (mainFile.length() == conn.getContentLength()) {
                        return true;
                    }
                }
                FileOutputStream fos = new FileOutputStream(mainFile);
                long readLength = 0;
                int bufferLength = 0;
                byte buf[] = new byte[1024];
                while ((bufferLength = bis.read(buf)) != -1) {
                    fos.write(buf, 0, bufferLength);
                    readLength += bufferLength;
                    // Float division keeps the fraction; for example, 3,500,000 of 10,000,000
                    // bytes gives 35.
                    int currProgress = fileSize > 0 ? (int) (((float) readLength / fileSize) * 100) : 0;
                    // Only multiples of 5 are published, each once, so 35 is sent and 36 is
                    // skipped.
                    if (mLastProgress != currProgress) {
                        if (currProgress % 5 == 0) {
                            mLastProgress = currProgress;
                            publishProgress(mLastProgress);
                        }
                    }
                }
                bis.close();
                fos.close();
                return true;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                if (updateDialog != null) {
                    updateDialog.cancel();
                }
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                if (updateDialog != null) {
                    updateDialog.cancel();
                }
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Runs on the main thread and passes success to handler through a message; failure
            // only shows a toast.
            if (result) {
                handler.obtainMessage(COMPLETE_DOWNLOAD_APK).sendToTarget();
            } else {
                ToastUtils.showShort("下载安装包失败");
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            showDownloadNotificationUI(values[0]);
        }
    }
}
