/*
 * Draws a view, or an activity's content area, into a new ARGB_8888 bitmap, through one shared
 * instance.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述：截屏帮助类
 */

public class ScreenShotHelper {

    /**
     * The holder class loads only on the first getInstance call, so the instance is built then.
     */
    private static class ScreenShotHelperHolder{
        public static ScreenShotHelper holder=new ScreenShotHelper();
    }

    public static ScreenShotHelper getInstance(){
        return ScreenShotHelperHolder.holder;
    }

    /**
     *
     * @param view  View
     * @return  返回相应view的图片
     */
    public Bitmap createViewBitmap(View view){
        // Uses the view's current laid-out size; Bitmap.createBitmap throws when the width or
        // height is zero, for example before layout.
        Bitmap bitmap=Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas mCanvas=new Canvas(bitmap);
        view.draw(mCanvas);
        return bitmap;
    }

    /**
     *
     * @param mActivity Activity
     * @return  返回相应的屏幕图片
     */
    public Bitmap screenShot(Activity mActivity){
        if(mActivity==null){
            return null;
        }
        // android.R.id.content is the activity's content area, so the window decor is not in the
        // image.
        ViewGroup group= (ViewGroup) mActivity.findViewById(android.R.id.content);
        if(null!=group){
            return createViewBitmap(group);
        }
        return null;
    }
}
