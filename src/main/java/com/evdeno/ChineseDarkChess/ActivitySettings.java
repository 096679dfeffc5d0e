/*
 * Settings screen that fills three spinners and three check boxes from PreferencesGameOptions when
 * it is created, and writes their state back whenever it is paused. onCreate loads the stored
 * options into the shared `options` field and selects spinner entries by position or by matching
 * text. onPause reads the widgets, parses the speed entries with FloatParser fallbacks and saves.
 * onPause relies on the object onCreate stored, so values that no widget covers are saved back
 * unchanged.
 */
package com.evdeno.ChineseDarkChess;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class ActivitySettings extends Activity {
	/**
	 * Set in onCreate and reused in onPause, so fields not shown on this screen keep their loaded
	 * values when saved.
	 */
	PreferencesGameOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		//set as full screen and landscape mode
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		setContentView(R.layout.spinner_settings);
		
		setTitle(getString(R.string.settings_title));
	
		((CheckBox)findViewById(R.id.cb_sound)).setText(R.string.sound_onoff);
		
		((TextView)findViewById(R.id.txv_computer_level)).setText(R.string.computer_level);
		Spinner spinner1 = (Spinner) findViewById(R.id.spn_computer_level);
	    // Spinner entries come from a string-array resource, and stored speeds are later matched
	    // against the text of these entries.
	    ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
	            R.array.arr_computer_level, android.R.layout.simple_spinner_item);
	    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner1.setAdapter(adapter1);
	
	    
		((TextView)findViewById(R.id.txv_computer_speed)).setText(R.string.computer_speed);
		Spinner spinner2 = (Spinner) findViewById(R.id.spn_computer_speed);
	    ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
	            R.array.arr_computer_speed, android.R.layout.simple_spinner_item);
	    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner2.setAdapter(adapter2);
	    
		((TextView)findViewById(R.id.txv_com_com_speed)).setText(R.string.com_com_speed);
		Spinner spinner3 = (Spinner) findViewById(R.id.spn_com_com_speed);
	    ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
	            R.array.arr_com_com_speed, android.R.layout.simple_spinner_item);
	    adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner3.setAdapter(adapter3);
	    
	    ((CheckBox)findViewById(R.id.cb_ShowBeEaten)).setText(R.string.ShowBeEaten);
	    ((CheckBox)findViewById(R.id.cb_UseImageChess)).setText(R.string.UseImageChess);    
	    
	    
	    
	    //---------- read saved value ---------//
		options = new PreferencesGameOptions(this);
		options.LoadFromPreferences();
		
		
		// The level entry is found by position: getComLevel maps a stored 0 to Easy and any other
		// value to Normal, and that ordinal is the position selected. If the ordinal is not below
		// getCount(), no entry is selected here.
		int iLevel = options.getComLevel().ordinal();
		for(int i=0;i<spinner1.getCount();i++){
			
			if(i==iLevel){
				spinner1.setSelection(i);
				break;
			}
		}
		
		// Speeds are matched as text, so a stored 1.5F becomes "1.5" and selects only an entry
		// whose text is exactly "1.5". The loop stops at the first match, and with no match the
		// spinner keeps its current selection.
		String compSpeed = String.valueOf(options.ComputerSpeed);
		if (!compSpeed.equals("")){
		        for(int i=0;i<spinner2.getCount();i++){
		
		                if(compSpeed.equals(spinner2.getItemAtPosition(i).toString())){
		
		                        spinner2.setSelection(i);
		                        break;
		                }
		        }
		}
		
		String comComSpeed = String.valueOf(options.ComComSpeed);
		if (!comComSpeed.equals("")){
		        for(int i=0;i<spinner3.getCount();i++){
		
		                if(comComSpeed.equals(spinner3.getItemAtPosition(i).toString())){
		
		                        spinner3.setSelection(i);
		                        break;
		                }
		        }
		}
		
		
		
		((CheckBox)findViewById(R.id.cb_sound)).setChecked(options.IsSoundOn);
		
		((CheckBox)findViewById(R.id.cb_ShowBeEaten)).setChecked(options.IsShowBeEaten);
		
		((CheckBox)findViewById(R.id.cb_UseImageChess)).setChecked(options.IsUseImageChess);
	}
	
	@Override
	protected void onPause(){
		// This runs on every pause, not only when leaving the screen, so the options are saved
		// each time the activity loses focus.
		super.onPause();
		
		//Settings items
		Spinner spnComputerLevel = (Spinner) findViewById(R.id.spn_computer_level);
		Spinner spnComputerSpeed = (Spinner) findViewById(R.id.spn_computer_speed);
		Spinner spnComCom = (Spinner) findViewById(R.id.spn_com_com_speed);
		final CheckBox chkSound = (CheckBox)findViewById(R.id.cb_sound);
		final CheckBox chkShowBeEaten = (CheckBox)findViewById(R.id.cb_ShowBeEaten);
		final CheckBox chkUseImageChess = (CheckBox)findViewById(R.id.cb_UseImageChess);
		
		// The raw spinner position is stored, so the order of the level entries decides which code
		// is saved: position 0 reads back as Easy and any other position as Normal.
		options.setComLevel(spnComputerLevel.getSelectedItemPosition());
		
		// If the entry text does not parse as a float, the fallbacks 1.5F and 2.0F apply, which
		// match the defaults in SetDefaultValueAndSave.
		options.ComputerSpeed = FloatParser.parseFloat(spnComputerSpeed.getSelectedItem().toString(), 1.5F);
		
		options.ComComSpeed = FloatParser.parseFloat(spnComCom.getSelectedItem().toString(), 2.0F);
		
		options.IsSoundOn = chkSound.isChecked();
		options.IsShowBeEaten = chkShowBeEaten.isChecked();
		options.IsUseImageChess = chkUseImageChess.isChecked();
		
		//save settings
		options.SaveToPreferences();
	}

}
