/*
 * Shows a three-page how-to guide as full-screen images, moving on one page per tap and closing
 * after the last. onCreate stores the screen size and configuration that showNextPage reads, then
 * calls it once to show page 1. After that, each finger lift on the image view calls it again. The
 * images are chosen by locale: zh_TW and zh_CN have their own, and every other locale uses the
 * English set.
 */
package com.evdeno.ChineseDarkChess;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Locale;

public class ActivityHowTo extends Activity
{   
    private int screenWidth;	//螢幕寬度
    private int screenHeight;	//螢幕高度
    /**
     * Zero means no page shown yet; showNextPage increments before choosing, so its first call
     * shows page 1.
     */
    private int pageIndex = 0;

    final void showNextPage()
    {
    	pageIndex ++;
    	
    	Bitmap bitmap = null;
    	
    	if (pageIndex==1)
    	{
    		if (configuration.locale.equals(Locale.TRADITIONAL_CHINESE))
    		{
    			bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.tw_h1);
    		}
    		else
    		{
    			 if (configuration.locale.equals(Locale.SIMPLIFIED_CHINESE))
    			 {
    				 bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.cn_h1);
    			 }
    			 else
    			 {
     				bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.en_h1);
    			 }
    	   	 }
    	}
    	else
    	if (pageIndex==2)
    	{
    		if (configuration.locale.equals(Locale.TRADITIONAL_CHINESE))
    		{
    			bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.tw_h2);
    		}
    		else
    		{
    			 if (configuration.locale.equals(Locale.SIMPLIFIED_CHINESE))
    			 {
    				 bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.cn_h2);
    			 }
    			 else
    			 {
     				bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.en_h2);
    			 }
    	   	 }

    	}
    	else
    	if (pageIndex==3)
    	{
    		if (configuration.locale.equals(Locale.TRADITIONAL_CHINESE))
    		{
    			bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.tw_h3);
    		}
    		else
    		{
    			 if (configuration.locale.equals(Locale.SIMPLIFIED_CHINESE))
    			 {
    				 bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.cn_h3);
    			 }
    			 else
    			 {
     				bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.en_h3);
    			 }
    	   	 }
    	}
    	else
    	{
    		// On the fourth call the activity finishes; bitmap stays null, so the view is not
    		// updated and page 3 remains while it closes.
    		finish();
    	}
    	
    	if (bitmap!=null)
    	{
		    int w = bitmap.getWidth();
		    int h = bitmap.getHeight();
		    //設定縮圖的參數
		    float scaleWidth = ((float) screenWidth) / w;
		    float scaleHeight = ((float) screenHeight) / h;
		    Matrix matrix = new Matrix();
		    matrix.postScale(scaleWidth, scaleHeight);
		    Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,w, h, matrix, true);
		    
		    pageView.setImageBitmap(resizedBitmap);
    	}
    }
    
    Configuration configuration;
    ImageView	pageView;



    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);   	
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.how_to);

        setTitle(R.string.HowTo);
        
        
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        
        // Must be set before the showNextPage call at the end of onCreate, since every page branch
        // reads its locale.
        configuration = getResources().getConfiguration();
        
        
        //取得XML檔案中設定的Layout內容
        pageView = (ImageView)findViewById(R.id.imv_ImageView);
        // Each tap advances to the next page
        pageView.setOnTouchListener(new OnTouchListener()
        {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Only the finger lift advances, so one tap moves one page; returning true for
				// every event, including the down event, keeps the later events of the gesture
				// coming to this listener.
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					showNextPage();
				}

				return true;
			}
		});
        
        
        showNextPage();
    }

}
