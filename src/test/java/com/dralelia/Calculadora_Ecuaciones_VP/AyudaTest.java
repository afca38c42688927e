/*
 * Reaches the help screen the way a user does, by tapping the help button on the systems menu,
 * then checks where its buttons lead. One test checks the English contact text and that the two
 * menu buttons start the systems and polynomials menus. The other taps each video button and reads
 * back which raw resource the Video screen plays. Each test calls ayuda once and so starts from a
 * new menu.
 */
package com.dralelia.Calculadora_Ecuaciones_VP;

import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.abre;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.siguiente;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.texto;
import static com.dralelia.Calculadora_Ecuaciones_VP.Usuario.toca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** The help screen, opened from the systems menu, and the help videos it opens. */
@RunWith(RobolectricTestRunner.class)
public class AyudaTest {

	static Activity ayuda() throws Exception {
		Activity menu = abre(MainActivity_Ecuaciones_VP.class);
		toca(menu, R.id.ayuda);
		return siguiente(menu);
	}

	@Test
	public void abreLosMenusDesdeLaAyuda() throws Exception {
		Activity ayuda = ayuda();
		assertTrue(texto(ayuda, R.id.texto_link).startsWith("More help, comments or suggestions, e-mail:"));
		toca(ayuda, R.id.button_sistema_de_ecuaciones);
		// siguiente takes the next started intent off the queue, so each tap is followed by one
		// siguiente to keep taps and opened screens paired.
		assertTrue(siguiente(ayuda) instanceof MainActivity_Ecuaciones_VP);
		toca(ayuda, R.id.button_polinomios);
		assertTrue(siguiente(ayuda) instanceof Poli1);
	}

	@Test
	public void reproduceElVideoElegido() throws Exception {
		Activity ayuda = ayuda();
		// Both videos are opened from the same help activity; each call takes the intent that its
		// own tap produced.
		assertEquals(R.raw.sistema_de_ecuaciones_para_celular, video(ayuda, R.id.ayuda_sistema_de_ecuaciones));
		assertEquals(R.raw.polinomio_para_celular, video(ayuda, R.id.ayuda_polinomios));
	}

	/** Taps the button and returns the raw resource that the opened Video screen plays. */
	static int video(Activity ayuda, int boton) throws Exception {
		toca(ayuda, boton);
		Activity video = siguiente(ayuda);
		ShadowVideoView reproductor = shadowOf((VideoView) video.findViewById(R.id.videoView1));
		// START shows that Video called start() on the view, not only that it set the URI.
		assertEquals(ShadowVideoView.START, reproductor.getCurrentVideoState());
		String uri = reproductor.getVideoURIString();
		assertTrue(uri.startsWith("android.resource://com.dralelia.Calculadora_Ecuaciones_VP/"));
		// The numeric id after the last slash is the R.raw value the caller compares.
		return Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1));
	}
}
