package com.dralelia.Calculadora_Ecuaciones_VP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Entry of a polynomial of No_Ecuaciones terms (degree No_Ecuaciones-1), written from the highest
 * power down, and its roots with the polynomial set equal to 0. The result is appended to
 * Historial_polinomios.txt and Poli1 opens again.
 */
public class Poli2 extends Activity implements OnClickListener {

	private static final int READ_BLOCK_SIZE = 1000;
	EditText caja_n;
	View pantalla_polinomio_2;
	int terminos_del_polinomio;
	String descripcion, button_calcular_string;
	Redondeo redondear = new Redondeo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.polinomio2);

		caja_n = (EditText) findViewById(R.id.caja_n);
		pantalla_polinomio_2 = findViewById(R.id.pantalla_polinomio_2);
		// The button label is the language flag: "Calcular" selects Spanish, anything else English.
		button_calcular_string = ((Button) findViewById(R.id.calcular)).getText().toString();

		Bundle extras = getIntent().getExtras();
		terminos_del_polinomio = extras.getInt("No_Ecuaciones");
		descripcion = extras.getString("Descripcion");

		int[] botones = {R.id.mas_n, R.id.menos_n, R.id.punto_n, R.id.all_clear, R.id.calcular,
				R.id.button_cambio2, R.id.terminar_edicion_2, R.id.pantalla_polinomio_2};
		for (int boton : botones) {
			findViewById(boton).setOnClickListener(this);
		}

		// Only digits and '.' can be typed; signs and powers of x come from the buttons.
		caja_n.setKeyListener(new NumberKeyListener() {
			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_NUMBER;
			}

			@Override
			protected char[] getAcceptedChars() {
				return new char[]{'0','1','2','3','4','5','6','7','8','9','.'};
			}
		});
	}

	@Override
	public void onClick(View v) {
		String polinomio = caja_n.getText().toString();

		if (v.getId() == R.id.mas_n || v.getId() == R.id.menos_n) {
			String signo = v.getId() == R.id.mas_n ? "+" : "-";
			if (polinomio.endsWith("+") || polinomio.endsWith("-")) {
				mostrar_error("El término requiere un coeficiente", "The term must have a numerical coefficient");
			} else if (polinomio.equals("")) {
				// On an empty entry only '-' is written, starting a negative leading coefficient.
				if (signo.equals("-")) {
					escribir("-");
				}
			} else {
				// Each sign after the first character closes one term, so the coefficient just
				// typed belongs to the power below. The constant gets no power and no sign after it.
				int potencia = terminos_del_polinomio - 1 - terminos_cerrados(polinomio);
				if (potencia > 0) {
					escribir(polinomio + (potencia == 1 ? "x" : "x^" + potencia) + signo);
				}
			}
		}

		if (v.getId() == R.id.punto_n) {
			int posicion_del_cursor = caja_n.getSelectionStart();
			caja_n.setText(polinomio.substring(0, posicion_del_cursor) + "." + polinomio.substring(posicion_del_cursor));
			caja_n.setSelection(posicion_del_cursor + 1);
		}

		if (v.getId() == R.id.all_clear) {
			caja_n.setText("");
		}

		if (v.getId() == R.id.terminar_edicion_2 || v.getId() == R.id.pantalla_polinomio_2) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(pantalla_polinomio_2.getWindowToken(), 0);
		}

		if (v.getId() == R.id.button_cambio2) {
			startActivity(new Intent(this, Poli1.class));
		}

		if (v.getId() == R.id.calcular) {
			// "2x^2+3x-5" becomes the coefficients 2, 3 and -5.
			String[] terminos = polinomio.replaceAll("x(\\^\\d+)?|\\+", " ").trim().split(" +");
			// A number that is a lone '.', holds two or follows a power of x with no sign counts as a
			// missing term too.
			if (polinomio.endsWith("+") || polinomio.endsWith("-") || terminos.length < terminos_del_polinomio
					|| polinomio.matches(".*(\\.[0-9]*\\.|(^|[^0-9.])\\.($|[^0-9.])|x(\\^[0-9]+)?[0-9.]).*")) {
				mostrar_error("Faltan términos a esta ecuación", "There are missing terms in this equation");
			} else {
				double[] c = new double[terminos.length];
				for (int i = 0; i < terminos.length; i++) {
					c[i] = Double.parseDouble(terminos[i]);
				}
				guardar(polinomio, raices(c));
			}
		}
	}

	int terminos_cerrados(String polinomio) {
		int signos = 0;
		for (int i = 1; i < polinomio.length(); i++) {
			if (polinomio.charAt(i) == '+' || polinomio.charAt(i) == '-') {
				signos++;
			}
		}
		return signos;
	}

	void escribir(String polinomio) {
		caja_n.setText(polinomio);
		caja_n.setSelection(polinomio.length());
	}

	// Poli1 sends 2 or 3 terms: a line with one root, or a quadratic with two, complex ones as a
	// conjugate pair.
	String raices(double[] c) {
		if (c.length == 2) {
			return raiz(-c[1] / c[0], 0);
		}
		double discriminante = c[1] * c[1] - 4 * c[0] * c[2];
		double real = -c[1] / (2 * c[0]);
		double parte = Math.sqrt(Math.abs(discriminante)) / Math.abs(2 * c[0]);
		if (discriminante >= 0) {
			return raiz(real + parte, 0) + raiz(real - parte, 0);
		}
		return raiz(real, parte) + raiz(real, -parte);
	}

	String raiz(double real, double imaginaria) {
		String raiz = "x = " + redondeado(real);
		if (imaginaria > 0) {
			raiz = raiz + " + " + redondeado(imaginaria) + "i";
		} else if (imaginaria < 0) {
			raiz = raiz + " - " + redondeado(-imaginaria) + "i";
		}
		return raiz + "\n";
	}

	// Rounded as Segunda rounds its solutions: whole numbers without decimals, others with four.
	String redondeado(double valor) {
		float corregido = redondear.CorrigeValorDecimal((float) valor);
		if (redondear.EsEntero(corregido)) {
			return String.format("%.0f", corregido);
		}
		return String.format("%.4f", corregido);
	}

	void guardar(String polinomio, String raices) {
		String historial_a_escribir;
		if (button_calcular_string.equals("Calcular")) {
			historial_a_escribir = descripcion + "\n\n" + polinomio + " = 0\nRaíces:\n" + raices + "\n\n";
		} else {
			historial_a_escribir = descripcion + "\n\n" + polinomio + " = 0\nRoots:\n" + raices + "\n\n";
		}
		// MODE_PRIVATE replaces the file, so the old history is read first and written back ahead
		// of the new entry.
		String contenido_del_archivo = "";
		try {
			InputStreamReader isr = new InputStreamReader(openFileInput("Historial_polinomios.txt"));
			char[] inputBuffer = new char[READ_BLOCK_SIZE];
			int charRead;
			while ((charRead = isr.read(inputBuffer)) > 0) {
				contenido_del_archivo = contenido_del_archivo + String.copyValueOf(inputBuffer, 0, charRead);
			}
			isr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			OutputStreamWriter osw = new OutputStreamWriter(openFileOutput("Historial_polinomios.txt", Context.MODE_PRIVATE));
			osw.write(contenido_del_archivo + "\n\n" + historial_a_escribir);
			osw.close();
			if (button_calcular_string.equals("Calcular")) {
				Toast.makeText(getBaseContext(), "Guardado", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getBaseContext(), "Saved", Toast.LENGTH_SHORT).show();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		startActivity(new Intent(this, Poli1.class));
	}

	void mostrar_error(String espanol, String ingles) {
		boolean espanol_activo = button_calcular_string.equals("Calcular");
		new AlertDialog.Builder(this).setTitle("Error").setMessage(espanol_activo ? espanol : ingles)
				.setPositiveButton(espanol_activo ? "Aceptar" : "OK", null).show();
	}
}
