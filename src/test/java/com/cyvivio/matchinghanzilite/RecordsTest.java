/*
 * Checks the records screen against best scores seeded into the preferences: each line shows a
 * record with its difficulty's maximum in parentheses, each reset asks before writing 0, and the
 * send variant hands the three records to the full version only once the package manager lists its
 * launcher activity.
 */
package com.cyvivio.matchinghanzilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	static void records(int r3, int r5, int r7) {
		// Uses commit so the values are stored before the activity under test reads them.
		Juego.prefs().edit().putInt("record3x4", r3).putInt("record5x6", r5).putInt("record7x8", r7).commit();
	}

	@Test
	public void recordsShowWithTheirMaximaAndResetAsksFirst() throws Exception {
		// 94 is the 7x8 maximum itself, so that line reads 94 (94).
		records(17, 40, 94);
		Activity a = Juego.seguir(Juego.clic(Juego.inicio(), R.id.myscores));
		assertEquals("Difficulty 3x4: 17 points (21)", Juego.texto(a, R.id.tv_3));
		assertEquals("Difficulty 5x6: 40 points (48)", Juego.texto(a, R.id.tv_5));
		assertEquals("Difficulty 7x8: 94 points (94)", Juego.texto(a, R.id.tv_7));

		// The no answer closes the dialog and leaves the 5x6 record at 40.
		a.findViewById(R.id.reset2).performClick();
		Dialog d = Juego.dialogo();
		d.findViewById(R.id.bt_no).performClick();
		assertFalse(d.isShowing());
		assertEquals(40, Juego.prefs().getInt("record5x6", -1));

		// Each row pairs a reset button with the line it clears.
		int[][] resets = {{R.id.reset1, R.id.tv_3}, {R.id.reset2, R.id.tv_5}, {R.id.reset3, R.id.tv_7}};
		String[] lineas = {"Difficulty 3x4: 0 points (21)", "Difficulty 5x6: 0 points (48)", "Difficulty 7x8: 0 points (94)"};
		for (int i = 0; i < 3; i++) {
			a.findViewById(resets[i][0]).performClick();
			Juego.dialogo().findViewById(R.id.bt_yes).performClick();
			assertEquals(lineas[i], Juego.texto(a, resets[i][1]));
		}
		// A removed key would read as the -1 default, so a zero sum expects each reset to store 0.
		assertEquals(0, Juego.prefs().getInt("record3x4", -1) + Juego.prefs().getInt("record5x6", -1) + Juego.prefs().getInt("record7x8", -1));
		assertEquals(".Home", Juego.siguienteClase(Juego.clic(a, R.id.home)));
		assertEquals(".GameSettings", Juego.siguienteClase(Juego.clic(a, R.id.settings)));
	}

	@Test
	public void sendHandsTheRecordsToTheFullVersionOnlyWhenInstalled() throws Exception {
		records(21, 30, 50);
		Activity a = Juego.lanzar(RecordsSend.class);
		assertEquals("Difficulty 5x6: 30 points (48)", Juego.texto(a, R.id.tv_5));
		// With no full version installed, the click yields null.
		assertNull(Juego.clic(a, R.id.sendRecords));

		// the host's part: the full version installed with its launcher activity
		ComponentName full = new ComponentName("com.cyvivio.matchinghanzi", "com.cyvivio.matchinghanzi.Home");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering the activity with a MAIN/LAUNCHER filter lets a launch query for the full
		// version's package resolve.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(full);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(full, launcher);

		Intent enviado = Juego.clic(a, R.id.sendRecords);
		assertEquals(full, enviado.getComponent());
		assertEquals(21, enviado.getIntExtra("r3", -1));
		assertEquals(30, enviado.getIntExtra("r5", -1));
		assertEquals(50, enviado.getIntExtra("r7", -1));
	}
}
