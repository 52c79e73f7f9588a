/*
 * Adds four map buttons to the MenuScreen base. Each click sets the shared map_Selection, picks
 * the game activity from Settings.Mode and passes the map number, so the games take both values
 * from here.
 */
package com.syvolin.runwaycontrolLite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Map selection. A choice keeps the map's drawable id in map_Selection and opens the game for
 * Settings.Mode with the map's number (1 to 4) in the "Map" extra; the games read both.
 */
public class SelectMap extends MenuScreen {

	public static int map_Selection;

	// Index i holds map number i + 1.
	final int[] maps = { R.drawable.mountainjoy, R.drawable.a2, R.drawable.a3, R.drawable.a4 };
	final int[] buttons = { R.id.map1, R.id.map2, R.id.map3, R.id.map4 };

	@Override
	protected int layout() {
		return R.layout.selectmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		for (int i = 0; i < buttons.length; i++) {
			// A fresh final copy on each pass lets every listener keep its own number; map 3
			// stores R.drawable.a3.
			final int map = i + 1;
			findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					map_Selection = maps[map - 1];
					// Reference comparison with the literal, as in PlayAgain.
					Intent intent;
					if(Settings.Mode == "Classic")
					{
						intent = new Intent(SelectMap.this, ClassicModeMain.class);
					}
					else
					{
						intent = new Intent(SelectMap.this, ChallengeModeMain.class);
					}
					intent.putExtra("Map", map);
					// Finishing first keeps map selection off the back stack.
					finish();
					startActivity(intent);
				}
			});
		}
	}
}
