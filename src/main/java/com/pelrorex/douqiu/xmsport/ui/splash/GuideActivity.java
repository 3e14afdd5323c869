/*
 * Shows a first-run guide of three full-screen images in a ViewPager, with a two-dot indicator and
 * a next-step button, and opens the main screen when the user finishes. onCreate builds the three
 * image views up front. The pager adapter adds and removes those same instances, so list order is
 * page order. Page callbacks trade the indicator for the button as the user nears and reaches the
 * last page. Tapping the button or the last image calls complete, which starts the main activity
 * and closes the guide.
 */
package com.pelrorex.douqiu.xmsport.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.baselib.utils.ViewUtils;

import java.util.ArrayList;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "GuideActivity";
    private ViewPager guidePager;
    private ImageView guideNextStep;
    private View guideIndicatorlayout;
    private View guideIndicatorOne, guideIndicatorTwo;
    /**
     * Filled once in onCreate with exactly three views; the adapter and the scroll logic index
     * straight into it.
     */
    private ArrayList<ImageView> images = new ArrayList<>();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the pair being shown. At index 2 the button is forced
        // visible. Between pages 1 and 2, an offset above 0.8 (for example 0.9) shows the button
        // and hides the dots; any smaller offset keeps the dots and hides the button.
        if (position == images.size() - 1) {
            guideNextStep.setVisibility(View.VISIBLE);
        } else if (position == images.size() - 2 && positionOffsetPixels > 0) {
            if (positionOffset > 0.8) {
                guideNextStep.setVisibility(View.VISIBLE);
                guideIndicatorlayout.setVisibility(View.INVISIBLE);
            } else if (positionOffset < 0.2) {
                guideNextStep.setVisibility(View.INVISIBLE);
                guideIndicatorlayout.setVisibility(View.VISIBLE);
            } else {
                guideNextStep.setVisibility(View.INVISIBLE);
                guideIndicatorlayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 1 swap which dot is grey and which is black. Page 2 hides the dots and the
        // button here, and the scroll callback decides when the button appears.
        switch (position) {
            case 0:
                switchBtnImage(guideIndicatorOne, guideIndicatorTwo);
                break;
            case 1:
                switchBtnImage(guideIndicatorTwo, guideIndicatorOne);
                break;
            case 2:
                guideIndicatorlayout.setVisibility(View.INVISIBLE);
                guideNextStep.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void switchBtnImage(View greyView, View blackView) {
        // The first argument gets the grey dot and the second the black one.
        greyView.setBackgroundResource(R.drawable.btn_grey_dot_shape);
        blackView.setBackgroundResource(R.drawable.btn_black_dot_shape);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        //全屏显示
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 强制竖屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//当前运行的是否是Android 26以上的系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//判断是否大于等于Android 28
                //LayoutInDisplayCutoutMode_SHORT_EDGES：模式允许显示区占用刘海区域显示  LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER模式则为不允许显示区占用刘海区域
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Portrait is forced only below API 26. On API 26 and above the only change is the
            // cutout mode, and only from API 28.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        guideNextStep = (ImageView) findViewById(R.id.guideNextStep);
        guidePager = (ViewPager) findViewById(R.id.guidePager);
        //获得引导页的底部指引布局，底部指示器的布局
        guideIndicatorlayout = findViewById(R.id.guide_indicatorLayout);
        guideIndicatorOne = findViewById(R.id.guide_indicator_one);
        guideIndicatorTwo = findViewById(R.id.guide_indicator_two);

        // At least three resource ids are needed, because img[0] to img[2] are read directly and a
        // shorter array throws.
        Integer[] img = ViewUtils.INSTANCE.getSplashImage();
        //初始化引导图片列表
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(getResources().getColor(R.color.white));
        imageView.setImageResource(img[0]);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);///填满全屏幕
        images.add(imageView);
        ImageView imageView2 = new ImageView(this);
        imageView2.setBackgroundColor(getResources().getColor(R.color.white));
        imageView2.setImageResource(img[1]);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);///填满全屏幕
        images.add(imageView2);
        ImageView imageView3 = new ImageView(this);
        imageView3.setBackgroundColor(getResources().getColor(R.color.white));
        imageView3.setImageResource(img[2]);
        imageView3.setScaleType(ImageView.ScaleType.FIT_XY);///填满全屏幕
        // The last image itself also acts as a finish button.
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        images.add(imageView3);
        //适配器
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Views are not inflated here. The prebuilt view is added, and the same instance
                // is returned as the page key, which isViewFromObject matches by identity.
                container.addView(images.get(position));
                // A fresh default ViewPager.LayoutParams is attached each time the view is added.
                images.get(position).setLayoutParams(new ViewPager.LayoutParams());
                return images.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the same instance lets it be added again when the page comes back into
                // range.
                container.removeView(images.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        guidePager.setAdapter(pagerAdapter);
        guidePager.addOnPageChangeListener(this);

        guideNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
    }

    /**
     * Scales the bottom margin and size of the next-step button and the indicator dots by how far
     * the screen ratio is from the base value, through computeSize.
     */
    private void adjustUI() {
        //需要动态调整UI布局
        //compute ratio to decide what type the phone belongs to
        int ratio = 1675;//the base screen ratio
        // Positive for screens with a larger ratio than the base, negative for smaller ones, and 0
        // at the base.
        int type = ViewUtils.INSTANCE.getScreenRatio() - ratio;
        int r = 491;//get a swing range as a default distance.

        //底部部NextStep
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) findViewById(R.id.guideNextStep).getLayoutParams();
        //get the distance between the nextstep and bottom
        float marginHeight = 41f;
        float marginRange = 14.5f;
        // Example: ratio 2166 gives type 491, so 41 + 491 × 14.5 / 491 = 55.5 dp. At ratio 1675
        // the margin stays 41 dp.
        params.bottomMargin = (int) computeSize(marginHeight, type, r, marginRange);
        //get the height of the nextstep image.
        //nextstep 高度也是动态的。
        float bottomImgHeight = 24f;
        float imgRange = 4f;
        params.height = (int) computeSize(bottomImgHeight, type, r, imgRange);

        //get the width of the nextstep image.
        float width = 72f;//get the default value.
        float heightRange = 12F;
        params.width = (int) computeSize(width, type, r, heightRange);
        findViewById(R.id.guideNextStep);
        //底部部Indicator
        //底部部Indicator1
        params = (ViewGroup.MarginLayoutParams) findViewById(R.id.guide_indicatorLayout).getLayoutParams();
        marginHeight = 17.7f;
        marginRange = 4.7f;
        params.bottomMargin = (int) computeSize(marginHeight, type, r, marginRange);
        //底部部Indicator2 1
        //get the origin layout Params
        ViewGroup.LayoutParams linearParams = findViewById(R.id.guide_indicator_one).getLayoutParams();
        //get height and width of the indicator.
        float heightImage = 7.4f;
        float rangeInBottom = 2.2f;
        // The dots are square, so one value sets width and height, and it also serves as the side
        // margins of the second dot.
        int indicatorHeightWidth = (int) computeSize(heightImage, type, r, rangeInBottom);
        linearParams.height = indicatorHeightWidth;
        linearParams.width = indicatorHeightWidth;
        //底部部Indicator2 2
        //same as 1.
        linearParams = findViewById(R.id.guide_indicator_two).getLayoutParams();
        params = (ViewGroup.MarginLayoutParams) linearParams;
        // If setMarginStart or setMarginEnd throws, the same value is written to the left and
        // right margins instead.
        try {
            linearParams.height = indicatorHeightWidth;
            linearParams.width = indicatorHeightWidth;
            params.setMarginStart(indicatorHeightWidth);
            params.setMarginEnd(indicatorHeightWidth);
        } catch (Exception e) {
            params.leftMargin = indicatorHeightWidth;
            params.rightMargin = indicatorHeightWidth;
            e.printStackTrace();
        }
        //底部部Indicator2 3
        findViewById(R.id.guide_indicator_three).getLayoutParams().height = indicatorHeightWidth;
        findViewById(R.id.guide_indicator_three).getLayoutParams().width = indicatorHeightWidth;
    }

    private float computeSize(float marginHeight, int type, int r, float marginRation) {
        // Computes dp2px(base + type × range / r) in float math because range is a float. Example:
        // type 982 adds twice the range, so 7.4 + 2 × 2.2 = 11.8 dp for a dot.
        return ViewUtils.INSTANCE.dp2px(marginHeight + type * marginRation / r);
    }

    private void complete() {
        Intent intent = new Intent(this.getBaseContext(), MainNewActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing main activity in the task and clears anything
        // above it. finish then removes the guide, so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
