/*
 * Loads the picture at the intent's data Uri at reduced size, cuts the largest centred square out
 * of it and shows it. Save writes that square under Constants.PATH_SDCARD, named from the current
 * time, and returns RESULT_OK with its Uri. mBitmap hands the cropped bitmap from initData to the
 * save handler. If the Uri is absent or unreadable, the activity closes without setting a result,
 * so the caller sees RESULT_CANCELED.
 */
package com.calriza.androidscrm.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.DateTimeUtil;
import com.calriza.androidscrm.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the picture given in getData() to its centre square, saves it under Constants.PATH_SDCARD
 * and returns it as a file:// Uri.
 */
public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_image)
    ImageView mIvImage;

    private Bitmap mBitmap;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_clip_image);
    }

    @Override
    public void initView() {
        mTvTitle.setText("裁剪图片");
    }

    @Override
    public void initData() {
        mBitmap = loadBitmap(getIntent().getData());
        if (mBitmap == null) {
            finish();
            return;
        }
        int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        // Worked example: a 1080x810 bitmap gives size 810 and offsets (270/2, 0) = (135, 0). An
        // odd difference such as 5 loses the half pixel to integer division.
        mBitmap = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - size) / 2, (mBitmap.getHeight() - size) / 2, size, size);
        mIvImage.setImageBitmap(mBitmap);
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileName = DateTimeUtil.getCurTimeMillis();
                FileUtils.checkDirPath(Constants.PATH_SDCARD);
                FileUtils.saveBmp2Lockmsg(mBitmap, fileName, ClipImageActivity.this);
                Intent intent = new Intent();
                // Built from the same fileName as the save call, with .jpg appended.
                intent.setData(Uri.fromFile(new File(Constants.PATH_SDCARD, fileName + ".jpg")));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Reads the picture, scaled down so its long side is about 1080 pixels.
     */
    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // Worked example: bounds of 4000x3000 give 4000/1080 = 3. A picture under 1080 pixels,
            // or a failed bounds pass that leaves -1 sizes, gives 0, which max raises to 1,
            // meaning full size.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1080);
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
