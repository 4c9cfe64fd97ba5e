/*
 * Hosts a web page whose address and title arrive as intent extras, and links that page to the
 * app. The WebViewClient tracks the back/forward list to save and restore scroll positions, and
 * reads a forbidReturn flag from each URL. After a page from the same origin as url finishes
 * loading, it calls that page's JavaScript functions with the login name, token, ID card and
 * account JSON. File-chooser requests from the page are parked in uploadFile or uploadFiles and
 * answered through a bottom dialog that leads to the camera, the gallery or a system picker, with
 * images compressed first. A JavaScript object named "glsh" lets the page close the screen, open
 * more pages, ask for re-login, set a back-navigation target and show toasts.
 */
package com.fenvolin.common.widget.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenvolin.common.R;
import com.fenvolin.common.constants.AppConfig;
import com.fenvolin.common.manager.CameraPhotoManager;
import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.common.model.LoginAccount;
import com.fenvolin.common.widget.CommonCallBack;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class NewModelClassifyActivity extends LocalActivity {
    /**
     * Request codes matched in onActivityResult; TAKE_PICTURE and CHOOSE_FILE are the ones reached
     * through this screen's own picker flow.
     */
    public static final int CHOOSE_PICTURE = 0;
    /**
     * Address from the intent. initWeb loads it, and isOwnPage compares every page against its
     * origin, so it must be set in initData before initView runs.
     */
    private String url;
    private String name;
    /**
     * Last text passed to showMessage. While it is non-empty, the keyboard handler skips the first
     * keyboard show and shifts the view only on later ones.
     */
    private String message;
    public static final int TAKE_PICTURE = 1;
    public static final int CROP_SMALL_PICTURE = 2;
    public static final int CHOOSE_FILE = 3;
    /**
     * Camera output file, created in onRequestPermissionsResult and compressed when TAKE_PICTURE
     * returns.
     */
    private File selectFile;
    public ImageView back;
    public FrameLayout fl_close;
    public X5WebView wv;
    /**
     * Pending single-file callback from openFileChooser; uploadFiles holds the multi-file callback
     * from onShowFileChooser. On the success paths each is answered once and then set to null.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private ButtomDialogView2 buttomDialogView2;
    /**
     * Vertical scroll offset per page URL. It is saved when history moves forward and restored
     * when it moves back.
     */
    private Map<String, Integer> posMap = new HashMap<>();
    /**
     * Starts at -1, so the first load at history index 0 counts as a forward move.
     */
    private int lastIndex = -1;
    private String lastCurrentUrl;
    private String currentUrl = "";
    private boolean show;
    /**
     * Y of the last finger lift on the web view. The keyboard handler uses it to decide how far to
     * shift the page.
     */
    private int touchY;
    /**
     * Suffix set by the page through refuseBack. While it is non-empty, the back key walks history
     * to the entry whose URL ends with it.
     */
    private String path;
    /**
     * Recomputed by checkPhysicalReturn on every resource load; false makes onKeyDown swallow the
     * back key.
     */
    private boolean physicalReturn = true;

    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * True when an entry at or before the current history index ends with path. Example: history
     * [a, b/list, c] at index 2 with path "list" checks c, then b/list, and returns true. At index
     * 0 it returns false without checking anything.
     */
    private boolean canNext() {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        WebBackForwardList backForwardList = wv.copyBackForwardList();
        if (backForwardList.getCurrentIndex() > 0) {
            int index = backForwardList.getCurrentIndex();
            // 判断path地址在历史中是否存在
            while (!TextUtils.isEmpty(path)) {
                String url = backForwardList.getItemAtIndex(index).getUrl();
                if (url.endsWith(path)) {
                    return true;
                }
                if (index <= 0) {
                    return false;
                }
                index--;
            }
        }
        return false;
    }

    /**
     * Compresses a picked image and hands its file URI to whichever chooser callback is pending. A
     * null file answers both callbacks with null.
     */
    private void compress(File file) {
        if (file != null) {
            Luban.Builder builder = Luban.with(this);
            builder.load(file);
            // Files under 100 KB are left uncompressed by Luban.
            builder.ignoreBy(100);
            // 设置忽略的图片后缀
            builder.filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // Returns false for empty paths and for GIFs, which excludes them from
                    // compression.
                    return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                }
            });
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    // 压缩开始前调用，可以在方法内启动loading UI
                    showDialog(true);
                }

                @Override
                public void onSuccess(File result) {
                    // 压缩成功后调用，返回压缩后的图片文件
                    showDialog(false);
                    Uri uri = Uri.fromFile(result);
                    if (uploadFile != null) {
                        uploadFile.onReceiveValue(uri);
                        // Cleared after answering so that a later result cannot reach the same
                        // callback twice.
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        uploadFiles.onReceiveValue(new Uri[]{uri});
                        uploadFiles = null;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // 当压缩过程出现问题时调用
                    showDialog(false);
                    if (uploadFile != null) {
                        uploadFile.onReceiveValue(null);
                    }
                    if (uploadFiles != null) {
                        uploadFiles.onReceiveValue(null);
                    }
                }
            });
            builder.launch();
        } else {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
            }
        }
    }

    // 只向与所打开网址同源（协议、主机、端口相同）的页面传递登录信息
    private boolean isOwnPage(String pageUrl) {
        Uri page = Uri.parse(pageUrl == null ? "" : pageUrl);
        Uri own = Uri.parse(url);
        return TextUtils.equals(page.getScheme(), own.getScheme()) && TextUtils.equals(page.getHost(), own.getHost()) && page.getPort() == own.getPort();
    }

    /**
     * Converts dp to pixels with the current density, e.g. 10 dp at density 3.0 gives 30 px.
     */
    public static int dip2px(float dpValue, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Sends the download URL to an external browsable ACTION_VIEW activity instead of downloading
     * inside the app.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Installs the page and chrome clients, loads url, then routes downloads to the browser.
     */
    private void initWeb() {
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                // Runs for every resource. It compares the history index with lastIndex to tell a
                // forward move from a back move. Example: index 1→2 stores the scroll of the page
                // being left; 2→1 schedules a restore if the new page has a saved offset, and
                // drops the entry of the page left.
                super.onLoadResource(view, url);
                //每次加载之后都要记录当前位置和对索引进行记录
                WebBackForwardList backStack = wv.copyBackForwardList();
                int currentIndex = backStack.getCurrentIndex();
                //当前网页url
                if (backStack.getCurrentItem() != null) {
                    currentUrl = backStack.getCurrentItem().getUrl();
                    // Re-evaluates the back-key lock for each current URL, so it follows
                    // navigation inside the page.
                    checkPhysicalReturn(currentUrl);
                }
                if (currentIndex > lastIndex) {
                    posMap.put(lastCurrentUrl, wv.getWebScrollY());
                } else if (currentIndex < lastIndex) {
                    if (posMap.containsKey(currentUrl)) {
                        // The restore is posted 50 ms later instead of scrolling at once.
                        wv.postDelayed(this::restorePosition, 50);
                    }
                    posMap.remove(lastCurrentUrl);
                }
                // Both trackers are updated after the comparison, because the comparison needs the
                // previous values.
                lastCurrentUrl = currentUrl;
                lastIndex = currentIndex;
            }

            private void restorePosition() {
                wv.getView().scrollTo(0, posMap.get(currentUrl));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading dialog shown in onPageStarted. Login data goes only to pages
                // that pass isOwnPage.
                super.onPageFinished(view, url);
                showDialog(false);
                if (!isOwnPage(url)) {
                    return;
                }
                // Each value is placed inside a single-quoted string argument of a JavaScript
                // function that the page is expected to define.
                wv.loadUrl("javascript:getLoginUserId('" + UserInfoManager.INSTANCE.getLoginName() + "')");
                wv.loadUrl("javascript:getToken('" + UserInfoManager.INSTANCE.getLoginToken() + "')");
                String idCard = UserInfoManager.INSTANCE.getIdCard();
                wv.loadUrl("javascript:getIdCard('" + idCard + "')");
                LoginAccount loginAccount = UserInfoManager.INSTANCE.getLoginInfo().getLoginAccount();
                if (loginAccount != null) {

                    wv.loadUrl("javascript:getUserInfoJson('" + new Gson().toJson(loginAccount) + "')");
                }
            }


            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Shown at each page start. It is hidden on finish, on a load error, or once
                // progress passes 90.
                showDialog(true);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                showDialog(false);
            }

            @Override
            public void onScaleChanged(WebView webView, float oldScale, float newScale) {
                super.onScaleChanged(webView, oldScale, newScale);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Same-origin pages get the login values again before each navigation. The method
                // returns true, which stops the WebView from loading, when the URL is non-empty
                // and there is no hit-test result; otherwise the default decides.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                boolean ownPage = isOwnPage(webView.getUrl());
                if (ownPage) {
                    wv.loadUrl("javascript:getLoginUserId('" + UserInfoManager.INSTANCE.getLoginName() + "')");
                    wv.loadUrl("javascript:getToken('" + UserInfoManager.INSTANCE.getLoginToken() + "')");
                    String idCard = UserInfoManager.INSTANCE.getIdCard();
                    wv.loadUrl("javascript:getIdCard('" + idCard + "')");
                }
                LoginAccount loginAccount = UserInfoManager.INSTANCE.getLoginInfo().getLoginAccount();
                if (ownPage && loginAccount != null) {

                    wv.loadUrl("javascript:getUserInfoJson('" + new Gson().toJson(loginAccount) + "')");
                }
                boolean link = !TextUtils.isEmpty(url) && null == hitTestResult;
                return link ? true : super.shouldOverrideUrlLoading(webView, url);
            }


        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // Forwards the alert to the default handling.
                return super.onJsAlert(null, url, message, jsResult);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

                super.onProgressChanged(webView, newProgress);
                // Hides the dialog before the finish callback once progress passes 90.
                if (newProgress > 90) {
                    showDialog(false);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Stores the multi-file callback and returns true, which tells the WebView the app
                // will answer it later.
                uploadFiles = valueCallback;
                toChooseImg();
                return true;
            }

            // All single-file overloads store into uploadFile and open the same chooser dialog.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                uploadFile = valueCallback;
                toChooseImg();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadFile = valueCallback;
                toChooseImg();
            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadFile = valueCallback;
                toChooseImg();
            }


        });
        // Loaded after both clients are installed, so the first page's events reach them.
        wv.loadUrl(url);
        wv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadByBrowser(url);
            }
        });
    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED.
     */
    public static boolean isExistSd() {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            return true;
        }
        return false;
    }

    private void openFileChooseProcess() {
        // Opens a system picker for any openable MIME type; the result comes back as CHOOSE_FILE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "上传文件"), NewModelClassifyActivity.CHOOSE_FILE);
    }

    /**
     * Forwards the picked URI to each pending callback and clears it. A cancelled picker or
     * missing data gives null; the multi-file callback gets a one-element array or null.
     */
    private void resetUploadFile(Intent data) {
        if (uploadFile != null) {
            Uri result = data == null ? null : data.getData();
            uploadFile.onReceiveValue(result);
            uploadFile = null;
        }
        if (uploadFiles != null) {
            Uri result = data == null ? null : data.getData();
            uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadFiles = null;
        }
    }


    /**
     * Shows the token dialog. Its button opens the login screen with loginJumpStatus 2 and posts
     * an Intent with "tig" = "0" on the EventBus.
     */
    public static void showTokenDialog(LocalActivity activity) {
        TokenDialogFragment fragment = new TokenDialogFragment();
        fragment.setOnClickListener(() -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("loginJumpStatus", 2);
            SchemeManager.startCommonJump("/user/LoginActivity", false, map);
            org.greenrobot.eventbus.EventBus.getDefault().post(new Intent().putExtra("tig", "0"));
        });
        fragment.show(activity.getSupportFragmentManager(), "token");


    }

    /**
     * The dialog is created once and reused on later chooser requests.
     */
    private void toChooseImg() {
        if (buttomDialogView2 == null) {
            buttomDialogView2 = new ButtomDialogView2(NewModelClassifyActivity.this);
            buttomDialogView2.setOnDialogClickListener(new ButtomDialogView2.OnDialogClickListener() {
                @Override
                public void onTakePhoto() {
                    // Photo mode 0 comes from the take-photo option and mode 1 from choose-photo.
                    tryToPhoto(0);
                    buttomDialogView2.dismiss();
                }

                @Override
                public void onChoosePhoto() {
                    tryToPhoto(1);
                    buttomDialogView2.dismiss();
                }

                @Override
                public void onCancel() {
                    // Cancelling answers the pending callbacks with null so the page's chooser
                    // completes.
                    if (uploadFile != null) {
                        uploadFile.onReceiveValue(null);
                    }
                    if (uploadFiles != null) {
                        uploadFiles.onReceiveValue(null);
                    }
                    buttomDialogView2.dismiss();
                }

                @Override
                public void onChooseFile() {
                    openFileChooseProcess();
                    buttomDialogView2.dismiss();
                }
            });
        }
        buttomDialogView2.show();

    }

    /**
     * Delegates capture or selection to CameraPhotoManager. A returned file goes through compress
     * before reaching the page.
     */
    private void tryToPhoto(Integer type) {
        CameraPhotoManager.INSTANCE.tryToPhoto(this, type, new CommonCallBack<File>() {
            @Override
            public void onSuccess(File data) {
                compress(data);

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                }

            }
        });
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_model_classify_new;
    }

    /**
     * Consumes the back key by stepping web history when possible, and returns false when the
     * caller should handle it.
     */
    public boolean back(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return false;
    }

    // 根据url最后一个参数判断是否允许物理返回键
    public void checkPhysicalReturn(String url) {
        // Only the last "&"-separated segment is checked. "…?a=1&forbidReturn=1" locks the back
        // key; "…?forbidReturn=1&a=2" does not; a lone "?forbidReturn=1" also does not, because
        // the segment still holds the whole URL.
        String[] parts = url.split("&");
        String str = parts[parts.length - 1];
        if (TextUtils.equals("forbidReturn=1", str)) {
            physicalReturn = false;
            return;
        }
        physicalReturn = true;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        // Seeds the history tracker so the first forward move stores the start page's scroll under
        // url.
        lastCurrentUrl = url;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        back = findViewById(R.id.tb_back);
        wv = findViewById(R.id.wv);
        fl_close = findViewById(R.id.fl_close);

        // Click events
        back.setOnClickListener(v -> {
            onBackClick(v);
        });
        StatusBarUtil.setTranslucentStatus(this);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setVerticalScrollBarEnabled(false);
        IX5WebViewExtension x5WebViewExtension = wv.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        // Fully transparent background, so the layout behind shows through the web view.
        wv.setBackgroundColor(Color.parseColor("#00000000"));
        fl_close.setOnClickListener(v -> {
            onCloseClick(v);
        });
        // Exposes AndroidtoJs to page scripts as the global object glsh.
        wv.addJavascriptInterface(new AndroidtoJs(), "glsh");

        initWeb();

        Display display = getWindowManager().getDefaultDisplay();
        // Screen height is read once, here, for all later keyboard calculations.
        int screenHeight = display.getHeight();
        wv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the lift point only, and returns false so the web view still handles the
                // touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchY = (int) event.getY();
                }
                return false;
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (TextUtils.isEmpty(message)) {
                    // Moves the page up when the touch point plus a 300 px margin would fall under
                    // the keyboard. Example: height 2000, touchY 1500, keyboard 800: 2000−1500−300
                    // = 200 ≤ 800, so translation is 2000−800−1500−300 = −600.
                    if (screenHeight - touchY - 300 <= height) {
                        int yy = screenHeight - height - touchY - 300;
                        wv.setTranslationY(yy);
                    }
                } else {
                    if (show && screenHeight - touchY - 300 <= height) {
                        int yy = screenHeight - height - touchY - 300;
                        wv.setTranslationY(yy);
                    }
                    // After a message, the first keyboard show only arms the shift for later
                    // shows.
                    show = true;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                show = false;
                // Clears the shift and re-arms the first-show skip whenever the keyboard closes.
                wv.setTranslationY(0);
            }
        });

        int width = getDisplayWidth(this);
        //Calculate close button location
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fl_close.getLayoutParams();
        // Close button height and top margin are a fraction of screen width, e.g. 1080 / 8.5 gives
        // 127 px.
        int h = (int) (width / 8.5);
        params.height = h;
        params.rightMargin = dip2px(10, this);
        params.topMargin = h;
        fl_close.setLayoutParams(params);
    }

    // 处理相册、相机、文件选择的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Routes camera, gallery and file-picker results back to the pending web chooser.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //相册
            case CHOOSE_PICTURE:
                // Gallery result: the content URI is resolved to a file path through the
                // MediaStore DATA column, and that file is compressed.
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(proj[0]);
                String path = cursor.getString(index);
                cursor.close();
                File file = new File(path);
                compress(file);
                break;
            case TAKE_PICTURE:      //相机
                // Camera result: the photo written to selectFile is compressed only when external
                // storage is mounted; otherwise the callbacks get null and a toast is shown.
                if (isExistSd()) {
                    if (selectFile != null) {
                        compress(selectFile);
                    } else {
                        if (uploadFile != null) {
                            uploadFile.onReceiveValue(null);
                        }
                        if (uploadFiles != null) {
                            uploadFiles.onReceiveValue(null);
                        }
                    }

                } else {
                    if (uploadFile != null) {
                        uploadFile.onReceiveValue(null);
                    }
                    if (uploadFiles != null) {
                        uploadFiles.onReceiveValue(null);
                    }
                    Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case CHOOSE_FILE:
                resetUploadFile(data);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (wv != null) {
            // Blanks the page and clears history, then detaches the view from its parent before
            // destroying it and dropping the reference.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With physicalReturn false, the back key returns true and does nothing; other keys get
        // default handling.
        if (physicalReturn) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Without a refuseBack target, one back press goes back one step.
                    if (TextUtils.isEmpty(path)) {
                        wv.goBack();
                    } else {
                        WebBackForwardList backForwardList = wv.copyBackForwardList();
                        // With a target present in history, the view steps back repeatedly until
                        // it reaches the matching entry. It then clears path and reloads that URL
                        // if the network is available. Back returns true even when nothing moves.
                        if (canNext()) {
                            int index = backForwardList.getCurrentIndex();
                            // 在历史中回退到以path结尾的页面
                            while (!TextUtils.isEmpty(path)) {
                                // backForwardList is a snapshot taken before the loop. index walks
                                // it in step with each goBack call on the live view.
                                String url = backForwardList.getItemAtIndex(index).getUrl();
                                if (url.endsWith(path)) {
                                    path = "";
                                    if (NetUtils.isNetworkAvailable(this)) {
                                        wv.loadUrl(url);
                                    }
                                    break;
                                } else {
                                    if (index > 0) {
                                        index--;
                                    }
                                    wv.goBack();
                                }
                            }

                        }
                    }

                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests 100 and 1 take the same path when granted: a timestamped JPEG under GLSH in
        // external storage, its folder created if missing, then the camera is launched. Only a
        // denial of request 1 shows a toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectFile = new File(Environment.getExternalStorageDirectory(), "GLSH/" + System.currentTimeMillis() + ".jpg");
                if (!selectFile.getParentFile().exists()) {
                    selectFile.getParentFile().mkdirs();
                }
                SelectphotoUtils.takePicture(this, selectFile);
                buttomDialogView2.dismiss();
            }
        } else if (requestCode == 1) {
            // If it's the camera permission application
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectFile = new File(Environment.getExternalStorageDirectory(), "GLSH/" + System.currentTimeMillis() + ".jpg");
                if (!selectFile.getParentFile().exists()) {
                    selectFile.getParentFile().mkdirs();
                }
                // Call up the camera to photograph
                SelectphotoUtils.takePicture(this, selectFile);
                buttomDialogView2.dismiss();
            } else {
                Toast.makeText(this, "你拒绝了权限申请，可能无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initListener() {


    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Methods called by page scripts through the glsh object. showMessage touches views, so it
     * switches to the UI thread first.
     */
    public class AndroidtoJs {

        @JavascriptInterface
        public void close() {

            finish();
        }

        @JavascriptInterface
        public String getLoginUserId() {
            // Gives the page the same login name that onPageFinished sends.
            return UserInfoManager.INSTANCE.getLoginName();
        }

        @JavascriptInterface
        public void goLinks(String url, String title) {
            // Opens a new instance of this screen. The page's url is placed between the configured
            // base and "userId=" plus the login name, so it must end with "?" or "&" for userId to
            // become a parameter.
            Intent intent = new Intent(NewModelClassifyActivity.this, NewModelClassifyActivity.class);
            // An empty title falls back to a default display name.
            intent.putExtra("name", StringUtils.isEmpty(title) ? "微应用" : title);
            intent.putExtra("url", AppConfig.webUrl("https://h5.example") + url + "userId=" + UserInfoManager.INSTANCE.getLoginName());
            startActivity(intent);
        }

        @JavascriptInterface
        public void goNext(String url, String title, boolean removeCurrent) {
            Intent intent = new Intent(NewModelClassifyActivity.this, NewModelClassifyActivity.class);
            intent.putExtra("name", StringUtils.isEmpty(title) ? "微应用" : title);
            intent.putExtra("url", AppConfig.webUrl("https://h5.example") + url + "userId=" + UserInfoManager.INSTANCE.getLoginName());
            startActivity(intent);
            // When removeCurrent is true, the new screen replaces this one instead of stacking on
            // it.
            if (removeCurrent) {
                finish();
            }
        }

        @JavascriptInterface
        public void reLogin() {
            // Page-triggered re-login uses the same token dialog as other screens.
            showTokenDialog(NewModelClassifyActivity.this);
        }

        @JavascriptInterface
        public void refuseBack(String path) {

            // Stores the back-navigation target read by onKeyDown and canNext; an empty string
            // turns it off.
            NewModelClassifyActivity.this.path = path;
        }

        @JavascriptInterface
        public void showMessage(String flag, String message) {
            runOnUiThread(() -> {
                NewModelClassifyActivity.this.message = message;
                // A non-empty message resets the keyboard shift and the first-show flag.
                if (!TextUtils.isEmpty(message)) {
                    show = false;
                    wv.setTranslationY(0);
                }
                // Flag "0" shows the success icon; any other flag, null included, shows the error
                // icon.
                if (TextUtils.equals("0", flag)) {
                    showToast(R.drawable.icon_toast_success, message);
                } else {
                    showToast(R.drawable.icon_toast_error, message);
                }
            });
        }
    }
}
