package com.dralelia.Calculadora_Ecuaciones_VP;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a user does in the tests: taps, types and follows the screens the app opens. */
final class Usuario {

	static <T extends Activity> T abre(Class<T> pantalla) {
		return Robolectric.buildActivity(pantalla).setup().get();
	}

	/** Opens the screen that the last tap asked for, with its intent. */
	static Activity siguiente(Activity desde) throws ClassNotFoundException {
		Intent intent = shadowOf(desde).getNextStartedActivity();
		Class<? extends Activity> pantalla =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(pantalla, intent).setup().get();
	}

	static void toca(Activity pantalla, int id) {
		pantalla.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Digits are typed on the keyboard at the cursor, '<' is its delete key; '+', '-' and '.' tap
	 * the screen's buttons {mas, menos, punto}.
	 */
	static void entra(Activity pantalla, int caja, int[] botones, String guion) {
		EditText entrada = pantalla.findViewById(caja);
		for (char c : guion.toCharArray()) {
			int boton = "+-.".indexOf(c);
			if (boton >= 0) {
				toca(pantalla, botones[boton]);
			} else {
				int tecla = c == '<' ? KeyEvent.KEYCODE_DEL : KeyEvent.KEYCODE_0 + c - '0';
				entrada.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, tecla));
				entrada.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, tecla));
			}
		}
	}

	static String texto(Activity pantalla, int id) {
		return ((TextView) pantalla.findViewById(id)).getText().toString();
	}

	static String dialogo() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void responde(int boton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void acepta() {
		responde(AlertDialog.BUTTON_POSITIVE);
	}

	static String archivo(Activity pantalla, String nombre) throws IOException {
		try (FileInputStream entrada = pantalla.openFileInput(nombre)) {
			return new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
