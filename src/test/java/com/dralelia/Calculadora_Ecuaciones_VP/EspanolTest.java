/*
 * Runs the systems and polynomials flows under the Spanish qualifier and checks that dialogs,
 * toasts, list headings and saved history entries come out in Spanish. It reuses the helpers and
 * scripts of SistemasTest and PolinomiosTest, so the same input yields the translated results.
 */
package com.dralelia.Calculadora_Ecuaciones_VP;

import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.abre;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.archivo;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.dialogo;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.entra;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.siguiente;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.texto;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.toca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The same screens on a device in Spanish: the layout texts from values-es switch every message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es")
public class EspanolTest {

	@Test
	public void sistemasEnEspanol() throws Exception {
		Activity menu = abre(MainActivity_Ecuaciones_VP.class);
		assertEquals("Historial de Sistema de Ecuaciones", archivo(menu, SistemasTest.HISTORIAL));
		toca(menu, R.id.mas);
		// The count starts at 2: the first tap reaches 3, and the second goes past the free limit
		// and raises the dialog.
		toca(menu, R.id.mas);
		assertEquals("Esta función no está disponible para la versión gratuita", dialogo());
		// Opening the menu a second time finds the history file the first open created, hence the
		// "Cargado" toast.
		abre(MainActivity_Ecuaciones_VP.class);
		assertEquals("Cargado", ShadowToast.getTextOfLatestToast());

		Activity segunda = SistemasTest.segunda(2, "Prueba");
		// The script leaves a trailing sign, so siguiente reports missing terms and the following
		// tap on mas reports that the term needs a coefficient.
		entra(segunda, R.id.historial_primer_layout, SistemasTest.BOTONES, "2+");
		toca(segunda, R.id.siguiente);
		assertEquals("Faltan términos a esta ecuación", dialogo());
		toca(segunda, R.id.mas_ecu);
		assertEquals("El término requiere un coeficiente", dialogo());
		// borrador clears the entry so the next script starts from empty.
		toca(segunda, R.id.borrador);
		SistemasTest.ecuacion(segunda, "2+3+7");
		assertEquals("Lista de Ecuaciones\n\nEcuación # 1:  2x+3y=7\n", texto(segunda, R.id.TextView1));
		SistemasTest.ecuacion(segunda, "1-1+1");
		assertEquals("Guardado", ShadowToast.getTextOfLatestToast());
		// 2x+3y=7 and x-y=1 give x=2 and y=1; the entry uses the Spanish labels "Ec." and
		// "Solución".
		assertTrue(archivo(segunda, SistemasTest.HISTORIAL).contains("Ec. 1 : 2x+3y = 7\nEc. 2 : 1x-1y = 1\nSolución al Sistema:\nx = 2\ny = 1\n"));
	}

	@Test
	public void polinomiosYAyudaEnEspanol() throws Exception {
		// 4x-8=0 gives the single root 8/4 = 2, printed without decimals because it is whole;
		// Poli2 writes "Raíces" because its calcular button reads "Calcular" in this locale.
		assertTrue(PolinomiosTest.resuelve(2, "4-8").contains("4x-8 = 0\nRaíces:\nx = 2\n"));
		Activity poli1 = abre(Poli1.class);
		assertTrue(texto(poli1, R.id.descripcion2).startsWith("Historial de polinomios\n\n"));
		toca(poli1, R.id.limpiar_historial_2);
		assertEquals("¿Eliminar el historial de todos los cálculos previos?", dialogo());

		// On Poli1, button_polinomios opens the help screen, whose contact text is also localized.
		toca(poli1, R.id.button_polinomios);
		Activity ayuda = siguiente(poli1);
		assertTrue(texto(ayuda, R.id.texto_link).startsWith("Más ayuda, comentarios o sugerencias, escriba a:"));
	}
}
