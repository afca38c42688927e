/*
 * Starts the app through the package manager's launch intent, so the test follows whatever
 * activity the manifest marks as launcher instead of naming one. The first launch is expected to
 * show a term count of 2 and to create the systems history file holding only its heading. A second
 * launch then reads that file into the history view and shows a "Loaded" toast. muestra walks the
 * view tree and prints each text view that has an id, as a readable dump of the first screen.
 */
package com.dralelia.Calculadora_Ecuaciones_VP;

import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.archivo;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.texto;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its launcher does: the MAIN/LAUNCHER activity of the manifest, run in
 * Robolectric, printing what its first screen shows. `mvn -B test -Dtest=ArranqueTest` runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

	@Test
	public void abreElMenuDeSistemas() throws Exception {
		Activity primera = arranca();
		muestra(primera.getWindow().getDecorView());
		assertEquals("2", texto(primera, R.id.cuenta));
		assertEquals("Systems of Equation History", archivo(primera, "Historial_sistema_de_ecuaciones.txt"));

		// This launch runs in the same test, so it finds the file the first launch wrote, and that
		// file's heading appears in the history view.
		Activity otra_vez = arranca();
		assertEquals("Systems of Equation History", texto(otra_vez, R.id.historial_primer_layout));
		assertEquals("Loaded", ShadowToast.getTextOfLatestToast());
	}

	static Activity arranca() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent inicio = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> pantalla =
				Class.forName(inicio.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives the activity through create, start and resume, so its views are laid out
		// before they are read.
		return Robolectric.buildActivity(pantalla, inicio).setup().get();
	}

	static void muestra(View vista) {
		// Views without an id are skipped, since getResourceEntryName needs a real resource id.
		if (vista instanceof TextView && vista.getId() != View.NO_ID) {
			System.out.println(vista.getResources().getResourceEntryName(vista.getId()) + ": "
					+ ((TextView) vista).getText());
		}
		// The TextView and ViewGroup checks are independent, so the recursion reaches text views
		// at any depth.
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				muestra(((ViewGroup) vista).getChildAt(i));
			}
		}
	}
}
