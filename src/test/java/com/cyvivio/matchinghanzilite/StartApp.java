package com.cyvivio.matchinghanzilite;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Android's part, played by Robolectric. It starts the activity that
 * the manifest's launcher intent resolves to, through its lifecycle and window focus, and prints
 * the texts that its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity a = Juego.inicio();
		System.out.println("== " + a.getClass().getSimpleName() + " ==");
		mostrar(a.getWindow().getDecorView());
	}

	static void mostrar(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				mostrar(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
