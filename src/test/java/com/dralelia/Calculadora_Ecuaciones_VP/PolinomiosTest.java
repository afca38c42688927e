/*
 * Drives the polynomial screens as a user would. poli2 opens the systems menu, moves to Poli1,
 * raises the term count with mayor, sets a description and starts Poli2. resuelve then types a
 * coefficient script, taps calcular and returns the history file. The tests check Poli1's counter
 * limits and history clearing, the roots Poli2 writes for a line, a real quadratic and a complex
 * pair, and the input errors that must leave the history untouched.
 */
package com.dralelia.Calculadora_Ecuaciones_VP;

import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.abre;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.acepta;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.archivo;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.dialogo;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.entra;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.siguiente;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.texto;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.toca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The polynomials menu (Poli1) and Poli2, reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PolinomiosTest {

	/**
	 * The order matches Usuario.entra, which maps '+', '-' and '.' to these buttons by index.
	 */
	static final int[] BOTONES = {R.id.mas_n, R.id.menos_n, R.id.punto_n};
	static final String HISTORIAL = "Historial_polinomios.txt";

	static Activity poli2(int terminos) throws Exception {
		Activity menu = abre(MainActivity_Ecuaciones_VP.class);
		toca(menu, R.id.buttonsegunda);
		Activity poli1 = siguiente(menu);
		// The count starts at 2, so terminos-2 taps on mayor reach the wanted count; 3 is the most
		// the free limit allows.
		for (int i = 2; i < terminos; i++) {
			toca(poli1, R.id.mayor);
		}
		((EditText) poli1.findViewById(R.id.descripcion_2)).setText("Polinomio");
		toca(poli1, R.id.buttoncambio_2);
		return siguiente(poli1);
	}

	static String resuelve(int terminos, String guion) throws Exception {
		Activity poli2 = poli2(terminos);
		entra(poli2, R.id.caja_n, BOTONES, guion);
		toca(poli2, R.id.calcular);
		return archivo(poli2, HISTORIAL);
	}

	@Test
	public void menuDePolinomios() throws Exception {
		Activity poli1 = abre(Poli1.class);
		assertEquals("2", texto(poli1, R.id.valor));
		assertEquals("Polynomials History\n\n", archivo(poli1, HISTORIAL));
		// menor at the minimum leaves the count at 2.
		toca(poli1, R.id.menor);
		assertEquals("2", texto(poli1, R.id.valor));
		toca(poli1, R.id.mayor);
		toca(poli1, R.id.mayor);
		assertEquals("3", texto(poli1, R.id.valor));
		// The second mayor tap goes past 3, so the count stays at 3 and the free-version dialog
		// opens.
		assertEquals("This function is not available for the free version", dialogo());
		toca(poli1, R.id.menor);
		assertEquals("2", texto(poli1, R.id.valor));

		poli1 = abre(Poli1.class);
		assertEquals("Polynomials History\n\n", texto(poli1, R.id.descripcion2));
		assertEquals("Loaded", ShadowToast.getTextOfLatestToast());
		toca(poli1, R.id.limpiar_historial_2);
		assertEquals("Delete all the history of your previous calculations?", dialogo());
		// Accepting the dialog empties the view and rewrites the file with its heading but without
		// the trailing blank lines it had before.
		acepta();
		assertEquals("", texto(poli1, R.id.descripcion2));
		assertEquals("Polynomials History", archivo(poli1, HISTORIAL));

		toca(poli1, R.id.button5);
		assertTrue(siguiente(poli1) instanceof MainActivity_Ecuaciones_VP);
		toca(poli1, R.id.button_polinomios);
		assertTrue(siguiente(poli1) instanceof Ayuda);
	}

	@Test
	public void resuelveUnPolinomioYVuelveAlMenu() throws Exception {
		Activity poli2 = poli2(3);
		entra(poli2, R.id.caja_n, BOTONES, "2+3-5");
		// Each sign closes a term: after 2 the '+' appends x^2, after 3 the '-' appends x, and the
		// constant 5 gets no power.
		assertEquals("2x^2+3x-5", texto(poli2, R.id.caja_n));
		toca(poli2, R.id.calcular);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// For 2x^2+3x-5 the discriminant is 9+40 = 49, so the roots are (-3±7)/4 = 1 and -2.5; 1
		// is whole and printed bare, while -2.5 gets four decimals.
		String entrada = "Polinomio\n\n2x^2+3x-5 = 0\nRoots:\nx = 1\nx = -2.5000\n";
		assertTrue(archivo(poli2, HISTORIAL).startsWith("Polynomials History\n\n"));
		assertTrue(archivo(poli2, HISTORIAL).contains(entrada));
		// After saving, Poli2 starts Poli1, which shows the new entry in its history view.
		Activity poli1 = siguiente(poli2);
		assertTrue(poli1 instanceof Poli1);
		assertTrue(texto(poli1, R.id.descripcion2).contains(entrada));
	}

	@Test
	public void resuelveUnaRecta() throws Exception {
		// Two terms give a line: x = -c1/c0 = -9/-4.5 = 2.
		assertTrue(resuelve(2, "-4.5+9").contains("-4.5x+9 = 0\nRoots:\nx = 2\n\n"));
	}

	@Test
	public void daLasRaicesComplejasConjugadas() throws Exception {
		// For x^2+2x+5 the discriminant is 4-20 = -16, the real part is -1 and the imaginary part
		// is 4/2 = 2, so the roots are -1+2i and -1-2i.
		assertTrue(resuelve(3, "1+2+5").contains("Roots:\nx = -1 + 2i\nx = -1 - 2i\n"));
	}

	@Test
	public void avisaDeLosErroresYNoGuardaAlCancelar() throws Exception {
		Activity poli2 = poli2(3);
		entra(poli2, R.id.caja_n, BOTONES, "2+");
		// A sign right after another sign is refused before anything is written.
		toca(poli2, R.id.menos_n);
		assertEquals("The term must have a numerical coefficient", dialogo());
		toca(poli2, R.id.calcular);
		assertEquals("There are missing terms in this equation", dialogo());
		// The entry is still 2x^2+, so typing 3 gives only two coefficients for three terms.
		entra(poli2, R.id.caja_n, BOTONES, "3");
		toca(poli2, R.id.calcular);
		assertEquals("There are missing terms in this equation", dialogo());
		entra(poli2, R.id.caja_n, BOTONES, "+.");
		// Three numbers are present, but a lone '.' as a coefficient still matches the
		// missing-term pattern.
		assertEquals("2x^2+3x+.", texto(poli2, R.id.caja_n));
		toca(poli2, R.id.calcular);
		assertEquals("There are missing terms in this equation", dialogo());
		toca(poli2, R.id.all_clear);
		entra(poli2, R.id.caja_n, BOTONES, "1+2+3");
		((EditText) poli2.findViewById(R.id.caja_n)).setSelection(7);
		entra(poli2, R.id.caja_n, BOTONES, "5");
		assertEquals("1x^2+2x5+3", texto(poli2, R.id.caja_n));
		toca(poli2, R.id.calcular);
		assertEquals("There are missing terms in this equation", dialogo());

		toca(poli2, R.id.all_clear);
		// On an empty entry, '-' is the only sign written; it starts a negative leading
		// coefficient.
		entra(poli2, R.id.caja_n, BOTONES, "-1");
		assertEquals("-1", texto(poli2, R.id.caja_n));

		InputMethodManager teclado = (InputMethodManager) poli2.getSystemService(Context.INPUT_METHOD_SERVICE);
		teclado.showSoftInput(poli2.findViewById(R.id.caja_n), 0);
		// Tapping the screen background hides the soft keyboard, as terminar_edicion_2 does.
		toca(poli2, R.id.pantalla_polinomio_2);
		assertFalse(shadowOf(teclado).isSoftInputVisible());

		toca(poli2, R.id.button_cambio2);
		assertTrue(siguiente(poli2) instanceof Poli1);
		// None of the failed attempts wrote to the file, which still holds only its heading.
		assertEquals("Polynomials History\n\n", archivo(poli2, HISTORIAL));
	}
}
