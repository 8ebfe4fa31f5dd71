package com.cyvivio.matchinghanzilite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app's screens the way Android does, focus included, and plays them as a user would. */
class Juego {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PrefsLite", 0);
	}

	/** Stores pairs of key and value in PrefsLite. */
	static void guardar(String... claveValor) {
		SharedPreferences.Editor e = prefs().edit();
		for (int i = 0; i < claveValor.length; i += 2) {
			e.putString(claveValor[i], claveValor[i + 1]);
		}
		e.commit();
	}

	/** The activity that the manifest's launcher intent resolves to, started. */
	static Activity inicio() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> r = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		return seguir(main.setClassName(main.getPackage(), r.get(0).activityInfo.name));
	}

	/** Starts the activity that an intent names. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T seguir(Intent intent) throws Exception {
		Class<T> clase = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(clase, intent).setup().windowFocusChanged(true).get();
	}

	static <T extends Activity> T lanzar(Class<T> clase) throws Exception {
		return seguir(new Intent(RuntimeEnvironment.getApplication(), clase));
	}

	/** Taps a view of the screen and returns the activity that this started, or null. */
	static Intent clic(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	static String siguienteClase(Intent i) {
		return i.getComponent().getShortClassName();
	}

	static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String texto(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static int imagen(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	static void esperar(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Dialog dialogo() {
		return ShadowDialog.getLatestDialog();
	}

	/** The board's tiles, two by two as they hide the same hanzi. */
	static List<View[]> parejas(Activity a) throws Exception {
		Map<Integer, List<View>> porHanzi = new LinkedHashMap<Integer, List<View>>();
		if (a instanceof Screen5x6) {
			Screen5x6 s = (Screen5x6) a;
			for (int i = 0; i < s.tiles.size(); i++) {
				porHanzi.computeIfAbsent(s.imOcultas.get(i), k -> new ArrayList<View>()).add(s.tiles.get(i));
			}
		} else {
			for (String t : "11 12 13 21 22 23 31 32 33 41 42 43".split(" ")) {
				int oculta = Screen3x4.class.getDeclaredField("imOculta" + t).getInt(a);
				porHanzi.computeIfAbsent(oculta, k -> new ArrayList<View>()).add((View) Screen3x4.class.getDeclaredField("b" + t).get(a));
			}
		}
		List<View[]> parejas = new ArrayList<View[]>();
		for (List<View> p : porHanzi.values()) {
			parejas.add(p.toArray(new View[2]));
		}
		return parejas;
	}

	/** Turns two tiles. */
	static void picar(View primera, View segunda) {
		primera.performClick();
		segunda.performClick();
	}

	/** Starts a round and matches every pair in a row. */
	static void jugarEntera(Activity a) throws Exception {
		a.findViewById(R.id.bstart).performClick();
		for (View[] p : parejas(a)) {
			picar(p[0], p[1]);
		}
	}

	/** Starts a round, matches the first pair, misses, then matches the rest in a row. */
	static void jugarConFallo(Activity a) throws Exception {
		a.findViewById(R.id.bstart).performClick();
		List<View[]> p = parejas(a);
		picar(p.get(0)[0], p.get(0)[1]);
		picar(p.get(1)[0], p.get(2)[0]);
		esperar(700);
		for (View[] pareja : p.subList(1, p.size())) {
			picar(pareja[0], pareja[1]);
		}
	}
}
