/*
 * Takes one portrait photo and saves it as a JPEG file. The surface callbacks drive the camera:
 * surfaceCreated opens it and attaches the preview surface, surfaceChanged configures sizes and
 * starts the preview, and surfaceDestroyed stops and releases it. A shutter tap asks for a picture
 * only while previewing; JpegPictureCallback then saves it through saveBitmap, sets RESULT_OK and
 * closes the activity. If opening fails, the activity closes and posts "CAMERA_OPEN_FAIL" on the
 * default EventBus.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.pridelix.broadband.R;
import com.pridelix.broadband.util.CameraSizeChooser;
import com.pridelix.broadband.util.DisplayUtil;
import com.pridelix.broadband.util.FileUtils;
import com.pridelix.broadband.view.ThrottledClickListener;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p/>
 * ClassName：CameraActivity
 * <p/>
 * Description：相机 界面
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback {

    private static final String TAG = CameraActivity.class.getSimpleName();

    /**
     * Shared with JpegPictureCallback, which stops the preview on it; null before opening and
     * after release.
     */
    Camera camera;
    /**
     * True only between startPreview and a picture or surface teardown; it keeps the shutter from
     * calling takePicture twice.
     */
    boolean previewing = false;

    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private ImageButton shutterButton;

    /**
     * Holds -1 until onCreate reads it from DisplayUtil; passed to the size chooser when picking
     * picture and preview sizes.
     */
    float aspectRatio = -1f;
    private Camera.Parameters cameraParameters;

    Camera.ShutterCallback shutterCallback = new NoOpShutterCallback(this);

    Camera.PictureCallback rawPictureCallback = new RawPictureCallback(this);

    private void initViews() {
        surfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);
        shutterButton = (ImageButton) findViewById(R.id.camera_btn_shutter);

        //根据手机实际屏幕尺寸设置预览框大小
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        surfaceView.setLayoutParams(lp);

        //设置拍照按钮大小
        lp = shutterButton.getLayoutParams();
        lp.width = DisplayUtil.dpToPx(this, 64.0F);
        lp.height = DisplayUtil.dpToPx(this, 64.0F);
        shutterButton.setLayoutParams(lp);

        //设置拍照按钮响应
        shutterButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View view) {
				// Clearing previewing before takePicture makes further taps do nothing until a
				// preview restarts; a null camera means opening failed or the surface is gone.
				if(previewing && camera != null){
                    previewing = false;
                    camera.takePicture(shutterCallback, null, jpegPictureCallback);
                }
            }
        });

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Older Android versions need push buffers for a camera preview surface; later ones ignore
        // this setting.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

    }

    Camera.PictureCallback jpegPictureCallback = new JpegPictureCallback(this);

    /**
     * Recompresses the bitmap as JPEG at quality 40 into temp_image.jpg under
     * FileUtils.getDirPath(), replacing any earlier file; an IOException is printed and otherwise
     * ignored.
     */
    public static void saveBitmap(Bitmap bitmap) {
        String path = FileUtils.getDirPath() + "/temp_image.jpg";
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                    fileOutputStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40,
                    bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from surfaceChanged, which can fire more than once, so a running preview is stopped
     * first; the preview size may only be changed while the preview is stopped.
     */
    private void configureAndStartPreview() {
        if (previewing) camera.stopPreview();
        if(camera != null) {
            cameraParameters = camera.getParameters();
            //指定照片格式为JPG
            cameraParameters.setPictureFormat(ImageFormat.JPEG);
            //设置拍照分辨率
            Camera.Size pictureSize = CameraSizeChooser.getInstance().getOptimalPictureSize(
                    cameraParameters.getSupportedPictureSizes(), aspectRatio, 800);
            cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
            //设置预览分辨率
            Camera.Size previewSize = CameraSizeChooser.getInstance().getOptimalPreviewSize(
                    cameraParameters.getSupportedPreviewSizes(), aspectRatio, 800);
            cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
            // The preview is turned 90 degrees to suit the portrait lock set in onCreate.
            camera.setDisplayOrientation(90);
            // Continuous picture focus is set only when supported, since setParameters rejects
            // unsupported values; otherwise the camera's default focus mode stays.
            if (cameraParameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(cameraParameters);
            camera.startPreview();
            previewing = true;

            //重新获取Camera信息
            cameraParameters = camera.getParameters();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        aspectRatio = DisplayUtil.getAspectRatio(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        configureAndStartPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null or throws when no back-facing camera is available; either
            // way the catch below handles it.
            if (camera == null) camera = Camera.open();
            camera.setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
            // Releases a camera opened before setPreviewDisplay failed, so it is not held after
            // the activity closes.
            if (camera != null){
                camera.release();
                camera = null;
            }
            CameraActivity.this.finish();
            // 通知打开相机失败
            EventBus.getDefault().post("CAMERA_OPEN_FAIL");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Stops preview frames first, then releases the camera so it can be opened again;
            // previewing is cleared so the shutter stays inert.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
            camera.release();
            camera = null;
        }
    }
}
