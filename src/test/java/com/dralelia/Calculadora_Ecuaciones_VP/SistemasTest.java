/*
 * Drives the systems-of-equations flow from the main menu into Segunda through the shared Usuario
 * helpers. segunda sets the term count and description, and ecuacion types one equation and taps
 * siguiente. The tests cover the free term limit and its store link, solving and saving a system,
 * each input error dialog, editing an earlier equation, clearing and cancelling, zero-pivot and
 * dependent-row elimination, negative coefficients, and the Redondeo rounding rules. Expected
 * history entries are matched with contains, since the file also holds its heading and any earlier
 * entries.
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
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The systems menu and Segunda, opened from it as a user opens them. */
@RunWith(RobolectricTestRunner.class)
public class SistemasTest {

	/**
	 * The order is the one Usuario.entra expects: '+', '-', '.'; on the last term mas_ecu writes
	 * '=', as modificaUnaEcuacionAnterior checks.
	 */
	static final int[] BOTONES = {R.id.mas_ecu, R.id.menos_ecu, R.id.punto};
	static final String HISTORIAL = "Historial_sistema_de_ecuaciones.txt";

	/** Opens Segunda from the systems menu with the given term count and description. */
	static Activity segunda(int terminos, String descripcion) throws Exception {
		Activity menu = abre(MainActivity_Ecuaciones_VP.class);
		// Each tap on mas adds one term to the starting count of 2, so segunda(3, ...) taps once.
		for (int i = 2; i < terminos; i++) {
			toca(menu, R.id.mas);
		}
		((EditText) menu.findViewById(R.id.descripcion)).setText(descripcion);
		toca(menu, R.id.buttoncambio);
		return siguiente(menu);
	}

	/**
	 * A script is the coefficients and then the right-hand side, joined by signs: "2+3+7" is
	 * 2x+3y=7.
	 */
	static void ecuacion(Activity segunda, String guion) {
		entra(segunda, R.id.historial_primer_layout, BOTONES, guion);
		toca(segunda, R.id.siguiente);
	}

	@Test
	public void cuentaLosTerminosConElLimiteGratuito() {
		Activity menu = abre(MainActivity_Ecuaciones_VP.class);
		// menos at 2 keeps the count, and mas past 3 keeps 3 and raises the free-version dialog.
		toca(menu, R.id.menos);
		assertEquals("2", texto(menu, R.id.cuenta));
		toca(menu, R.id.mas);
		assertEquals("3", texto(menu, R.id.cuenta));
		toca(menu, R.id.mas);
		assertEquals("3", texto(menu, R.id.cuenta));
		assertEquals("This function is not available for the free version", dialogo());
		// The dialog's neutral button starts a view intent that opens the app's store page.
		Usuario.responde(AlertDialog.BUTTON_NEUTRAL);
		Intent tienda = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertTrue(tienda.getDataString().startsWith("https://play.google.com/store/apps/details"));
	}

	@Test
	public void resuelveUnSistemaYLoGuardaEnElHistorial() throws Exception {
		Activity segunda = segunda(2, "Prueba");
		ecuacion(segunda, "2+3+7");
		assertEquals("List of Equations\n\nEquation # 1:  2x+3y=7\n", texto(segunda, R.id.TextView1));
		entra(segunda, R.id.historial_primer_layout, BOTONES, "1-1+1");
		// With two terms the second sign closes y and writes '=', so "1-1+1" shows as 1x-1y=1.
		assertEquals("1x-1y=1", texto(segunda, R.id.historial_primer_layout));
		toca(segunda, R.id.siguiente);

		// From x-y=1, x = 1+y; then 2+2y+3y = 7 gives y = 1 and x = 2, both whole and printed
		// bare.
		String historial = "Prueba\n\nEq. 1 : 2x+3y = 7\nEq. 2 : 1x-1y = 1\nSystem Solution:\nx = 2\ny = 1\n";
		assertTrue(archivo(segunda, HISTORIAL).contains(historial));
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// After saving, Segunda starts the systems menu, whose history view shows the same entry.
		Activity menu = siguiente(segunda);
		assertTrue(texto(menu, R.id.historial_primer_layout).contains(historial));
	}

	@Test
	public void avisaDeLosErroresDeEntrada() throws Exception {
		Activity segunda = segunda(2, "");
		// The menu sends a non-empty description even when the field is left blank.
		assertFalse(segunda.getIntent().getStringExtra("Descripcion").isEmpty());
		// "2+" leaves a trailing sign: siguiente reports missing terms, and both sign buttons
		// refuse a second sign.
		entra(segunda, R.id.historial_primer_layout, BOTONES, "2+");
		toca(segunda, R.id.siguiente);
		assertEquals("There are missing terms in this equation", dialogo());
		toca(segunda, R.id.mas_ecu);
		assertEquals("The term must have a numerical coefficient", dialogo());
		toca(segunda, R.id.menos_ecu);
		assertEquals("The term must have a numerical coefficient", dialogo());
		entra(segunda, R.id.historial_primer_layout, BOTONES, "3+");
		// Typing "3+" completes 2x+3y=, so siguiente then asks for the right-hand value.
		assertEquals("2x+3y=", texto(segunda, R.id.historial_primer_layout));
		toca(segunda, R.id.siguiente);
		assertEquals("The equation must be equal to a numerical value", dialogo());
		acepta();
		entra(segunda, R.id.historial_primer_layout, BOTONES, "7");
		toca(segunda, R.id.siguiente);
		assertEquals("List of Equations\n\nEquation # 1:  2x+3y=7\n", texto(segunda, R.id.TextView1));
		// No new dialog opened after the valid equation, so dialogo still reads the one accepted
		// earlier.
		assertEquals("The equation must be equal to a numerical value", dialogo());
		entra(segunda, R.id.historial_primer_layout, BOTONES, ".+1+1");
		// A lone '.' is kept as the x coefficient in the text, but siguiente counts it as a
		// missing term.
		assertEquals(".x+1y=1", texto(segunda, R.id.historial_primer_layout));
		toca(segunda, R.id.siguiente);
		assertEquals("There are missing terms in this equation", dialogo());

		toca(segunda, R.id.borrador);
		EditText entrada = segunda.findViewById(R.id.historial_primer_layout);
		entra(segunda, R.id.historial_primer_layout, BOTONES, "2+3+7");
		// Position 2 of 2x+3y=7 is right after 2x, so the typed 5 lands behind the variable.
		entrada.setSelection(2);
		entra(segunda, R.id.historial_primer_layout, BOTONES, "5");
		assertEquals("2x5+3y=7", texto(segunda, R.id.historial_primer_layout));
		toca(segunda, R.id.siguiente);
		// Deleting at position 3 removes the 5; deleting at position 1 then removes the leading 2,
		// leaving x with no coefficient.
		entrada.setSelection(3);
		entra(segunda, R.id.historial_primer_layout, BOTONES, "<");
		entrada.setSelection(1);
		entra(segunda, R.id.historial_primer_layout, BOTONES, "<");
		toca(segunda, R.id.siguiente);
		assertEquals("x+3y=7", texto(segunda, R.id.historial_primer_layout));
		assertEquals("There are missing terms in this equation", dialogo());
		// No error path wrote a solution to the history file.
		assertFalse(archivo(segunda, HISTORIAL).contains("System Solution"));
	}

	@Test
	public void modificaUnaEcuacionAnterior() throws Exception {
		Activity segunda = segunda(2, "Modificada");
		ecuacion(segunda, "2+3+7");
		// descripcion2 holds the number of the equation being written: 2 once the first is listed.
		EditText numero = segunda.findViewById(R.id.descripcion2);
		assertEquals("2", numero.getText().toString());
		toca(segunda, R.id.modificar);
		// Equation 2 is the current one, while 5 and a blank field name no written equation; each
		// case has its own dialog.
		assertEquals("The equation you're trying to modify is the current one", dialogo());
		acepta();
		numero.setText("5");
		toca(segunda, R.id.modificar);
		assertEquals("The equation you're trying to modify either no exists or haven't been written yet", dialogo());
		acepta();
		numero.setText("");
		toca(segunda, R.id.modificar);
		assertEquals("The equation you're trying to modify either no exists or haven't been written yet", dialogo());
		acepta();

		entra(segunda, R.id.historial_primer_layout, BOTONES, "1-1");
		// Modifying equation 1 while 1x-1 is half typed keeps that text: after 3x+y=5 replaces
		// equation 1, the number returns to 2 and the unfinished entry comes back.
		numero.setText("1");
		toca(segunda, R.id.modificar);
		ecuacion(segunda, "3+1+5");
		assertTrue(texto(segunda, R.id.TextView1).endsWith("Equation # 1 Modified:\n3x+1y=5\n"));
		assertEquals("2", numero.getText().toString());
		assertEquals("1x-1", texto(segunda, R.id.historial_primer_layout));
		assertEquals("=", texto(segunda, R.id.mas_ecu));
		// "+1" finishes 1x-1y=1; adding it to 3x+y=5 gives 4x=6, so x = 1.5 and y = 0.5, shown
		// with four decimals.
		ecuacion(segunda, "+1");
		assertTrue(archivo(segunda, HISTORIAL).contains("Eq. 1 : 3x+1y = 5\nEq. 2 : 1x-1y = 1\nSystem Solution:\nx = 1.5000\ny = 0.5000\n"));
	}

	@Test
	public void noModificaUnaEcuacionQueAunNoSeEscribio() throws Exception {
		Activity segunda = segunda(3, "Tres");
		// With three terms a script has four numbers: x+y+z=6.
		ecuacion(segunda, "1+1+1+6");
		((EditText) segunda.findViewById(R.id.descripcion2)).setText("3");
		// Equation 3 cannot be modified while only one equation exists.
		toca(segunda, R.id.modificar);
		assertEquals("The equation you're trying to modify either no exists or haven't been written yet", dialogo());
		acepta();
		ecuacion(segunda, "1-1+1+2");
		ecuacion(segunda, "2+1-1+1");
		// Subtracting x-y+z=2 from x+y+z=6 gives y=2; then x+z=4 and 2x-z=-1 give x=1 and z=3.
		assertTrue(archivo(segunda, HISTORIAL).contains("System Solution:\nx = 1\ny = 2\nz = 3\n"));
	}

	@Test
	public void borraLaEntradaYCancela() throws Exception {
		Activity segunda = segunda(2, "");
		entra(segunda, R.id.historial_primer_layout, BOTONES, "12.5+");
		// '.' and multi-digit coefficients are kept as typed before the x.
		assertEquals("12.5x+", texto(segunda, R.id.historial_primer_layout));
		toca(segunda, R.id.borrador);
		assertEquals("", texto(segunda, R.id.historial_primer_layout));
		// Cancel asks first; accepting returns to the systems menu without saving.
		toca(segunda, R.id.buttoncancelar);
		assertEquals("Drop this calculation and go back to main menu?", dialogo());
		acepta();
		assertTrue(siguiente(segunda) instanceof MainActivity_Ecuaciones_VP);
	}

	@Test
	public void limpiaElHistorial() throws Exception {
		// The first open creates the history file, so the second open has something to clear.
		abre(MainActivity_Ecuaciones_VP.class);
		Activity menu = abre(MainActivity_Ecuaciones_VP.class);
		toca(menu, R.id.limpiar_historial);
		assertEquals("Delete all the history of your previous calculations?", dialogo());
		acepta();
		assertEquals("", texto(menu, R.id.historial_primer_layout));
		// After clearing, the file is rewritten with only its heading.
		assertEquals("Systems of Equations History", archivo(menu, HISTORIAL));
		assertEquals("Cleaned", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gaussJordanSumaUnaFilaInferiorAlPivoteCero() throws Exception {
		// The first equation has a zero x coefficient, so elimination must use a row below to get
		// a nonzero pivot; x=1 from the second row and -1+y+2z=3 with y+z=3 give z=1 and y=2.
		Activity segunda = segunda(3, "Pivote");
		ecuacion(segunda, "0+1+1+3");
		ecuacion(segunda, "1+1+1+4");
		ecuacion(segunda, "-1+1+2+3");
		assertTrue(archivo(segunda, HISTORIAL).contains("System Solution:\nx = 1\ny = 2\nz = 1\n"));

		segunda = segunda(2, "Iguales");
		ecuacion(segunda, "1+1+2");
		// Two identical equations leave no unique solution, and that message is saved in place of
		// values.
		ecuacion(segunda, "1+1+2");
		assertTrue(archivo(segunda, HISTORIAL).contains("System Solution:\nThe system has no unique solution\n"));
	}

	@Test
	public void leeLosCoeficientesNegativos() throws Exception {
		Activity segunda = segunda(2, "Negativos");
		// A leading '-' and the signs between terms become negative coefficients; with x = 3-y,
		// -6+2y-3y = -8 gives y = 2 and x = 1.
		ecuacion(segunda, "-2-3-8");
		ecuacion(segunda, "1+1+3");
		assertTrue(archivo(segunda, HISTORIAL).contains("Eq. 1 : -2x-3y = -8\nEq. 2 : 1x+1y = 3\nSystem Solution:\nx = 1\ny = 2\n"));
	}

	@Test
	public void redondeoAjustaLosCasiEnterosYReconoceLosEnteros() {
		Redondeo redondeo = new Redondeo();
		// Near-whole values snap to the whole number, as these cases show: 2.99995 becomes 3,
		// -4.00003 becomes -4 and -0.0005 becomes 0, while 2.5 is unchanged.
		assertEquals(3f, redondeo.CorrigeValorDecimal(2.99995f), 0f);
		assertEquals(-4f, redondeo.CorrigeValorDecimal(-4.00003f), 0f);
		assertEquals(0f, redondeo.CorrigeValorDecimal(-0.0005f), 0f);
		assertEquals(2.5f, redondeo.CorrigeValorDecimal(2.5f), 0f);
		// EsEntero treats values 0.0005 from a whole number, in either direction, as whole, so
		// 5.0005, 4.9999 and -3.0005 pass while -3.5 does not.
		assertTrue(redondeo.EsEntero(5.0005f));
		assertTrue(redondeo.EsEntero(4.9999f));
		assertTrue(redondeo.EsEntero(-3.0005f));
		assertFalse(redondeo.EsEntero(-3.5f));
	}
}
