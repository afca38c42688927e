package com.dralelia.Calculadora_Ecuaciones_VP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.Date;

/**
 * Screen for picking the polynomial term count, starting at 2, and an optional description before
 * opening Poli2. It also shows and clears the history file Historial_polinomios.txt.
 */
public class Poli1 extends Activity implements OnClickListener {
	Button sumar, restar,button_cambio_2,limpiar_el_historial_2;
	TextView contador2, borrador2,caja_de_descripcion_2;
	static final String ACT_INF2 = "com.ecuaciones.operaciones.Poli2";
	int terminos_del_polinomio = 2;
	String contenido_de_caja_2,button_cambio_2_string;
	View pantalla_polinomio_1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.polinomio1);
		


	//	BUSQUEDA DE LOS ELEMENTOS EN EL ARCHIVO XML	
		// Editar el numero 
		contador2 = (TextView) findViewById(R.id.valor);
		contador2.setText("" + terminos_del_polinomio);
		// modificadores de caja
		sumar = (Button) findViewById(R.id.mayor);
		restar = (Button) findViewById(R.id.menor);
		// historial_layout
		borrador2 = (TextView) findViewById(R.id.descripcion2);
		button_cambio_2 = (Button) findViewById(R.id.buttoncambio_2);
		// limpiar historial
		limpiar_el_historial_2 = (Button) findViewById(R.id.limpiar_historial_2);
		// la caja de descripcion del historial
		caja_de_descripcion_2 = (TextView) findViewById(R.id.descripcion_2);
		// Contenedor de todo activity
		pantalla_polinomio_1 = findViewById(R.id.pantalla_polinomio_grado_n);
		// The button label doubles as the language flag. "Calcular" selects Spanish for toasts,
		// the history header and dialogs; any other label selects English.
		button_cambio_2_string = button_cambio_2.getText().toString();
	//BUSQUEDA DE LOS ELEMENTOS EN EL ARCHIVO XML
		
		
		borrador2.setMovementMethod(new ScrollingMovementMethod()); 

		// Oculta el teclado cuando se presiona fuera
	    pantalla_polinomio_1.setOnClickListener(new OnClickListener() {
	        public void onClick(View v) {
	            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(pantalla_polinomio_1.getWindowToken(), 0);
	        }
	    });
				
	// Suma un n al grado del polinomio 
		sumar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// From 2, one press reaches 3. While the count is above 2, a press opens alert 1
				// and leaves the count unchanged.
				if(terminos_del_polinomio>2){   //ENLACE PARA SABER SI SE ENCUENTRA DISPONIBLE O NO
					mostrar_alerta(1);
				}else{
						if (terminos_del_polinomio >= 99) {
							terminos_del_polinomio = 99;
						} else {
							terminos_del_polinomio++;
							contador2.setText("" + terminos_del_polinomio);
						}
					}
			}
		});
		// resta un n al grado del polinomio
		restar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The count never drops below 2.
				if (terminos_del_polinomio <= 2) {
					terminos_del_polinomio = 2;
				} else {
					terminos_del_polinomio--;
					contador2.setText("" + terminos_del_polinomio);
				}
			}
		});
		
		// ///////////////////////Botones Aceptar//cancelar y menu///////////////////////////////
		View acep2 = findViewById(R.id.buttoncambio_2);
		acep2.setOnClickListener(this);
		View se2 = findViewById(R.id.button5);
		se2.setOnClickListener(this);
		View borrar_2 = findViewById(R.id.limpiar_historial_2);
		borrar_2.setOnClickListener(this);
		// //////////////////Boton para ayuda////////////////////
		View ayuda = findViewById(R.id.button_polinomios);
		ayuda.setOnClickListener(this);
		
		/// LECTURA DEL HISTORIAL 
		try {
			// Lee el archivo y guarda el contenido dentro de un string, el cual luego va a ir directo al cuadro de texto del historial
			FileInputStream fis = openFileInput("Historial_polinomios.txt");
			InputStreamReader isr = new InputStreamReader(fis);

			// Reads up to READ_BLOCK_SIZE chars at a time, so a 2500-char file takes three reads:
			// 1000, 1000 and 500.
			char[] inputBuffer = new char[READ_BLOCK_SIZE];
			int charRead;

			// read returns -1 at end of file, which ends the loop.
			while ((charRead = isr.read(inputBuffer)) > 0) {
				// convierte el contenido del archivo en un string
				String readString = String.copyValueOf(inputBuffer, 0,charRead);

				// se almacena en una varibale el string y regresa del bucle para volver a leer
				contenido_del_archivo += readString;
				inputBuffer = new char[READ_BLOCK_SIZE];
			}

			// The field starts as "", so this always holds once the file has opened, and the toast
			// appears even for an empty file.
			if (contenido_del_archivo != null) {
				borrador2.setText(contenido_del_archivo);
				if (button_cambio_2_string.equals("Calcular")) {
					Toast.makeText(getBaseContext(), "Cargado", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getBaseContext(), "Loaded",Toast.LENGTH_SHORT).show();
				}
			}
			
			isr.close();
			// errores al abrir el archivo
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// Si el historial esta vacio se escribe su encabezado
		if (contenido_del_archivo.equals("")) {
			try {

				FileOutputStream fos = openFileOutput("Historial_polinomios.txt", MODE_PRIVATE);
				OutputStreamWriter osw = new OutputStreamWriter(fos);

				if (button_cambio_2_string.equals("Calcular")) {
					// Guarda el encabezado dentro del archivo del historial
					osw.write("Historial de polinomios" + "\n\n");
				} else {
					osw.write("Polynomials History" + "\n\n");
				}

				// Manda a guardar al sistema el doumento con lo ultimo que se ha
				// escrito
				osw.flush();
				osw.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	// Atiende a cada uno de los botones de arriba
	@Override
	public void onClick(View v) {

		// These are separate ifs, not else-if. Each compares the clicked view's id with the id of
		// the matching button looked up in the layout.
		if (v.getId() == findViewById(R.id.button_polinomios).getId()) {
			Intent ayu = new Intent(this, Ayuda.class);
			startActivity(ayu);
		}

		
		if (v.getId() == findViewById(R.id.buttoncambio_2).getId()) {
		
			// Si la caja esta vacia se le colocara la fecha por defecto
			contenido_de_caja_2 = caja_de_descripcion_2.getText().toString();
			String nombre_descripcion="";
			// An empty description is replaced by the current date and time in the default locale
			// format.
			if (contenido_de_caja_2.equals("")) {
				Date fecha1 = new Date();
				DateFormat hourdateFormat1 = DateFormat
						.getDateTimeInstance();
				nombre_descripcion = hourdateFormat1.format(fecha1);
			} else {
				nombre_descripcion = caja_de_descripcion_2.getText().toString();
			}
			
			Intent intent = new Intent(this, Poli2.class);
			// Poli2 receives the term count under "No_Ecuaciones" and the label under
			// "Descripcion".
			intent.putExtra("No_Ecuaciones", terminos_del_polinomio);
			intent.putExtra("Descripcion", nombre_descripcion);
			startActivity(intent);
		}

		if (v.getId() == findViewById(R.id.button5).getId()) {
			Intent siste2 = new Intent(this, MainActivity_Ecuaciones_VP.class);
			startActivity(siste2);
		}

		if (v.getId() == findViewById(R.id.limpiar_historial_2).getId()) {

			// ejecuta una ventana de confirmacion para el usuario
			if (button_cambio_2_string.equals("Calcular")) {

				// Clearing asks for confirmation first. Only the positive button empties the text
				// view and rewrites the file.
				new AlertDialog.Builder(this)
						.setTitle("Limpiar Historial")
						.setMessage("¿Eliminar el historial de todos los cálculos previos?")
						.setPositiveButton("Aceptar",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										// Limpia la caja de datos del historial
										borrador2.setText("");
										// borra el historial en memoria
										borrar("Calcular");
									}
								})
						.setNegativeButton("Cancelar",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										// No hace nada en caso de preguntar cancelar
									}
								}).show();

			} else {
				new AlertDialog.Builder(this)
						.setTitle("Clear History")
						.setMessage(
								"Delete all the history of your previous calculations?")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										// Limpia la caja de datos del historial
										borrador2.setText("");
										// borra el historial en memoria
										borrar("Calculate");
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										// No hace nada en caso de preguntar cancelar
									}
								}).show();
			}

		}
	}

	// Metodo que limpia el historial
	public void borrar(String idiom) {
		
		// Opening with MODE_PRIVATE discards the whole previous history and keeps only the header
		// written here.
		try {
			
			// Abre el archivo para sobrescribirlo
			FileOutputStream fos = openFileOutput(
					"Historial_polinomios.txt",
					MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			
			// Any argument other than "Calcular" writes the English header. This header has no
			// trailing blank lines, unlike the one written in onCreate.
			if (idiom.equals("Calcular")) {
				// deja solo el encabezado en el archivo
				osw.write("Historial de Polinomios");
				Toast.makeText(getBaseContext(), "Borrado",
						Toast.LENGTH_SHORT).show();
			} else {
				osw.write("Polynomials History");
				Toast.makeText(getBaseContext(), "Cleaned",
						Toast.LENGTH_SHORT).show();
			}
			osw.flush();
			osw.close();

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	// Codigos para las alertas y acciones de ellas.
	public void mostrar_alerta(int alerta) {
		// Only code 1 shows a dialog; other codes do nothing.
		switch (alerta) {
		case 1: {
			if (button_cambio_2_string.equals("Calcular")) {

				System.out.println("Entro a ala version de español");
				AlertDialog.Builder constructor = new AlertDialog.Builder(this);
				constructor.setMessage("Esta función no está disponible para la versión gratuita");
				constructor.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				// The neutral button opens the link with ACTION_VIEW in whatever app handles it.
				// OK only closes the dialog.
				constructor.setNeutralButton("Obtener versión completa",new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,int which) {
								Uri direccion = Uri.parse("https://play.google.com/store/apps/details?id=com.ecuaciones.operaciones&hl=es_419");
								Intent manda_compra_completa = new Intent(Intent.ACTION_VIEW,direccion);
								startActivity(manda_compra_completa);

							}
						});
				constructor.show();
			}else{
				AlertDialog.Builder constructor = new AlertDialog.Builder(this);
				constructor.setMessage("This function is not available for the free version");
				constructor.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				constructor.setNeutralButton("Get the full version",new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,int which) {
								Uri direccion = Uri.parse("https://play.google.com/store/apps/details?id=com.ecuaciones.operaciones&hl=es_419");
								Intent manda_compra_completa = new Intent(Intent.ACTION_VIEW,direccion);
								startActivity(manda_compra_completa);

							}
						});
				constructor.show();
			}

			break;
			}

		default:
		}
	}
	
	// Objetos para la lectura de los documentos guardados en memoria
	private static final int READ_BLOCK_SIZE = 1000;
	/**
	 * Collects the chunks read in onCreate. Each new activity instance starts from "".
	 */
	String contenido_del_archivo = "";
}
