/*
 * Shows a horizontal strip of pictures through a RecyclerView whose backing list always ends with
 * one empty entry. takePhoto and addPictureFromUri each take a source file and pass it through
 * savePicture, which writes a new file under FileUtils.getDirPath(). addPicture then inserts that
 * path just before the trailing empty entry, and photoPaths records it for deleteTempFiles.
 * getUrlData returns the list without the trailing entry. addPictureFromUri needs the view's
 * Context to be an Activity, because the path lookup queries through it.
 */
package com.pridelix.broadband.view;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pridelix.broadband.DisplayMetricsHolder;
import com.pridelix.broadband.R;
import com.pridelix.broadband.adapter.AddPictureAdapter;
import com.pridelix.broadband.util.DeviceUtil;
import com.pridelix.broadband.util.FileUtils;
import com.pridelix.broadband.util.ImageUtils;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 本类可向外提供的方法有：
 * 1.addItemDecoration()  增加分割线
 * 2.takePhoto()          保存拍摄的照片并添加到控件
 * 3.addPictureFromUri()  从相册添加图片
 * 4.deleteTempFiles()    删除本地保存的图片文件
 * 5.getUrlData()         获取整个控件的图片地址
 */
public class AddPictureLinearView extends LinearLayout {

    private RecyclerView recyclerView;
    private Context context;
    private AddPictureAdapter adapter;
    /**
     * The adapter holds this same list, so changes made here appear after notifyDataSetChanged.
     * Its last element is always the empty string added in initView.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Holds every file this view has written, for deleteTempFiles; entries are only ever added.
     */
    private ArrayList<String> photoPaths=new ArrayList<>();

    public AddPictureLinearView(Context context) {
        super(context);
        initView(context);
    }

    public AddPictureLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 加载原图保存,缩放图保存
     *
     * @param flag 0 为原图重命名保存，其他为缩放后保存
     */
    private String savePicture(int flag, String orgPhotoPath) {
        Bitmap bitmap;
        String root;
        File file = new File(orgPhotoPath);
        // Files are named "<account>_<millis>.jpg", and the device IMEI stands in for the account
        // when none is stored.
        String userAccount = SharedPreferenceUtil.getSecureString(context,
                "userAccount");
        userAccount = TextUtils.isEmpty(userAccount) ? DeviceUtil
                .getImei(context) : userAccount;
        String imageName = userAccount + "_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg";
        if (flag == 0) {// 不需要缩放,直接重命名保存
            File file1;
            file1 = new File(FileUtils.getDirPath(),
                    imageName);
            // This moves the file rather than copying it, so nothing remains at orgPhotoPath
            // afterwards.
            file.renameTo(file1);
            return file1.getAbsolutePath();
        } else {
            // 缩放图片保存到本地
            bitmap = ImageUtils
                    .decodeSampledBitmap(file.getAbsolutePath(),
                            DisplayMetricsHolder.screenWidth / 2,
                            DisplayMetricsHolder.screenHeight / 2);
            // A picture that can't be decoded is not saved.
            if (bitmap == null) {
                return null;
            }
            // Decoding targets half the screen on each side, e.g. 540×960 on a 1080×1920 screen,
            // and the result is written as JPEG at quality 40. The returned path is plain
            // concatenation, the same way takePhoto builds its temp path.
            root = FileUtils.getDirPath();
            ImageUtils.saveBitmap(bitmap, root, imageName,
                    Bitmap.CompressFormat.JPEG, 40);
            // Only the saved file is needed from here on, so the bitmap's memory is released
            // straight away.
            bitmap.recycle();
            System.gc();
            return root + imageName;
        }

    }

    private void initView(Context context) {
        this.context = context;
        // 绑定布局
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View infoView = layoutInflater.inflate(
                R.layout.view_linear_picture, this, true);
        // RecyclerView绑定
        urls.add("");
        recyclerView = (RecyclerView) infoView.findViewById(R.id.rv_linear_picture_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddPictureAdapter(urls, this.context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 添加图片到recyclerview中
     *
     * @param path 添加图片路径
     */
    private void addPicture(String path) {
        // The empty entry is kept last: [""] becomes [p, ""], and a second call gives [p, q, ""].
        urls.remove(urls.size() - 1);
        urls.add(path);
        urls.add("");
        adapter.notifyDataSetChanged();
    }

    private String getPathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // The context is cast to Activity for managedQuery. The method reads the DATA column of
        // the first row only.
        Cursor actualImageCursor = ((Activity) context).
                managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = actualImageCursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualImageCursor.moveToFirst();
        return actualImageCursor.getString(actual_image_column_index);
    }

    /**
     * 保存拍摄的照片并添加到控件
     */
    public void takePhoto() {
        String savePath = FileUtils.getDirPath() + "temp_image.jpg";
        // flag 0 renames the fixed temp_image.jpg in the picture directory to a unique name
        // without scaling it.
        String path = savePicture(0, savePath);
        addPicture(path);
        photoPaths.add(path);
    }

    /**
     * 从相册中选择照片
     * @param uri 图片地址
     */
    public void addPictureFromUri(Uri uri) {
        // 相册选择的图片地址，缩放后进行保存
        String savePath = getPathFromUri(uri);
        // flag 1 scales the gallery picture. A null result means it could not be decoded, and then
        // nothing is added.
        String path = savePicture(1, savePath);
        if (path == null) {
            return;
        }
        addPicture(path);
        photoPaths.add(path);
    }

    //此处增加分割线
    public void addItemDecoration (RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    //删除该控件保存的图片文件
    public void deleteTempFiles () {
        for (String path : photoPaths){
            File file=new File(path);
            file.delete();
        }
    }

    //获取已添加图片的地址（不含末尾的空项）
    public ArrayList<String> getUrlData () {
        // The copy lets callers change the result without touching the adapter's list. remove(int)
        // drops the trailing empty entry, so [a, b, ""] gives [a, b].
        ArrayList<String> upload=new ArrayList<>();
        upload.addAll(urls);
        upload.remove(urls.size()-1);
        return upload;
    }

    public void setFragment(Fragment fragment){
        // The fragment is passed through to the adapter, and this view keeps no reference to it.
        adapter.setFragment(fragment);
    }
}
