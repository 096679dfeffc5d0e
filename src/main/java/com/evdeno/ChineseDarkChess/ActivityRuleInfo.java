/*
 * Shows the game rules in one text view inside a full-screen landscape activity, with the title
 * and the rule text both taken from string resources.
 */
package com.evdeno.ChineseDarkChess;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

public class ActivityRuleInfo extends Activity
{   
    private TextView ruleText;



    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);   	
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.textview_ruleinfo);

        
        setTitle( getString(R.string.rule_title) );
            
        ruleText = (TextView)findViewById(R.id.txv_Cur);
        // Set by resource id, so the text comes from whichever localized string resource the
        // device locale selects.
        ruleText.setText( R.string.RuleInfo );
    }

}
